/*
 * Shows a user's guard ranking: a header card for the top guard above a one-column list that
 * GuardListAdapter fills from GuardListPresenter. getPresenter creates the presenter once, and
 * onBeforeCreate gives it sourceTag and userId, so setSourceTag and setUserId3 must run before the
 * fragment is created. A first load, a pull refresh or becoming visible with expired data each
 * call presenter.refresh. The GuardListView callback showEmptyState then redraws the list and
 * calls renderGuard. Sending a gift through the GiftView panel hides the panel, refreshes the list
 * and passes the gift to GiftHelper for the same userId.
 */
package c.y.l.m.guard.userguard;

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
import com.app.model.protocol.GuardListP;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GuardInfo;
import com.app.model.protocol.bean.User;
import com.app.svga.SVGAImageView;
import com.app.util.BaseUtil;
import com.app.util.SpaceItemDecoration;
import com.app.util.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bravatro.giftview.GiftView;

import com.alibaba.fastjson.JSON;

import app.api.ApiFactory;
import dispatch.GiftActionDispatcher;
import helper.GiftHelper;
import app.util.AudioIconUtil;
import app.guard2.GuardListAdapter;
import app.guard2.GuardListPresenter;
import app.guard2.GuardListView;
import app.base.BasePresenter2;
import base.ImageLoader;
import app.listener.NormalClickListener;

public class UserGuardCylFragment extends BaseFragment implements GuardListView, GiftView.GiftCallback {
    public GiftView giftView;
    public GuardListAdapter adapter;
    public GuardListPresenter presenter;
    public RecyclerView recyclerView;
    public ImageLoader imageLoader;
    /**
     * Id of the user whose guards are listed. It is read in onBeforeCreate and reused as the gift
     * target in openGifts and onGiftSent.
     */
    public int userId;
    /**
     * Passed to presenter.onMessage in onBeforeCreate, so it only takes effect if set before that
     * call.
     */
    public String sourceTag;
    public SVGAImageView nameplateView;
    public ImageView avatarView, anonymousEyeView, bgView, nobleIconView;
    public TextView nicknameText, noGuardText, ratioText, describeText, guardDaysText;
    public AnsenTextView ageText, toGuardButton;
    public ProgressBar progressBar;

