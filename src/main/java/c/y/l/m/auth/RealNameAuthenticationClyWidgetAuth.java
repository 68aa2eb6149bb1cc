/*
 * Drives a real-name verification form where the user enters a name and ID number, then either
 * starts a verification through VerifyController or picks two photos and uploads everything
 * through IdCardPresenter. The mode string is read once in onCreateContent and is then shared by
 * updateVerifyView, onAfterCreate, the click handler and submit, so it picks both the visible
 * layout and the submit path. Photos come back in onActivityResult, matched by the request codes
 * 23 and 24 that selectImage hands to the picker. Upload results arrive through showUploadResult,
 * and verification results return through onNewIntent as a query parameter on the intent's URI.
 */
package c.y.l.m.auth;

import app.auth.idcard.IdCardView;
import app.auth.idcard.IdCardPresenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import c.y.l.m.realnameauth.R;

import com.app.activity.BaseWidget;
import com.app.dialog.CustomConfirmDialog;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AliverifyP;
import com.app.model.protocol.bean.UploadIdCard;
import com.app.util.ImageUtil;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import app.listener.ConfirmListener;
import app.listener.NormalClickListener;

import app.base.BasePresenter2;

import verify.VerifyController;

/**
 * 实名认证页
 */
public class RealNameAuthenticationClyWidgetAuth extends BaseWidget implements IdCardView {

    public ImageView holdImageView;    //手持证件清照
    public ImageView avatarImageView;  //认证头像
    public EditText nameEdit;
    public EditText idCardEdit;

    public IdCardPresenter presenter;
    /**
     * Last upload result. confirmListener reads it, so it is only meaningful after
     * showUploadResult has stored it.
     */
    public UploadIdCard idCard;

    /**
     * Expected to be "ali_face_verify" or "normal_verify". The default is replaced by
     * getParamStr() in onCreateContent. Any other value makes updateVerifyView and the
     * online-service click do nothing, and sends submit down the photo path.
     */
    public String verifyType = "ali_face_verify";   //验证方式

    /**
     * Each photo keeps both a path and a decoded bitmap. submit needs both before it uploads, and
     * onDestroy releases the bitmaps.
     */
    public String holdImagePath;
    public String avatarImagePath;
    public Bitmap holdBitmap;
    public Bitmap avatarBitmap;

