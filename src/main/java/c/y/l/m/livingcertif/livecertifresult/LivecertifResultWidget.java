/*
 * Shows the outcome of a real-person check, taken from the RealPersonAuth passed in as the
 * widget's parameter. It loads the avatar and the live photo, colours the status tip and marks the
 * failure reason, and binds up to two buttons that the server defines. Each button's client_url is
 * stored as its view tag, and the click handler uses it to open an avatar dialog, reopen the live
 * camera through the presenter, or close the screen. When a picked avatar or a cached
 * "living_photo" path comes back, the widget hides the old result and resubmits through the
 * presenter. The loading flag set by showLoading blocks closing.
 */
package c.y.l.m.livingcertif.livecertifresult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import c.y.l.m.livingcertif.R;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.AvatarTipDialog;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.base.BasePresenter2;
import base.ImageLoader;
import app.listener.ConfirmListener;
import app.listener.NormalClickListener;
import livingresult.LivecertifResultPresenter;
import livingresult.LivecertifResultView;

public class LivecertifResultWidget extends BaseWidget implements LivecertifResultView {
    public ImageView livingImage;
    public ImageView avatarImage;
    public ImageView resultTipImage;
    /**
     * Created lazily in getPresenter, which also creates imageLoader.
     */
    public LivecertifResultPresenter presenter;
    public ImageLoader imageLoader;
    /**
     * The result currently shown. bindButton, onActivityResult, onNewIntent and closeResult all
     * read it, so it must be set before they need its data.
     */
    public RealPersonAuth realPersonAuth;

