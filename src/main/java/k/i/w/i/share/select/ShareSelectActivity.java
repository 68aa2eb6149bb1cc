package k.i.w.i.share.select;

import android.os.Bundle;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.model.protocol.bean.ShareParam;

import app.listener.NormalClickListener;
import k.i.w.i.share.recent.RecentContactFragment;

/**
 * Shares something (the ShareParam passed in) with recent contacts: the title button first
 * starts picking contacts, then sends to the picked ones.
 */
public class ShareSelectActivity extends BaseActivity {
    public RecentContactFragment contactFragment;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_select);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);
        ShareParam shareParam = (ShareParam) getParam();
        contactFragment = new RecentContactFragment(null, shareParam);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, contactFragment).commitAllowingStateLoss();
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle(R.string.share_to_friend);
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
        setRightText(R.string.select, rightClickListener);
    }

    public NormalClickListener rightClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (contactFragment != null) {
                contactFragment.toggleEditMode();
                updateSelectedCount(contactFragment.getSelectedCount());
            }
        }
    };

    /**
     * count is -1 while not picking; otherwise the button shows how many are picked.
     */
    public void updateSelectedCount(int count) {
        if (count < 0) {
            setRightText(R.string.select, rightClickListener);
        } else {
            setRightText(getString(R.string.send) + "(" + count + ")", rightClickListener);
        }
    }

    @Override
    public void onBackPressed() {
        if (contactFragment != null && contactFragment.getSelectedCount() >= 0) {
            contactFragment.exitEditMode();
            updateSelectedCount(-1);
            return;
        }
        super.onBackPressed();
    }
}
