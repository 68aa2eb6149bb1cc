/*
 * Shows a bottom-anchored dialog with two tabs, seat and auction, each listing applications loaded
 * page by page through an AuctionApplyPresenter. The presenter holds the apply info, the current
 * tab type, the list, the page state and the selection, and the AuctionApplyAdapter reads from
 * that same presenter. Switching tabs sets the presenter's type, restyles the tabs through
 * updateTabs, and reloads. The action button of the active tab submits the selection through the
 * presenter when something is selected, and otherwise hands a type code to the optional Listener
 * and closes. Results are applied in onDataUpdate, which also marks the action buttons as selected
 * while a selection exists.
 */
package com.module.lantaren.auctionapply;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import auction.ApplyInfo;

import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.views.HtmlTextView;
import com.module.lantaren.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.listener.NormalClickListener;

import auctioncore.AuctionApplyAdapter;
import auction.AuctionApplyPresenter;
import applycore.DialogCallback;

public class LantaRenAuctionApplyDialog extends BaseDialog implements OnRefreshLoadMoreListener, DialogCallback {
    public View rootView;
    public TextView emptyText;
    public AnsenTextView waitSeatText;
    public AnsenTextView waitAuctionText;
    public AnsenTextView waitSeatTagText;
    public AnsenTextView waitAuctionTagText;
    public AnsenTextView seatActionText;
    public AnsenTextView auctionActionText;
    public SmartRefreshLayout refreshLayout;
    public SwipeRecyclerView recyclerView;
    public AuctionApplyAdapter adapter;

    public Listener listener;

    public AuctionApplyPresenter presenter;

    /**
     * Window is anchored at the bottom, full width, content height and undimmed, and closes on
     * back or an outside touch. The apply info goes to the presenter before initViews creates the
     * adapter on that presenter.
     */
    public LantaRenAuctionApplyDialog(Context context, ApplyInfo room) {
        super(context, R.style.bottom_dialog);
        this.setContentView(R.layout.dialog_voice_room_auction_apply_user);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        presenter.setApplyInfo(room);
        initViews();
    }

    /**
     * Shows, then restyles the tabs from the presenter's current type and reloads that tab's list.
     */
    public synchronized void showWithData(FamilyVoiceRoomP room) {
        super.show();
        updateTabs();
        loadData();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void initViews() {

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        rootView = findViewById(R.id.rl_root);
        // The title and footer views are only looked up here and kept in locals; nothing later in
        // this class updates them.
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        HtmlTextView bottomTitleText = (HtmlTextView) findViewById(R.id.tv_bottom_title);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new AuctionApplyAdapter(presenter);
        recyclerView.setAdapter(adapter);

        waitSeatText = findViewById(R.id.tv_wait_seat);
        waitAuctionText = findViewById(R.id.tv_wait_auction);

        waitSeatTagText = findViewById(R.id.tv_wait_seat_tag);
        waitAuctionTagText = findViewById(R.id.tv_wait_auction_tag);

        seatActionText = findViewById(R.id.tv_seat_action);
        auctionActionText = findViewById(R.id.tv_auction_action);

        // clickListener is non-null here because instance field initializers run before the
        // constructor body that calls initViews.
        rootView.setOnClickListener(clickListener);

        setClickListenerById(R.id.ll_wait_seat, clickListener);
        setClickListenerById(R.id.ll_wait_auction, clickListener);

        seatActionText.setOnClickListener(clickListener);
        auctionActionText.setOnClickListener(clickListener);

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

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            // One listener serves the root view, both tab rows and both action buttons, branching
            // on the clicked view's id.
            if (v.getId() == R.id.rl_root) {
                LantaRenAuctionApplyDialog.this.dismiss();
            } else if (v.getId() == R.id.ll_wait_seat) {
                // Tapping the tab that is already active returns early, so it neither restyles nor
                // reloads.
                if (presenter.getType() == AuctionApplyAdapter.SEAT) return;
                presenter.setType(AuctionApplyAdapter.SEAT);
                updateTabs();
                loadData();
            } else if (v.getId() == R.id.ll_wait_auction) {
                if (presenter.getType() == AuctionApplyAdapter.AUCTION) return;
                presenter.setType(AuctionApplyAdapter.AUCTION);
                updateTabs();
                loadData();
            } else if (v.getId() == R.id.tv_seat_action) {
                // With a selection the seat list is submitted with an empty argument; with none,
                // the listener gets 0 and the dialog closes. With no listener set and nothing
                // selected, the tap does nothing.
                if (presenter.hasSelected()) {
                    presenter.submit("");
                } else {
                    if (listener != null) {
                        listener.onSelect(0);
                        dismiss();
                    }
                }
            } else if (v.getId() == R.id.tv_auction_action) {
                // Same as the seat button, but submits with "auction" and passes -2 to the
                // listener when nothing is selected.
                if (presenter.hasSelected()) {
                    presenter.submit("auction");
                } else {
                    if (listener != null) {
                        listener.onSelect(-2);
                        dismiss();
                    }
                }
            }
        }
    };

