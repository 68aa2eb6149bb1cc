/*
 * Shows a bottom-anchored, undimmed dialog listing a voice room's applications, loaded page by
 * page through an ApplyPresenter. The presenter holds the room, the loaded list and the page
 * state. The ApplyAdapter is built on that same presenter, so it reads the list the presenter
 * fills. Pull-to-refresh and showWithData both go through loadData, and load-more asks the
 * presenter for the next page. Results are applied in onDataUpdate, which closes the refresh
 * indicators and updates the title count, the empty label, the footer text and the list.
 */
package com.module.lantaren.applylist;

import applycore.ApplyAdapter;
import applycore.ApplyPresenter;
import applycore.DialogCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.views.HtmlTextView;
import com.module.lantaren.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class LantaRenApplyDialog extends BaseDialog implements OnRefreshLoadMoreListener, DialogCallback {

    public View rootView;
    public TextView titleText;
    public TextView emptyText;
    public HtmlTextView bottomTitleText;
    public SmartRefreshLayout refreshLayout;
    public SwipeRecyclerView recyclerView;
    public ApplyAdapter adapter;

    public ApplyPresenter presenter;

    /**
     * The window is anchored to the bottom at full width and content height, and dimAmount 0 keeps
     * the screen behind undarkened; back or an outside touch closes it. The room is handed to the
     * presenter before initViews, because the adapter built there uses that presenter.
     */
    public LantaRenApplyDialog(Context context, FamilyVoiceRoomP room) {
        super(context, R.style.bottom_dialog);
        this.setContentView(R.layout.dialog_voice_room_apply_user);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        presenter.setRoom(room);
        initViews();
    }

    /**
     * Shows first, then replaces the presenter's room and reloads, so each call lists data for the
     * room passed here rather than the one given at construction.
     */
    public synchronized void showWithData(FamilyVoiceRoomP room) {
        super.show();
        presenter.setRoom(room);
        loadData();
    }

    public void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);


        rootView = findViewById(R.id.rl_root);
        titleText = (TextView) findViewById(R.id.tv_title);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        bottomTitleText = (HtmlTextView) findViewById(R.id.tv_bottom_title);

        recyclerView = findViewById(R.id.recyclerview);
        // With no item animator, the full notifyDataSetChanged redraws in onDataUpdate happen
        // without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ApplyAdapter(presenter);
        recyclerView.setAdapter(adapter);

        // clickListener is already assigned here because instance field initializers run before
        // the constructor body that calls initViews.
        rootView.setOnClickListener(clickListener);

    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }


    @Override
    public void onDismiss() {
        dismiss();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_root) {
                LantaRenApplyDialog.this.dismiss();
            }
        }
    };


    public void loadData() {
        presenter.requestData();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        refreshLayout.finishRefresh();
    }


    /**
     * Creates the presenter on the first call and returns that same instance on every later call.
     */
    @Override
    public ApplyPresenter getHelper() {
        if (presenter == null) {
            presenter = new ApplyPresenter(this);
        }
        return presenter;
    }


    @Override
    public void onDataUpdate(boolean noData) {

        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            // On the last page, load-more is closed with no more data, so the footer stops
            // offering further pages until a refresh.
            if (presenter.getPage().isLastPaged()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        bottomTitleText.setHtmlText(presenter.getPage().getDescribe());

        // For example, 3 loaded entries give the title 申请列表(3); an empty list drops the count and
        // shows the empty label.
        if (presenter.getList().size() > 0) {
            titleText.setText("申请列表(" + presenter.getList().size() + ")");
            setViewVisibility(emptyText, View.GONE);
        } else {
            titleText.setText("申请列表");
            setViewVisibility(emptyText, View.VISIBLE);
        }

        if (null != adapter)
            adapter.notifyDataSetChanged();


    }
}
