/*
 * Lets the user complete the review items for an application and then submit it. Each resume asks
 * the presenter to load the review state. onStatusLoaded stores the returned user, sets the submit
 * button or top tip, and colours the four item labels. Taps are then routed by each item's status,
 * either to a toast or to the data model's navigation methods. Submission and picture uploads go
 * through the presenter, and a failed submission or a tips dialog closes the screen once
 * confirmed.
 */
package c.y.l.m.p2pvideo.videogoddess;

import videogoddess.VideoGoddessView;
import videogoddess.VideoGoddessPresenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import c.y.l.m.p2pvideo.R;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;
import com.app.dialog.CustomConfirmDialog;
import com.app.dialog.ConfirmDialog;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.listener.ConfirmListener;
import app.listener.NormalClickListener;

import app.base.BasePresenter2;

public class VideoGoddessCylWidget extends BaseWidget implements VideoGoddessView {

    private AnsenTextView avatarStatusView;
    private AnsenTextView realAuthStatusView;
    private AnsenTextView coverStatusView;
    private AnsenTextView albumStatusView;
    private VideoGoddessPresenter presenter;
    /**
     * Set only by onStatusLoaded and null until then, so clickListener drops every tap made before
     * the first load.
     */
    private User user;

    public VideoGoddessCylWidget(Context context) {
        super(context);
    }

