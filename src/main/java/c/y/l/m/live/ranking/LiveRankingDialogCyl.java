/*
 * Shows a bottom-anchored dialog that ranks users for a keyword by day, week or total, with the
 * first three in a podium header and everyone else in a paged list. The view fields are found once
 * during construction. RankingPresenter owns the user list, rank type and paging, and reports back
 * through onDataUpdated, which redraws the podium and the list adapter. Tab clicks and
 * loadWithKeyword set a rank type, clear the list and reload. Tapping a podium avatar opens a
 * separate user-details dialog for that rank. getHelper must have run before any data is bound,
 * since it creates the presenter and the image loader that binding uses.
 */
package c.y.l.m.live.ranking;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import ranking.RankingAdapter;
import liveranking.RankingPresenter;
import liveranking.RankingView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BasePresenter2;
import base.ImageLoader;

import c.y.l.m.live.R;
import c.y.l.m.live.userdetail.LiveUserDetailsDialogCyl;

import com.ansen.shape.AnsenImageView;
import com.app.dialog.BaseDialog;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.User;
import com.app.svga.AutoSvgaImageView;
import com.app.svga.SVGAImageView;
import com.app.util.Util;
import com.app.views.LevelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import app.util.AudioIconUtil;

public class LiveRankingDialogCyl extends BaseDialog implements RankingView, OnRefreshLoadMoreListener {
    public View rootView;
    public TextView dayTab;
    public TextView weekTab;
    public TextView totalTab;
    public SwipeRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public Group emptyGroup;
    public RankingPresenter presenter;
    
    public RankingAdapter adapter;
    public LiveUserDetailsDialogCyl userDetailsDialog;
    
    /**
     * Stored by loadWithKeyword and passed unchanged to the follow panel of every user-details
     * dialog opened afterwards.
     */
    public boolean anonymous = false;
    
    /**
     * Inflated header that carries the three podium slots; the list adapter's rows come after it.
     */
    public View headerView;
    
    public Group goldGroup;
    public Group silverGroup;
    public Group bronzeGroup;
    
    public ImageView goldAvatar;
    public ImageView silverAvatar;
    public ImageView bronzeAvatar;
    
    public LevelView goldLevelView;
    public LevelView silverLevelView;
    public LevelView bronzeLevelView;
    
    public TextView goldNickname;
    public TextView silverNickname;
    public TextView bronzeNickname;
    public TextView silverCharmValue;
    public TextView goldCharmValue;
    public TextView bronzeCharmValue;
    
    public AnsenImageView goldNoble;
    public AnsenImageView silverNoble;
    public AnsenImageView bronzeNoble;
    
    /**
     * Only created in getHelper, so bindTopUsers, which loads avatars and noble icons through it,
     * needs getHelper to have run first.
     */
    public ImageLoader imageLoader;
    
    public SVGAImageView goldNameplate;
    public SVGAImageView silverNameplate;
    public SVGAImageView bronzeNameplate;
    
    /**
     * Field initializers, including clickListener, run before this body, so the listener is
     * already set when initViews attaches it to the views.
     */
    public LiveRankingDialogCyl(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_live_ranking_cyl);

        // 设置对话框的宽度和底部位置
        android.view.Window window = getWindow();
        // The window's own layout params are edited and written back with setAttributes, so the
        // dialog spans the screen width, wraps its content height and sits at the bottom edge.
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0f; // 移除背景蒙层
        window.setAttributes(params);
        
        // 设置对话框可取消
        setCancelable(true);
        
        // 设置对话框可以点击外部取消
        setCanceledOnTouchOutside(true);
        
