/*
 * Shows a user's received gifts in a paged three-column grid, under a header with the user's
 * avatar and name and a received-of-total count. onCreateContent builds the list and header, and
 * addViewAction wires the refresh layout to this widget. onAfterCreate picks the user, fills the
 * header and asks the presenter for the first page. Refresh and load-more go to the presenter,
 * which reports back through onGiftListLoaded; there the refresh state ends and the grid and count
 * are redrawn.
 */
package c.y.l.m.userdetail.wall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.userdetail.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.User;
import com.app.util.BaseUtil;
import com.app.util.DisplayHelper;
import com.app.views.WGridLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import gift.wall.GiftWallAdapter;
import gift.wall.GiftWallPresenter;
import gift.wall.GiftWallView;

import app.base.BasePresenter2;

import app.listener.NormalClickListener;

import app.util.AudioIconUtil;

/**
 * 礼物墙组件
 */
public class GiftWallWidget extends BaseWidget implements GiftWallView {

    private GiftWallPresenter presenter;
    private SwipeRecyclerView recyclerView;
    private GiftWallAdapter adapter;
    private View header;
    private NormalClickListener backListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
        }
    };

    public GiftWallWidget(Context context) {
        super(context);
        DisplayHelper.dp2px(100);
    }

    public GiftWallWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayHelper.dp2px(100);
    }

    public GiftWallWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayHelper.dp2px(100);
    }

    @Override
    public void addViewAction() {
        // smartRefreshLayout is assigned in onCreateContent, so this relies on that having run
        // first.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        setViewOnClick(R.id.iv_back, backListener);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            // Created lazily here. onAfterCreate and the load callbacks use the field directly, so
            // it must already have been created through this method.
            presenter = new GiftWallPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // If no user was passed as the widget parameter, the presenter's getUser2 result is used
        // instead.
        User user = (User) getParam();
        if (user == null) {
            user = presenter.getUser2();
        }
        presenter.setUser(user);
        // header is inflated in onCreateContent, which must already have run.
        imagePresenter.display(user.getAvatar_url(), (ImageView) header.findViewById(R.id.iv_avatar), BaseUtil.getDefaultAvatar(user.getSex()));
        setText(header.findViewById(R.id.tv_name), user.getShowName());
        presenter.refresh();
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_gift_wall);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerview);
        // With no item animator, the full notifyDataSetChanged after each page redraws items
        // without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new WGridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = new GiftWallAdapter(presenter));
        // The header takes recyclerView as parent only for layout params; it is not attached here
        // but handed to recyclerView.addHeaderView.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.item_gift_wall_header, recyclerView, false);
        recyclerView.addHeaderView(header);
    }

    @Override
    public void onGiftSent(Gift gift) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.refresh();
    }

    @Override
    public void onGiftListLoaded(GiftListP giftListP) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            // Once the current list reports its last page, load-more is finished with no more
            // data, so further pulls stop requesting pages. Otherwise it simply ends.
            if (presenter.getCurrentGiftList().isLastPaged()) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // For 5 gifts received out of 20, str1 is the prefix plus "5/" and str2 is "20". Both
        // parts are passed in white at size 14.
        String str1 = "获得礼物" + giftListP.getUser_gift_num() + "/";
        String str2 = String.valueOf(giftListP.getGift_total_num());
        setText(R.id.tv_count, AudioIconUtil.buildColorText(str1, str2, "#ffffff", "#ffffff", 14, 14));
    }
}
