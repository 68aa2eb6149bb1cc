/*
 * Shows the page for choosing close friends. On top of AboutMeCylBaseActivity it sets the title
 * and a back icon that closes the page, inflates its own layout, then starts the
 * SelectFriendListCylWidget found there and returns it as the page's widget.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.fans.selectfriends.SelectFriendListCylWidget;
import c.y.l.m.mysetting.aboutme.AboutMeCylBaseActivity;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 选择密友页面
 */
public class SelectFriendListCylActivity extends AboutMeCylBaseActivity {

	public void onAfterCreate(Bundle savedInstanceState) {
		super.onAfterCreate(savedInstanceState);
		setTitle("密友");
		setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
			@Override
			public void onNormalClick(View v) {
				finish();
			}
		});
	}

	public void onCreateContent(Bundle savededInstanceState) {
		setContentView(R.layout.activity_select_friend_list_cyl);
		super.onCreateContent(savededInstanceState);
	}

	/**
	 * The cast assumes R.id.widget in this layout is a SelectFriendListCylWidget.
	 */
	public CoreWidget onCreateWidget() {
		SelectFriendListCylWidget selectFriendListWidget =
				(SelectFriendListCylWidget) findViewById(R.id.widget);
		selectFriendListWidget.start(this);
		return selectFriendListWidget;
	}
}