    public VideoGoddessCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGoddessCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_avatar_status, clickListener);
        setViewOnClick(R.id.tv_real_auth_status, clickListener);
        setViewOnClick(R.id.tv_cover_video_status, clickListener);
        setViewOnClick(R.id.tv_album_status, clickListener);
        setViewOnClick(R.id.tv_video_goddess, clickListener);
    }

    /**
     * Cleared by onStatusLoaded, so only resumes before the first successful load query at once;
     * later resumes wait 1000 ms.
     */
    private boolean firstLoad = true;
    @Override
    public void onResume() {
        super.onResume();
        // 首次立即加载，之后延迟一秒刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The no-argument Handler binds to the looper of the thread calling onResume, so
                // the load runs on that thread after the delay.
                presenter.loadStatus();
            }
        },firstLoad?0:1000);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.video_goddess_widget_cyl);
        avatarStatusView = (AnsenTextView) findViewById(R.id.tv_avatar_status);
        realAuthStatusView = (AnsenTextView) findViewById(R.id.tv_real_auth_status);
        coverStatusView = (AnsenTextView) findViewById(R.id.tv_cover_video_status);
        albumStatusView = (AnsenTextView) findViewById(R.id.tv_album_status);
    }


    /**
     * Returns true when a toast fully handles the tap, which is for status 1 or 0, so the caller
     * skips navigation; any other status, such as -1 or 2, returns false and the caller opens the
     * item's page. For status 0 the toast carries the given status message.
     */
    private boolean handleStatusFeedback(int status, String message) {
        if (status == 1) {
           showToast("");
            return true;
        }
        if (status == 0) {
            showToast(message);
            return true;
        }
        return false;
    }

    /*
    * 女神申请提交执行结果
    */
    @Override
    public void onSubmitResult(BaseProtocol message) {
        // A non-empty error reason opens a dialog whose confirm button closes the screen through
        // confirmListener; the button label is reset whether or not there was an error.
        if (!TextUtils.isEmpty(message.getError_reason())) {
            showConfirmDialog(message.getError_reason());
        }
        setText(R.id.tv_video_goddess, "");
    }


    /*
    * 女神状态查询结果
    */
    @Override
    public void onStatusLoaded(User user) {
        firstLoad = false;
        this.user = user;
       // Status 0 keeps the button and shows the status text, and status 1 hides it. Any other
       // value shows either the top tip with the button hidden, when tips exist, or the button
       // with the tip hidden.
       if (user.getVideo_goddess_status() == 0) {
           setText(R.id.tv_video_goddess, user.getVideo_goddess_status_text());
       } else if (user.getVideo_goddess_status() == 1) {
           setVisibility(R.id.tv_video_goddess, View.GONE);
       } else {
           if (!TextUtils.isEmpty(user.getVideo_goddess_tips())) {
               setVisibility(R.id.tv_video_goddess, View.GONE);
               setVisibility(R.id.tv_top_tip, View.VISIBLE);
               setText(R.id.tv_top_tip,user.getVideo_goddess_tips());
           } else {
               setVisibility(R.id.tv_video_goddess, View.VISIBLE);
               setVisibility(R.id.tv_top_tip, View.GONE);
           }
       }
        updateStatusView(user.getReal_person_status(), realAuthStatusView);
        updateStatusView(user.getAvatar_status(), avatarStatusView);
        updateStatusView(user.getCover_status(), coverStatusView);
        updateStatusView(user.getAlbum_status(), albumStatusView);
        // Non-empty tips also open a ConfirmDialog whose confirm finishes the screen, on top of
        // the tip text set above.
        if (!TextUtils.isEmpty(user.getVideo_goddess_tips())) {
            new ConfirmDialog(getContext(), user.getVideo_goddess_tips(), "", dialogCallback).show();
        }
    }
    /**
     * Cancel leaves the screen open; confirm closes it.
     */
    private ConfirmDialog.ConfirmDialogListener dialogCallback = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onCancel(String message) {
        }

        @Override
        public void onConfirm(String firstText, String secondText) {
            finish();
        }
    };

    // 用户简单信息更新
    @Override
    public void onUserInfoUpdated() {
        // Refreshes only the avatar label, reading the presenter's user rather than the stored
        // user field.
        updateStatusView(presenter.getUser().getAvatar_status(), avatarStatusView);
    }

    // 根据审核状态设置标签文字和颜色
    public void updateStatusView(int status, AnsenTextView statusView) {
        String title = "";
        int color = 0xff999999;
        switch (status) {
            case -1 :
                title = "";
                color = 0xffea2121;
                break;
            case 0 :
                title = "";
                color = 0xffef972c;
                break;
            case 1 :
                title = "";
                color = 0xff999999;
                break;
            case 2 :
                title = "";
                color = 0xffea2121;
                break;
        }
        statusView.setStrokeColor(color);
        statusView.setText(title);
        statusView.setTextColor(color);
        statusView.resetBackground();
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (null == presenter) {
            presenter = new VideoGoddessPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK result with request code 15 is handled; cancelled picks and other codes
        // are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 15:
                    List<LocalMedia> result = PictureSelectUtil.getSelectResult(data);
                    // Each selected item is uploaded separately, using the cropped path when it is
                    // non-empty and the original path otherwise.
                    for (LocalMedia media: result) {
                        String path = media.getPath();
                        if (!TextUtils.isEmpty(media.getCutPath())) {
                            path = media.getCutPath();
                        }
                        MLog.i("jdoe", path + "");
                       presenter.uploadPicture(path);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void showConfirmDialog(String message) {
        CustomConfirmDialog dialog = new CustomConfirmDialog(getContext(),message);
        dialog.setConfirmText(getString(R.string.got_it));
        dialog.setConfirmListener(confirmListener);
        dialog.show();
    }

    /**
     * Confirming the error dialog closes the screen.
     */
    private ConfirmListener confirmListener =new ConfirmListener() {
        @Override
        public void confirm(Dialog dialog) {
            finish();
        }
    };

    NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (null == user) {
                return;
            }
            if (v.getId() == R.id.tv_avatar_status) {
                // An avatar with status 1 ignores taps; any other status opens the upload page.
                if (user.getAvatar_status() == 1) {
                    return;
                }
                presenter.getDataModel().toAvatarUpload();
            } else if (v.getId() == R.id.tv_real_auth_status) {
                // Real-person and cover items show a toast for status 1 or 0 and open their page
                // for other statuses.
                if (handleStatusFeedback(user.getReal_person_status(), user.getReal_person_status_text())) {
                    return;
                }
                presenter.getDataModel().toRealPersonAuth();
            } else if (v.getId() == R.id.tv_cover_video_status) {
                if (handleStatusFeedback(user.getCover_status(), user.getCover_status_text())) {
                    return;
                }
                presenter.getDataModel().toCoverVideo();

            } else if (v.getId() == R.id.tv_album_status) {
                // Unlike the avatar, album status 1 shows its status text instead of silently
                // ignoring the tap.
                if (user.getAlbum_status() == 1) {
                    showToast(user.getAlbum_status_text());
                    return;
                }
                presenter.getDataModel().toAlbum();
            } else if (v.getId() == R.id.tv_video_goddess) {
                // Status 0 means already submitted, so a toast says it is under review; otherwise
                // the presenter submits and reports back through onSubmitResult.
                if (presenter.getUser().getVideo_goddess_status() == 0) {
                    showToast("已提交审核，正在火速审核中");
                } else {
                    presenter.submitApply();
                }
            }
        }
    };
}
