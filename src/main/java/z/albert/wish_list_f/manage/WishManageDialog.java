/*
 * Hosts a dialog for managing the user's wishes and generated wishes, with a confirmation step
 * before deleting a wish. A WishManagePresenter owns the data and calls back through
 * WishManageView, and the dialog redraws both lists from the presenter each time. prepare attaches
 * the view and reuses a single AddWishDialog, whose result replaces the presenter's wishes.
 * initContentView builds the list and adapters; initViewAction then wires the clicks and only
 * hooks item clicks if the list adapter already exists. Showing the dialog or any presenter data
 * change leads to refreshAdapters.
 */
package z.albert.wish_list_f.manage;

import app.base.BasePresenter2;

import kotlin.Unit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.SimpleBaseDialogK;
import com.app.model.protocol.bean.Wish;
import com.app.util.DisplayHelper;
import com.app.util.MLog;
import com.app.util.SpaceItemDecorationK;

import util.Utils;

import wishmanage.GeneratedWishAdapter;
import wishdialog.WishListAdapter;
import wishmanage.WishManagePresenter;
import wishmanage.WishManageView;

import z.albert.wish_list_f.R;
import z.albert.wish_list_f.add.AddWishDialog;

public final class WishManageDialog extends SimpleBaseDialogK implements WishManageView {

    /**
     * Wish whose delete icon was tapped last, kept for the confirm button; deletion only proceeds
     * when this is set and position is not -1.
     */
    public Wish selectedWish;
    public WishManagePresenter presenter;
    public WishListAdapter wishListAdapter;
    public GeneratedWishAdapter generatedWishAdapter;
    public AddWishDialog addWishDialog;
    public RecyclerView recyclerView;
    public TextView tvGenerateWish;
    /**
     * Adapter position of selectedWish; -1 means no delete icon has been tapped yet.
     */
    public int position = -1;

    public WishManageDialog(Context context) {
        super(context);
    }

    @Override
    public int contentLayoutId() {
        return R.layout.dialog_wish_manage;
    }

    @Override
    public BasePresenter2 getHelper() {
        // Created lazily on first request and reused after that, so every caller shares one
        // presenter.
        if (presenter == null || Utils.isNull(presenter)) {
            presenter = new WishManagePresenter(this);
        }
        return presenter;
    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    public void prepare() {
        WishManageView.super.attach();
        // The add dialog is built once and kept; its callback stores the returned wishes in the
        // presenter's model and redraws both lists.
        if (Utils.isNull(addWishDialog)) {
            addWishDialog = new AddWishDialog(getContext(), wishes -> {
                presenter.getWishModel().setWishes(wishes);
                refreshAdapters();
                return Unit.INSTANCE;
            });
        }
        // Runs on every prepare, not only when the add dialog is first built.
        addWishDialog.resetWish();
    }

    @Override
    public void initViewAction() {
        super.initViewAction();
        // Only registered if initContentView has already created the adapter; otherwise delete
        // icons get no handler.
        if (wishListAdapter != null) wishListAdapter.setOnItemChildClick((holder, item, position, view) -> {
            if (view.getId() == R.id.iv_delete) {
                this.selectedWish = item;
                this.position = position;
                // Deletion is not done here; it only reveals the confirmation panel, and the
                // confirm button uses the stored wish and position.
                setViewVisibilityById(R.id.cl_delete_container, View.VISIBLE);
            }
            return Unit.INSTANCE;
        });

        setSafeClickListenerById(R.id.root_container, it -> {
            dismiss();
            return Unit.INSTANCE;
        });

        // Gives the inner container its own handler so a tap inside it is not treated as a tap on
        // the dismissing root.
        setSafeClickListenerById(R.id.content_container, ManageContentClickNoop.INSTANCE);


        setSafeClickListenerById(R.id.tv_generate_wish, it -> {
            // With no wishes the presenter is not asked to generate; a toast asks the user to add
            // wishes instead.
            if (presenter.getWishes().isEmpty()) {
                showToast("添加1-3个心愿才能生成哟");
            } else {
                presenter.generateWish();
            }
            return Unit.INSTANCE;
        });
        setSafeClickListenerById(R.id.tv_agree_cancel, it -> {
            setViewVisibilityById(R.id.cl_delete_container, View.GONE);
            return Unit.INSTANCE;
        });
        setSafeClickListenerById(R.id.tv_agree_delete, it -> {
            // Guards against confirming with no remembered selection; in either branch the
            // confirmation panel is hidden afterwards.
            if (selectedWish == null || position == -1) {
                MLog.i("wishmgr", "试图删除WISH ,但是点击的Wish 为 " + selectedWish + " 或者 position = " + position);
            } else {
                presenter.delete(selectedWish.getId(), position);
            }
            setViewVisibilityById(R.id.cl_delete_container, View.GONE);
            return Unit.INSTANCE;
        });
    }

    /**
     * Copies the presenter's current wish and generated-wish lists into the two adapters and
     * redraws both in full.
     */
    public void refreshAdapters() {
        if (wishListAdapter != null) wishListAdapter.setData(presenter.getWishes());
        if (wishListAdapter != null) wishListAdapter.notifyDataSetChanged();

        if (generatedWishAdapter != null)
            generatedWishAdapter.setData(presenter.getGeneratedWishes());
        if (generatedWishAdapter != null) generatedWishAdapter.notifyDataSetChanged();
        // The generate button is marked selected exactly while the wish list is empty.
        tvGenerateWish.setSelected(presenter.getWishes().isEmpty());
    }

    @Override
    public void onDataChanged(int position) {
        // The changed position is ignored; both lists are redrawn completely.
        refreshAdapters();
    }

    @Override
    public void onDismissRequested() {
        dismiss();
    }

    public final void refreshWishes() {
        presenter.requestWishes(true);
    }


    @Override
    public void show() {
        super.show();
        // Refreshes after the base show so the lists reflect presenter data every time the dialog
        // appears.
        refreshAdapters();
    }


    @Override
    public void initContentView() {
        super.initContentView();
        tvGenerateWish = findViewById(R.id.tv_generate_wish);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        TextView tvBottomTip = findViewById(R.id.tv_bottom_tip);
        TextView tvTitleDes = findViewById(R.id.tv_title_des);
        wishListAdapter = new WishListAdapter(presenter);
        generatedWishAdapter = new GeneratedWishAdapter(presenter);
        // One ConcatAdapter shows user wishes first and generated wishes below them in a single
        // vertical list, spaced 10dp apart.
        recyclerView.setAdapter(new ConcatAdapter(wishListAdapter, generatedWishAdapter));
        recyclerView.addItemDecoration(new SpaceItemDecorationK(DisplayHelper.dp2px(10)));
    }
}
