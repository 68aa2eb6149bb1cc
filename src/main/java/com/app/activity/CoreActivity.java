package com.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.model.RuntimeData;
import com.app.model.form.Form;
import com.app.util.MLog;
import com.app.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ServiceProvider;
import app.loading.LoadingDialog;
import app.permission.PermissionRequester;
import app.view.BaseView;

/**
 * Root of the app's activities. onCreate runs onBeforeCreate, onCreateContent and onAfterCreate
 * in that order; the form the page was opened with is read once and kept (getParam). Events
 * posted on the default EventBus reach customBus while the page lives.
 */
public abstract class CoreActivity extends AppCompatActivity implements BaseView {

    /**
     * What the page was opened with: a form, or another object the opener handed over.
     */
    public Object form;

    public String paramStr;

    public boolean isActive = false;

    /**
     * Name the page reports its visits under (its class name when not set).
     */
    public String className = "";

    public boolean isDestroyed = false;

    /**
     * The title bar's views, for pages that switch them themselves.
     */
    public TextView btnLeft;
    public View viewLeft;
    public ImageView ivLeft;
    public TextView btnRight;
    public View viewRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RuntimeData.getInstance().setCurrentActivity(this);
        form = ServiceProvider.getAppNavigator().getExtra(getIntent());
        paramStr = ServiceProvider.getAppNavigator().getStringExtra(getIntent());
        setRequestedOrientation();
        onBeforeCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        addViewAction();
        onAfterCreate(savedInstanceState);
    }

    /**
     * Binds the page's click and other listeners, after its content is built.
     */
    public void addViewAction() {
    }

    /**
     * Screen orientation of the page, set before its content; portrait unless overridden.
     */
    public void setRequestedOrientation() {
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * True when a touch outside the focused input should close the keyboard.
     */
    public boolean hideKeyboard(View view, android.view.MotionEvent event) {
        if (view instanceof android.widget.EditText) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            float x = event.getX();
            float y = event.getY();
            return x < location[0] || x > location[0] + view.getWidth()
                    || y < location[1] || y > location[1] + view.getHeight();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus != null && hideKeyboard(focus, event)) {
                android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void onBeforeCreate(Bundle savedInstanceState) {
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }

    public void onAfterCreate(Bundle savedInstanceState) {
    }

    /**
     * Asked first on every key press; true consumes the key.
     */
    public boolean onKeyDownWidget(int keyCode, android.view.KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeyDownWidget(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        RuntimeData.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (RuntimeData.getInstance().getCurrentActivity() == this) {
            RuntimeData.getInstance().setCurrentActivity(null);
            LoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        customBus(event);
    }

    /**
     * An event from the default EventBus.
     */
    public void customBus(Object object) {
    }

    public <T> T getParam() {
        return (T) form;
    }

    public String getParamStr() {
        return paramStr;
    }

    public CoreActivity getActivity() {
        return this;
    }

    public void goTo(Class<? extends Activity> page) {
        goTo(page, null);
    }

    public void goTo(Class<? extends Activity> page, Form form) {
        ServiceProvider.getAppNavigator().startActivityFromPage(this, page, form, false, -1);
    }

    public void goTo(Class<? extends Activity> page, int flags) {
        ServiceProvider.getAppNavigator().startActivityFromPage(this, page, null, false, flags);
    }

    public void setResultNoFinish() {
        setResult(RESULT_OK);
    }

    public void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setViewOnClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void showProgress(String message) {
        if (Util.isActivityUseable(this)) {
            LoadingDialog.show(this, message, true);
        }
    }

    public void showProgress(String message, boolean cancelable, boolean cancelOnTouchOutside) {
        showProgress(message, cancelable);
        if (LoadingDialog.dialog != null) {
            LoadingDialog.dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
    }

    public void showProgress(String message, boolean cancelable) {
        if (Util.isActivityUseable(this)) {
            LoadingDialog.show(this, message, cancelable);
        }
    }

    @Override
    public void showProgress() {
        showProgress("");
    }

    @Override
    public void showProgress(int resId, boolean cancelable, boolean showMessage) {
        showProgress(showMessage && resId > 0 ? getString(resId) : "", cancelable);
    }

    /**
     * Presenters call this and showToast from their worker threads too; both run on the main
     * thread.
     */
    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showToast(final String message) {
        if (!TextUtils.isEmpty(message)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void showToast(int resId) {
        if (resId > 0) {
            showToast(getString(resId));
        }
    }

    @Override
    public void requestDataFinish() {
        hideProgress();
    }

    @Override
    public void netUnable() {
        hideProgress();
        MLog.i("net", getClass().getSimpleName() + " net unable");
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleView = findViewById(com.app.core.R.id.txt_top_center);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setLeftPic(int resId, View.OnClickListener listener) {
        ImageView image = findViewById(com.app.core.R.id.iv_top_left);
        if (image != null) {
            image.setImageResource(resId);
            image.setVisibility(View.VISIBLE);
        }
        View left = findViewById(com.app.core.R.id.view_top_left);
        if (left != null) {
            left.setVisibility(View.VISIBLE);
            left.setOnClickListener(listener);
        }
    }

    public void setRightText(String text, View.OnClickListener listener) {
        TextView right = findViewById(com.app.core.R.id.btn_top_right);
        if (right != null) {
            right.setText(text);
            right.setVisibility(View.VISIBLE);
        }
        View container = findViewById(com.app.core.R.id.view_top_right);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            container.setOnClickListener(listener);
        }
    }

    public void setRightText(int resId, View.OnClickListener listener) {
        setRightText(getString(resId), listener);
    }

    public void setRightTextColor(int color, float sizeSp) {
        TextView right = findViewById(com.app.core.R.id.btn_top_right);
        if (right != null) {
            right.setTextColor(color);
            right.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
    }

    public void setRightPic(int resId, View.OnClickListener listener) {
        ImageView image = findViewById(com.app.core.R.id.iv_top_right);
        if (image != null) {
            image.setImageResource(resId);
            image.setVisibility(View.VISIBLE);
        }
        View container = findViewById(com.app.core.R.id.view_top_right);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            container.setOnClickListener(listener);
        }
    }

    public TextView getBtnRight() {
        return findViewById(com.app.core.R.id.btn_top_right);
    }

    /**
     * Closes the page with RESULT_OK and the text under "str".
     */
    public void setResult(String str) {
        Intent data = new Intent();
        data.putExtra("str", str);
        setResult(RESULT_OK, data);
        finish();
    }

    public void setResult() {
        setResult(RESULT_OK);
        finish();
    }
}