        // Runs last, after the window is configured; every view field this class uses is assigned
        // here or in initHeaderView.
        initViews();
    }
    
    /**
     * Needs recyclerView to be assigned already, because the header is inflated against it and
     * added to it, and the adapter is set on it. Inflating with attachToRoot false gives the
     * header the RecyclerView's layout params without adding it twice.
     */
    public void initHeaderView() {
        // 加载头部布局
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_live_ranking_cyl, recyclerView, false);
        
        // 初始化头部组件
        goldGroup = headerView.findViewById(R.id.g_gold_medal);
        silverGroup = headerView.findViewById(R.id.g_silver_medal);
        bronzeGroup = headerView.findViewById(R.id.g_bronze_medal);

        goldAvatar = headerView.findViewById(R.id.iv_gold_medal);
        silverAvatar = headerView.findViewById(R.id.iv_silver_medal);
        bronzeAvatar = headerView.findViewById(R.id.iv_bronze_medal);

        goldLevelView = headerView.findViewById(R.id.lv_gold_medal);
        silverLevelView = headerView.findViewById(R.id.lv_silver_medal);
        bronzeLevelView = headerView.findViewById(R.id.lv_bronze_medal);
        
        final AutoSvgaImageView goldSvgaTag = headerView.findViewById(R.id.svga_gold_tag);
        final AutoSvgaImageView silverSvgaTag = headerView.findViewById(R.id.svga_silver_tag);
        final AutoSvgaImageView bronzeSvgaTag = headerView.findViewById(R.id.svga_bronze_tag);

        goldNameplate = headerView.findViewById(R.id.svga_gold_nameplate_tag);
        silverNameplate = headerView.findViewById(R.id.svga_silver_nameplate_tag);
        bronzeNameplate = headerView.findViewById(R.id.svga_bronze_nameplate_tag);
    
        goldNickname = headerView.findViewById(R.id.tv_gold_medal_nickname);
        silverNickname = headerView.findViewById(R.id.tv_silver_medal_nickname);
        bronzeNickname = headerView.findViewById(R.id.tv_bronze_medal_nickname);
        
        silverCharmValue = headerView.findViewById(R.id.tv_silver_medal_charm_value);
        goldCharmValue = headerView.findViewById(R.id.tv_gold_medal_charm_value);
        bronzeCharmValue = headerView.findViewById(R.id.tv_bronze_medal_charm_value);

        goldNoble = headerView.findViewById(R.id.iv_gold_noble);
        silverNoble = headerView.findViewById(R.id.iv_silver_noble);
        bronzeNoble = headerView.findViewById(R.id.iv_bronze_noble);

        // The header must be added before setAdapter below, so the header is in place when the
        // adapter is attached.
        recyclerView.addHeaderView(headerView);

        // The adapter gets whatever the presenter field holds at this moment.
        adapter = new RankingAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }
    
    /**
     * Creates the presenter only on the first call and keeps it after that. Every call builds a
     * new white ImageLoader, replacing the previous one.
     */
    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new RankingPresenter(this);
        }
        imageLoader = new ImageLoader(Color.WHITE);
        return presenter;
    }
    
    /**
     * Called by the presenter after a load or load-more. It stops the pull indicators, redraws the
     * podium, then refreshes the list rows.
     */
    @Override
    public void onDataUpdated(boolean success) {
        // The empty group's visibility follows the success flag: VISIBLE when true, GONE when
        // false.
        if (emptyGroup != null) {
            emptyGroup.setVisibility(success ? View.VISIBLE : View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            // On the last page, the footer is switched to its no-more-data state; otherwise it
            // only stops, so a later pull can load the next page.
            if (presenter.getUserList().isLastPaged()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        // The podium is rebound on every update, because a reload can change who holds ranks 0 to
        // 2.
        if (recyclerView != null) {
            bindTopUsers();
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * The position is an index into the presenter's users: 0 for gold, 1 for silver, 2 for bronze.
     */
    public final void openUserDetail(int pos) {
        List<User> users = presenter.getUsers();
        if (users == null || users.isEmpty()) {
            return;
        }
        // An index past the end fails inside get and is swallowed here; for example, with two
        // users, tapping bronze (pos 2) throws, and nothing opens.
        try {
            User user = users.get(pos);
            if (user == null) {
                return;
            }
            showUserDetail(user);
        } catch (Exception e) {
            // ignore
        }
    }
    
    /**
     * Clearing the shared user list and notifying the adapter first means the previous ranking is
     * not shown while the new one loads.
     */
    public void updateTabSelection() {
        // 首先清空用户列表
        presenter.getUsers().clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        
        // 更新Tab选择状态
        dayTab.setSelected(false);
        weekTab.setSelected(false);
        totalTab.setSelected(false);

        // All tabs are deselected first, so exactly one is selected when the rank type matches
        // DAY, WEEK or TOTAL, and none is selected for any other value.
        if (TextUtils.equals(presenter.getRankType(), RankingPresenter.DAY)) {
            dayTab.setSelected(true);
        } else if (TextUtils.equals(presenter.getRankType(), RankingPresenter.WEEK)) {
            weekTab.setSelected(true);
        } else if (TextUtils.equals(presenter.getRankType(), RankingPresenter.TOTAL)) {
            totalTab.setSelected(true);
        }
    }
    
    /**
     * Also sets up the list: item animations are turned off, fixed size is declared, and a
     * vertical LinearLayoutManager is used.
     */
    public void initViews() {
        rootView = findViewById(R.id.rl_root);

        dayTab = findViewById(R.id.tv_day);
        weekTab = findViewById(R.id.tv_week);
        totalTab = findViewById(R.id.tv_total);

        recyclerView = findViewById(R.id.recyclerview);
        emptyGroup = findViewById(R.id.g_empty);

        // 移除动画效果
        recyclerView.setItemAnimator(null);
        // 设置RecyclerView的性能优化
        recyclerView.setHasFixedSize(true);
        // 设置RecyclerView的布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Must come after recyclerView is found, since initHeaderView inflates into it and sets
        // its adapter.
        initHeaderView();
        
        // Every click target here shares one listener, which tells them apart by view id.
        setClickListenerById(R.id.iv_question_mark, clickListener);
        rootView.setOnClickListener(clickListener);
        
        dayTab.setOnClickListener(clickListener);
        weekTab.setOnClickListener(clickListener);
        totalTab.setOnClickListener(clickListener);

        // Only the load-more listener is registered, once on each of these two lines.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }
    
    /**
     * An empty or null keyword returns before anything changes, so the previous keyword, type and
     * list stay as they were.
     */
    public void loadWithKeyword(String keyword, boolean anonymous) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Every keyword load starts on the day ranking, whichever tab was selected before.
        this.anonymous = anonymous;
        presenter.setKeyword(keyword);
        // 设置默认排行类型为日榜
        presenter.setRankType(RankingPresenter.DAY);
        // 更新Tab选择状态
        updateTabSelection();
        // 加载数据
        presenter.loadData();
    }
    
    /**
     * Empty hook, called for the silver user after the standard fields are bound and before the
     * avatar click is attached.
     */
    public void bindSilverExtra(User user) {
    
    }
    
    /**
     * Empty hook, called for the gold user at the same point in the binding order.
     */
    public void bindGoldExtra(User user) {
    
    }
    
    /**
     * Empty hook, called for the bronze user at the same point in the binding order.
     */
    public void bindBronzeExtra(User user) {
    
    }
    
    /**
     * Fills podium slots 0 to 2 from the presenter's users. Slots with no user stay hidden; for
     * example, with two users, gold and silver are shown and bronze stays GONE.
     */
    public void bindTopUsers() {
        // Returns before any binding if the header has not been set up.
        if (goldGroup == null || silverGroup == null || bronzeGroup == null) {
            return;
        }
        
        // 先隐藏前三名的所有组件
        goldGroup.setVisibility(View.GONE);
        silverGroup.setVisibility(View.GONE);
        bronzeGroup.setVisibility(View.GONE);
    
        goldLevelView.setVisibility(View.GONE);
        silverLevelView.setVisibility(View.GONE);
        bronzeLevelView.setVisibility(View.GONE);
        
        goldNoble.setVisibility(View.GONE);
        silverNoble.setVisibility(View.GONE);
        bronzeNoble.setVisibility(View.GONE);
        
        goldNameplate.setVisibility(View.GONE);
        silverNameplate.setVisibility(View.GONE);
        bronzeNameplate.setVisibility(View.GONE);
        
        // Everything is hidden before this check, so a null list leaves the podium empty instead
        // of showing data from the last bind.
        List<User> users = presenter.getUsers();
        if (users == null) {
            return;
        }
        
        // 更新金牌用户
        if (users.size() > 0) {
            goldGroup.setVisibility(View.VISIBLE);
            User user = users.get(0);
        
            imageLoader.loadCircle(user.getAvatar_url(), goldAvatar, R.mipmap.icon_circle_avatar_default);
        
            goldNickname.setText(user.getNickname());
            // INVISIBLE rather than GONE keeps the value's space in the layout when the user has
            // no rank text. The formatted string is set either way.
            goldCharmValue.setVisibility(TextUtils.isEmpty(user.getRank_value_text()) ? View.INVISIBLE : View.VISIBLE);
            goldCharmValue.setText(getContext().getString(R.string.live_ranking_contribution, user.getRank_value_text()));
            goldLevelView.setLevel(user.getFortune_level_info());
            // 子类可以重写此方法
            bindGoldExtra(user);
            goldAvatar.setOnClickListener(clickListener);
            // Whether the noble icon shows depends only on the plain icon URL. The SVGA URL, when
            // present, is the one loaded. If only the SVGA URL is set, the icon stays hidden.
            if (!TextUtils.isEmpty(user.getNoble_icon_url())) {
                goldNoble.setVisibility(View.VISIBLE);
                // 优先使用svga格式的图标
                String nobleIconUrl = TextUtils.isEmpty(user.getNoble_icon_svga_url()) ? user.getNoble_icon_url() : user.getNoble_icon_svga_url();
                imageLoader.loadNobleIcon(nobleIconUrl, goldNoble);
            } else {
                goldNoble.setVisibility(View.GONE);
            }
            // The nameplate view starts hidden on every bind; showing it for this URL is left to
            // AudioIconUtil.
            AudioIconUtil.showNameplate(goldNameplate, user.getNameplate_url());
        }
        
        // 更新银牌用户
        if (users.size() > 1) {
            silverGroup.setVisibility(View.VISIBLE);
            User user = users.get(1);
        
            imageLoader.loadCircle(user.getAvatar_url(), silverAvatar, R.mipmap.icon_circle_avatar_default);
        
            silverNickname.setText(user.getNickname());
            silverCharmValue.setVisibility(TextUtils.isEmpty(user.getRank_value_text()) ? View.INVISIBLE : View.VISIBLE);
            silverCharmValue.setText(getContext().getString(R.string.live_ranking_contribution, user.getRank_value_text()));
            silverLevelView.setLevel(user.getFortune_level_info());
            // 子类可以重写此方法
            bindSilverExtra(user);
            silverAvatar.setOnClickListener(clickListener);
            if (!TextUtils.isEmpty(user.getNoble_icon_url())) {
                silverNoble.setVisibility(View.VISIBLE);
                // 优先使用svga格式的图标
                String nobleIconUrl = TextUtils.isEmpty(user.getNoble_icon_svga_url()) ? user.getNoble_icon_url() : user.getNoble_icon_svga_url();
                imageLoader.loadNobleIcon(nobleIconUrl, silverNoble);
            } else {
                silverNoble.setVisibility(View.GONE);
            }
            AudioIconUtil.showNameplate(silverNameplate, user.getNameplate_url());
        }
        
        // 更新铜牌用户
        if (users.size() > 2) {
            bronzeGroup.setVisibility(View.VISIBLE);
            User user = users.get(2);
        
            imageLoader.loadCircle(user.getAvatar_url(), bronzeAvatar, R.mipmap.icon_circle_avatar_default);
        
            bronzeNickname.setText(user.getNickname());
            bronzeCharmValue.setVisibility(TextUtils.isEmpty(user.getRank_value_text()) ? View.INVISIBLE : View.VISIBLE);
            bronzeCharmValue.setText(getContext().getString(R.string.live_ranking_contribution, user.getRank_value_text()));
            bronzeLevelView.setLevel(user.getFortune_level_info());
            // 子类可以重写此方法
            bindBronzeExtra(user);
            bronzeAvatar.setOnClickListener(clickListener);
            if (!TextUtils.isEmpty(user.getNoble_icon_url())) {
                bronzeNoble.setVisibility(View.VISIBLE);
                // 优先使用svga格式的图标
                String nobleIconUrl = TextUtils.isEmpty(user.getNoble_icon_svga_url()) ? user.getNoble_icon_url() : user.getNoble_icon_svga_url();
                imageLoader.loadNobleIcon(nobleIconUrl, bronzeNoble);
            } else {
                bronzeNoble.setVisibility(View.GONE);
            }
            AudioIconUtil.showNameplate(bronzeNameplate, user.getNameplate_url());
        }
        
        // 设置选中效果
        goldCharmValue.setSelected(true);
        // Selected state is set on all three value views on every call, including those in hidden
        // slots.
        silverCharmValue.setSelected(true);
        bronzeCharmValue.setSelected(true);
    }
    
    /**
     * Uses the current activity from RuntimeData rather than this dialog's context, and does
     * nothing if that activity cannot be used.
     */
    @Override
    public void showUserDetail(User user) {
        // 获取当前Activity
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        if (!Util.isActivityUseable(activity)) {
            return;
        }

        // A new details dialog is created for each open, and the field is pointed at the newest
        // one.
        userDetailsDialog = new LiveUserDetailsDialogCyl(activity, user);
    
        userDetailsDialog.showFollowPanel(user.getId(), presenter.getSource(), anonymous);
        userDetailsDialog.show();
    }
    
    /**
     * Asks the presenter for the next page; the result arrives later through onDataUpdated.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }
    
    /**
     * Reloads the current keyword and rank type through loadData.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }
    
    /**
     * Dispatches by view id. The root view closes the dialog, the three tabs change the rank type,
     * the avatars open user details, and the question mark opens the rules.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The root is clickable, so a tap anywhere on it closes the dialog.
            if (v.getId() == R.id.rl_root) {
                dismiss();
            } else if (v.getId() == R.id.tv_day) {
                presenter.setRankType(RankingPresenter.DAY);
                updateTabSelection();
                presenter.loadData();
            } else if (v.getId() == R.id.tv_week) {
                presenter.setRankType(RankingPresenter.WEEK);
                updateTabSelection();
                presenter.loadData();
            } else if (v.getId() == R.id.tv_total) {
                presenter.setRankType(RankingPresenter.TOTAL);
                updateTabSelection();
                presenter.loadData();
            } else if (v.getId() == R.id.iv_gold_medal) {
                // The avatar ids map to fixed list indices 0, 1 and 2; openUserDetail handles a
                // rank that has no user.
                openUserDetail(0);
            } else if (v.getId() == R.id.iv_silver_medal) {
                openUserDetail(1);
            } else if (v.getId() == R.id.iv_bronze_medal) {
                openUserDetail(2);
            } else if (v.getId() == R.id.iv_question_mark) {
                // The rule URL comes from the last loaded page, so before any load completes, this
                // click does nothing.
                UserListP userList = presenter.getUserList();
                if (userList == null) {
                    return;
                }
                // An empty rule URL is ignored rather than passed to openRule.
                if (!TextUtils.isEmpty(userList.getRule_url())) {
                    presenter.openRule(userList.getRule_url());
                }
            }
        }
    };
}
