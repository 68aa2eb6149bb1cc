/*
 * Shows recommended users in a two-column grid, loaded page by page by a RecommendPresenter whose
 * tag is the tab's URL. On first load, a selected tab is seeded from cached "yuanfen" data instead
 * of the network. The presenter calls showEmpty after each load; it finishes the loading state,
 * refreshes the grid and may show a one-time guide overlay. Opening a chat-dialog link caches a
 * snapshot of the list under the class's simple name, and onResume restores that snapshot once and
 * then removes it.
 */
package c.y.l.m.p2pvideo.recommend;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.recommend.RecommendAdapter;
import app.recommend.RecommendPresenter;
import app.recommend.RecommendView;

import app.guide.overlay.ConstraintTargetGuideView;
import app.guide.overlay.TopAlignGuideView;
import app.guide.overlay.RightAlignGuideView;
import app.guide.overlay.CenterAlignGuideView;

import app.api.ServiceProvider;

import helper.GiftHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.p2pvideo.R;

import com.app.activity.BaseFragment;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;
import com.app.views.WGridLayoutManager;
import com.app.views.guideview.GuideBuilder;
import com.app.views.guideview.GuideView;
import com.app.views.guideview.HighlightStyle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;

public class P2pRecommendCylFragment extends BaseFragment implements RecommendView {
    public TabMenu tabMenu;
    public RecommendPresenter presenter;
    public RecommendAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The widget's goddess button, passed in by the widget; the guide overlay uses it as an anchor
     * for non-male users.
     */
    public TextView titleView;

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public static TextView getTitleView(P2pRecommendCylFragment fragment) {
        return fragment.titleView;
    }

    /**
     * Used for the widget's static recommend page; with tabMenu null, onFirstLoad always loads
     * from the network, and openChatAt uses the default category API URL.
     */
    public P2pRecommendCylFragment() {

    }

    public P2pRecommendCylFragment(TabMenu tabMenu) {
        this.tabMenu = tabMenu;
    }