    /**
     * Tab styling follows the presenter's type: the active tab is selected, shown at 20sp with its
     * tag visible, and the other is unselected at 15sp with its tag hidden. Any type other than
     * AUCTION is styled as the seat tab.
     */
    public final void updateTabs() {
        if (presenter.getType() == AuctionApplyAdapter.AUCTION) {
            waitSeatText.setSelected(false);
            waitSeatTagText.setSelected(false);
            waitAuctionText.setSelected(true);
            waitAuctionTagText.setSelected(true);
            waitSeatText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            waitAuctionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            waitSeatTagText.setVisibility(View.GONE);
            waitAuctionTagText.setVisibility(View.VISIBLE);
        } else {
            waitSeatText.setSelected(true);
            waitSeatTagText.setSelected(true);
            waitAuctionText.setSelected(false);
            waitAuctionTagText.setSelected(false);
            waitSeatText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            waitAuctionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            waitSeatTagText.setVisibility(View.VISIBLE);
            waitAuctionTagText.setVisibility(View.GONE);
        }

        // For a manager both action buttons stay hidden. Otherwise only the button whose type
        // matches the active tab is shown, so a type that is neither SEAT nor AUCTION shows
        // neither button.
        if (presenter.getRoom().isManager()){
            seatActionText.setVisibility(View.GONE);
            auctionActionText.setVisibility(View.GONE);
        }else{
            seatActionText.setVisibility(presenter.getType() == AuctionApplyAdapter.SEAT ? View.VISIBLE : View.GONE);
            auctionActionText.setVisibility(presenter.getType() == AuctionApplyAdapter.AUCTION ? View.VISIBLE : View.GONE);
        }
    }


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
    public AuctionApplyPresenter getHelper() {
        if (presenter == null) {
            presenter = new AuctionApplyPresenter(this);
        }
        return presenter;
    }


    @Override
    public void onDataUpdate(boolean noData) {

        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            // On the last page, load-more is closed with no more data, so no further page is
            // offered until a refresh.
            if (presenter.getPage().isLastPaged()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        if (presenter.getList().size() > 0) {
            setViewVisibility(emptyText, View.GONE);
        } else {
            setViewVisibility(emptyText, View.VISIBLE);
        }

        if (null != adapter)
            adapter.notifyDataSetChanged();

        // Both action buttons take the selected state whenever the presenter has a selection,
        // whichever tab is active; the hidden one simply is not seen.
        seatActionText.setSelected(presenter.hasSelected());
        auctionActionText.setSelected(presenter.hasSelected());

    }

    /**
     * Receives the type code of the active tab's action button when that button is tapped with
     * nothing selected: 0 from the seat button and -2 from the auction button.
     */
    public interface Listener {
        void onSelect(int submitType);
    }
}
