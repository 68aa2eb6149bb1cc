/*
 * Family-management screen: onCreateContent loads the layout, binds the Family passed as the
 * widget parameter to a FamilyChatPresenter, and shows or hides each settings row by the viewer's
 * role (patriarch, elder, member, or none of these). Row taps go through onClick to the presenter
 * or its data model, while the pin and mute switches call the presenter through their own
 * checked-change listeners. The code relies on getPresenter having run before onCreateContent, and
 * on onCreateContent having run before addViewAction, which uses the switch fields it assigns.
 * Leaving the family goes through a confirm dialog, and onFamilyDismissed then clears the local
 * chat rows and the user's stored family.
 */
package c.y.l.m.managementfamily;

import app.base.BasePresenter2;
import app.family.FamilyChatPresenter;
import app.family.FamilyChatView;
import category.CategoryItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.app.activity.BaseWidget;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.DialogCallbackHelper;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.dao.bean.ChatListDM;
import com.app.model.form.UserForm;
import com.app.model.protocol.bean.Family;
import com.app.util.PictureSelectUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ManagementFamilyCylWidget extends BaseWidget implements FamilyChatView, View.OnClickListener {
    public SwitchButton noDisturbSwitch;
    public SwitchButton messageTopSwitch;
    //消息置顶
    public CompoundButton.OnCheckedChangeListener messageTopListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) presenter.pinToTop();
            else presenter.unpinFromTop();
        }
    };
    //免打扰
    public CompoundButton.OnCheckedChangeListener noDisturbListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.setNotificationMuted(isChecked);
        }
    };
    /**
     * Confirm acts only for the tag "exit", which is the tag showExitDialog sets, and then calls
     * dismissFamily; cancel does nothing.
     */
    public ConfirmDialog.ConfirmDialogListener exitDialogListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String tag, String content) {
            if (TextUtils.equals(tag, "family_dissolve")) //解散
            {
            } else if ("exit".equals(tag)) //退出
            {
                presenter.dismissFamily();
            }

        }

        @Override
        public void onCancel(String tag) {

        }

        @Override
        public void onDismiss(String tag) {
            // Dismissal is forwarded to the shared helper with this listener and the dialog tag.
            DialogCallbackHelper.onDismiss(this, tag);
        }
    };
    /**
     * Null until getPresenter creates it; every handler below dereferences it.
     */
    public FamilyChatPresenter presenter;

    /**
     * The tag "exit" given here is what routes a confirm in exitDialogListener to dismissFamily.
     */
    public final void showExitDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(mActivity, "确定要退出家族吗？本家族贡献记录会被清零哦", "exit", exitDialogListener);
        confirmDialog.setMessage("确定要退出家族吗？本家族贡献记录会被清零哦");
        confirmDialog.setCancelText("取消");
        confirmDialog.setTag("exit");
        confirmDialog.show();
    }


    public ManagementFamilyCylWidget(Context context) {
        super(context);
    }

    public ManagementFamilyCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ManagementFamilyCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        // Every management row reports to onClick; rows hidden in onCreateContent keep their
        // listener but cannot be tapped.
        findViewById(R.id.rl_message_top).setOnClickListener(this);
        findViewById(R.id.rl_no_disturb).setOnClickListener(this);
        findViewById(R.id.rl_dissolution_family).setOnClickListener(this);
        findViewById(R.id.rl_report).setOnClickListener(this);
        findViewById(R.id.rl_exit).setOnClickListener(this);
        findViewById(R.id.rl_transfer_family).setOnClickListener(this);
        findViewById(R.id.rl_family_join_condition).setOnClickListener(this);
        findViewById(R.id.rl_black_list).setOnClickListener(this);
        findViewById(R.id.rl_apply_setting).setOnClickListener(this);
        findViewById(R.id.rl_edit_frame_avatar).setOnClickListener(this);
        // The switch fields are assigned in onCreateContent, so this step depends on that having
        // run first.
        messageTopSwitch.setOnCheckedChangeListener(messageTopListener);
        noDisturbSwitch.setOnCheckedChangeListener(noDisturbListener);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Created once and reused on later calls.
        if (presenter == null) this.presenter = new FamilyChatPresenter(this);
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker result leaves the family unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Only request code 15 is handled; its picker result is read with PictureSelectUtil.
            case 15:
                List<LocalMedia> imagesList = PictureSelectUtil.getSelectResult(data);
                String path;
                // Each selected image is uploaded separately. getCutPath() is preferred when non-empty,
                // otherwise getPath() is used.
                for (LocalMedia media : imagesList) {
                    path = media.getPath();
                    if (!TextUtils.isEmpty(media.getCutPath())) {
                        path = media.getCutPath();
                    }
                    presenter.uploadFamilyImage(path);
                }
                break;
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
    }

    @Override
    public void onClick(View v) {
        // These rows do nothing on tap because their switches carry the action.
        if (v.getId() == R.id.rl_message_top || v.getId() == R.id.rl_no_disturb) {
            return;
        } else if (v.getId() == R.id.rl_edit_frame_avatar) {
            // The family's current decorate URL is handed to the editor.
            presenter.getDataModel().editFrameAvatar(presenter.getFamily().getDecorate_url());
        } else if (v.getId() == R.id.rl_dissolution_family) {
            if (presenter.getFamily() == null) return;
            // The update type is marked "family_dissolve" on the bound family before it is passed
            // with dissolveType to dissolveFamily.
            presenter.getFamily().setUpdate_type("family_dissolve");
            presenter.getDataModel().dissolveFamily(presenter.getFamily(), dissolveType);
        } else if (v.getId() == R.id.rl_report) {
            // The report is sent as a form that carries the family id and the source
            // "report_family".
            UserForm form = new UserForm();
            form.setFamily_id(presenter.getFamilyId());
            form.setFrom("report_family");
            presenter.getDataModel().reportFamily(form);
        } else if (v.getId() == R.id.rl_exit) {
            showExitDialog();
        } else if (v.getId() == R.id.rl_transfer_family) {
            // The family is tagged with the action "transfer" before the hand-off, and the widget
            // closes right after.
            presenter.getFamily().setAction("transfer");
            presenter.getDataModel().transferFamily(presenter.getFamily());
            finish();
        } else if (v.getId() == R.id.rl_apply_setting) {
            // Each item's type is the value sent to the presenter: "1" for admin review and "0"
            // for automatic approval, the same mapping onCreateContent uses for auth_type; picking
            // "自动通过" sets the label and sends "0".
            List<CategoryItem> list = new ArrayList<>();
            list.add(new CategoryItem("管理员审核", "1", R.color.recharge_item_product_nomal));
            list.add(new CategoryItem("自动通过", "0", R.color.recharge_item_product_nomal));
            SelectCategoryDialog dialog = new SelectCategoryDialog(getContext(), list);
            dialog.setItemClickListener(new SelectCategoryDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position, CategoryItem category) {
                    // The label updates at once, before the presenter call returns.
                    setWidgetText(ManagementFamilyCylWidget.this, R.id.tv_apply_setting, category.getName());
                    presenter.updateFamilyName(category.getType());
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.rl_family_join_condition) {
            // Without a bound family, there is nothing to open the join conditions for.
            if (presenter.getFamily() == null) return;
            presenter.getDataModel().openJoinCondition(presenter.getFamily());
        } else if (v.getId() == R.id.rl_black_list) {
            presenter.getDataModel().openBlackList(presenter.getFamilyId());
        }
    }

    /**
     * A static helper that lets the anonymous item listener call setText on this widget.
     */
    public static void setWidgetText(ManagementFamilyCylWidget widget, int id, CharSequence text) {
        widget.setText(id, text);
    }

    /**
     * Passed unchanged as the second argument of dissolveFamily.
     */
    public int dissolveType = 22;

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_management_family_cyl);
        // The widget parameter is cast to Family and bound first, so that later
        // presenter.getFamily() calls see it.
        Family family = (Family) getParam();
        presenter.bindFamily(family);
        // An auth_type of 0 shows "自动通过"; any other value shows "管理员审核".
        setText(R.id.tv_apply_setting, family.getAuth_type() == 0 ? "自动通过" : "管理员审核");
        // The patriarch gets transfer, join-condition, blacklist and apply settings, but no report
        // or exit; the frame-avatar row shows only when the decorate URL is non-empty.
        if (family.isPatriarch()) {
            findViewById(R.id.rl_report).setVisibility(View.GONE);
            findViewById(R.id.rl_exit).setVisibility(View.GONE);
            findViewById(R.id.rl_apply_setting).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_transfer_family).setVisibility(View.VISIBLE);
            findViewById(R.id.view_dissolution_family).setVisibility(View.GONE);
            findViewById(R.id.rl_family_join_condition).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_black_list).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(presenter.getFamily().getDecorate_url())) {
                findViewById(R.id.rl_edit_frame_avatar).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rl_edit_frame_avatar).setVisibility(View.GONE);
            }
        } else if (family.isElder()) { //长老
            findViewById(R.id.rl_dissolution_family).setVisibility(View.GONE);
            findViewById(R.id.rl_transfer_family).setVisibility(View.GONE);
            findViewById(R.id.rl_family_join_condition).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_black_list).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_edit_frame_avatar).setVisibility(View.GONE);
        } else if (family.isInFamily()) {
            findViewById(R.id.rl_dissolution_family).setVisibility(View.GONE);
            findViewById(R.id.rl_transfer_family).setVisibility(View.GONE);
            findViewById(R.id.rl_edit_frame_avatar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_message_top).setVisibility(View.GONE);
            findViewById(R.id.rl_no_disturb).setVisibility(View.GONE);
            findViewById(R.id.rl_dissolution_family).setVisibility(View.GONE);
            findViewById(R.id.rl_exit).setVisibility(View.GONE);
            findViewById(R.id.rl_report).setVisibility(View.VISIBLE);
            findViewById(R.id.view_report).setVisibility(View.GONE);
            findViewById(R.id.rl_transfer_family).setVisibility(View.GONE);
            findViewById(R.id.rl_edit_frame_avatar).setVisibility(View.GONE);
        }

        messageTopSwitch = (SwitchButton) findViewById(R.id.sb_message_top);
        noDisturbSwitch = (SwitchButton) findViewById(R.id.sb_no_disturb);
        // When the role is not -1, the switches are seeded from the presenter without firing the
        // listeners, so showing the screen issues no pin or mute call; otherwise they keep the
        // layout default.
        if (family.getRole() != -1) {
            messageTopSwitch.setCheckedNoEvent(presenter.isChatTop());
            noDisturbSwitch.setCheckedNoEvent(presenter.isNotificationMuted());
        }
    }

    @Override
    public void onFamilyUpdated() {
        // Any family update closes this screen.
        finish();
    }

    @Override
    public void onFamilyDismissed() {
        // The family's chat-list row is deleted using the family id parsed as an int, then the row
        // keyed 3 is deleted, and the user's family and stored family id are cleared to null and
        // "".
        ChatListDM.deleteByUserId(Integer.parseInt(presenter.getFamilyId()));
        ChatListDM.deleteByUserId(3);
        presenter.getUser2().setFamily(null);
        presenter.getDataModel().updateFamilyId("");
    }
}
