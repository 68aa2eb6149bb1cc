/*
 * Drives the live-person verification screen. The user picks an avatar and takes a real-person
 * photo with the camera; the ChatApi presenter uploads both, and then the user submits. Taps go
 * through one click listener, which puts the camera and the picker behind a permission request.
 * Results come back in onActivityResult, keyed by request code. After submission the view gets
 * showCountDown and onAuthSubmitted, and either one can open the result page and finish the
 * screen. photoPath holds the local photo shared by these steps, and counterDownDialog keeps the
 * countdown so it can be cancelled.
 */
package c.y.l.m.livingcertif.livingcertif;

import permission.PermissionChecker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c.y.l.m.livingcertif.R;

import realperson.ChatApi;
import realperson.LivingCertifView;

import com.app.activity.BaseWidget;
import com.app.dialog.AvatarTipDialog;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.RealPersonAuth;
import com.app.model.protocol.bean.User;
import com.app.util.ImageUtil;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import app.listener.ConfirmListener;
import app.listener.NormalClickListener;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

public class LivingCertifCylWidget extends BaseWidget implements LivingCertifView {


    public ImageView realPersonImage;
    public TextView photoTipsText;
    /**
     * Local path of the captured real-person photo. Null or empty means none has been taken, which
     * submission checks together with the server-side status.
     */
    public String photoPath;
    public ImageView uploadHeadImage;
    public TextView headTipsText;

    public LivingCertifCylWidget(Context context) {
        super(context);
    }