    /**
     * Shared by the guard button and the top guard's avatar, which addViewAction wires to it.
     * Branches are chosen by view id.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_to_guard) {
                // Without button info from the presenter there is no URL to hand on, so the click
                // does nothing.
                GuardListP.ButtonInfo buttonInfo = presenter.getButtonInfo();
                if (null == buttonInfo) {
                    return;
                }
                presenter.registerUrlHandler(buttonInfo.getClick_url());
            } else if (v.getId() == R.id.iv_guard_no1) {
                GuardInfo guardInfo = presenter.getGuardInfo();
                // anonymous guards (status 1) do not open a profile
                if (guardInfo != null && guardInfo.getAnonymous_status() != 1) {
                    // GuardInfo becomes a User through a JSON round trip: fields whose names match
                    // are carried over and the rest stay at defaults.
                    String jsonStr = JSON.toJSONString(guardInfo);
                    User user = JSON.parseObject(jsonStr, User.class);
                    openUserProfile(user);
                }
            }
        }
    };

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        // presenter is dereferenced here, so getPresenter must already have created it; otherwise
        // this throws.
        super.onBeforeCreate(savedInstanceState);
        presenter.onMessage(sourceTag);
        presenter.setPage(userId);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout is set first so that every findViewById lookup below finds its view.
        setContentView(R.layout.fragment_guard_cyl);
        super.onCreateContent(savedInstanceState);

        nameplateView = (SVGAImageView) findViewById(R.id.svga_nameplate_tag);
        avatarView = (ImageView) findViewById(R.id.iv_guard_no1);
        anonymousEyeView = (ImageView) findViewById(R.id.iv_anonymous_eye);
        bgView = (ImageView) findViewById(R.id.iv_guard_bg);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        ageText = (AnsenTextView) findViewById(R.id.tv_age);
        nobleIconView = (ImageView) findViewById(R.id.iv_noble);
        noGuardText = (TextView) findViewById(R.id.tv_no_guard);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_guard);
        ratioText = (TextView) findViewById(R.id.tv_ratio);
        describeText = (TextView) findViewById(R.id.tv_describe);
        guardDaysText = (TextView) findViewById(R.id.tv_guard_days);
        toGuardButton = (AnsenTextView) findViewById(R.id.tv_to_guard);

        TextView emptyText = (TextView) findViewById(R.id.tv_empty);
        giftView = (GiftView) findViewById(R.id.giftview);
        giftView.init(getActivity(), -1, null, false);
        // smartRefreshLayout is an inherited field. Load-more is switched off, so this layout only
        // offers pull-to-refresh.
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        recyclerView.setItemAnimator(null);
        // A grid with span count 1 lays the items out as a single column. The decoration adds 1dp
        // of spacing.
        GridLayoutManager gm = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gm);
        recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(1), 0, 0));

        // The adapter reads its rows through the presenter rather than from a list held here.
        adapter = new GuardListAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // The presenter is built only once, but a new ImageLoader is made on every call, so
        // renderGuard uses the one from the latest call.
        if (null == presenter) {
            presenter = new GuardListPresenter(this);
        }
        imageLoader = new ImageLoader(-1);
        return presenter;
    }

    @Override
    public void onDestroy() {
        if (giftView != null) {
            giftView.release();
        }
        // The gift panel is released and the common API's clearAll runs before the base teardown.
        ApiFactory.commonApi().clearAll();
        super.onDestroy();
    }

    public void setUserId3(int userId) {
        this.userId = userId;
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Shows the progress indicator before the first request, which the presenter then starts.
        showProgress();
        presenter.refresh();
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Reloads only when the fragment becomes visible and the presenter reports its data
        // expired. The list is scrolled to the top first, and only if it has entries, so the
        // reloaded data is seen from its start.
        if (null != presenter && presenter.isExpired() && visible) {
            if (recyclerView != null && adapter != null && presenter.getUsers().size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            presenter.refresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void openUserProfile(User user) {
        // Does not navigate anywhere: it points the presenter and its data model at the chosen
        // user's id.
        presenter.onStatusChanged(user.getId());
        presenter.getDataModel().setUserId(user.getId());
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        // Depends on onCreateContent having bound toGuardButton, avatarView and giftView; if any
        // were still null these calls would throw.
        toGuardButton.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        giftView.setCallback(this);
    }

    @Override
    public void openGifts() {
        if (giftView != null) {
            // The panel is aimed at the listed user before its target layout is set up and it is
            // shown.
            giftView.setUserId(userId);
            giftView.setupTargetLayout();
            giftView.show2();
        }
    }

    /**
     * Draws the top-guard header. A null guardInfo means nobody guards this user, so guard details
     * are hidden and the empty message and background are shown instead. Both branches end by
     * setting up the guard button from the presenter.
     */
    public final void renderGuard(GuardInfo guardInfo) {
        if (null == guardInfo) {
            setVisibility(avatarView, View.INVISIBLE);
            setVisibility(R.id.ll_other_guard, View.VISIBLE);
            setVisibility(R.id.ll_i_guard, View.GONE);
            setVisibility(R.id.ll_progress, View.GONE);
            setVisibility(R.id.ll_nickname, View.GONE);
            setVisibility(R.id.ll_describe, View.GONE);
            setVisibility(R.id.tv_no_guard, View.VISIBLE);
            setText(noGuardText, "还没有守护的人哦");
            bgView.setImageResource(R.mipmap.icon_guard_me_empty_bg_cyl);
        } else {
            setVisibility(avatarView, View.VISIBLE);
            // When the top guard is the presenter's getUser2 user, the "i guard" block replaces
            // the "other guard" block.
            if (guardInfo.getId() == presenter.getUser2().getId()) {
                setVisibility(R.id.ll_other_guard, View.GONE);
                setVisibility(R.id.ll_i_guard, View.VISIBLE);
            } else {
                setVisibility(R.id.ll_other_guard, View.VISIBLE);
                setVisibility(R.id.ll_i_guard, View.GONE);
            }
            setVisibility(R.id.ll_progress, View.VISIBLE);
            setVisibility(R.id.ll_nickname, View.VISIBLE);
            setVisibility(R.id.ll_describe, View.VISIBLE);
            setVisibility(R.id.tv_no_guard, View.GONE);
            bgView.setImageResource(R.mipmap.icon_guard_me_avatar_bg_cyl);
            imageLoader.loadAvatar(guardInfo.getAvatar_url(),
                    avatarView, BaseUtil.getDefaultAvatar(guardInfo.getSex()));
            nicknameText.setText(guardInfo.getNickname());
            ageText.setText(guardInfo.getAge() + "");
            // The age badge's selected state is on only when sex is 1, so its styling can differ
            // by sex.
            ageText.setSelected(guardInfo.getSex() == 1 ? true : false);
            AudioIconUtil.showNameplate(nameplateView, guardInfo.getNameplate_url());
            // An empty tag URL hides the tag with INVISIBLE, which keeps its space in the layout.
            // Otherwise the tag loads with a knight icon as placeholder.
            if (!TextUtils.isEmpty(guardInfo.getTag_url())) {
                setVisibility(R.id.iv_guard_tag, View.VISIBLE);
                ImageView tagView = (ImageView) findViewById(R.id.iv_guard_tag);
                imageLoader.loadTag(guardInfo.getTag_url(), tagView, R.mipmap.icon_guard_knight_cyl);
            } else {
                setVisibility(R.id.iv_guard_tag, View.INVISIBLE);
            }

            // The noble icon appears only when the guard is noble and also has an icon URL; either
            // one missing hides it.
            if (!guardInfo.isNoble()
                    || TextUtils.isEmpty(guardInfo.getNoble_icon_url())) {
                nobleIconView.setVisibility(View.GONE);
            } else {
                nobleIconView.setVisibility(View.VISIBLE);
                imageLoader.loadNobleIcon(guardInfo.getNoble_icon_url(), nobleIconView);
            }
            anonymousEyeView.setVisibility(guardInfo.getAnonymous_status() == 1
                    ? View.VISIBLE : View.INVISIBLE);

            // Progress is molecule as a whole-number percent of denominator. For example, 30 of
            // 120 gives 3000 / 120 = 25. A zero or negative denominator shows 0 rather than
            // dividing.
            if (guardInfo.getDenominator() > 0) {
                progressBar.setProgress(guardInfo.getMolecule() * 100 / guardInfo.getDenominator());
            } else {
                progressBar.setProgress(0);
            }
            setText(ratioText, getResString(R.string.guard_ratio, "" + guardInfo.getMolecule(), "" + guardInfo.getDenominator()));
            setText(describeText, guardInfo.getDescribe());
            // The describe row was made visible above and is hidden again only when there are no
            // guard days and no description.
            if (guardInfo.getGuard_days() <= 0 && TextUtils.isEmpty(guardInfo.getDescribe())) {
                setVisibility(R.id.ll_describe, View.GONE);
            }
            setText(guardDaysText, getResString(R.string.guard_days, "" + guardInfo.getGuard_days()));

            setText(R.id.tv_guard_day_bottom, guardInfo.getGuard_days() + "");
            setText(R.id.tv_intimacy, guardInfo.getIntimacy_text());
            setText(R.id.tv_guard_level, guardInfo.getDescribe());
            setText(R.id.tv_upgrade_intimacy, guardInfo.getUpgrade_score_text());
        }

        // The button is shown only when the presenter has button info with a non-empty title,
        // whichever branch ran above.
        GuardListP.ButtonInfo buttonInfo = presenter.getButtonInfo();
        if (null != buttonInfo && !TextUtils.isEmpty(buttonInfo.getTitle())) {
            setVisibility(toGuardButton, View.VISIBLE);
            setText(toGuardButton, buttonInfo.getTitle());
        } else {
            setVisibility(toGuardButton, View.GONE);
        }
    }

    @Override
    public void showEmptyState(boolean showEmptyView) {
        // Finishes the refresh state using whether the guard list is on its last page, redraws the
        // list, makes the header visible and renders the presenter's top guard.
        requestDataFinish(presenter.getGuardList().isLastPaged());
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        setVisibility(R.id.fragment_guard_header, true);
        renderGuard(presenter.getGuardInfo());
    }

    @Override
    public void onSendSuccess(Gift gift, String toName) {
        GiftActionDispatcher.dispatchSendSuccess(this, gift, toName);
    }

    @Override
    public void onValnoTo() {
        GiftActionDispatcher.dispatchValnoTo(this);
    }

    @Override
    public void onGiftSent(Gift gift) {
        // The panel is hidden and the list reloaded to show the new standing, then the gift is
        // passed to GiftHelper with this fragment's userId.
        if (giftView != null)
            giftView.setVisibility(View.GONE);
        presenter.refresh();

        GiftHelper.sendGift(gift, null, null, userId);
    }

    @Override
    public void onShow() {
        GiftActionDispatcher.dispatchShow(this);
    }

    @Override
    public void onDismiss() {
        GiftActionDispatcher.dispatchDismiss(this);
    }
}
