package com.app.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.core.R;

/**
 * Activity with the app's title bar: view_top_left (iv_top_left) on the left, txt_top_center in
 * the middle, view_top_right (btn_top_right, iv_top_right) on the right. A layout without the bar
 * simply ignores these calls.
 */
public abstract class SimpleCoreActivity extends CoreActivity {

    /**
     * Fragments that want this activity's results; they get each one after the activity.
     */
    public java.util.List<androidx.fragment.app.Fragment> resultFragments = new java.util.ArrayList<androidx.fragment.app.Fragment>();

    public void registerActivityResult(androidx.fragment.app.Fragment fragment) {
        if (!resultFragments.contains(fragment)) {
            resultFragments.add(fragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (androidx.fragment.app.Fragment fragment : new java.util.ArrayList<androidx.fragment.app.Fragment>(resultFragments)) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
