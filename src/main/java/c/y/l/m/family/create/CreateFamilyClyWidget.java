/*
 * Screen widget for creating a family from a chosen avatar image and a typed name. Tapping the
 * avatar requests picture permissions and opens the avatar picker. The picked path returns through
 * onActivityResult, is shown in avatarView and is stored on the presenter. Commit requires an
 * avatar path and a non-blank trimmed name before calling presenter.createFamily. onFamilyCreated
 * then attaches the new family to the current user, opens it and closes this screen.
 */
package c.y.l.m.family.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import c.y.l.m.family.R;

import app.base.BasePresenter2;
import base.ImageLoader;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Family;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import app.listener.NormalClickListener;

import java.util.List;

import createfamily.CreateFamilyPresenter;
import createfamily.CreateFamilyView;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

/**
 * 创建家族页面
 */

public class CreateFamilyClyWidget extends BaseWidget implements CreateFamilyView {

    public ImageView avatarView;
    public EditText nameEdit;
    public CreateFamilyPresenter presenter;
    public ImageLoader imageLoader;
    /**
     * One listener serves both clickable views and dispatches on view id.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.iv_avatar) {
                // Only a grant opens the picker; the denied and force-denied callbacks do nothing,
                // so the tap then has no visible effect.
                PermissionRequester.getInstance().requestPicturePermissions(new PermissionCallback() {
                    @Override
                    public void onForceDenied(int requestCode) {
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, List<PermissionItem> permissions) {
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode) {
                        PictureSelectUtil.selectAvatar();
                    }
                }, true);
            } else if (viewId == R.id.tv_commit) {
                // The avatar is checked first, so when both are missing only the avatar toast
                // appears.
                if (TextUtils.isEmpty(presenter.getAvatarPath())) {
                    showToast("请上传家族头像");
                    return;
                }
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    showToast("请输入家族昵称");
                    return;
                }
                // The name is trimmed again here, so leading and trailing spaces are never sent.
                presenter.createFamily(nameEdit.getText().toString().trim());
            }
        }
    };

    public CreateFamilyClyWidget(Context context) {
        super(context);
    }

    public CreateFamilyClyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateFamilyClyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_create_family_cly);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameEdit = (EditText) findViewById(R.id.edt_name);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        nameEdit.clearFocus();
        // Must exist before onActivityResult loads a picked avatar into the preview.
        imageLoader = new ImageLoader(-1);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.iv_avatar, clickListener);
        setViewOnClick(R.id.tv_commit, clickListener);
        // 设置输入过滤器，限制字数
        nameEdit.setFilters(new InputFilter[]{new NameLengthFilter(10, getContext())});
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created lazily and cached, so every call returns the same presenter. The click handler
        // and onActivityResult read the field directly and depend on this having run.
        if (presenter == null) {
            presenter = new CreateFamilyPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 头像选择结果
        if (requestCode == 15) {
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            // Each selected item overwrites the preview and the stored path, so with several
            // selections the last one wins. A non-empty cropped path is preferred over the
            // original path.
            for (LocalMedia media : selectList) {
                String path = media.getPath();
                if (!TextUtils.isEmpty(media.getCutPath())) {
                    path = media.getCutPath();
                }
                imageLoader.loadImage(path, avatarView);
                presenter.setAvatarPath(path);
            }
        }
    }

    @Override
    public void onFamilyCreated(Family family) {
        // Updating the user, opening the family and finishing all run together after a 300 ms
        // delay posted on this view.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getCurrentUser().setFamily(family);
                // The numeric id is turned into a string for openFamily.
                presenter.getDataModel().openFamily(String.valueOf(family.getId()));
                finish();
            }
        }, 300);
    }
    /**
     * Limits length in UTF-16 chars rather than code points, so an emoji made of a surrogate pair
     * counts as two.
     */
    public class NameLengthFilter implements InputFilter {

        public final int maxLength;

        public NameLengthFilter(int maxLength, Context mContext) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 计算当前剩余可输入的字符个数
            int remainingLength = maxLength - (dest.length() - (dend - dstart));

            // 如果剩余可输入字符数小于等于0，则不允许输入
            if (remainingLength <= 0) {
                // Shows a toast on every rejected input while the field is full.
                showToast("家族昵称字数不能超过" + maxLength);
                return "";
            }

            // 如果剩余可输入字符数大于等于要输入的字符数，则允许输入全部内容
            if (remainingLength >= end - start) {
                // Returning null keeps the typed text unchanged.
                return null;
            }

            // 如果剩余可输入字符数小于要输入的字符数，则仅截取部分内容以适应剩余空间
            int newLength = remainingLength + start;
            // Example with a maximum of 10: dest has 8 chars and nothing is replaced, so remaining
            // = 10 - 8 = 2. Pasting "xyz" (3 chars, start 0) is cut to newLength = 2 and gives
            // "xy". If the char at index 1 were a high surrogate, newLength would drop to 1 so the
            // pair is not split.
            if (Character.isHighSurrogate(source.charAt(newLength - 1))) {
                // 如果截取的字符的最后一个字符是高位代理项，需要再减少一位，以避免截取不完整字符
                newLength--;
                if (newLength == start) {
                    // Returns nothing when only half of a surrogate pair would fit, for example
                    // with 1 char left and an emoji at the start.
                    return "";
                }
            }
            return source.subSequence(start, newLength);
        }
    }
}