    public LivecertifResultWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LivecertifResultWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivecertifResultWidget(Context context) {
        super(context);
    }


    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        Object object = getParam();
        // With no parameter nothing is bound, and the views keep their layout defaults until
        // showResult is called by the presenter.
        if (object == null) {
            return;
        }
        RealPersonAuth realPersonAuth = (RealPersonAuth) object;
        this.realPersonAuth = realPersonAuth;
        showResult(realPersonAuth);
    }


    @Override
    public synchronized void showResult(RealPersonAuth realPersonAuth) {
        this.realPersonAuth = realPersonAuth;
        // An empty or null avatar URL on the result falls back to the presenter's current user
        // avatar.
        imageLoader.display(TextUtils.isEmpty(realPersonAuth.getAvatar_url()) ? presenter.getUser2().getAvatar_url() : realPersonAuth.getAvatar_url(), avatarImage);
        imageLoader.display(realPersonAuth.getReal_person_url(), livingImage);

        if (realPersonAuth.getReal_person_status() == 1) {//成功
            imageLoader.showResource(R.mipmap.icon_living_certif_success_tip_cyl, resultTipImage);
            setTextColor(R.id.tv_result_tip, 0xFF00B200);
        } else if (realPersonAuth.getReal_person_status() == 0) {//等待
            imageLoader.showResource(R.mipmap.icon_living_certif_wait_tip_cyl, resultTipImage);
            setTextColor(R.id.tv_result_tip, 0xFFFF7B00);
        } else {//失败
            imageLoader.showResource(R.mipmap.icon_living_certif_fail_tip_cyl, resultTipImage);
            setTextColor(R.id.tv_result_tip, 0xFFFA1C67);
            // All three reason markers are hidden first, so at most one shows. A fail_type other
            // than "avatar", "image" or "diff" leaves all three hidden.
            setVisibility(R.id.iv_avatar_res, View.GONE);
            setVisibility(R.id.iv_image_res, View.GONE);
            setVisibility(R.id.iv_result, View.GONE);
            if (TextUtils.equals(realPersonAuth.getFail_type(), "avatar")) {
                setVisibility(R.id.iv_avatar_res, View.VISIBLE);
            } else if (TextUtils.equals(realPersonAuth.getFail_type(), "image")) {
                setVisibility(R.id.iv_image_res, View.VISIBLE);
            } else if (TextUtils.equals(realPersonAuth.getFail_type(), "diff")) {
                setVisibility(R.id.iv_result, View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(realPersonAuth.getDescription())) {
            setText(R.id.tv_result_tip, realPersonAuth.getDescription());
            setVisibility(R.id.ll_status, VISIBLE);
        } else {
            // With no description the whole status row is hidden, including the tip colour set
            // above.
            setVisibility(R.id.ll_status, GONE);
        }

        // Hidden first so that the row only appears if bindButton binds at least one button.
        setVisibility(R.id.ll_buttons, GONE);
        // Button list index 1 goes to the re-camera view and index 0 to the confirm view.
        bindButton(R.id.tv_re_camera, 1);
        bindButton(R.id.tv_confirm, 0);//确认
    }

    /**
     * Binds realPersonAuth's button at index onto the view. If the list is null, or shorter than
     * index + 1, the exception is caught and the view is hidden. A null entry leaves the view as
     * it was.
     */
    public final void bindButton(int viewId, int index) {
        if (realPersonAuth == null) {
            return;
        }
        try {
            Button button = realPersonAuth.getButtons().get(index);
            if (button != null) {
                setVisibility(viewId, View.VISIBLE);
                setText(viewId, button.getContent());
                // The click handler reads this tag to choose the action.
                findViewById(viewId).setTag(button.getClient_url());
                AnsenTextView textView = (AnsenTextView) findViewById(viewId);
                // Style "background" marks the view selected and uses 17sp text; any other style
                // is unselected at 14sp.
                textView.setSelected(TextUtils.equals("background", button.getStyle()));
                if (TextUtils.equals("background", button.getStyle())) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                }

                setVisibility(R.id.ll_buttons, VISIBLE);
            }
        } catch (Exception e) {
            // Also reached if the view is not an AnsenTextView, so a bad binding hides only that
            // button.
            setVisibility(viewId, GONE);
        }
    }


    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_confirm, clickListener);
        setViewOnClick(R.id.tv_re_camera, clickListener);
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // Both buttons share one handler, and the action depends only on the URL tag, not on
            // which view was pressed.
            if (v.getId() == R.id.tv_confirm || v.getId() == R.id.tv_re_camera) {
                String clientUrl = (String) v.getTag();
                if (TextUtils.equals(clientUrl, "app://users/edit_avatar")) {
                    // Picking an avatar waits for the user to confirm the dialog.
                    AvatarTipDialog dialog = new AvatarTipDialog(mActivity);
                    dialog.setConfirmListener(new ConfirmListener() {
                        @Override
                        public void confirm(Dialog dialog) {
                            pickAvatar();
                        }
                    });
                    dialog.show();
                } else if (TextUtils.equals(clientUrl, "app://real_person/remake")) {
                    presenter.getDataModel().openLivingCamera();
                } else {
                    // Any other URL, including a null tag, closes the screen through the loading
                    // and cache rules in closeResult.
                    closeResult();
                }
            }
        }
    };

    public void pickAvatar() {
        PictureSelectUtil.selectAvatar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getCutPath() is used as the path when non-empty, otherwise getPath(). Each selected item triggers
        // its own submitRealPerson call with the stored check data.
        if (Activity.RESULT_OK == resultCode && 15 == requestCode) {
            List<LocalMedia> localMedia = PictureSelectUtil.getSelectResult(data);
            for (LocalMedia media : localMedia) {
                String avatarPath = media.getPath();
                if (!TextUtils.isEmpty(media.getCutPath())) {
                    avatarPath = media.getCutPath();
                }
                // Clears the old markers, status and buttons while the resubmission is in
                // progress.
                hideResultViews();
                presenter.submitRealPerson(avatarPath, realPersonAuth.getReal_person_oss_url(), realPersonAuth.getAuth_images(), realPersonAuth.getAuth_imageKeys());
            }
        } else if (Activity.RESULT_OK == resultCode && 21 == requestCode) {
            // "living_photo" is the key under which the camera widget caches its saved photo path.
            String userAvatarPath = (String) presenter.getCache().get("living_photo", true);
            if (TextUtils.isEmpty(userAvatarPath)) {
                return;
            }
            if (!TextUtils.isEmpty(userAvatarPath)) {
                // With no result shown, an empty string is passed as the new avatar OSS URL.
                presenter.updateAvatar(realPersonAuth == null ? "" : realPersonAuth.getNew_avatar_oss_url(), userAvatarPath);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String userAvatarPath = (String) presenter.getCache().get("living_photo", true);
        if (TextUtils.isEmpty(userAvatarPath)) {
            return;
        }
        hideResultViews();
        presenter.updateAvatar(realPersonAuth == null ? "" : realPersonAuth.getNew_avatar_oss_url(), userAvatarPath);
    }

    /**
     * Hides every result part that showResult sets up; a later showResult call makes them visible
     * again.
     */
    public final void hideResultViews() {
        setVisibility(R.id.iv_avatar_res, View.GONE);
        setVisibility(R.id.iv_image_res, View.GONE);
        setVisibility(R.id.iv_result, View.GONE);

        setVisibility(R.id.ll_status, GONE);
        setVisibility(R.id.ll_buttons, GONE);

        setVisibility(R.id.tv_confirm, GONE);
        setVisibility(R.id.tv_re_camera, GONE);
    }

    public void closeResult() {
        // While a request is loading, both the back key and the buttons are ignored.
        if (loading) {
            return;
        }
        // A waiting or successful result sets "close_prev" in the cache before finishing. A failed
        // result, or no result, finishes without setting it.
        if (realPersonAuth != null
                && (realPersonAuth.getReal_person_status() == 0 ||
                realPersonAuth.getReal_person_status() == 1)) {
            presenter.getCache().put("close_prev", true);
        }
        finish();
    }

    @Override
    public BasePresenter2 getPresenter() {
        // imageLoader is created only here, together with the presenter. The -1 argument is passed
        // to ImageLoader as given.
        if (presenter == null) {
            presenter = new LivecertifResultPresenter(this);
        }
        if (null == imageLoader) {
            imageLoader = new ImageLoader(-1);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_living_result_cyl);
        livingImage = (ImageView) findViewById(R.id.iv_living);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        resultTipImage = (ImageView) findViewById(R.id.iv_result_tip);
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            loading = true;
            setVisibility(R.id.rl_progress_bar, VISIBLE);
        } else {
            loading = false;
            setVisibility(R.id.rl_progress_bar, GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            closeResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Written only by showLoading.
     */
    public boolean loading = false;
}
