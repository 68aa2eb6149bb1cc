/*
 * My album screen on MyAlbumBaseActivity: it sets a title and a back arrow, loads its layout and
 * keeps the started album widget in a field.
 */
package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;

import c.y.l.m.album.album.MyAlbumBaseActivity;
import c.y.l.m.album.album.MyAlbumCylWidget;

import com.app.widget.CoreWidget;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;

/**
 * 我的相册
 */
public class MyAlbumCylActivity extends MyAlbumBaseActivity {

  public void onAfterCreate(Bundle savedInstanceState) {
    super.onAfterCreate(savedInstanceState);
    setTitle(R.string.my_album);
    setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
      @Override
      public void onNormalClick(View v) {
        // The back arrow calls the base class's setResult rather than finish.
        setResult();
      }
    });
  }

  public void onCreateContent(Bundle savedInstanceState) {
    setContentView(R.layout.activity_my_album_cyl);
    super.onCreateContent(savedInstanceState);
  }

  public CoreWidget onCreateWidget() {
    myAlbumWidget = findViewById(R.id.widget);
    myAlbumWidget.start(this);
    return myAlbumWidget;
  }

  /**
   * Assigned by onCreateWidget and null before that.
   */
  public MyAlbumCylWidget myAlbumWidget;
}
