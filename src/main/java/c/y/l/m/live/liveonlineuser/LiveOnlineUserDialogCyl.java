/*
 * Bottom-sheet dialog that lists a live room's online users, paged by a UserListLoader. The
 * constructor pins the window full width at the bottom with no dimming, then builds the views.
 * searchUser sets a keyword and loads the first page. Pull-down reloads the first page and pull-up
 * fetches the next one. The loader then calls setListEmpty, which ends both gestures and redraws
 * the list. Tapping the root container closes the dialog.
 */
package c.y.l.m.live.liveonlineuser;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BasePresenter2;
import app.live.online.OnlineUserAdapter;
import app.live.online.UserListLoader;
import onlineuser.OnlineUserView;

import c.y.l.m.live.R;

import com.app.dialog.BaseDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 直播间在线用户
 */
public class LiveOnlineUserDialogCyl extends BaseDialog implements OnlineUserView, OnRefreshLoadMoreListener {

    public OnlineUserAdapter adapter;
    public UserListLoader presenter;
    public View rootView;
    public SwipeRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public LiveOnlineUserDialogCyl(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_live_online_user_cyl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // A dim amount of 0 leaves the screen behind the sheet undarkened.
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Views are looked up only after setContentView, so findViewById resolves inside the
        // dialog layout.
        initViews();
    }

    @Override
    public BasePresenter2 getHelper() {
        // The loader is created only on the first call, and that same instance serves the adapter
        // and both gestures.
        if (presenter == null) {
            presenter = new UserListLoader(this);
        }
        return presenter;
    }

    @Override
    public void setListEmpty(boolean empty) {
        // The refresh layout is null before initViews has run, and in that case only the adapter
        // is refreshed.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();

            // On the last page, load-more is closed with the no-more-data state; otherwise it
            // finishes normally so the user can pull for more.
            if (presenter.getUserListPage().isLastPaged()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        rootView = findViewById(R.id.rl_root);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the presenter field as it stands here, so getHelper must already
        // have created the loader.
        adapter = new OnlineUserAdapter(presenter);
        recyclerView.setAdapter(adapter);

        rootView.setOnClickListener(rootClickListener);
    }

    /**
     * 查询
     */
    public void searchUser(String name, boolean backHomeMode) {
        // A null or empty name returns early, leaving the mode, keyword and current results
        // untouched.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The mode is set on the adapter before loading, so the new rows are drawn with it.
        adapter.setLiveMode(backHomeMode);
        presenter.setKeyword(name);
        presenter.loadFirstPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    /**
     * This field initializer runs before the constructor body, so the listener already exists when
     * initViews attaches it.
     */
    public View.OnClickListener rootClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only clicks on the root container close the dialog.
            if (v.getId() == R.id.rl_root) {
                dismiss();
            }
        }
    };
}
