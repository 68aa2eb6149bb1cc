/*
 * Completes the current user's profile: nickname, sex, avatar and an optional invitation code.
 * onAfterCreate reads the runtime user, closes the screen if there is none, and otherwise hands
 * the user to the presenter and fills the views. Taps edit that shared user object, ask the
 * presenter for a new nickname, pick an avatar, or submit. A picked image is stored as a local
 * path in the user's avatar url. On submit, that url decides whether the presenter uploads first
 * or updates directly. onAvatarUpdated then opens the main activity in a cleared task.
 */
package c.y.l.m.perfectinformation;

import app.user.profile.UserProfilePresenter;
import app.user.profile.UserProfileView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.BaseWidget;
import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.listener.NormalClickListener;

import app.base.BasePresenter2;
import base.ImageLoader;

/**
 * 完善资料界面
 */

public class PerfectInformationCylWidget extends BaseWidget implements UserProfileView {

    private ImageView avatarView;
    private EditText nicknameInput;
    private UserProfilePresenter presenter;
    /**
     * Shows both the remote avatar and a freshly picked local file; getPresenter replaces it with
     * a new instance on every call.
     */
    private ImageLoader avatarUploader;
    private TextView boyView;
    private TextView girlView;
    private EditText invitationCodeInput;

    public PerfectInformationCylWidget(Context context) {
        super(context);
    }

    public PerfectInformationCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerfectInformationCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Without a runtime user the screen closes before any view is filled.
        User user = BaseRuntimeData.getInstance().getUser();
        if (null == user) {
            finish();
            return;
        }
        presenter.setUser(user);
        if (!TextUtils.isEmpty(user.getNickname())) {
            nicknameInput.setText(user.getNickname());
        }
        // Focus plus a selection at the text length puts the cursor after the prefilled nickname;
        // for a three-letter name the cursor lands at 3.
        nicknameInput.requestFocus();
        nicknameInput.setSelection(nicknameInput.getText().toString().length());

        updateSexViews(user.getSex());
        // Falls back to the upload placeholder image when the user has no avatar.
        avatarUploader.showImageOrDefault(user.getAvatar_url(), avatarView, R.mipmap.icon_upload_avatar_cyl);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(avatarView, clickListener);
          setViewOnClick(R.id.tv_boy, clickListener);
        setViewOnClick(girlView, clickListener);
          setViewOnClick(R.id.tv_change_another_one, clickListener);
        setViewOnClick(R.id.tv_finish, clickListener);
    }

    NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_change_another_one) {
                presenter.refreshNickname();
            } else if (id == R.id.iv_avatar){
                pickAvatar();
            } else if (id == R.id.tv_finish) {
                submitProfile();
            } else if (id == R.id.tv_boy) {
                // Tapping the sex that is already selected does nothing, so the toast appears only
                // on an actual change.
                if (presenter.getUser().getSex() == 1) {
                    return;
                }
                updateSexViews(1);
                presenter.getUser().setSex(1);
                showSexToast();
            } else if (id == R.id.tv_girl) {

                if (presenter.getUser().getSex() == 0) {
                    return;
                }
                updateSexViews(0);
                presenter.getUser().setSex(0);
                showSexToast();
            }
        }
    };

    /**
     * Any value other than 1 gives the second message; callers invoke this only right after
     * setting 0 or 1.
     */
    private void showSexToast() {
        if (presenter.getUser().getSex() == 1) {
            showToast(getString(R.string.perfectinfo_sex_man));
        } else {
            showToast(getString(R.string.perfectinfo_sex_woman));
        }
    }
    /*    * 刷新性别信息 */

    private void updateSexViews(int sex) {
        // Values other than 1 and 0 leave both views unchanged, so a negative, unset sex shows
        // neither as newly selected.
        if (sex == 1) {
            boyView.setSelected(true);
            girlView.setSelected(false);
        } else if (sex == 0) {
              boyView.setSelected(false);
              girlView.setSelected(true);
        }
    }

   
    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_perfect_information_cyl);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nicknameInput = (EditText) findViewById(R.id.et_nickname);
          boyView = (TextView) findViewById(R.id.tv_boy);
          girlView = (TextView) findViewById(R.id.tv_girl);
        invitationCodeInput = (EditText) findViewById(R.id.et_invitation_code);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (null == presenter) {
            presenter = new UserProfilePresenter(this);
        }
        avatarUploader = new ImageLoader(-1);
        return presenter;
    }

    @Override
    public void onNicknameUpdated(String nickname) {
        // An empty nickname from the presenter is ignored, keeping whatever is already in the
        // field.
        if (!TextUtils.isEmpty(nickname)) {
            nicknameInput.setText(nickname);
            nicknameInput.setSelection(nicknameInput.getText().toString().length());
        }
    }

    @Override
    public void onAvatarUpdated() {
        // Clearing the task means the back button cannot return to this screen.
        mActivity.goTo(presenter.getMainActivityClass(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.finish();
    }

    // 提交资料
    private void submitProfile() {
        if (null == presenter || presenter.getUser() == null) {
            return;
        }
        String nickname = nicknameInput.getText().toString().trim();
        // A negative sex means none was chosen. The sex check runs before the nickname check, so
        // with both missing only the sex toast appears.
        if (presenter.getUser().getSex() < 0) {
            showToast(R.string.please_check_sex);
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            showToast(R.string.nickname_not_null);
            return;
        }
        presenter.getUser().setNickname(nickname);


            // 邀请码字段
            if (!TextUtils.isEmpty(invitationCodeInput.getText().toString().trim())) {
                presenter.getUser().setInvitation_code(invitationCodeInput.getText().toString().trim());
            }

        // An http or https url is an avatar that is already hosted, so only the profile is
        // updated. A local path stored by onActivityResult goes to uploadAvatar instead, and
        // having no avatar updates directly.
        if (!TextUtils.isEmpty(presenter.getUser().getAvatar_url())) {
           if (presenter.getUser().getAvatar_url().startsWith("http://") || presenter.getUser().getAvatar_url().startsWith("https://")) {
               presenter.update();
           } else {
                presenter.uploadAvatar();
           }
        } else {
            presenter.update();
        }
    }

    public void pickAvatar() {
        PictureSelectUtil.selectAvatar();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 15:
                    List<LocalMedia> result = PictureSelectUtil.getSelectResult(data);
                    // Each picked item previews and overwrites the avatar url, so with several
                    // items the last one wins.
                    for (LocalMedia media: result) {
                        String path = media.getPath();
                        if (!TextUtils.isEmpty(media.getCutPath())) {
                            path = media.getCutPath();
                        }
                        MLog.i("jdoe", path + "");
                        avatarUploader.showImage(path, avatarView);
                        presenter.getUser().setAvatar_url(path);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
