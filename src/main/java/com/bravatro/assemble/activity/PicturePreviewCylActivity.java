/*
 * Shows a picture preview page. It inflates the preview layout and turns the status bar dark, then
 * starts the PicturePreviewWidget from that layout and returns it as the page's widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;

import com.app.activity.BaseActivity;
import com.app.util.StatusBarHelper;
import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;
import com.bravatro.kiwi.view.PicturePreviewWidget;

/**
 * 图片浏览页面
 */
public class PicturePreviewCylActivity extends BaseActivity {

	/**
	 * Set and started in onCreateWidget, and null before that runs.
	 */
	public PicturePreviewWidget previewWidget;

	@Override
	public void onAfterCreate(Bundle savedInstanceState) {
		// className is assigned before the base call, so it is already set when the base
		// onAfterCreate runs.
		className = "PreviewActivity";
		super.onAfterCreate(savedInstanceState);

	}

	@Override
	public void onCreateContent(Bundle savededInstanceState) {
		setContentView(R.layout.activity_preview_cyl);
		super.onCreateContent(savededInstanceState);
		StatusBarHelper.setStatusBarColor(this, android.R.color.background_dark, false);
	}

	@Override
	public CoreWidget onCreateWidget() {
		previewWidget = (PicturePreviewWidget) findViewById(R.id.preview_widget);
		previewWidget.start(this);
		return previewWidget;
	}

}
