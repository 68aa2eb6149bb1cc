/*
 * Drives a profile-editing screen whose rows sit in a RecyclerView and whose data and edit state
 * live in the presenter. A tap on a row is routed by the item's type code to an inline picker or
 * to another screen; before some of those screens open, the item and the user options are put in
 * the presenter cache. Edits come back through the pickers or onActivityResult, are written into
 * the current item and into the presenter's changed-params map, and then the row is redrawn. The
 * back key checks for pending sub-titles and unsaved changes and offers to discard or save. Saving
 * uploads first when the presenter says an upload is needed.
 */
package c.y.l.m.editinfo.editinfo;

import editinfocyl.EditInfoCylAdapter;
import editinfocyl.EditInfoCylPresenter;
import editinfocyl.EditInfoCylView;

import controller.UserController;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.editinfo.R;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.app.activity.BaseWidget;
import com.app.dialog.AvatarTipDialog;
import com.app.dialog.ConfirmDialog;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.EditInfoB;
import com.app.model.protocol.bean.User;
import com.app.util.KiwiAddressPicker;
import com.app.util.MLog;
import com.app.util.PictureSelectUtil;
import com.app.views.WLinearLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;

import app.listener.ConfirmListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.BasePresenter;

public class EditInfoCylWidget extends BaseWidget implements EditInfoCylView {
    public EditInfoCylPresenter presenter;
    public RecyclerView recyclerView;
    public EditInfoCylAdapter adapter;
    public TextView completePercentView;
    /**
     * Set only when the cover-video screen opens, so that the next onResume redraws the whole list
     * once and then clears it.
     */
    public boolean needsRefresh = false;

    public EditInfoCylWidget(Context context) {
        super(context);
    }

