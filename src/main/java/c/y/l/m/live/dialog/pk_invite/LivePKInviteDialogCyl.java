/*
 * Bottom sheet listing users the host can invite to a live PK, backed by a LivePkInvitePresenter
 * and answering through the LivePkInviteView callbacks. Each show, and each pull-to-refresh,
 * reloads the users. When onUsersLoaded runs, it updates the empty and no-friends views and arms a
 * timer that reloads again after the server's refresh interval, as long as the dialog is showing.
 * onFightSuccess passes the LiveFight to the InviteSelectListener and closes the sheet;
 * showGeneralError closes it and shows a confirm dialog instead. dismiss always stops the refresh
 * timer.
 */
package c.y.l.m.live.dialog.pk_invite;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.live.invite.LivePkInviteAdapter;
import app.live.invite.LivePkInvitePresenter;
import app.live.invite.LivePkInviteView;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;

import c.y.l.m.live.R;

import com.app.dialog.BaseDialog;
import com.app.dialog.CustomConfirmDialog;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.LiveUserListP;
import com.app.views.WLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LivePKInviteDialogCyl extends BaseDialog implements OnRefreshLoadMoreListener, LivePkInviteView {

    public TextView emptyView;

    public RecyclerView recyclerView;

    public LivePkInviteAdapter adapter;

    public SmartRefreshLayout refreshLayout;

    public LivePkInvitePresenter presenter;

    public InviteSelectListener listener;

    /**
     * Holds at most one pending auto-reload timer; it is null when none is scheduled.
     */
    public CountDownTimer refreshTimer;

    public LivePKInviteDialogCyl(Context context) {
        super(context, R.style.bottom_dialog);

        setContentView(R.layout.dialog_live_pk_invite);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.dimAmount = 0f;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        emptyView = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new WLinearLayoutManager(context));
        adapter = new LivePkInviteAdapter(presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled here; load more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        bindClickListeners();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Tapping rl_root closes the sheet, while rl_random hands over to the presenter and
            // leaves the sheet open.
            if (id == R.id.rl_root) {
                dismiss();
            } else if (id == R.id.rl_random) {
                presenter.loadFightStatus();
            }
        }

    };

    public interface InviteSelectListener {
        void onSelect(LiveFight mFight);
    }

    @Override
    public BasePresenter2 getHelper() {
        // Created lazily on the first getHelper call and reused after that.
        if (presenter == null) {
            presenter = new LivePkInvitePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onInviteFinished() {
    }

    @Override
    public void onFightSuccess(LiveFight fight) {
        // With no listener the fight is dropped, but the sheet still closes.
        if (listener != null) {
            listener.onSelect(fight);
        }
        dismiss();
    }

    public void searchUsers(String query) {
        // Hands the query text to the presenter as a room id.
        presenter.setRoomId(query);
    }

    public void reloadData() {
        presenter.reloadUsers();
    }

    @Override
    public void showGeneralError(String error) {
        // Closing first also cancels the refresh timer, so no reload fires behind the error
        // dialog.
        dismiss();
        CustomConfirmDialog confirmDialog = new CustomConfirmDialog(getContext(), error);
        // One button only: it reads 我知道了 and the cancel button is hidden.
        confirmDialog.setButtonText("我知道了");
        confirmDialog.show();
    }

    public void setListener(InviteSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUsersLoaded(boolean empty, boolean hasUser) {
        // When hasUser is false the three no-friends views show. The empty flag drives tv_empty on
        // its own, so both can show at once.
        setViewVisibilityById(R.id.tv_no_friends_title, hasUser ? View.GONE : View.VISIBLE);
        setViewVisibilityById(R.id.tv_no_friends_random, hasUser ? View.GONE : View.VISIBLE);
        setViewVisibilityById(R.id.iv_no_freinds_random, hasUser ? View.GONE : View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // If the reload fired by the timer leads to another onUsersLoaded, the timer is armed
        // again, which gives a repeating refresh.
        scheduleRefresh();
    }

    /**
     * Does nothing when no timer is scheduled.
     */
    public final void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public synchronized void dismiss() {
        cancelRefreshTimer();
        super.dismiss();
    }

    // Reloads the user list after the server-given delay while the dialog is visible
    public final void scheduleRefresh() {
        LiveUserListP list = presenter.getUserList();
        // No list loaded yet, or a refresh interval below 1 second (for example 0), means no
        // auto-reload.
        if (list == null) {
            return;
        }
        if (list.getRefresh_seconds() < 1) {
            return;
        }
        // A load that finishes after the dialog closed must not restart the timer, since dismiss
        // already cleared it.
        if (!isShowing()) {
            return;
        }
        // Replaces any earlier timer so that reloads never stack.
        cancelRefreshTimer();
        // Example: refresh_seconds 30 gives a 30000 ms timer. Ticks do nothing; only onFinish
        // reloads.
        refreshTimer = new CountDownTimer(list.getRefresh_seconds() * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                presenter.reloadUsers();
            }
        };
        refreshTimer.start();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadData();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Stops the pull-to-refresh spinner when a request finishes.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public synchronized void show() {
        super.show();
        // Reloading after super.show means isShowing is already true when scheduleRefresh checks
        // it.
        reloadData();
    }

    public final void bindClickListeners() {
        findViewById(R.id.rl_root).setOnClickListener(clickListener);
        findViewById(R.id.rl_random).setOnClickListener(clickListener);
    }

}
