/*
 * Base class for the layout around the main content container. It stores the three controllers and
 * the container passed to the constructor and takes its context from that container. Subclasses
 * decide how the sound icon, the arrows and the hide-all state look, and they also receive content
 * position updates.
 */
package com.alnolin.main.common.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnolin.main.common.controllers.IContentController;
import com.alnolin.main.common.controllers.IMainController;
import com.alnolin.main.common.controllers.IMenuController;
import com.alnolin.main.common.listeners.OnContentPositionUpdateListener;

public abstract class AbstractContentLayout extends FrameLayout implements OnContentPositionUpdateListener {

	protected IMenuController menuController;
	protected IContentController contentController;
	protected IMainController mainController;
	
	protected View contentContainer;
	/**
	 * Not assigned here; subclasses set it to their controls overlay.
	 */
	protected View controlsMaskLayout;
	
	public AbstractContentLayout(IMainController mainController, IMenuController menuController,
			IContentController contentController, ViewGroup contentContainer) {
		// The context comes from the container, so the container must not be null.
		super(contentContainer.getContext());
		this.mainController = mainController;
		this.contentContainer = contentContainer;
		this.menuController = menuController;
		this.contentController = contentController;
	}


	public abstract void onSoundClick(boolean on);
	
	public abstract void showArrows(boolean show);
	
	public abstract void hideAll(boolean hide);
	
	
}
