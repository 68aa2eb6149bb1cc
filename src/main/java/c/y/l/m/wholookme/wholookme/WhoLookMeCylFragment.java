/*
 * Shows a paged, pull-to-refresh list of users who visited the current user, with a recharge
 * prompt when rows may not be opened. WhoLookMePresenter holds the users and paging state: this
 * fragment asks it for the first or next page and reacts in onUserListLoaded. That method toggles
 * the empty view and the VIP banner, then creates the adapter on the first load or notifies it on
 * later loads. Greeting goes through one reused SayVoiceHelloDialog: showHelloDialog records the
 * row position, and the dialog callback later clears that row's greet flag and redraws only that
 * row.
 */
package c.y.l.m.wholookme.wholookme;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiFactory;

import c.y.l.m.wholookme.R;

import com.app.activity.BaseFragment;
import com.app.activity.SimpleCoreActivity;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.User;
import com.app.views.WLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravatro.kiwi.dialog.SayVoiceHelloDialog;

import app.listener.NormalClickListener;

import visitor.WhoLookMeAdapter;
import visitor.WhoLookMePresenter;
import visitor.WhoLookMeView;

import app.base.BasePresenter2;

/**
 * 谁看过我
 */
public class WhoLookMeCylFragment extends BaseFragment implements WhoLookMeView {
    /**
     * Recharge offer taken from the last list result that disallowed clicks; the VIP banner passes
     * it to the recharge dialog, and it stays null until such a result arrives.
     */
    public Recharge recharge;

    public SayVoiceHelloDialog helloDialog;

    public WhoLookMeAdapter adapter;
    public WhoLookMePresenter presenter;
    public RecyclerView recyclerView;
    /**
     * Row index of the user shown in the hello dialog, set by showHelloDialog and read by the
     * dialog callback.
     */
    public int position;
    public NormalClickListener vipClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.ll_vip) {
                ApiFactory.commonApi().showRechargeDialog(recharge);
            }
        }

    };

    public SayVoiceHelloDialog.VoiceHelloCallback helloDialogListener = new SayVoiceHelloDialog.VoiceHelloCallback() {
        @Override
        public void onVoiceHello(User otherUser, int position) {
            // Uses the stored field rather than the callback's position argument, so the row
            // updated is the one recorded when the dialog was opened.
            presenter.getUser(WhoLookMeCylFragment.this.position).setIs_greet(false);
            refreshAdapter(presenter.getUsers().isEmpty(), WhoLookMeCylFragment.this.position);
        }

        @Override
        public void onCommonWordsClick() {
            presenter.getNavigator().openCommonWords();
        }
    };

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_who_look_me_cyl);
        super.onCreateContent(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void onDestroy() {
        if (null != helloDialog && helloDialog.isShowing()) {
            helloDialog.dismiss();
        }
        helloDialog = null;
        super.onDestroy();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        // Every time the page becomes visible it reloads page one, so switching back to this tab
        // fetches the list again.
        if (visible) {
            refreshData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadFirstPage();
    }

    @Override
    public void addViewAction() {
        super.addViewAction();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        setViewClickListener(R.id.ll_vip, vipClickListener);
    }

    public final void refreshData() {
        if (presenter == null) {
            // getPresenter creates and stores the presenter as a side effect; its return value is
            // not needed here.
            getPresenter();
        }
        presenter.loadFirstPage();
    }

    @Override
    public void onRegisterActivityResult(SimpleCoreActivity activity) {
        activity.registerActivityResult(this);
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the returned data is read only after a
        // success.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 28) {
            String hello = data.getStringExtra("str");
            // The dialog text is replaced only by a non-empty returned string, and only while a
            // dialog instance still exists.
            if (!TextUtils.isEmpty(hello) && null != helloDialog)
                helloDialog.setContentText(hello);
        }
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new WhoLookMePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onItemClick(int position) {
        User myUser = presenter.getUser(position);
        // Whether rows open user details is decided for each response by can_click; otherwise the
        // response's own recharge dialog data is shown.
        if (presenter.getUserListP().isCan_click()) {
            presenter.getNavigator().openUserDetail(myUser.getId());
        } else {
            ApiFactory.commonApi().showRechargeDialog(presenter.getUserListP().getRecharge_dialog());
        }
    }

    /**
     * 刷新列表list
     */
    public void refreshAdapter(boolean isEmpty, int position) {
        setVisibility(R.id.tv_empty, isEmpty);
        // Ends the refresh layout's pending request and passes whether the last page has been
        // reached.
        requestDataFinish(presenter.getUserListP().isLastPaged());
        // Before setupRecyclerView has run there is no adapter, so only the empty view and the
        // paging state are updated.
        if (null == adapter) {
            return;
        }
        // Position -1 redraws every row; any other value redraws just that row, as the hello
        // callback does.
        if (position == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    public final void setupRecyclerView() {
        // With no item animator, notifyItemChanged swaps the row without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new WLinearLayoutManager(getContext()));
        adapter = new WhoLookMeAdapter(presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onUserListLoaded(UserListP userListP) {
        if (userListP == null) {
            return;
        }
        // An empty list hides the refresh layout entirely and shows the empty text in its place.
        if (presenter.getUsers().isEmpty()) {
            setVisibility(smartRefreshLayout, View.GONE);
            setVisibility(R.id.tv_empty, View.VISIBLE);
        } else {
            setVisibility(smartRefreshLayout, View.VISIBLE);
            setVisibility(R.id.tv_empty, View.GONE);
        }
        if (userListP.isCan_click()) {
            setVisibility(R.id.ll_open_noble, View.GONE);
        } else {
            recharge = userListP.getRecharge();
            setVisibility(R.id.ll_open_noble, View.VISIBLE);
        }
        // The first successful load builds the adapter; later loads only notify it.
        if (null != recyclerView.getAdapter()) {
            refreshAdapter(presenter.getUsers().isEmpty(), -1);
        } else {
            setupRecyclerView();
        }
    }

    @Override
    public void showHelloDialog(int position, String helloWord) {
        // Returns when the fragment is not attached, because the dialog is built from the
        // fragment's context.
        if (!isAdded()) {
            return;
        }
        this.position = position;
        // The dialog is created once and reused; onDestroy dismisses it and drops the reference.
        if (null == helloDialog) {
            helloDialog = new SayVoiceHelloDialog(getContext());
        }
        helloDialog.setCallback(helloDialogListener);
        helloDialog.show();
        helloDialog.bindUser(presenter.getUser(position));
    }

}
