/*
 * Shows a vertical list of wishes. Tapping an item's go-to icon opens a gift-sending dialog, and
 * tapping one of the first three contributor avatars reports that user. When the gift dialog
 * returns a number, that number and the wish go to the caller's callback, and this dialog closes.
 * A WishPresenter supplies the list, the user's gift count and the reporting model. It is created
 * lazily by getHelper and attached when the dialog is shown.
 */
package z.albert.wish_list_f.wish;

import app.base.BasePresenter2;

import app.video.VideoManager;

import app.rtc.AgoraManager;

import wishdialog.WishListAdapter;
import wishdialog.WishPresenter;
import wishdialog.WishView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

import com.app.dialog.SimpleBaseDialogK;
import com.app.model.protocol.bean.Wish;
import com.app.util.DisplayHelper;
import com.app.util.SpaceItemDecorationK;

import util.Utils;

import z.albert.wish_list_f.R;
import z.albert.wish_list_f.gift.send.GiftWishSendDialog;

public final class WishDialog extends SimpleBaseDialogK implements WishView {

    /**
     * In the shown code this only decides whether the title tip view is marked selected.
     */
    public boolean cancelable;

    /**
     * Receives the number returned by the gift dialog together with the wish the user picked.
     */
    public Function2<? super Integer, ? super Wish, Unit> callback;

    public WishPresenter presenter;
    public WishListAdapter wishListAdapter;
    public RecyclerView recyclerView;
    public GiftWishSendDialog giftDialog;

    public WishDialog(Context context, boolean cancelable, Function2<? super Integer, ? super Wish, Unit> callback) {
        super(context);
        this.cancelable = cancelable;
        this.callback = callback;
    }

    /**
     * For callers that take only the chosen wish.
     */
    public WishDialog(Context context, boolean cancelable, Consumer<Wish> callback) {
        // Wraps a single-argument consumer and drops the number from the gift dialog.
        this(context, cancelable, (num, wish) -> {
            callback.accept(wish);
            return Unit.INSTANCE;
        });
    }

    @Override
    public int contentLayoutId() {
        return R.layout.dialog_wish;
    }

    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null || Utils.isNull(presenter)) {
            presenter = new WishPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showDialog() {
        // Attaches the view to its presenter before showing, so presenter callbacks can reach this
        // dialog.
        WishView.super.attach();
        show();
    }


    @Override
    public void initViewAction() {
        super.initViewAction();
        // Taps on the root dismiss, and the content container consumes its own taps so they do not
        // close the dialog.
        setSafeClickListenerById(R.id.root_container,it -> {
            dismiss();
            return Unit.INSTANCE;
        });
        setSafeClickListenerById(R.id.content_container, WishContentClickNoop.INSTANCE);
        if (wishListAdapter != null) wishListAdapter.setOnItemChildClick((holder, item, position, view) -> {
            if (view.getId() == R.id.iv_goto) {
                // Each go-to tap builds a new gift dialog; once it returns a number, the callback
                // runs, the reference is cleared and this dialog dismisses.
                giftDialog = new GiftWishSendDialog(getContext(), num -> {
                    callback.invoke(num, item);
                    giftDialog = null;
                    dismiss();
                    return Unit.INSTANCE;
                });
                // Seeds the gift dialog with the user's current gift count and the tapped wish.
                if (giftDialog != null) giftDialog.update(presenter.getUserData().getGift_num(), item);
                if (giftDialog != null) giftDialog.show();
            } else if (view.getId() == R.id.iv_contribution_one && item.getContribute_rank().size() > 0) {
                reportPosition(item.getContribute_rank().get(0).getUser_id());
            } else if (view.getId() == R.id.iv_contribution_two && item.getContribute_rank().size() > 1) {
                reportPosition(item.getContribute_rank().get(1).getUser_id());
            } else if (view.getId() == R.id.iv_contribution_three && item.getContribute_rank().size() > 2) {
                reportPosition(item.getContribute_rank().get(2).getUser_id());
            }
            return Unit.INSTANCE;
        });
    }


    public final void reportPosition(int userId) {
        AgoraManager api = VideoManager.getInstance();
        // Reporting is skipped while the shared video manager reports an audience live session.
        if (!api.isAudienceLive()) {
            presenter.getDataModel().reportPosition(userId);
        }
    }

    public final void updateWish(String userId) {
        // Passes the user id on to the presenter, which asks for that user's wishes to be updated.
        presenter.requestUpdateWish(true, userId);
    }

    @Override
    public void show() {
        super.show();
        // Loads the presenter's current wish list into the adapter after showing, so each showing
        // reflects the latest data.
        if (wishListAdapter != null) wishListAdapter.setData(presenter.getWishList());
        if (wishListAdapter != null) wishListAdapter.notifyDataSetChanged();
    }


    @Override
    public void initContentView() {
        super.initContentView();
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Items are spaced 6dp apart.
        recyclerView.addItemDecoration(new SpaceItemDecorationK(DisplayHelper.dp2px(6)));
        wishListAdapter = new WishListAdapter(presenter);
        recyclerView.setAdapter(wishListAdapter);
        // The title tip is marked selected only for a cancelable dialog and is left in its layout
        // state otherwise.
        if (cancelable)
            findViewById(R.id.iv_title_tip).setSelected(cancelable);
    }
}