    public LivingCertifCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingCertifCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_living_certif_cyl);

        realPersonImage = findViewById(R.id.iv_real_person);
        photoTipsText = findViewById(R.id.tv_photo_tips);
        uploadHeadImage = findViewById(R.id.iv_upload_head);
        headTipsText = findViewById(R.id.tv_head_tips);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_auth, clickListener);
        setViewOnClick(R.id.iv_delete, clickListener);
        setViewOnClick(R.id.iv_real_person, clickListener);
        setViewOnClick(R.id.iv_upload_head, clickListener);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        photoTipsText.setText(Html.fromHtml("添加认证照<font color='#FFDF5A'>（必填）</font>"));
        headTipsText.setText(Html.fromHtml("头像<font color='#FFDF5A'>（必填）</font>"));

        // The avatar URL is loaded only when it is non-empty and avatar_status is 1; otherwise the
        // bundled upload icon is shown.
        String url = presenter.getUser().getAvatar_url();
        if (!TextUtils.isEmpty(url) && presenter.getUser().getAvatar_status() == 1) {
            imagePresenter.loadImage(url, uploadHeadImage);
        } else {
            uploadHeadImage.setImageResource(R.mipmap.icon_living_certif_up_head_cyl);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The presenter field is filled lazily by getPresenter, so it is called before reload and
        // the reads that follow.
        getPresenter();
        presenter.reload();
        String url = presenter.getUser().getAvatar_url();
        if (!TextUtils.isEmpty(url) && presenter.getUser().getAvatar_status() == 1) {
            imagePresenter.loadImage(url, uploadHeadImage);
        } else {
            uploadHeadImage.setImageResource(R.mipmap.icon_living_certif_up_head_cyl);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 21 is the camera return. The photo path is taken from the data cache under
        // "living_photo", not from the intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 21) {
            String photo = (String) presenter.getDataCache().getTempData("living_photo", true);
            if (TextUtils.isEmpty(photo)) {
                return;
            }
            photoPath = photo;
            if (!TextUtils.isEmpty(photoPath)) {
                // The photo is previewed first and then uploaded.
                realPersonImage.setImageBitmap(ImageUtil.getRightBitmap(photoPath));

                presenter.uploadRealPersonPhoto(photoPath);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 32) {
            //重新上传照片
            String str = data.getStringExtra("str");
            // "close_prev" closes this screen as well; any other value clears the photo so a new
            // one can be taken.
            if (TextUtils.equals(str, "close_prev")) {
                finish();
            } else {
                resetPhoto();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            // Code 15 carries the avatar picker's selection.
            List<LocalMedia> result = PictureSelectUtil.getSelectResult(data);
            // Every selected item is shown and uploaded. A non-empty getCutPath() takes precedence over
            // getPath(). With several items, the last one stays on screen.
            for (LocalMedia media : result) {
                String path = media.getPath();
                if (!TextUtils.isEmpty(media.getCutPath())) {
                    path = media.getCutPath();
                }
                imagePresenter.loadImage(path, uploadHeadImage);
                presenter.uploadAvatar(path);
            }

        }
    }

    public final void resetPhoto() {
        // Clears the photo both in the presenter and locally and restores the example image, so a
        // new submission needs a new photo unless the server status is already 1.
        presenter.setRealPersonPhoto(null);
        photoPath = "";
        realPersonImage.setImageResource(R.mipmap.icon_living_certif_example_cyl);
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            if (view.getId() == R.id.tv_auth) {
                User user = presenter.getUser();
                // Checks run in order: the avatar must have status 1 first. A photo is needed only
                // when real_person_status is not 1; for example, status 1 with an empty photoPath
                // still submits.
                if (user.getAvatar_status() != 1) {
                    showToast("请上传头像");
                    return;
                }
                if (TextUtils.isEmpty(photoPath) && user.getReal_person_status() != 1) {
                    showToast("请上传真人照片");
                    return;
                }
                presenter.submitAuth();
            } else if (view.getId() == R.id.iv_delete) {
                resetPhoto();

            } else if (view.getId() == R.id.iv_upload_head) {
                // For the avatar, a tip dialog comes first, and permissions are requested only
                // after the user confirms it.
                AvatarTipDialog avatarTipDialog = new AvatarTipDialog(mActivity);
                avatarTipDialog.setConfirmListener(new ConfirmListener() {
                    @Override
                    public void confirm(Dialog dialog) {
                        requestPermissions(false);
                    }
                });
                avatarTipDialog.show();
            } else if (view.getId() == R.id.iv_real_person) {
                // Clearing photoPath makes the granted callback open the camera, because it only
                // does so when the path is empty.
                photoPath = null;
                requestPermissions(true);
            }
        }
    };

    @Override
    public void showCountDown() {
        // A new dialog is built each time, because a dismissed one cannot restart its timer.
        counterDownDialog = new CounterDownCylDialog(mActivity);
        counterDownDialog.setListener(new CounterDownCylDialog.CloseListener() {
            @Override
            public void close() {
                RealPersonAuth realPersonAuth = presenter.getRealPersonAuth();
                // If the presenter has no auth data when the ten seconds end, a pending result is
                // built locally. It has status 0, the current avatar URL, the local photo path,
                // and one "知道了" button with an empty client URL.
                if (realPersonAuth == null) {
                    List<Button> buttonList = new ArrayList<>();
                    Button button = new Button();
                    button.setContent("知道了");
                    button.setClient_url("");
                    buttonList.add(button);
                    realPersonAuth = new RealPersonAuth();
                    realPersonAuth.setReal_person_status(0);
                    realPersonAuth.setAvatar_url(presenter.getUser().getAvatar_url());
                    realPersonAuth.setReal_person_url(photoPath);
                    realPersonAuth.setButtons(buttonList);
                }

                presenter.getRouter().openRealPersonResult(realPersonAuth);
                finish();
            }
        });
        counterDownDialog.show();
    }

    @Override
    public void onAuthSubmitted(boolean isSuccess) {
        // Dismissing cancels the countdown, so its close callback cannot also open the result
        // page. On failure the method returns here and the screen stays open.
        if (counterDownDialog != null) {
            counterDownDialog.dismiss();
            counterDownDialog = null;
        }
        if (!isSuccess) {
            return;
        }
        // On success the result page opens 200 ms later with the presenter's auth data, and then
        // this screen finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getRouter().openRealPersonResult(presenter.getRealPersonAuth());
                finish();
            }
        }, 200);
    }

    public CounterDownCylDialog counterDownDialog;

    @Override
    public void onDestroy() {
        // Cancels a running countdown so its close callback cannot run after the screen is
        // destroyed.
        if (counterDownDialog != null) {
            counterDownDialog.dismiss();
            counterDownDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new ChatApi(this);
        }
        return presenter;
    }

    public ChatApi presenter;

    public void requestPermissions(final boolean isPhoto) {
        PermissionRequester.getInstance().request(new PermissionCallback() {
            @Override
            public void onForceDenied(int position) {
                // A forced denial closes the whole screen.
                finish();
            }

            @Override
            public void onPermissionsGranted(int position) {
                PermissionChecker permissionChecker = new PermissionChecker();
                // The camera permission is checked again even in the granted path, for both the
                // photo and the avatar; if it is missing, only a toast is shown.
                boolean isPermissionGranted = permissionChecker.checkPermission(getContext(), Manifest.permission.CAMERA);
                if (isPermissionGranted) {
                    if (isPhoto) {
                        if (TextUtils.isEmpty(photoPath)) {
                            presenter.getRouter().openRealPersonCamera();
                        }
                    } else {
                        openAvatarPicker();
                    }
                } else {
                    showToast("请在权限管理中开启相机权限！");
                }
            }

            // An ordinary denial does nothing, and the user stays on the screen.
            @Override
            public void onPermissionsDenied(int position, List<PermissionItem> denyPermissions) {

            }

        }, true);
    }

    public void openAvatarPicker() {
        PictureSelectUtil.selectAvatar();
    }
}
