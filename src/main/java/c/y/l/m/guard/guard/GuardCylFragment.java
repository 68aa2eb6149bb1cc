/*
 * Shows one guard list, chosen by guardType, with a header card for the top guard record and a
 * per-user action menu. getPresenter lazily builds a GuardListPresenter, and onBeforeCreate hands
 * guardType to it, so setGuardType must run before the fragment is created. onFirstLoad,
 * pull-to-refresh, a sent gift and becoming visible with expired data all call
 * presenter.refreshGuardList. The presenter then drives the overridden view callbacks:
 * setEmptyState redraws the header or empty page, and showRemoveConfirm opens a confirm dialog.
 * The host supplies the title bar views through bindTitleViews. The selected user's id is kept in
 * the presenter and shared by the menu, the gift panel and the confirm dialog.
 */
package c.y.l.m.guard.guard;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.guard.GuardView;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.guard.R;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseFragment;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GuardInfo;
import com.app.model.protocol.bean.GuardRemove;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.MLog;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.giftview.GiftView;

import app.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;
import base.ImageLoader;

import category.CategoryItem;

import app.listener.NormalClickListener;

import app.api.ApiFactory;

import app.util.AudioIconUtil;
import helper.GiftHelper;

import app.guard.GuardAdapter;
import app.guard.GuardListPresenter;

public class GuardCylFragment extends BaseFragment implements GuardView, GiftView.GiftListener{

    /**
     * Menu item type keys: showUser tags each CategoryItem with one, and its click listener
     * compares item.getType() against them to pick the action.
     */
    public static String releaseAnonymousGuardType = "release_anonymous_guard";

    public static String getTailInfoType() {
        return tailInfoType;
    }

    public static String tailInfoType = "tail_info";

    public static String getReleaseGuardType() {
        return releaseGuardType;
    }

    public static String releaseGuardType = "release_guard";

    public static String getDeleteGuardType() {
        return deleteGuardType;
    }

    public static String deleteGuardType = "delete_guard";

    public TextView emptyText;

    public ImageView firstGuardAvatar;

    public ImageView avatarBg;

    public SVGAImageView nameplateTag;

    public TextView nicknameText;

    public AnsenTextView ageText;

    public ImageView nobleIcon;

    public static String getAnonymousGuardType() {
        return anonymousGuardType;
    }

    public static String anonymousGuardType = "anonymous_guard";

    public TextView noGuardText;

    public ProgressBar progressBar;

    public TextView ratioText;

    public TextView describeText;

    public TextView guardDaysText;

    public ImageLoader imageLoader;

    public RecyclerView recyclerView;

    public GuardAdapter adapter;
    /**
     * Compared with GuardInfo.MY_GUARD and GuardInfo.GUARD_ME throughout; any other value leaves
     * empty texts, header layout and type-specific menu entries unset.
     */
    public String guardType;

    public static String upIntimacyType = "up_intimacy";

    public static String getUpIntimacyType() {
        return upIntimacyType;
    }

    public SlidingTabLayout tabLayout;

    public SlidingTabLayout emptyTabLayout;

    public ImageView backButton;

    public ImageView questionButton;

    @Override
    public BasePresenter2 getPresenter() {
        // The presenter is created once, but a new ImageLoader is built on every call, so
        // imageLoader is non-null only after getPresenter has run; updateGuardInfo depends on it.
        if (presenter == null) {
            presenter = new GuardListPresenter(this);
        }
        imageLoader = new ImageLoader(-1);
        return presenter;
    }

