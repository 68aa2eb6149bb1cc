/*
 * An Activity that looks like a dialog through activity_dialog_style. The subclass supplies
 * layoutId. onCreateContent sets that layout and then sizes, positions and configures
 * outside-touch finishing from the public fields.
 */
package com.app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.app.activity.BaseActivity;
import com.app.base.R;

/**
 *  基于Activity构建的Dialog
 */
public abstract class BaseActivityDialog extends BaseActivity {

    /**
     * Gravity defaults to centre. Width -1 and height -2 equal ViewGroup.LayoutParams MATCH_PARENT
     * and WRAP_CONTENT, so the default is full width and content height.
     */
    public int gravity = Gravity.CENTER;
    public int width = -1;
    public int height = -2;
    public boolean touchOutsideFinish = true;


    /**
     * The same size is written both through the attributes and through setLayout. The
     * outside-touch setting is applied even when there is no window.
     */
    public void applyWindowParams() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = this.width;
            attr.height = this.height;
            window.setAttributes(attr);
            window.setGravity(this.gravity);
            window.setLayout(this.width, this.height);
        }
        setFinishOnTouchOutside(touchOutsideFinish);

    }

    /**
     * These setters only store values. They take effect when applyWindowParams next runs, which
     * happens at the end of onCreateContent.
     */
    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setTouchOutsideFinish(boolean touchOutsideFinish) {
        this.touchOutsideFinish = touchOutsideFinish;
    }

    @LayoutRes
    public abstract int layoutId();

    /**
     * The body is empty and super is not called, so no orientation request from the parent runs
     * here.
     */
    @Override
    public void setRequestedOrientation() {
    }

    /**
     * @param savedInstanceState save From The Old Instance
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window being created.
        this.setTheme(R.style.activity_dialog_style);
        super.onCreate(savedInstanceState);
        // This value is replaced by touchOutsideFinish whenever applyWindowParams runs.
        setFinishOnTouchOutside(true);

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        this.setContentView(layoutId());
        super.onCreateContent(savedInstanceState);
        this.applyWindowParams();
    }

}