    public EditInfoCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditInfoCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
    }

    @Override
    public BasePresenter getPresenter() {
        // Creates the presenter on first call and reuses it afterwards, so every later call
        // reaches the same changed-params map and current item.
        if (null == presenter) {
            presenter = new EditInfoCylPresenter(this);
        }
        return presenter;
    }

    @Override
    public void returnResult() {
        if (mActivity != null) {
            mActivity.setResult();
        }
    }

    @Override
    public void onItemClick(int position) {
        // A null item, for example an index the presenter has no entry for, makes the tap do
        // nothing.
        final EditInfoB editInfoB = presenter.getItem(position);
        if (editInfoB == null) {
            return;
        }

        MLog.d("mira", "editInfoB.isHomeTown()" + editInfoB.isHomeTown());

        // Type codes: 3 is a row with a drop-down choice, 4 is free input, 5 is the avatar, 2 is
        // audio recording, 6 is tags and 7 is cover video; any other type is ignored.
        if (editInfoB.getType() == 3) {//有下拉菜单的选项
            if (editInfoB.isNickName()) { //修改昵称
                presenter.getRouter().openNicknameEdit(presenter.getUserOption(), editInfoB.getContent());
            } else if (editInfoB.isMonologue()) { //用户独白
                presenter.getRouter().openMonologueEdit(editInfoB.getContent());
            } else if (editInfoB.isOccupation()) {//职业
                presenter.getCache().put("edituser_occupation_tmp",
                        presenter.getUserOption());
                presenter.getRouter().openOccupationSelect();
            } else if (editInfoB.isHomeTown()) {//家乡
                showHometownPicker(position, editInfoB);
            } else {//其它有下拉菜单的选项
                showSingleChoicePicker(position, editInfoB);
            }
        } else if (editInfoB.getType() == 4) { //自由输入的页面选项
            openTempEditInfo(position, editInfoB);
        } else if (editInfoB.getType() == 5) { //操作头像的地方
            showAvatarTip();
        } else if (editInfoB.getType() == 2) { //添加录音
            // An audio status of 0 blocks the recorder from opening.
            if (presenter.getUser().getAudio_status() == 0) {
                return;
            }
            presenter.getRouter().openAudioRecord();
        } else if (editInfoB.getType() == 6) {
            presenter.getCache().put("edit_info_tmp", editInfoB);
            presenter.getCache().put("edituser_option_tmp", presenter.getUserOption());
            presenter.getRouter().openTagEdit();
        } else if (editInfoB.getType() == 7) {
            // A cover status of 0 shows a toast instead of opening the cover-video screen.
            if (presenter.getUser().getCover_status() != 0) {
                needsRefresh = true;
                presenter.getRouter().openCoverVideo();
            } else {
                showToast("封面视频审核中");
            }

        }
    }

    public final void showHometownPicker(int position, EditInfoB editInfoB) {
        UserOptionP userOption = presenter.getUserOption();
        // Without user options there is no hometown to preselect, so no picker is shown.
        if (userOption == null) return;
        KiwiAddressPicker picker = new KiwiAddressPicker(getActivity(),
                userOption.getHometown());
        picker.setLineSpaceMultiplier(3.0f);
        picker.setDividerColor(0xFFAEAEAE);
        picker.setCancelTextColor(0xFF999999);
        picker.setCancelVisible(false);
        picker.setSubmitTextColor(0xFF0071FB);
        picker.setTextColor(0xFF333333);

        picker.setTopLineVisible(true);
        picker.setTopLineColor(0xFF999999);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Builds "province city" from whichever parts are non-null; with province "P" and
                // city "C" the text is "P C", and with only city "C" the trim turns " C" into "C".
                String text = "";
                if (province != null) {
                    text = province.getName();
                    // Province and city are recorded as separate changed params, while the row
                    // shows them joined.
                    presenter.getChangedParams().put("home_province_name", province.getName());
                }
                if (city != null) {
                    text += " " + city.getName();
                    presenter.getChangedParams().put("home_city_name", city.getName());
                }
                editInfoB.setContent(text.trim());
                adapter.notifyItemChanged(position);
            }
        });

        picker.show();
    }

    public void showSingleChoicePicker(final int position, final EditInfoB editInfoB) {
        // Rows that cannot be selected, and keys with no option list, open no picker.
        if (!editInfoB.canSelect()) {
            return;
        }
        List<String> data = presenter.getOptions(editInfoB.getKey());
        if (data == null || data.isEmpty()) {
            return;
        }
        SinglePicker<String> picker = new SinglePicker<String>(mActivity, data);
        // If the current value is not in the list, indexOf gives -1 and the wheel starts at the
        // first entry.
        int index = indexOfCurrentValue(data, editInfoB);
        if (index != -1) {
            picker.setSelectedIndex(index);
        } else {
            picker.setSelectedIndex(0);
        }
        picker.setLineSpaceMultiplier(3.0f);
        picker.setDividerColor(0xFFAEAEAE);

        picker.setCancelTextColor(0xFF999999);
        picker.setCancelVisible(false);
        picker.setSubmitTextColor(0xFF0071FB);
        picker.setTextColor(0xFF333333);

        picker.setTopLineVisible(true);
        picker.setTopLineColor(0xFF999999);

        picker.setDividerConfig(new WheelView.DividerConfig().setThick(1f).setColor(0xFF999999).setRatio(0));
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

                // The picked value updates the row text and the changed params under the item's
                // own key, so a later save sends it.
                editInfoB.setContent(item);
                adapter.notifyItemChanged(position);
                presenter.getChangedParams().put(editInfoB.getKey(), item);
            }
        });
        picker.show();
        // The submit button is made bold only after show(); any exception here is logged and the
        // picker stays usable.
        try {
            //设置字体加粗
            TextView btn = picker.getSubmitButton();
            Typeface boldtf = Typeface.defaultFromStyle(Typeface.BOLD);
            btn.setTypeface(boldtf);
        } catch (Exception e) {
            MLog.e("e", "" + e);
        }
    }

    public void openTempEditInfo(final int position, EditInfoB item) {
        //保存到缓存
        presenter.getCache().put("edit_info_tmp", item);
        presenter.getCache().put("edituser_option_tmp",
                presenter.getUserOption());
        presenter.getRouter().openEditOption();
    }

    /**
     * 获取默认值的index
     */
    public int indexOfCurrentValue(List<String> data, EditInfoB editInfoB) {
        // Content takes priority over the default value. With data ["A","B","C"], content "B"
        // gives 1 and content "X" gives -1. If both are empty it gives 0.
        if (!TextUtils.isEmpty(editInfoB.getContent())) {
            return data.indexOf(editInfoB.getContent());
        } else if (!TextUtils.isEmpty(editInfoB.getDefaultValue())) {
            return data.indexOf(editInfoB.getDefaultValue());
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result needs the item that was tapped; with none recorded, the result is dropped.
        if (presenter.getCurrentItem() == null) {
            return;
        }
        // A resultCode of -1 is Activity.RESULT_OK, so cancelled screens change nothing and only
        // redraw the current row at the end.
        if (requestCode == 18 && resultCode == -1) {// 标签
            String result = data.getStringExtra("str");
            List<String> tags = new ArrayList<>();
            // A result of "a,b" becomes the tag list [a, b]; an empty result clears the tags.
            if (!TextUtils.isEmpty(result)) {
                tags.addAll(Arrays.asList(result.split(",")));
            }
            if (presenter.getCurrentItem().getTagData() != null) {
                presenter.getCurrentItem().getTagData().setList(tags);
                presenter.getChangedParams().put(presenter.getCurrentItem().getKey(), result.trim());
            }

        } else if (resultCode == -1 && (requestCode == 16 || requestCode == 19)) {
            String result = data.getStringExtra("str");
            presenter.getCurrentItem().setContent(result);
            if (!TextUtils.isEmpty(presenter.getCurrentItem().getKey())) {
                presenter.getChangedParams().put(presenter.getCurrentItem().getKey(), result);
            }
        } else if (resultCode == -1 && requestCode == 17) {  // 昵称
            if (presenter.getUser() == null) {
                return;
            }
            String result = data.getStringExtra("str");
            presenter.getCurrentItem().setContent(result);
            // A returned nickname always updates the row, but it counts as a change only if it
            // differs from the user's current nickname.
            if (!TextUtils.isEmpty(presenter.getCurrentItem().getKey()) && !TextUtils.equals(result, presenter.getUser().getNickname())) {
                presenter.getChangedParams().put(presenter.getCurrentItem().getKey(), result);
            }
        } else if (resultCode == -1 && requestCode == 15) { // 选图之后回调
            List<LocalMedia> selectList = PictureSelectUtil.getSelectResult(data);
            // Each picked image overwrites the same item and keys, so with several selected the
            // last one wins. The cropped path is used when present, and the uncropped path is also
            // kept under its own key.
            for (LocalMedia localMedia : selectList) {
                String url = localMedia.getPath();
                if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                    url = localMedia.getCutPath();
                }
                MLog.i("tobin", "图片路径:" + url);
                MLog.i("tobin", "原图路径:" + localMedia.getPath());
                presenter.getCurrentItem().setContent(url);
                if (!TextUtils.isEmpty(localMedia.getPath())) { //同时记录原图路径
                    presenter.getChangedParams().put("avatar_original_oss_url", localMedia.getPath());
                }
                presenter.getChangedParams().put(presenter.getCurrentItem().getKey(), url);
            }
        } else if (resultCode == -1 && requestCode == 27) {
            // For this request the user is fetched again, and the row is redrawn 50 ms after a
            // non-null user arrives. The return skips the immediate redraw at the bottom.
            UserController.getInstance().fetchUser(new RequestDataCallback<User>() {
                @Override
                public void dataCallback(User user) {
                    if (user != null) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(presenter.getCurrentPosition());
                            }
                        }, 50);
                    }
                }
            });
            return;
        }
        // Redraws only the row the presenter marks as current, not the whole list.
        adapter.notifyItemChanged(presenter.getCurrentPosition());
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

        try {
            // A screen param that is not a User throws here and makes the screen finish.
            User mTempUser = (User) getParam();
            presenter.setOtherUser(mTempUser);
        } catch (Exception e) {
            finish();
        }

        // Needs recyclerView from onCreateContent, so the content must be created before this
        // runs.
        adapter = new EditInfoCylAdapter(presenter);
        recyclerView.setAdapter(adapter);
        presenter.loadData();
        Boolean autoScroll = (Boolean) presenter.getCache().get("AutoScroolPosition", true);
        if (autoScroll != null && autoScroll) {
            // Scrolls only when the cached flag is true and the target row is past the first one.
            if (presenter.getAutoScrollPosition() > 0) {
                recyclerView.scrollToPosition(presenter.getAutoScrollPosition());
            }
        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_editinfo_cyl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        completePercentView = (TextView) findViewById(R.id.tv_complete_percent);

        recyclerView.setLayoutManager(new WLinearLayoutManager(getContext()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the exit check in confirmExit decides whether
        // the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (adapter != null) {
            // The adapter is paused before the base pause.
            adapter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        String type = (String) presenter.getCache().get("type", true);
        // When the cached type is "avatar", the avatar tip opens 300 ms after resuming.
        if (TextUtils.equals("avatar", type)) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAvatarTip();
                }
            }, 300);
        }
        if (adapter != null && needsRefresh) {
            needsRefresh = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示提示确认框
     */
    public final void showAvatarTip() {
        // The presenter is told before the dialog is shown; confirming the dialog goes on to image
        // selection.
        presenter.onAvatarTipShown();
        AvatarTipDialog tipDialog = new AvatarTipDialog(mActivity);
        tipDialog.setConfirmListener(avatarTipCallback);
        tipDialog.show();
    }

    public ConfirmListener avatarTipCallback = new ConfirmListener() {
        @Override
        public void confirm(Dialog dialog) {
            // 选择头像
            selectAvatarPicture();
        }
    };

    /**
     * 选择头像
     */
    public void selectAvatarPicture() {
        PictureSelectUtil.selectAvatar();
    }

    /**
     * 确认是否放弃修改提示
     */
    public void confirmExit() {
        // Asks only when a sub-title is pending, or when the changed params are non-empty and the
        // presenter also reports changes; otherwise the screen just closes.
        if (hasPendingSubTitles() || (!presenter.getChangedParams().isEmpty() && presenter.hasChanges())) {
            // When another user is being viewed, the screen closes without asking.
            if (getOtherUser() != null) {
                finish();
                return;
            }
            // Pending sub-titles take precedence over the plain save prompt.
            if (hasPendingSubTitles()) {
                // 用户有没确认的红包
                showConfirmDialog("红包未领取", getString(R.string.confirm_editinfo),
                        "放弃", "继续编辑", "redpaket_info");
            } else {
                showConfirmDialog("", getString(R.string.confirm_saveinfo),
                        "取消", "保存", "save_info");
            }
        } else {
            finish();
        }

    }

    public final boolean hasPendingSubTitles() {
        // True if any of the four sub-titles (avatar, album, audio, base profile) is non-empty.
        return !TextUtils.isEmpty(presenter.getUser().getSub_avatar_title())
                || !TextUtils.isEmpty(presenter.getUser().getSub_album_title())
                || !TextUtils.isEmpty(presenter.getUser().getSub_audio_title())
                || !TextUtils.isEmpty(presenter.getUser().getSub_base_profile_title());
    }

    public void saveInfo() {
        // Progress is shown before either path starts.
        showProgress();

        if (presenter.needsUpload()) {
            presenter.uploadAndSave();
        } else {
            presenter.saveInfo();
        }
    }

    public ConfirmDialog.ConfirmDialogListener dialogCallback = new ConfirmDialog
            .ConfirmDialogListener() {
        // Cancel saves on the pending sub-title dialog and closes the screen on the save dialog.
        @Override
        public void onCancel(String type) {
            // 取消按钮
            if (TextUtils.equals(type, "redpaket_info")) {
                saveInfo();
            } else {
                finish();
            }
        }

        @Override
        public void onConfirm(String type, String cid) {
            // 确认按钮
            if (TextUtils.equals(type, "save_info")) {
                saveInfo();
            }
        }
    };

    public void showConfirmDialog(String title, String content, String left, String right, String type) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(),
                content, type, dialogCallback);
        dialog.setConfirmTextColor(getContext().getResources().getColor(R.color.main_button_bg_end));
        // An empty title leaves the dialog's title hidden; the type string is passed through to
        // the listener to tell the dialogs apart.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitleText(title);
            dialog.setTitleVisibility(VISIBLE);
        }
        dialog.setCancelText(left);
        dialog.setConfirmText(right);
        dialog.show();
    }

    @Override
    public void setCompletePercentText(String text) {
        // Text is read as HTML; empty text hides the view rather than showing a blank line.
        if (completePercentView == null) return;
        if (!TextUtils.isEmpty(text)) {
            completePercentView.setText(Html.fromHtml(text));
            completePercentView.setVisibility(VISIBLE);
        } else {
            completePercentView.setVisibility(GONE);
        }
    }

    /**
     * Non-null when the screen was opened with another user, which changes how exit works in
     * confirmExit.
     */
    public User getOtherUser() {
        return presenter.getOtherUser();
    }
}
