/*
 * Full-screen image pager on a black background, with left and right arrows and a close button
 * drawn over it. The pager is added first so that the overlay sits on top. The arrows step one
 * page at a time within bounds. Arrow visibility is updated for the starting page and on each page
 * selection, which hides the arrow at either end. The close button asks the hosting ImageActivity
 * to go back.
 */
package com.alnolin.main.common.views;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.jeremyfeinstein.jazzyviewpager.JazzyViewPager;
import com.alnolin.R;
import com.alnolin.main.common.app.ImageActivity;
import com.alnolin.util.LayoutUtil;

public class ImagesLayout extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

	View leftArrow, rightArrow, closeBtn;
	JazzyViewPager contentPager;
	
	public ImagesLayout(Context context, FragmentPagerAdapter adapter, int currentItem) {
		super(context);
		
		setBackgroundColor(getResources().getColor(android.R.color.black));
		
		View controlsMaskLayout = inflate(context, R.layout.activity_images, null);
		controlsMaskLayout.setLayoutParams(LayoutUtil.getMatchParentParams());
		
		contentPager = new JazzyViewPager(context);
		// A FragmentPagerAdapter needs its pager to have an id, which it uses to name and find its
		// fragments.
		contentPager.setId(R.id.main_content_pager);
		contentPager.setAdapter(adapter);
		contentPager.setOnPageChangeListener(this);
		
		addView(contentPager);
		addView(controlsMaskLayout);
		
		leftArrow = controlsMaskLayout.findViewById(R.id.content_images_left);
		rightArrow = controlsMaskLayout.findViewById(R.id.content_images_right);
		closeBtn = controlsMaskLayout.findViewById(R.id.content_images_close);
		
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
		
		// Jumps to the starting page without scrolling, then sets the arrows for that page
		// directly.
		contentPager.setCurrentItem(currentItem, false);
		updateArrowsVisibility(currentItem);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_images_close:
			((ImageActivity) getContext()).goBack();
			break;
		case R.id.content_images_left:
			move(true);
			break;
		case R.id.content_images_right:
			move(false);
			break;
		default:
			break;
		}
	}
	
	private void move(boolean left) {
		// Steps stay within 0 and count - 1; for example, with 5 pages a right tap on page 4 does
		// nothing.
		int count = contentPager.getAdapter().getCount();
		int position = contentPager.getCurrentItem();
		
		if(left) {
			if(position > 0) {
				contentPager.setCurrentItem(position - 1);
			}
		} else {
			if(position < count - 1) {
				contentPager.setCurrentItem(position + 1);
			}
		}
		
	}
	
	private void updateArrowsVisibility(int position) {
		// With a single page, position 0 is also the last page; this branch still shows the right
		// arrow, and tapping it does nothing because 0 < 0 is false.
		if(position == 0) {
			// INVISIBLE, unlike GONE, keeps the arrow's space in the layout.
			leftArrow.setVisibility(INVISIBLE);
			if(rightArrow.getVisibility() != VISIBLE) {
				rightArrow.setVisibility(VISIBLE);
			}
		} else if(position == contentPager.getAdapter().getCount() - 1) {
			rightArrow.setVisibility(INVISIBLE);
			if(leftArrow.getVisibility() != VISIBLE) {
				leftArrow.setVisibility(VISIBLE);
			}
		} else {
			if(leftArrow.getVisibility() != VISIBLE) {
				leftArrow.setVisibility(VISIBLE);
			}
			if(rightArrow.getVisibility() != VISIBLE) {
				rightArrow.setVisibility(VISIBLE);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// unused
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// unused
	}

	@Override
	public void onPageSelected(int position) {
		updateArrowsVisibility(position);
	}
}