    public TextWatcher idCardTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is shown only while the ID field has text. Clearing it through
            // iv_idcard_close fires this again and hides the icon.
            if (TextUtils.isEmpty(s)) {
                setVisibility(R.id.iv_idcard_close, View.GONE);
            } else {
                setVisibility(R.id.iv_idcard_close, View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_commit) {
                submit();
            } else if (v.getId() == R.id.rl_hold_identity_authentication) {
                // 23 selects the hand-held photo and 24 the avatar photo. onActivityResult matches
                // these same numbers, so they must stay in step.
                selectImage(23);
            } else if (v.getId() == R.id.rl_identity_authentication_avatar) {
                selectImage(24);
            } else if (v.getId() == R.id.tv_online_service) {
                //如果当前是阿里
                if (TextUtils.equals(verifyType, "ali_face_verify")) {
                    //切换到正常流程
                    presenter.getDataModel().openRealNameAuth("normal_verify");
                } else if (TextUtils.equals(verifyType, "normal_verify")) {
                    //当前是正常流程点击联系客服
                    presenter.getDataModel().openOnlineService(2);
                }
            } else if (v.getId() == R.id.iv_idcard_close) {
                idCardEdit.setText("");
            }
        }
    };

    public ConfirmListener confirmListener = new ConfirmListener() {
        @Override
        public void confirm(Dialog dialog) {
            // Closes the page only when the stored result's auth is 0 or 1. For any other value
            // the dialog is dismissed and the form stays open.
            if (idCard.getAuth() == 0
                    || idCard.getAuth() == 1) {
                finish();
            }
        }
    };

    public RealNameAuthenticationClyWidgetAuth(Context context) {
        super(context);
    }

    public RealNameAuthenticationClyWidgetAuth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealNameAuthenticationClyWidgetAuth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_realname_authentication_cly_auth);
        // Must run before updateVerifyView and onAfterCreate, both of which branch on this value.
        verifyType = getParamStr();

        holdImageView = (ImageView) findViewById(R.id.iv_hold_identity_authentication);
        avatarImageView = (ImageView) findViewById(R.id.iv_identity_authentication_avatar);
        nameEdit = (EditText) findViewById(R.id.et_name);
        idCardEdit = (EditText) findViewById(R.id.et_idcard);

        updateVerifyView();
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The feedback tag is "alipay" only for "ali_face_verify". Every other mode, including a
        // null parameter, sends "photo".
        presenter.uploadIdCard();
        if (TextUtils.equals(verifyType, "ali_face_verify")) {
            presenter.submitFeedback("alipay");
        } else {
            presenter.submitFeedback("photo");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleVerifyResult(intent);
    }

    @Override
    public void onDestroy() {
        // Each bitmap is released only if it exists and is not already recycled, and both are
        // released before the base teardown.
        if (holdBitmap != null && !holdBitmap.isRecycled()) {
            ImageUtil.releaseBitmap(holdBitmap);
        }

        if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
            ImageUtil.releaseBitmap(avatarBitmap);
        }
        super.onDestroy();
    }

    public void updateVerifyView() {
        // Only the photo section, the help link text and the submit label change between modes.
        // The name and ID fields stay visible in both.
        if (TextUtils.equals(verifyType, "ali_face_verify")) {
            //如果使用阿里实名认证了,显示过不了联系客服
            setVisibility(R.id.ll_verify_img, View.GONE);
            setText(R.id.tv_online_service, Html.fromHtml(getString(R.string.had_problem_to_auth)));
            setText(R.id.tv_commit, R.string.auth_submit);
        } else if (TextUtils.equals(verifyType, "normal_verify")) {
            setVisibility(R.id.ll_verify_img, View.VISIBLE);
            setText(R.id.tv_online_service, Html.fromHtml(getString(R.string.had_problem_contact_online_service)));
            setText(R.id.tv_commit, R.string.commit_audit);
        }
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_commit, clickListener);
        setViewOnClick(R.id.rl_hold_identity_authentication, clickListener);
        setViewOnClick(R.id.rl_identity_authentication_avatar, clickListener);
        setViewOnClick(R.id.tv_online_service, clickListener);
        // Relies on onCreateContent having already assigned idCardEdit.
        idCardEdit.addTextChangedListener(idCardTextWatcher);
        findViewById(R.id.iv_idcard_close).setOnClickListener(clickListener);
    }

    public void submit() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showToast(R.string.please_input_name);
            return;
        }
        if (TextUtils.isEmpty(idCardEdit.getText().toString().trim())) {
            showToast(R.string.please_input_id_number);
            return;
        }
        // Only length is checked, after trimming. A 14-character entry is rejected, while any
        // string of 15 or more characters passes, whatever its characters.
        if (idCardEdit.getText().toString().trim().length() < 15) {
            showToast(R.string.id_number_is_wrong);
            return;
        }


        //如果选择的阿里云认证

        if (TextUtils.equals(verifyType, "ali_face_verify")) {
            // This mode skips the photo checks entirely. Its outcome comes back later through
            // onNewIntent into handleVerifyResult, not through showUploadResult.
            VerifyController.getInstance().startVerify(nameEdit.getText().toString().trim(),idCardEdit.getText().toString().trim());
            return;
        }

        // A path without a bitmap also fails, so both must have been set by onActivityResult.
        if (TextUtils.isEmpty(holdImagePath) || holdBitmap == null) {
            showToast(R.string.please_select_hold_identity_authentication_avatar);
            return;
        }

        if (TextUtils.isEmpty(avatarImagePath) || avatarBitmap == null) {
            showToast(R.string.please_select_identity_authentication_avatar);
            return;
        }



        // Sends trimmed text and the stored file paths, not the bitmaps. The result returns
        // through showUploadResult.
        presenter.uploadIdCardWithName(nameEdit.getText().toString().trim(),
                idCardEdit.getText().toString().trim(), holdImagePath, avatarImagePath);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created lazily on first request and reused afterward. The click, submit and result
        // handlers all use this field.
        if (presenter == null) {
            presenter = new IdCardPresenter(this);
        }
        return presenter;
    }

    public void selectImage(int code) {
        PictureSelectUtil.selectImage(1, true, false, true, code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each returned item releases the previous bitmap before decoding the new one. With
        // several results the last one wins, and with none the old photo and path stay.
        if (requestCode == 23) {                       //手持身份证照片
            for (LocalMedia media : PictureSelectUtil.getSelectResult(data)) {
                ImageUtil.releaseBitmap(holdBitmap);
                holdBitmap = ImageUtil.getRightBitmap(media.getPath());
                holdImageView.setImageBitmap(holdBitmap);
                // Hides the foreground view over the hand-held photo once a photo is shown.
                setVisibility(R.id.iv_foreground_01, View.GONE);

                holdImagePath = media.getPath();
            }
        } else if (requestCode == 24) {
            for (LocalMedia media : PictureSelectUtil.getSelectResult(data)) {
                ImageUtil.releaseBitmap(avatarBitmap);
                avatarBitmap = ImageUtil.getRightBitmap(media.getPath());
                avatarImageView.setImageBitmap(avatarBitmap);
                setVisibility(R.id.iv_foreground_02, View.GONE);

                avatarImagePath = media.getPath();
            }
        }
    }

    @Override
    public void showUploadResult(UploadIdCard idCard) {
        // Stored before the -1 check, so confirmListener always sees the latest result.
        this.idCard = idCard;
        // An auth of -1 shows no dialog at all.
        if (idCard.getAuth() == -1) {
            return;
        }
        CustomConfirmDialog dialog = new CustomConfirmDialog(getContext(), idCard.getDescription());
        // For 0 or 1 the button reads "got it", and pressing it closes the page through
        // confirmListener. For other values the dialog keeps its default button text.
        if (idCard.getAuth() == 0
                || idCard.getAuth() == 1) {
            dialog.setConfirmText(getString(R.string.got_it));
        }
        dialog.setListener(confirmListener);
        dialog.show();
    }

    public void handleVerifyResult(Intent intent) {
        // Continues only when the intent carries a URI whose queryResult parameter is exactly
        // "true", for example "...?queryResult=true". A null intent, a missing URI or any other
        // value is ignored.
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String queryResult = uri.getQueryParameter("queryResult");
        if (!TextUtils.equals(queryResult, "true")) {
            return;
        }

        //如果回调参数中的queryResult值为true，会触发自定义的URI Scheme跳转回您指定的跳转页面，通过该页面查询实人认证结果。
       VerifyController.getInstance().queryVerifyResult(new RequestDataCallback<AliverifyP>() {
            @Override
            public void dataCallback(AliverifyP object) {
                // A null or unsuccessful response is dropped with no message.
                if (object == null || !object.isSuccess()) {
                    return;
                }

                //1=审核通过，2=审核不通过
                if (object.getStatus() == 1) {
                    // The pass toast waits 300 ms, while finishVerify("") is called right away.
                    // Status 2 shows a failure toast, and any other status does nothing.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showToast("认证通过");
                        }
                    }, 300);
                    presenter.getDataModel().finishVerify("");
                } else if (object.getStatus() == 2) {
                    showToast("认证未通过");
                }
            }
        });
    }
}