    @Override
    public void onFirstLoad() {
        // className is set before the base first-load logic runs, so the base class sees this
        // value.
        className = "P2pRecommendFragment";
        super.onFirstLoad();
        UserListP userListP = null;
        if(tabMenu != null) {
            presenter.setTag(tabMenu.getUrl());
            if(tabMenu.isIs_select()) {
                // 获取缓存的 user_list 数据
                userListP = (UserListP) ServiceProvider.getAppNavigator().getCachedData("yuanfen", true);
            }
        }

        // Cached data skips the progress indicator and the network request; without it, the first
        // page is requested with a progress indicator.
        if (userListP != null) {
            MLog.e("recommend", "userListP ");
            presenter.refreshUsers(userListP);
        } else {
            MLog.e("recommend","onFirstLoad");
            MLog.i("ansen", "P2pRecommendFragment onFirstLoad");
            requestFirstPage();
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads only when the fragment becomes visible and the presenter reports its data as
        // expired. The grid jumps to the top first if it holds users. No progress indicator is
        // shown on this path, unlike requestFirstPage.
        if (presenter != null && presenter.isExpired() && isVisible) {
            if (recyclerView != null && adapter != null && presenter.getUsers().size() > 0) {
                recyclerView.scrollToPosition(0);
            }
            MLog.i("ansen", "P2pRecommendFragment onFragmentVisibleChange");
            presenter.loadFirstPage();
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new RecommendPresenter(this);
        }
        return presenter;
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The layout is set before super.onCreateContent; pull-to-refresh is turned off because
        // the enclosing widget handles it, while paging continues through onLoadMore.
        setContentView(R.layout.fragment_p2p_recommend_cyl);
        super.onCreateContent(savedInstanceState);
        setShowAd(false);

        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        smartRefreshLayout.setEnableRefresh(false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // The adapter is built from the presenter field, so getPresenter must already have run
        // when this method is called.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        adapter = new RecommendAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    public void requestFirstPage() {
        MLog.i("ansen", "P2pRecommendFragment getFirst");
        showProgress();
        presenter.loadFirstPage();
    }

    /**
     * 刷新 adapter
     */
    public final void refreshAdapter() {
        if (adapter != null && recyclerView != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty(boolean empty) {
        MLog.i("zalbert","empty ="+empty);
        setVisibility(R.id.tv_empty, empty);
        // The presenter's isLastPaged result is passed straight to requestDataFinish to tell it
        // the state of paging.
        boolean hasNextPage = presenter.getUserListPage().isLastPaged();
        requestDataFinish(hasNextPage);
        refreshAdapter();

        if(!empty) {
            showVideoGuide();
        }
    }

    public final void showVideoGuide() {
        // Runs after layout so that the recycler has child views to measure. It returns early when
        // the presenter says the guide should not be shown or when there are fewer than two items.
        // getChildAt gives the first two laid-out children, not necessarily adapter positions 0
        // and 1. Men with a second child see the call icon on that second item highlighted;
        // everyone else gets a title-bar guide without highlight, plus guides on the second and
        // first items.
        GiftHelper.postWhenLaidOut(recyclerView, new Runnable() {
            @Override
            public void run() {
				// 显示次数
				if(!presenter.shouldShowVideoGuide()){
					return ;
				}
                // 检测是否有两个列表项
                int count = adapter.getItemCount();
                if (count <= 1) {
                    return;
                }
                // 找到列表上的前两个项目
                View item1 = recyclerView.getChildAt(0);
                View item2 = recyclerView.getChildAt(1);
                View v = null;
                // 添加高亮目标
                GuideBuilder builder = new GuideBuilder(getActivity());
                if(item2 != null && presenter.getCurrentUser().isMan()){
                    // 如果男性，或者说只在男性中显示
                    v = item2.findViewById(R.id.iv_call);
                    builder.addComponent(v, new ConstraintTargetGuideView(R.layout.layout_video_call_guide_cyl, R.id.iv_point));
                } else {
                    // 添加顶部女神引导
                    v = getTitleView(P2pRecommendCylFragment.this);
                    builder.addStyledComponent(v, new TopAlignGuideView(R.layout.layout_video_goddess_guide_cyl), HighlightStyle.NOLIGHT);
                    // 向第二个列表项添加引导
                    builder.addComponent(item2, new RightAlignGuideView(R.layout.layout_video_goddess_guide2));
                    // 向第一个列表项添加引导
                    builder.addComponent(item1, new CenterAlignGuideView(R.layout.layout_video_goddess_guide3));
                }
                // 设置高亮形状与圆角
                builder
                        .setHighlightStyle(HighlightStyle.Rectangle)
                        .setCornerRadius(15)
                        .setOnDismissListener(new GuideView.OnDismissListener() {
                            @Override
                            public void dismiss() {
                            }
                        })
                        .build();
                // The show-guide flag is cleared only when the guide is actually displayed, so a
                // fragment that is not visible can try again on a later showEmpty.
                if (isVisible()) {
                    // 判断当前页面是否正在显示
					presenter.setShouldShowVideoGuide(false);
                    builder.show();
                }
            }
        });
    }

    @Override
    public void openChatAt(int index) {
        User user = presenter.getUser(index);
        if (user == null) {
            return;
        }
        String url = user.getClick_url();    //获取user模型对象下的点击跳转地址
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (user.getClick_url().startsWith("app://users/dialog")) { // 跳聊天页面
            UserListP userListP = new UserListP();
            userListP.setCurrent_page(presenter.getUserListPage().getCurrent_page());
            userListP.setTotal_page(presenter.getUserListPage().getTotal_page());
            // Users are copied into a new list, so later changes to the presenter's list do not
            // change the cached snapshot.
            List<User> users = new ArrayList<>();
            users.addAll(presenter.getUsers());
            userListP.setUsers(users);
            if(tabMenu == null) {
                userListP.setApiUrl("/api/user_search/video_category/1");
            } else {
                userListP.setApiUrl(tabMenu.getUrl());
            }
            userListP.setSelectIndex(index);
            // The snapshot is stored under this class's simple name, and that key is also saved
            // under "user_list_key" so the opened page can look it up.
            presenter.getDataModel().cacheUserList(getClass().getSimpleName(), userListP);
            presenter.getAppController().cacheData("user_list_key", getClass().getSimpleName());
        }
        presenter.getDataModel().openUrl(url);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreCachedList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Applied at most once: the cached list replaces the presenter's users and is then removed, so
     * later resumes do not apply it again.
     */
    public final void restoreCachedList() {
        if (presenter.getDataModel().hasCachedList(getClass().getSimpleName())) {
            UserListP userListP = presenter.getDataModel().getCachedList(getClass().getSimpleName());
            if (userListP != null) {
                presenter.refreshUsers(userListP);
                presenter.getDataModel().removeCachedList(getClass().getSimpleName());
            }
        }
    }
}
