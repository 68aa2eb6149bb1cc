/*
 * Shows one ranking list for a voice room, either fortune or charm as chosen by the tag passed to
 * newInstance, with day, week and month period tabs. All loading goes through RankingPresenter:
 * the fragment sets the room id, rank type and period, then calls loadRanking. The fragment is
 * updated through the view callbacks overridden here (showTabs, showEmpty, updateSelectedTab,
 * requestDataFinish). Pull-to-refresh and load-more both trigger a reload. Picking a user posts
 * that User on EventBus, which closes the hosting LantaRenRankActivityDialog.
 */
package com.module.voiceroom.dialog.rank;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import liveranking.RankingView;
import liveranking.RankingPresenter;
import ranking.RankingAdapter;

import com.ansen.shape.AnsenLinearLayout;
import com.app.activity.BaseFragment;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;
import com.module.voiceroom.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LantaRenRankingFragment extends BaseFragment implements RankingView {

    public RankingPresenter presenter;
    public RecyclerView recyclerView;
    public RankingAdapter adapter;
    public TextView dayTab;
    public TextView weekTab;
    public TextView monthTab;
    public AnsenLinearLayout typeTabContainer;

    public List<TextView> tabViews;

    /**
     * Stores the rank type under data_tag and the room id under room_id. onCreateContent reads
     * them back, and an empty or missing tag falls back to fortune.
     */
    public static LantaRenRankingFragment newInstance(String parms, int roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("data_tag", parms);
        bundle.putInt("room_id", roomId);
        LantaRenRankingFragment fragment = new LantaRenRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the presenter on the first call and returns the same instance after that.
     * onCreateContent and the click handlers read the field directly, so this must have run before
     * them.
     */
    @Override
    public RankingPresenter getPresenter() {
        if (presenter == null) {
            presenter = new RankingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.fragment_voice_room_ranking);
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        String param = bundle.getString("data_tag");
        int roomId = bundle.getInt("room_id");

        tabViews = new ArrayList<>();

        dayTab = findViewById(R.id.atv_day);
        weekTab = findViewById(R.id.atv_week);
        monthTab = findViewById(R.id.atv_month);
        typeTabContainer = findViewById(R.id.ll_type_tab_container);

        // The order day, week, month is the order showTabs uses to match incoming tab menus by
        // index.
        tabViews.add(dayTab);
        tabViews.add(weekTab);
        tabViews.add(monthTab);

        recyclerView = findViewById(R.id.recyclerview);
        smartRefreshLayout = findViewById(R.id.refreshLayout);

        adapter = new RankingAdapter(presenter);

        recyclerView.setAdapter(adapter);

        presenter.setRoomId(roomId);
        presenter.setRankType(TextUtils.isEmpty(param) ? "fortune" : param);
        presenter.selectPeriod("day");
        presenter.loadRanking();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(String event) {
    }

    /**
     * Refresh and load-more are both enabled, with this fragment as the listener that handles them
     * in onRefresh and onLoadMore. The tabs get click handlers only if onCreateContent has already
     * built tabViews.
     */
    @Override
    public void addViewAction() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshLoadMoreListener(this);
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableRefresh(true);
        }
        if (tabViews != null) {
            for (TextView textView : tabViews) {
                textView.setOnClickListener(tabClickListener);
            }
        }
    }

    public final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.atv_day) {
                presenter.selectPeriod("day");
            } else if (id == R.id.atv_week) {
                presenter.selectPeriod("week");
            } else if (id == R.id.atv_month) {
                presenter.selectPeriod("month");
            }
        }
    };

    @Override
    public void showTabs(List<TabMenu> tabList) {
        // A null or empty list leaves the tabs unchanged. Otherwise all three tabs are hidden,
        // then the first tabList.size() views get titles and are shown. For example, two menus
        // show day and week and leave month INVISIBLE, which keeps its space; any menus beyond the
        // third are ignored.
        if (tabList != null && !tabList.isEmpty()) {
            presenter.setTabMenus(tabList);

            for (TextView textView : tabViews) {
                setVisibility(textView, View.INVISIBLE);
            }

            for (int i = 0; i < tabList.size(); i++) {
                if (i < tabViews.size()) {
                    TextView tabViewTemp = tabViews.get(i);
                    if (tabViewTemp != null) {
                        setText(tabViewTemp, tabList.get(i).getTitle());
                        setVisibility(tabViewTemp, View.VISIBLE);
                    }
                }
            }

        }
    }

    @Override
    public void showEmpty(boolean empty) {
        // The adapter is notified whether or not the list is empty, so the rows are redrawn in
        // both cases.
        setVisibility(R.id.tv_empty, empty);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Ends both indicators, because the request may have come from either gesture.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onUserSelected(User user) {
        EventBus.getDefault().post(user);
    }

    /**
     * 注意，本页面 fortune = 富豪榜 charm = 魅力榜
     */
    public void setRankType(String rankType) {
        // The hosting dialog calls this when the user switches tabs. An empty type falls back to
        // fortune. On API 23 and up, each period tab and the container are recolored: fortune gets
        // one palette and any other type gets the charm palette. Older versions only change the
        // type. The list is always reloaded afterwards.
        presenter.setRankType(TextUtils.isEmpty(rankType) ? "fortune" : rankType);
        if (tabViews != null) {
            for (TextView textView : tabViews) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ("fortune".equals(presenter.getRankType())) {
                        textView.setBackgroundResource(R.drawable.shape_rank_fortune_color_bg);
                        typeTabContainer.setSolidColor(Color.parseColor("#FFFFF7D9"));
                    } else {
                        textView.setBackgroundResource(R.drawable.shape_rank_charm_color_bg);
                        typeTabContainer.setSolidColor(Color.parseColor("#FFFFD0D6"));
                    }
                    typeTabContainer.resetBackground();
                    textView.invalidate();
                }
            }
        }
        presenter.loadRanking();
    }

    @Override
    public void updateSelectedTab(String tag) {
        // Exactly one tab is selected when the tag is day, week or month, and none otherwise. The
        // tag must be non-null.
        dayTab.setSelected(tag.equals("day"));
        weekTab.setSelected(tag.equals("week"));
        monthTab.setSelected(tag.equals("month"));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more and refresh make the same loadRanking call; the fragment passes no page number
        // or reset flag.
        presenter.loadRanking();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadRanking();
    }

}