    public GuardListPresenter presenter;

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The progress indicator is shown before the first request is sent.
        showProgress();
        presenter.refreshGuardList();
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        MLog.d("guard_debug","guardType onBeforeCreate "+ guardType);
        // Whatever guardType holds at this point is what the presenter loads, which is why
        // setGuardType has to be called first.
        presenter.setGuardKey(guardType);
        setShowAd(false);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Data is refetched only when the presenter reports it expired and the fragment is turning
        // visible. Scrolling to row 0 first, when rows exist, makes the refreshed list start at
        // the top.
        if(presenter != null && presenter.isExpired() && isVisible){
            if(recyclerView != null && adapter != null && presenter.getUsers().size() > 0){
                recyclerView.scrollToPosition(0);
            }
            presenter.refreshGuardList();
        }
    }

    @Override
    public void onGiftSent(Gift gift) {
        // Hides the gift panel and reloads the list, then hands the gift to GiftHelper with the
        // selected value, which showUser fills with a user id.
        if(giftView != null){
            giftView.setVisibility(View.GONE);
        }
        presenter.refreshGuardList();
        GiftHelper.sendGift(gift,null,null,presenter.getSelectedPosition());
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_guard_cyl);
        super.onCreateContent(savedInstanceState);
        nameplateTag = (SVGAImageView) findViewById(R.id.svga_nameplate_tag);
        firstGuardAvatar = (ImageView)findViewById(R.id.iv_guard_no1);
        avatarBg = (ImageView)findViewById(R.id.iv_guard_bg);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        ageText = (AnsenTextView)findViewById(R.id.tv_age);
        nobleIcon = (ImageView) findViewById(R.id.iv_noble);
        noGuardText = (TextView) findViewById(R.id.tv_no_guard);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar_guard);
        ratioText = (TextView) findViewById(R.id.tv_ratio);
        describeText = (TextView) findViewById(R.id.tv_describe);
        guardDaysText = (TextView) findViewById(R.id.tv_guard_days);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        giftView = (GiftView) findViewById(R.id.giftview);
        giftView.init(getActivity(),-1,null,false);


        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more is switched off here; whether paging has ended is reported through
        // requestDataFinish in setEmptyState.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        // A span count of 1 makes the grid a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
        int spaceHeight = Util.dip2px(1);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceHeight,0,0));
        // The adapter takes the presenter, so rows and header read the same presenter state.
        adapter = new GuardAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }


    public void setGuardType(String guardType) {
        this.guardType = guardType;
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // Only the header avatar gets the click listener; setting the GiftView callback to this
        // makes onGiftSent fire after a send.
        firstGuardAvatar.setOnClickListener(clickListener);
        if(giftView != null){
            giftView.setCallback(this);
        }
    }

    // 守护信息条目点击
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // The header's GuardInfo is turned into a User by a JSON round trip, so the fields it
            // shares with User by name carry over, and the header opens the same menu as a row.
            // Without header info the click does nothing.
            if (v.getId() == R.id.iv_guard_no1){
                GuardInfo sourceInfo = presenter.getGuardInfo();
                if(sourceInfo == null) return;
                String jsonString = JsonUtil.toJSONString(sourceInfo);
                User user = JsonUtil.parseObject(jsonString, User.class);
                showUser(user);
            }
        }
    };

    @Override
    public void setEmptyState(boolean isEmpty) {
        // Ends the refresh first, passing whether the guard list reports its last page.
        requestDataFinish(presenter.getGuardList().isLastPaged());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        GuardInfo sourceInfo = presenter.getGuardInfo();
        // The page counts as empty only when there is no header info and the list is empty. An
        // empty list that still has header info keeps the header visible.
        setBackState(sourceInfo == null && isEmpty);
        if(sourceInfo == null && isEmpty){
            setVisibility(R.id.tv_empty,true);
            setVisibility(R.id.fragment_guard_header,false);
            Drawable drawable = null;
            // For any other guardType the drawable stays null, so no icon is attached and the text
            // is left unchanged.
            if(TextUtils.equals(guardType, GuardInfo.MY_GUARD)){
                emptyText.setText("还没有守护的人");
                drawable = getResources().getDrawable(R.mipmap.icon_fragment_guard_empty);
            }else if(TextUtils.equals(guardType, GuardInfo.GUARD_ME)){
                emptyText.setText("暂时没有人守护");
                drawable = getResources().getDrawable(R.mipmap.icon_fragment_guard_empty);
            }
            if(drawable != null){
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                emptyText.setCompoundDrawables(null,drawable,null,null);
            }
        }else {
            setVisibility(R.id.tv_empty,false);
            setVisibility(R.id.fragment_guard_header,true);
            updateGuardInfo(sourceInfo);
        }
    }

    public void setBackState(boolean isEmpty){
        // Does nothing until bindTitleViews has run. Only backButton and tabLayout are checked
        // here, so all four views must be passed there together.
        if(backButton != null && tabLayout != null){
            if(isEmpty){
                backButton.setImageResource(R.mipmap.icon_back_black);
                questionButton.setImageResource(R.mipmap.icon_guard_question_empty_cyl);
                emptyTabLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
            }else {
                backButton.setImageResource(R.mipmap.icon_title_back);
                questionButton.setImageResource(R.mipmap.icon_guard_question_cyl);
                emptyTabLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Lets the host hand over its title bar views so setBackState can switch them between the
     * empty and normal styles.
     */
    public void bindTitleViews(SlidingTabLayout tabLayout, SlidingTabLayout emptyTabLayout,
                               ImageView backButton, ImageView questionButton){
        this.tabLayout = tabLayout;
        this.emptyTabLayout = emptyTabLayout;
        this.backButton = backButton;
        this.questionButton = questionButton;
    }

    public GiftView giftView;

    public void showGiftView(){
        // The panel opens only for a positive selected id, i.e. after showUser has stored a user.
        // That id becomes the gift target.
        if(giftView != null && presenter.getSelectedPosition() > 0){
            giftView.setUserId(presenter.getSelectedPosition());
            giftView.setupTargetLayout();
            giftView.show2();
        }
    }

    /**
     * Static accessor for outside code that holds the fragment but not its presenter.
     */
    public static GuardListPresenter presenterOf(GuardCylFragment target) {
        return target.presenter;
    }

    @Override
    public void onDestroy() {
        // Releases the gift view and the common API before the base class tears down.
        if(giftView != null){
            giftView.release();
        }
        ApiFactory.commonApi().release();
        super.onDestroy();
    }

    public ConfirmDialog.ConfirmDialogListener dialogCallback = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm(String cancel, String des) {
            // Re-sends removal for the selected user, passing the dialog's first argument in place
            // of the "my_guard"/"guard_me" key. The flag is 1 here, while the menu entries send 0.
            if(presenter.getSelectedPosition() > 0){
                presenter.removeGuard(presenter.getSelectedPosition(),cancel,1);
            }
        }

        @Override
        public void onDismiss(String s) {

        }
    };

    @Override
    public void showRemoveConfirm(GuardRemove guardRemove, String des) {
        // A null GuardRemove shows no dialog. Otherwise its error_reason and des fill the dialog,
        // and confirming runs dialogCallback.
        if(guardRemove != null){
            new ConfirmDialog(getContext(), guardRemove.getError_reason(), des, dialogCallback).show();
        }
    }

    /**
     * A null info switches the header to a placeholder with a type-specific text and background. A
     * non-null info fills avatar, nickname, age, nameplate, noble icon, progress and day texts.
     */
    public final void updateGuardInfo(GuardInfo info){
        if(info == null){
            firstGuardAvatar.setVisibility(View.INVISIBLE);
            setVisibility(R.id.ll_other_guard,View.VISIBLE);
            setVisibility(R.id.ll_i_guard,View.GONE);
            setVisibility(R.id.ll_progress,View.GONE);
            setVisibility(R.id.ll_describe,View.GONE);
            setVisibility(R.id.ll_nickname,View.GONE);
            setVisibility(R.id.tv_no_guard,View.VISIBLE);
            if(TextUtils.equals(guardType,GuardInfo.MY_GUARD)){
                noGuardText.setText("还没有守护的人");
                avatarBg.setImageResource(R.mipmap.icon_i_guard_avatar_bg_cyl);
            }else if(TextUtils.equals(guardType,GuardInfo.GUARD_ME)){
                noGuardText.setText("暂时没有人守护");
                avatarBg.setImageResource(R.mipmap.icon_guard_me_empty_bg_cyl);
            }
        }else {
            firstGuardAvatar.setVisibility(View.VISIBLE);
            if(TextUtils.equals(guardType,GuardInfo.MY_GUARD)){
                setVisibility(R.id.ll_other_guard,View.GONE);
                setVisibility(R.id.ll_i_guard,View.VISIBLE);
            }else if(TextUtils.equals(guardType,GuardInfo.GUARD_ME)){

                // In GUARD_ME, the "i guard" block is shown only when the header record's id
                // equals presenter.getUser2()'s id; otherwise the "other guard" block is shown.
                if(info.getId() == presenter.getUser2().getId()){
                    setVisibility(R.id.ll_other_guard,View.GONE);
                    setVisibility(R.id.ll_i_guard,View.VISIBLE);
                }else {
                    setVisibility(R.id.ll_other_guard,View.VISIBLE);
                    setVisibility(R.id.ll_i_guard,View.GONE);
                }
            }
            setVisibility(R.id.ll_progress,View.VISIBLE);
            setVisibility(R.id.ll_nickname,View.VISIBLE);
            setVisibility(R.id.ll_describe,View.VISIBLE);
            setVisibility(R.id.tv_no_guard,View.GONE);
            if(TextUtils.equals(guardType,GuardInfo.MY_GUARD)){

                avatarBg.setImageResource(R.mipmap.icon_guard_me_avatar_bg_cyl);
                // The anonymous badge shows when anonymous_status is 1. INVISIBLE rather than GONE
                // keeps its space in the layout.
                setVisibility(R.id.iv_guard_anonymous,info.getAnonymous_status() == 1 ? View.VISIBLE : View.INVISIBLE);

            }else if(TextUtils.equals(guardType,GuardInfo.GUARD_ME)){

                avatarBg.setImageResource(R.mipmap.icon_guard_me_avatar_bg_cyl);
                // The tag icon shows only when the record has a non-empty tag_url.
                setVisibility(R.id.iv_guard_tag,!TextUtils.isEmpty(info.getTag_url()) ?
                        View.VISIBLE : View.INVISIBLE);
            }
            // The fallback avatar is chosen by the record's sex.
            imageLoader.loadAvatar(info.getAvatar_url(),firstGuardAvatar,BaseUtil.getDefaultAvatar(info.getSex()));
            nicknameText.setText(info.getNickname());
            ageText.setText(info.getAge()+"");
            // Sex 1 puts the age badge in its selected state.
            ageText.setSelected(info.getSex() == 1,true);
            AudioIconUtil.setNameplate(nameplateTag, info.getNameplate_url());
            if(info.isNoble() && !TextUtils.isEmpty(info.getNoble_icon_url())){
                nobleIcon.setVisibility(View.VISIBLE);
                imageLoader.loadImage(info.getNoble_icon_url(),nobleIcon);
            }else {
                nobleIcon.setVisibility(View.GONE);
            }

            // Progress is an integer percentage, multiplied before dividing. Example: molecule 30,
            // denominator 120 gives 3000 / 120 = 25. A zero or negative denominator falls back to
            // 0 rather than dividing.
            if(info.getDenominator() > 0){
                progressBar.setProgress(info.getMolecule() * 100 / info.getDenominator());
            }else {
                progressBar.setProgress(0);
            }

            // The ratio text shows the raw molecule and denominator, not the percentage.
            ratioText.setText(getResString(R.string.guard_ratio, info.getMolecule() + "", info.getDenominator() + ""));

            describeText.setText(info.getDescribe());
            guardDaysText.setText(getResString(R.string.guard_days, info.getGuard_days() + ""));

            // The bottom strip repeats the guard days and shows the intimacy and upgrade texts.
            // tv_guard_level reuses the describe text.
            setText(R.id.tv_guard_day_bottom,info.getGuard_days()+"");
            setText(R.id.tv_intimacy,info.getIntimacy_text());
            setText(R.id.tv_guard_level,info.getDescribe());
            setText(R.id.tv_upgrade_intimacy,info.getUpgrade_score_text());
        }
    }

    //*************************** 下滑布局 ********************************
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh reloads the list from the presenter.
        presenter.refreshGuardList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only reachable if load-more is enabled again, since onCreateContent turns it off.
        presenter.loadMore();
    }

    //*************************** 下滑布局 ********************************

    @SuppressLint("ResourceAsColor")
    @Override
    public void showUser(final User user) {

        // Despite the name, the value stored is the user id; showGiftView, onGiftSent and the
        // confirm dialog read it back.
        presenter.setSelectedPosition(user.getId());

        List<CategoryItem> items = new ArrayList<>();

        items.add(new CategoryItem(""));

        // MY_GUARD offers raising intimacy and releasing the guard; GUARD_ME offers removing the
        // guard instead.
        if(TextUtils.equals(guardType,GuardInfo.MY_GUARD)){
            items.add(new CategoryItem("提升亲密度", upIntimacyType, R.color.black_color));
            items.add(new CategoryItem("解除守护", releaseGuardType, R.color.black_color));
        }else if(TextUtils.equals(guardType,GuardInfo.GUARD_ME)){
            items.add(new CategoryItem("剔除守护", deleteGuardType, R.color.black_color));
        }

        // Viewing the profile is offered for every guard type.
        items.add(new CategoryItem("查看资料", tailInfoType, R.color.black_color));

        // The anonymous toggle appears only in MY_GUARD when the user's guard status equals
        // GuardInfo.GUARDING_KNIGHT. Its label and type follow the current anonymous_status: 1
        // offers release, anything else offers anonymous.
        if(TextUtils.equals(guardType,GuardInfo.MY_GUARD) && user.getGuard_status() == GuardInfo.GUARDING_KNIGHT){
            if(user.getAnonymous_status() == 1){
                items.add(new CategoryItem("解除匿名守护",releaseAnonymousGuardType, R.color.black_color));
            }else {
                items.add(new CategoryItem("匿名守护",anonymousGuardType, R.color.black_color));
            }
        }

        // The cancel entry is added last.
        items.add(new CategoryItem(getResString(R.string.cancel)));

        // The dialog gets the user as well as the item list.
        SelectCategoryDialog dialog = new SelectCategoryDialog(getContext(), items, 0,user);
        dialog.setItemClickListener(new SelectCategoryDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, CategoryItem item) {
                // 升级亲密度
                if(TextUtils.equals(item.getType(),getUpIntimacyType())){

                    // Raising intimacy opens the gift panel for the id stored at the top of
                    // showUser.
                    showGiftView();

                    // 解除守护
                }else if(TextUtils.equals(item.getType(), getReleaseGuardType())){
                    // The menu sends removal with flag 0; a reply can come back through
                    // showRemoveConfirm, whose confirm sends flag 1.
                    presenter.removeGuard(user.getId(),"my_guard",0);

                    // 匿名守护
                }else if(TextUtils.equals(item.getType(), getAnonymousGuardType())){
                    // Status 1 marks the guard anonymous and 0 clears it, the same values the menu
                    // reads from anonymous_status.
                    presenter.changeGuardStatus(user.getId(),1);
                    // 解除匿名守护
                }else if(TextUtils.equals(item.getType(), getReleaseAnonymousGuardType())){
                    presenter.changeGuardStatus(user.getId(),0);
                    // 查看资料
                }else if(TextUtils.equals(item.getType(), getTailInfoType())){
                    // The profile entry goes through the data model with the user id rather than
                    // opening a screen here.
                    presenter.getDataModel().assignGuardList(user.getId());
                    // 剔除守护
                }else if(TextUtils.equals(item.getType(), getDeleteGuardType())){
                    // Removes a user who guards the current user, using the "guard_me" key and
                    // flag 0.
                    presenter.removeGuard(user.getId(),"guard_me",0);
                }
            }
        });
        dialog.show();
    }

    /**
     * Getter for the release-anonymous key, used by the menu click listener.
     */
    public static String getReleaseAnonymousGuardType() {
        return releaseAnonymousGuardType;
    }
}
