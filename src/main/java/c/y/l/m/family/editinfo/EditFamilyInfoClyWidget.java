/*
 * Screen widget for editing an existing family's avatar, name and announcement. onAfterCreate
 * takes the Family passed as the page parameter, gives it to the presenter and fills the views.
 * Name and description edits open a text editor under request codes 20 and 21, avatar picks return
 * under code 15, and each result is written into presenter.getFamily(). Commit calls
 * presenter.uploadAvatarAndSave, and onFamilySaved puts the edited family into the param holder
 * under "family" and sets the activity result. getPresenter must run before onAfterCreate, because
 * it creates the presenter and image loader that onAfterCreate uses.
 */
package c.y.l.m.family.editinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c.y.l.m.family.R;

import app.base.BasePresenter2;
import base.ImageLoader;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.Family;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import app.listener.NormalClickListener;

import java.util.List;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

import app.family5.FamilyPresenter;
import app.family5.FamilyView;

/**
 * 编辑家族资料页面
 */

public class EditFamilyInfoClyWidget extends BaseWidget implements FamilyView {
    public TextView descriptionText, nameText;
    public ImageView avatarView;
    /**
     * The page parameter captured at creation; edits are applied to presenter.getFamily(), not to
     * this field.
     */
    public Family family;
    public FamilyPresenter presenter;
    public ImageLoader imageLoader;

    /**
     * Separate codes let onActivityResult tell name and description edits apart, and tell both
     * from the avatar code 15.
     */
    public int requestNameCode = 20, requestDescCode = 21;

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.view_top_left) {
                finish();
            } else if (view.getId() == R.id.rl_avatar) {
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
            } else if (view.getId() == R.id.rl_name) {
                // Tags the family with the kind of edit before it is passed to the text editor.
                presenter.getFamily().setUpdate_type("update_name");
                presenter.getDataModel().openEditFamilyText(presenter.getFamily(), requestNameCode);

            } else if (view.getId() == R.id.rl_descriptions) {
                presenter.getFamily().setUpdate_type("update_desc");
                presenter.getDataModel().openEditFamilyText(presenter.getFamily(), requestDescCode);

            } else if (viewId == R.id.tv_commit) {
                presenter.uploadAvatarAndSave();
            }

        }
    };

    public EditFamilyInfoClyWidget(Context context) {
        super(context);
    }

    public EditFamilyInfoClyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditFamilyInfoClyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_edit_family_info_cly);
        nameText = (TextView) findViewById(R.id.tv_name);
        descriptionText = (TextView) findViewById(R.id.tv_descriptions);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
    }

    @Override
    public void addViewAction() {
        setText(R.id.txt_top_center, "编辑资料");
        setViewOnClick(R.id.tv_commit, clickListener);
        setViewOnClick(R.id.view_top_left, clickListener);
        setViewOnClick(R.id.rl_avatar, clickListener);
        setViewOnClick(R.id.rl_name, clickListener);
        setViewOnClick(R.id.rl_descriptions, clickListener);
    }


    @Override
    public BasePresenter2 getPresenter() {
        // Creates the presenter and the image loader lazily; onAfterCreate and onActivityResult
        // both use them without null checks.
        if (presenter == null) {
            presenter = new FamilyPresenter(this);
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader(-1);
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
            // The last selection wins. Its local path is stored as avatar_url until commit, and a
            // non-empty cropped path takes priority.
            for (LocalMedia media : selectList) {
                String path = media.getPath();
                if (!TextUtils.isEmpty(media.getCutPath())) {
                    path = media.getCutPath();
                }
                imageLoader.loadImage(path, avatarView);
                presenter.getFamily().setAvatar_url(path);
            }
        } else if (requestCode == requestNameCode) {
            // The text editor returns its value in the "str" extra.
            String nickName = data.getStringExtra("str");
            // Compared before setName overwrites the old name, so this order matters. The flag is
            // set only when the name differs and is never cleared here.
            if (!TextUtils.equals(nickName, presenter.getFamily().getName())) {
                presenter.setUseName(true);
            }
            nameText.setText(nickName);
            presenter.getFamily().setName(nickName);

        } else if (requestCode == requestDescCode) {
            String description = data.getStringExtra("str");
            // An empty description shows the placeholder prompt, but the empty value is still
            // stored on the family.
            if (TextUtils.isEmpty(description)) {
                descriptionText.setText("请设置家族公告");
            } else {
                descriptionText.setText(description);
            }
            presenter.getFamily().setDescriptions(description);

        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        family = (Family) getParam();
        // Without a Family parameter the page closes immediately and nothing is filled in.
        if (family == null) {
            finish();
            return;
        }
        setImageResource(R.id.iv_top_left, R.mipmap.icon_back_black);
        presenter.setFamily(family);
        nameText.setText(TextUtils.isEmpty(family.getName()) ? "" : family.getName());
        descriptionText.setText(TextUtils.isEmpty(family.getDescriptions()) ? "请设置家族公告" : family.getDescriptions());
        // Shows the upload icon as the placeholder for the avatar.
        imageLoader.loadImageWithPlaceholder(family.getAvatar_url(), avatarView, R.mipmap.icon_upload_family_avatar_cly);
    }

    @Override
    public void onFamilySaved() {
        // The edited family is stored in the param holder before the result is set, so it is ready
        // when the result is read.
        presenter.getParamHolder().putParam("family", presenter.getFamily());
        mActivity.setResult();
    }

}
