/*
 * Shows a tablet video page: a video player with a list of videos beside it, both placed below a
 * top offset taken from the current item. While the fragment exists it registers itself with the
 * MainScreenActivity as the video controller, so the host activity must be that class. setParams
 * must run before the widths are set, because it computes containerWidth, which is split 65% to
 * the video and 35% to the list. The first item's video is loaded without playing. Starting
 * playback stops the activity's music, and back presses leave full screen first.
 */
package com.alnolin.main.tablet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alnolin.R;
import com.alnolin.main.common.fragments.impl.BaseContentItemFragment;
import com.alnolin.main.common.model.item.ContentItem;
import com.alnolin.main.common.video.VideoLayout;
import com.alnolin.main.tablet.adapters.VideoListItemAdapter;
import com.alnolin.main.tablet.app.MainScreenActivity;

public class VideoFragment extends BaseContentItemFragment implements VideoLayout.VideoController {

	public static final String POSITION_TAG = "content_position";
	public static final String TAG = "VideoFragment";
	VideoLayout videoView;
	ListView listView;
	int containerWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MainScreenActivity)getActivity()).setVideoController(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		((MainScreenActivity)getActivity()).setVideoController(null);
	}

	public static VideoFragment get(int position) {
		final VideoFragment fragment = new VideoFragment();
		setPositionBundle(fragment, position, POSITION_TAG);
		return fragment;
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.video_tablet_fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		View videoContent = root.findViewById(R.id.video_content_container);
		// Also sets containerWidth, which the width calculations below depend on.
		setParams( (RelativeLayout.LayoutParams)videoContent.getLayoutParams(), current);
		videoView = (VideoLayout) root.findViewById(R.id.video_view);
		videoView.setVideoController(this);
		
		listView = (ListView) root.findViewById(R.id.content_video_list);
		
		final int listWidth = (int) (containerWidth*0.35f);
		// For example, a containerWidth of 1200 gives a 780 px video and a 420 px list.
		videoView.getLayoutParams().width = (int) (containerWidth * 0.65f);
		listView.getLayoutParams().width = listWidth;
		
		final VideoListItemAdapter adapter = new VideoListItemAdapter(current, this, listWidth);
		listView.setAdapter(adapter);
		
		// Uses the same header ratio as ContentItemFragment, so the headers of both page kinds
		// match.
		headerImage.getLayoutParams().height = (int) (getResources().getDisplayMetrics().widthPixels * ContentItemFragment.BG_IMAGE_DENSITY);
		initVideoView();
		return root;
	}
	
	private void setParams(RelativeLayout.LayoutParams lp, ContentItem current) {
		final int videoTopMargin;
		final int videoHeight;
		videoTopMargin = (int) (getResources().getDisplayMetrics().heightPixels * current.getTopOffset());
		// For example, a screen 800 px tall with a top offset of 0.25 gives a 200 px margin and a
		// 600 px tall container.
		videoHeight = getResources().getDisplayMetrics().heightPixels - videoTopMargin;
		lp.topMargin = videoTopMargin;
		lp.height = videoHeight;
		// The width left after the container's side margins; for example 1280 - 40 - 40 = 1200.
		containerWidth = getResources().getDisplayMetrics().widthPixels - lp.leftMargin - lp.rightMargin;
	}
	
	private void initVideoView() {
		// Loads only when there is at least one item and the first item has a video; otherwise the
		// player stays empty.
		if ( current.getContentItems()!=null && current.getContentItems().length!=0 && current.getContentItems()[0].getVideoItem() != null) {
			String path = current.getContentItems()[0].getVideoItem().getVideoUrl();
			// Passing false prepares the video without starting it.
			playVideo(path, false);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.content_back_btn_holder:
			getMainActivity().navigateBack();
			break;
		case R.id.content_controls_menu:
			getMainActivity().getMenuController().onMenuButtonClick();
			break;
		}
	}

	public void playVideo(String path, boolean play) {
		videoView.setVideoURI(path, play);
	}

	@Override
	public void onPlayStart() {
		// Music is stopped when playback begins, so it does not play over the video.
		getMainActivity().stopMusic();
	}

	@Override
	public boolean handleBackPressed() {
		// Returns true only when the back press was used to leave full screen; otherwise the
		// caller handles back as usual.
		boolean handle = videoView.isFullScreen();
		if (handle) {
			videoView.toggleFullScreen();
		}
		return handle;
	}
	
	
	
}
