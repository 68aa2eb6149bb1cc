/*
 * Bottom-sheet dialog that lists a room's users of one kind, chosen by a type of "manger" or
 * "banned", through a UserListPresenter. The constructor sets up a full-width, undimmed window and
 * a list with pull-down refresh only. setParams stores the room id, type and mode, sets the title,
 * updates the adapter and loads the users. Pull-down reloads with the same room and type. The
 * presenter calls setEmpty to end the refresh and toggle the empty label. Dismissing the dialog
 * also clears the presenter's users.
 */
package c.y.l.m.live.managerandbannder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BasePresenter2;
import app.liveuser.UserListAdapter;
import app.liveuser.UserListPresenter;
import app.liveuser.UserListView;

import c.y.l.m.live.R;

import com.app.dialog.BaseDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MABDialogCyl extends BaseDialog implements UserListView, OnRefreshLoadMoreListener {

    public TextView titleView;
    public Context context;
    public SwipeRecyclerView recyclerView;
    public UserListAdapter adapter;
    public UserListPresenter presenter;
    public SmartRefreshLayout refreshLayout;
    public String roomId;
    public boolean managerMode;
    public String type;//"manger"  "banned"


    public MABDialogCyl(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_mab_cyl);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0f;
        window.setAttributes(lp);
        recyclerView = findViewById(R.id.recyclerview);
        titleView = findViewById(R.id.atv_title);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // At this point managerMode still holds its default of false and roomId is unset;
        // setParams pushes the real values in later.
        adapter = new UserListAdapter(context, presenter, managerMode);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is turned off, so the list is loaded in a single request per refresh.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new UserListPresenter(this);
        }
        return presenter;
    }


    @Override
    public synchronized void dismiss() {
        super.dismiss();
        // Dereferences the presenter directly, so getHelper must have created it before the dialog
        // is dismissed.
        presenter.clearUsers();
    }

    public void setParams(String roomId, String type, int mode) {
        this.roomId = roomId;
        this.type = type;
        // Only mode 0 selects manager mode; any other value, for example 1, gives false.
        managerMode = mode == 0;
        setTitle();
        // An existing adapter is reused and only receives the new room, type and mode.
        if (adapter == null) {
            adapter = new UserListAdapter(context, presenter, managerMode);
        } else {
            adapter.setRoomInfo(roomId, type, managerMode);
        }
        // Users are loaded only when the presenter exists.
        if (presenter != null) {
            presenter.loadUsers(roomId, type);
        }
    }

    private void setTitle() {
        // With an empty type the title is left as it was; an unrecognised type such as "admin"
        // sets an empty title.
        if (titleView != null && !TextUtils.isEmpty(type)) {
            String title = "";
            // The comparison uses the exact stored spelling "manger".
            if (TextUtils.equals(type, "manger")) {
                title = "场控列表";
            } else if (TextUtils.equals(type, "banned")) {
                title = "禁言列表";
            }
            titleView.setText(title);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads with the room id and type last stored by setParams; before setParams both are
        // null.
        presenter.loadUsers(roomId, type);
    }

    /**
     * Does nothing, because load-more is disabled in the constructor.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void setEmpty(boolean userSize) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // A true flag shows the empty label and a false flag hides it.
        setViewVisibility(findViewById(R.id.tv_empty), userSize ? View.VISIBLE : View.GONE);
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }
}
