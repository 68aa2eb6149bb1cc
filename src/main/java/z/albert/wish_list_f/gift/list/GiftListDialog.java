/*
 * Shows a gift picker dialog with a horizontal tab list of gift groups (GiftP) above a four-column
 * grid of the selected group's gifts, plus save and cancel buttons. initContentView finds the
 * views and builds both adapters around the presenter field, initViewAction wires the buttons, the
 * refresh and load-more listener and tab clicks, and the presenter reports back through
 * showRankList and requestDataFinish. Save hands the grid adapter's selected gift to the
 * constructor callback and dismisses; cancel only dismisses. The dialog does not close on back or
 * on an outside tap.
 */
package z.albert.wish_list_f.gift.list;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import gift.wish.GiftAdapter;
import gift.wish.GiftPresenter;
import wishgift.GiftTabAdapter;
import gift.wish.GiftView2;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.adapter.BaseViewHolder;

import app.base.BasePresenter2;

import helper.PresenterHelper;
import helper.SvgaHelper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.SimpleBaseDialogK;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GiftP;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import z.albert.wish_list_f.R;

public final class GiftListDialog extends SimpleBaseDialogK
        implements GiftView2 {

    public GiftPresenter presenter;
    /**
     * Receives the gift chosen on save, which is null when the grid adapter is missing or
     * getSelectedGift returns null.
     */
    public Function1<? super Gift, Unit> callback;

    public TextView cancelButton;
    public TextView saveButton;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView giftRecyclerView;
    public GiftAdapter giftAdapter;
    public GiftTabAdapter tabAdapter;
    public RecyclerView tabRecyclerView;

    public GiftListDialog(
            Context context,
            Function1<? super Gift, Unit> callback
    ) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.dialog_wish_gift;
    }

    @Override
    public BasePresenter2 getHelper() {
        // A new GiftPresenter bound to this view is stored when the field is null or when
        // PresenterHelper.isAlive returns true for the current one; otherwise the stored instance
        // is returned unchanged.
        if (this.presenter == null || PresenterHelper.isAlive(this.presenter)) {
            this.presenter = new GiftPresenter(this);
        }
        return this.presenter;
    }

    @Override
    public void showEmptyState() {
        this.show();
    }

    @Override
    public void initViewAction() {
        super.initViewAction();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The callback runs before dismiss, so it sees the selection while the dialog is
                // still showing.
                callback.invoke(giftAdapter != null ? giftAdapter.getSelectedGift() : null);
                dismiss();
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });



        // initContentView turns both refresh and load-more off, so these handlers only run once
        // something enables those gestures again.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                presenter.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                // A manual refresh turns auto-select off and calls refresh(false), whereas a tab
                // click turns auto-select on and refreshGifts calls refresh(true).
                if (giftAdapter != null) {
                    giftAdapter.setAutoSelect(false);
                }
                presenter.refresh(false);
            }
        });

        // tabAdapter is only set by initContentView; before that, tab clicks are not wired.
        if (this.tabAdapter != null) {
            this.tabAdapter.setOnItemClickListener(new GiftTabClickListener());
        }

    }

    public final Function1<Gift, Unit> getCallback() {
        // The cast narrows a consumer of any Gift supertype to one of Gift, which every such
        // callback accepts.
        return (Function1<Gift, Unit>) callback;
    }

    @Override
    public void showRankList(List<GiftP> rankList) {

        // A null or empty list only hides the tab row; the grid keeps whatever gifts it already
        // shows.
        if (rankList == null || rankList.isEmpty()) {
            SvgaHelper.hide(tabRecyclerView);
            return;
        }

        SvgaHelper.show(tabRecyclerView);

        GiftTabAdapter tabAdapter = this.tabAdapter;
        if (tabAdapter != null) {
            tabAdapter.setData(rankList);

            // A group is auto-selected only when no tab is selected yet. For example, if the user
            // has already picked the second tab, a later call replaces the tab data but leaves
            // that selection and the grid as they are; otherwise the first group is selected and
            // its gifts fill the grid.
            if (tabAdapter.getSelectedTab() == null) {
                if (rankList.isEmpty() == false) {
                    tabAdapter.setSelected(0, rankList.get(0));
                    if (giftAdapter != null) {
                        giftAdapter.setData(
                                tabAdapter.getSelectedTab() != null ? tabAdapter.getSelectedTab().getGifts() : null
                        );
                    }
                } else if (giftAdapter != null) {
                    giftAdapter.setData(null);
                }
            }
        }


    }

    public final void refreshGifts() {
        presenter.refresh(true);
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // refreshLayout stays null until initContentView has run, so calls arriving earlier only
        // reach the base class.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            // When the presenter's gift list is on its last page, load-more is closed in the
            // no-more-data state, so SmartRefreshLayout stops offering further pages.
            if (presenter.getGiftList().isLastPaged()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Filling the tabs after super.show means that reopening the dialog shows the groups the
        // presenter already holds, without a new request.
        showRankList(presenter.getRankList());
    }

    @Override
    public void initContentView() {
        super.initContentView();

        View view = findViewById(R.id.rv_gift);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.rv_gift)");
        giftRecyclerView = (RecyclerView) view;
        giftRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));

        // Both adapters receive the presenter field as it is at this point, so it must already be
        // set by getHelper.
        GiftAdapter adapter = new GiftAdapter(presenter);
        giftAdapter = adapter;
        giftRecyclerView.setAdapter(adapter);


        View view2 = findViewById(R.id.rv_title);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(R.id.rv_title)");
        tabRecyclerView = (RecyclerView) view2;
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        GiftTabAdapter tabAdapter1 = new GiftTabAdapter(presenter);
        tabAdapter = tabAdapter1;
        tabRecyclerView.setAdapter(tabAdapter1);



        View view3 = findViewById(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(R.id.tv_cancel)");
        cancelButton = (TextView) view3;

        View view4 = findViewById(R.id.tv_save);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(R.id.tv_save)");
        saveButton = (TextView) view4;
        View view5 = findViewById(R.id.srl);
        Intrinsics.checkNotNullExpressionValue(view5, "findViewById(R.id.srl)");
        refreshLayout = (SmartRefreshLayout) view5;
        // Both gestures start disabled, so the listeners wired in initViewAction stay idle until
        // one of them is turned on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Back presses and outside taps are ignored, so the dialog closes through save or cancel.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }


    // Selecting a tab shows the gifts of that tab.
    final class GiftTabClickListener extends Lambda implements Function4 {
        GiftTabClickListener() {
            // The arity of 4 matches the four arguments that invoke unpacks.
            super(4);
        }

        /**
         * Clears the old selection, turns auto-select on and then loads the tapped group's gifts,
         * in that order, so the new data is shown with auto-select already active; holder and
         * position are not used.
         */
        public final void onItemClick(BaseViewHolder holder, GiftP item, int position, View v) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(v, "view");
            GiftAdapter selectionAdapter = GiftListDialog.getGiftAdapter(GiftListDialog.this);
            if (selectionAdapter != null) {
                selectionAdapter.clearSelection();
            }
            GiftAdapter autoSelectAdapter = GiftListDialog.getGiftAdapter(GiftListDialog.this);
            if (autoSelectAdapter != null) {
                autoSelectAdapter.setAutoSelect(true);
            }
            GiftAdapter giftAdapter = GiftListDialog.getGiftAdapter(GiftListDialog.this);
            if (giftAdapter != null) {
                giftAdapter.setData(item.getGifts());
            }
        }

        @Override
        public Object invoke(Object holder, Object item, Object position, Object view) {
            // Unboxes the position through Number.intValue and returns Unit.INSTANCE as the
            // Function4 contract requires.
            this.onItemClick((BaseViewHolder) holder, (GiftP) item, ((Number) position).intValue(), (View) view);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reads presenter, and when it is null calls
     * Intrinsics.throwUninitializedPropertyAccessException with the field name before returning it.
     */
    public static final GiftPresenter getPresenter(GiftListDialog dialog) {
        GiftPresenter guiftPresenter = dialog.presenter;
        if (guiftPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return guiftPresenter;
    }

    public static final GiftAdapter getGiftAdapter(GiftListDialog dialog) {
        // Returns the field without any check, so it is null until initContentView has created the
        // adapter.
        return dialog.giftAdapter;
    }
}
