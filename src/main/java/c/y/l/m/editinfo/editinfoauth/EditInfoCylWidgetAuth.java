/*
 * Drives a profile-editing screen: a RecyclerView of EditInfoB rows backed by EditInfoPresenter,
 * where tapping a row opens a picker, a dialog or another screen depending on the row's type. Each
 * edit writes the new text into the row, redraws that row and records the value in the presenter's
 * changed-values map under the row's key. Results from other screens arrive through
 * onActivityResult and are applied to the presenter's current item. The save button and the
 * confirm dialog both go through save(). Back is intercepted and either closes at once or asks
 * whether to save.
 */
package c.y.l.m.editinfo.editinfoauth;

import app.api.ApiFactory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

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
import com.app.dialog.DialogCallbackHelper;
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

import app.base.BasePresenter2;

import editinfo.EditInfoAdapter;
import editinfo.EditInfoPresenter;
import editinfo.EditInfoView;

/**
 * The presenter is built in getPresenter with this widget as its EditInfoView.
 */
public class EditInfoCylWidgetAuth extends BaseWidget implements EditInfoView{
    public EditInfoPresenter presenter;
    public EditInfoAdapter adapter;
    
    public RecyclerView recyclerView;
    /**
     * Set only when the cover video screen is opened; onResume then clears it and redraws the
     * whole list once.
     */
    public boolean refreshOnResume = false;
    /**
     * Registered on tv_save in addViewAction; the id check keeps it acting only for that view.
     */
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.tv_save) {
                save();
            }
        }
    };
    
    /**
     * When no activity is attached the call does nothing.
     */
    @Override
    public void setResultOk(){
        if(mActivity !=null){
            mActivity.setResult();
        }
    }

    /**
     * Shared by the save button and the confirming dialog paths; the presenter decides between a
     * first save and an update.
     */
    public void save(){
        showProgress();
        if(presenter.isFirstSave()) {
            presenter.saveFirst();
        }else {
            presenter.saveUpdate();
        }
    }
    
    /**
     * The title is shown only when non-empty, so handleBack's empty title gives a dialog with just
     * the message. The tag passed here comes back to dialogListener to pick the action.
     */
    public void showConfirmDialog(String title,String desc ,String cancelT, String submitT, String tag) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), desc, tag, dialogListener);
        dialog.setSubmitColor(getContext().getResources().getColor(R.color.main_button_bg_end));
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
            dialog.setTitleVisibility(View.VISIBLE);
        }
        dialog.setCancelText(cancelT);
        dialog.setSubmitText(submitT);
        dialog.show();

    }
    
    /**
     * Routes by tag: with the "save_info" tag from handleBack, confirm saves and cancel closes the
     * screen without saving; cancel on the "redpaket_info" tag saves instead of closing.
     */
    public ConfirmDialog.ConfirmDialogListener dialogListener =
            new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel(String tag) {
                    if (TextUtils.equals(tag, "redpaket_info")) {
                        save();
                    }else {
                        finish();
                    }
                }
                
                @Override
                public void onConfirm(String tag,String source) {
                    if(TextUtils.equals(tag, "save_info")){
                        save();
                    }
                }

                @Override
                public void onExtra(String tag) {
                    DialogCallbackHelper.onExtra(this, tag);
                }
            };


    @Override
    public void addViewAction() {
        setViewOnClick(R.id.tv_save, saveClickListener);
    }
    

    /**
     * Looks up the row's content, falling back to its default value, in the option list. Returns
     * -1 when that text is not in the list and 0 when both are empty; for example content "B" in
     * [A, B, C] gives 1, and content "D" gives -1.
     */
    public int indexOfCurrentValue(List<String> mData, EditInfoB item) {
        if(!TextUtils.isEmpty(item.getContent())){

            return mData.indexOf(item.getContent());
        }else if(!TextUtils.isEmpty(item.getDefaultValue())){
            return mData.indexOf(item.getDefaultValue());
        }

        return 0;
    }
    
    public User getOtherUser() {
        return presenter.getOtherUser();
    }


    /**
     * Creates the presenter lazily, once, with this widget as its view; later calls return the
     * same instance.
     */
    @Override
    public BasePresenter2 getPresenter(){
        if(presenter == null){
            presenter = new EditInfoPresenter(this);
        }
        return presenter;
    }

    /**
     * Dispatches on the row's type number. Type 3 rows open nickname, monologue or occupation
     * screens, the hometown picker, or a single-choice picker; type 4 goes to the generic edit
     * page; type 5 shows the avatar tip; type 6 opens the album. Positions with no item are
     * ignored.
     */
    @Override
    public void onItemClick(final int position) {
        final EditInfoB item = presenter.getItem(position);
        if(item == null){
            return;
        }

        if (item.getType() == 3) {
            if (item.isNickName()) { // 修改昵称
                presenter.getNavigator().openNickNameEdit(presenter.getUserOption(), item.getContent());
            } else if (item.isMonologue()) {//独白
                presenter.getNavigator().openMonologueEdit(item.getContent());
            } else if(item.isOccupation()){//职业
                // Unlike nickname and monologue, occupation passes the user option through the
                // presenter cache rather than as an argument.
                presenter.getCache().put("edituser_occupation_tmp", presenter.getUserOption());
                presenter.getNavigator().openOccupationEdit();
            }else if(item.isHomeTown()){//星球
                pickHometown(position, item);
            } else {
                showOptionPicker(position, item);
            }
        } else if (item.getType() == 4) {
            cacheAndOpenEditPage(position, item);
        } else if (item.getType() == 5) {
            showAvatarTipDialog();
        }else if(item.getType() == 2){
            // Audio rows do nothing while the user's audio status is 0.
            if(presenter.getUser().getAudio_status() == 0){
                return;
            }
            presenter.getNavigator().openAudioEdit();
        }else if (item.getType() == 6) {
            presenter.getNavigator().openAlbum();
        } else if (item.getType() == 7) {
            // A cover status of 0 blocks opening and shows a toast instead; opening sets
            // refreshOnResume so the list is redrawn on return.
            if (presenter.getUser().getCover_status() != 0) {
                refreshOnResume = true;
                presenter.getNavigator().openCoverVideo();
            } else {
                showToast("封面视频审核中");
            }
        }
    }

    /**
     * Both the row and the user option go into the presenter cache under fixed keys before the
     * edit page is opened.
     */
    public void cacheAndOpenEditPage(final int position, final EditInfoB item) {
        presenter.getCache().put("edit_info_tmp", item);
        presenter.getCache().put("edituser_option_tmp", presenter.getUserOption());
        presenter.getNavigator().openEditPage();
    }

    /**
     * Does nothing for rows that cannot be selected or whose key has no options.
     */
    public  void showOptionPicker(final int position, final EditInfoB item) {
        if (!item.canSelect()) {
            return;
        }
        List<String> mData = presenter.getOptions(item.getKey());
        if (mData == null || mData.isEmpty()) {
            return;
        }

        SinglePicker picker = new SinglePicker<String>(mActivity, mData);

        final int index = indexOfCurrentValue(mData, item);
        // indexOfCurrentValue returns -1 for a value missing from the list; the wheel then starts
        // at the first option.
        if (index != -1) {
            picker.setSelectedIndex(index);
        } else {
            picker.setSelectedIndex(0);
        }
        picker.setLineSpaceMultiplier(3);
        picker.setDividerColor(0xffaeaeae);
        picker.setCancelTextColor(0xff999999);
        picker.setCancelVisible(false);
        picker.setSubmitTextColor(0xff0071fb);
        picker.setTextColor(0xff333333);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(0xff999999);
        picker.setDividerConfig(new WheelView.DividerConfig().setThick(1.0f).setColor(0xff999999)
                .setRatio(0));

        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item1) {
                item.setContent(item1);
                adapter.notifyItemChanged(position);
                presenter.getChangedValues().put(item.getKey(), item1);
            }
        });
        picker.show();
        // Bolding the submit button runs after show(); any exception is only logged, so the picker
        // still appears.
        try {
            picker.getSubmitButton().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } catch (Exception e) {
            MLog.e("e", e + "");
        }
    }

    /**
     * Returns early when no row is current. Each branch applies a child screen's result to the
     * current item, and the final notify redraws that row whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (presenter.getCurrentItem() == null) {
            return;
        }
        if ((requestCode == 18) && (resultCode == Activity.RESULT_OK)) { // 个性标签
            String href = data.getStringExtra("str");
            List<String> mMyRadioData = new ArrayList<>();
            // An empty result gives an empty tag list instead of one empty entry; "a,b" becomes
            // [a, b].
            if (!TextUtils.isEmpty(href)) {
                mMyRadioData.addAll(Arrays.asList(href.split(",")));
            }
            // The changed value is recorded only when the item carries tag data, stored as the
            // trimmed comma-joined string.
            if (presenter.getCurrentItem().getTagData() != null) {
                presenter.getCurrentItem().getTagData().setList(mMyRadioData);
                presenter.getChangedValues().put(presenter.getCurrentItem().getKey(), href.trim());
            }
        } else if ((resultCode == Activity.RESULT_OK)
                && ((requestCode == 16) || (requestCode == 19))) {
            String str = data.getStringExtra("str");
            presenter.getCurrentItem().setContent(str);
            // Rows without a key update their display but add nothing to the changed values.
            if (!TextUtils.isEmpty(presenter.getCurrentItem().getKey())) {
                presenter.getChangedValues().put(presenter.getCurrentItem().getKey(), str);
            }
        }else if ((resultCode == Activity.RESULT_OK) && (requestCode == 17)) {//昵称

            String str = data.getStringExtra("str");
            presenter.getCurrentItem().setContent(str);
            // A nickname equal to the user's current one is shown but adds no changed-value entry.
            if (!TextUtils.isEmpty(presenter.getCurrentItem().getKey()) && !TextUtils.equals(str, presenter.getUser().getNickname())) {
                presenter.getChangedValues().put(presenter.getCurrentItem().getKey(), str);
            }
        }else if ((resultCode == Activity.RESULT_OK) && (requestCode == 15)) { // 选择图片
            // The path uses getCutPath() when it is non-empty and getPath() otherwise. getPath() is also
            // recorded under its own key. With several selections, the last one overwrites the
            // earlier ones.
            for (LocalMedia media : PictureSelectUtil.getSelectResult(data)) {
            String path = media.getPath();
            if(!TextUtils.isEmpty(media.getCutPath())){
                path = media.getCutPath();
            }
                MLog.i("editinfo","图片路径:"+path);
                MLog.i("editinfo","原图路径:"+media.getPath());
            presenter.getCurrentItem().setContent(path);
                if(!TextUtils.isEmpty(media.getPath())){
                    presenter.getChangedValues().put("avatar_original_oss_url",media.getPath());
                }
            presenter.getChangedValues().put(presenter.getCurrentItem().getKey(), path);
        }
        } else if ((resultCode == Activity.RESULT_OK) && (requestCode == 27)) { // reload the user, then refresh the current item
            // The loaded user object is not kept here; the row is redrawn again 50 ms after a
            // non-null result arrives, on top of the immediate redraw below.
            ApiFactory.dynamicUserApi().loadCurrentUser(new RequestDataCallback<User>() {
                @Override
                public void dataCallback(User object) {
                    if(object != null){
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(presenter.getCurrentPosition());
                            }
                        }, 50);
                    }
                }
            });
        }
        adapter.notifyItemChanged(presenter.getCurrentPosition());
    }

    /**
     * The launch parameter is cast to User and any exception closes the screen. The save button is
     * shown when no user is passed or presenter.isSelfUser accepts the user's id.
     */
    @Override
    public void onAfterCreate(){
        super.onAfterCreate();
        try {
            User user = (User) getParam();
            presenter.setUser(user);
            setVisibility(R.id.tv_save,user == null || presenter.isSelfUser(user.getId()));
        } catch (Exception e) {
            finish();
        }

        // The adapter is built from the presenter prepared above, and data loads only after the
        // adapter is attached.
        adapter = new EditInfoAdapter(presenter);
        recyclerView.setAdapter(adapter);
        presenter.loadData();
        // Scrolling happens only when the cached flag is true and the stored position is above 0,
        // so position 0 never scrolls.
        Boolean auto = (Boolean) presenter.getCache().get("AutoScroolPosition",true);
        if(auto != null && auto){
            if(presenter.getScrollPosition() > 0) {
                recyclerView.scrollToPosition(presenter.getScrollPosition());
            }
        }
        
    }
    
    @Override
    public void onCreateContent(){
        // findViews must follow loadLayout, since the RecyclerView comes from the inflated layout;
        // onAfterCreate later sets its adapter.
        loadLayout(R.layout.widget_editinfo_cyl_auth);
        findViews();
    }

    private void findViews(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new WLinearLayoutManager(getContext()));
    }
   
    public EditInfoCylWidgetAuth(Context context) {
        super(context);
    }
    
    public EditInfoCylWidgetAuth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public EditInfoCylWidgetAuth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Back is consumed and returns true, so the default back handling never runs; handleBack
     * decides whether to close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True when any of the four sub titles on the presenter's user is non-empty; handleBack then
     * skips its quick exit.
     */
    public final boolean hasSubTitles() {
        return !TextUtils.isEmpty(presenter.getUser().getSub_avatar_title()) ||
                !TextUtils.isEmpty(presenter.getUser().getSub_album_title()) ||
                !TextUtils.isEmpty(presenter.getUser().getSub_audio_title()) ||
                !TextUtils.isEmpty(presenter.getUser().getSub_base_profile_title());
    }

    @Override
    public void onPause() {
        // The adapter pauses all before the base class pauses; the null check covers a pause
        // before onAfterCreate built it.
        if(adapter != null) {
            adapter.pauseAll();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cached "type" of "avatar" makes the avatar tip appear 300 ms after resuming.
        if(TextUtils.equals("avatar",(String) presenter.getCache().get("type",true))){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAvatarTipDialog();
                }
            }, 300);
        }
        
        if(adapter != null && refreshOnResume){
            refreshOnResume = false;
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Starts from the user option's hometown and shows no picker when there is no user option.
     * Only province and city names are used; county is ignored. Province "A" and city "B" give "A
     * B"; with no province the leading space is trimmed, giving "B". id is the adapter position
     * redrawn after a pick.
     */
    public final void pickHometown(int id, final EditInfoB item) {
        UserOptionP user = presenter.getUserOption();
        if (user == null) return;
        KiwiAddressPicker picker = new KiwiAddressPicker(getActivity(), user.getHometown());
        picker.setLineSpaceMultiplier(3);
        picker.setDividerColor(0xffaeaeae);
        picker.setCancelTextColor(0xff999999);
        picker.setCancelVisible(false);
        picker.setSubmitTextColor(0xff0071fb);
        picker.setTextColor(0xff333333);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(0xff999999);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                String str = "";
                if (province != null) {
                    str = province.getName();
                    presenter.getChangedValues().put("home_province_name", province.getName());
                }

                if (city != null) {
                    str = str + " " + city.getName();
                    presenter.getChangedValues().put("home_city_name", city.getName());
                }

                item.setContent(str.trim());
                adapter.notifyItemChanged(id);
            }
        });
        picker.show();
    }
    
    public void selectAvatar() {
        PictureSelectUtil.selectAvatar();
    }
    
    /**
     * Confirming the avatar tip dialog starts avatar selection.
     */
    public ConfirmListener avatarCallback = new ConfirmListener() {
        @Override
        public void confirm(Dialog dialog){
            selectAvatar();
        }
    };
    /**
     * The presenter is told the tip was shown before the dialog opens.
     */
    public final void showAvatarTipDialog() {
        presenter.markAvatarTipShown();
        AvatarTipDialog avatarTipDialog = new AvatarTipDialog(mActivity);
        avatarTipDialog.setConfirmListener(avatarCallback);
        avatarTipDialog.show();
    }
    
    /**
     * Without sub titles, the screen closes at once when nothing changed or the presenter says it
     * cannot save. Otherwise it closes when viewing another user, else asks with the "save_info"
     * tag. For example, no sub titles, one change, canSave true and no other user: the save dialog
     * appears.
     */
    public void handleBack() {
        if (!hasSubTitles()) {
            if (presenter.getChangedValues().isEmpty() || !presenter.canSave()) {
                finish();
                return;
            }
        }
        if(getOtherUser() != null){
            finish();
        }else{
            showConfirmDialog("",getString(R.string.confirm_saveinfo), "取消", "保存", "save_info");
        }
    }
}
