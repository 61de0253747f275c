/*
 * Base class for views that show one content item as an image with a title. The constructor
 * inflates the subclass layout, finds the image and title views and calls reset. reset can be
 * called again to reuse the view for another item. It picks the image source: video items load an
 * image URL with a placeholder, items whose image resource is not positive load from a path, and
 * the rest use the bundled resource. Image taps that TapGuard allows go to the subclass's
 * onSelect.
 */
package com.alnolin.main.common.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolin.R;
import com.alnolin.main.common.app.AbstractMainActivity;
import com.alnolin.main.common.model.ContentType;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.util.ImageViewUtil;
import com.alnolin.util.L;
import com.alnolin.util.TapGuard;

public abstract class AbstractContentItemView extends RelativeLayout implements View.OnClickListener {
	public static final String TAG = "AbstractContentItemView";
	
	protected ContentType type;
	protected ContentItem item;
	
	protected AsyncImageView contentImage;
	protected TextView contentTitle;
	
	protected int position;
	
	protected boolean expandable;
	
	
	public AbstractContentItemView(Context context, ContentType type, ContentItem item, int position) {
		super(context);
		// getLayoutId is called from the superclass constructor, before any subclass fields are
		// initialized, so overrides must not depend on those fields.
		inflate(context, getLayoutId(), this);
		
		contentImage = (AsyncImageView) findViewById(R.id.content_item_image);
		contentTitle = (TextView) findViewById(R.id.content_item_title);
		contentImage.setOnClickListener(this);
		
		L.d(TAG, "create");
		
		reset(type, item, position);
	}
	
	public void reset(ContentType type, ContentItem item, int position) {
		L.d(TAG,  "reset = " + type + " position = " + position + " resource = " + item.getImageRes());
		
		this.type = type;
		this.item = item;
		this.position = position;
		// True when this view's type is TEXT, or when the item itself is TEXT with metadata
		// "no_content"; for example, a VIDEO view holding such a TEXT item is still expandable.
		this.expandable = type == ContentType.TEXT || (item.getType() == ContentType.TEXT && "no_content".equals(item.getMetadata()));
		
		if(type == ContentType.VIDEO) {
			resetVideoItem();
		} else if(item.getImageRes() <= 0) {
			resetExternalImage();
		} else {
			contentImage.setImageResource(item.getImageRes());
			// A title resource of 0 leaves the title text unchanged.
			if(item.getTitleRes() != 0) {
				contentTitle.setText(item.getTitleRes());
			}
		}
	}

	private void resetVideoItem() {
		contentImage.setDefaultImageResId(R.drawable.video_placeholder);
		contentImage.setImageUrl(item.getVideoItem().getImageUrl());
		contentTitle.setText(item.getVideoItem().getTitle());
	}
	
	private void resetExternalImage() {
		ImageViewUtil.loadImage(contentImage, item.getImageResPath(), getContext());
		if(item.getTitleRes() != 0) {
			contentTitle.setText(item.getTitleRes());
		}
	}
	
	protected abstract int getLayoutId();
	protected abstract void expandContent();
	protected abstract void onSelect();

	@Override
	public void onClick(View v) {
		// TapGuard decides whether this tap counts; rejected taps never reach onSelect.
		if(TapGuard.allowTap()) {
			onSelect();
		}
	}
	
	protected AbstractMainActivity getMainActivity() {
		return (AbstractMainActivity) getContext();
	}
}
