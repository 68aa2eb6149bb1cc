/*
 * Activity host for the album screen that assigns className before the base setup runs and then
 * turns ads off.
 */
package c.y.l.m.album.album;

import android.os.Bundle;

import com.app.activity.BaseActivity;

/**
 * 我的相册
 */
public class MyAlbumBaseActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        className = "MyAlbumActivity";
        super.onAfterCreate(savedInstanceState);
        setShowAd(false);
    }
}
