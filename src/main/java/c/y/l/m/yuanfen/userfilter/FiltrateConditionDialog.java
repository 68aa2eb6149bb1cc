/*
 * A full-screen dialog that lists user filter groups and saves the picked item when confirm is
 * tapped. The presenter delivers options through onOptionsLoaded into the group adapter, and
 * tapping an item stores its title in selectedTitle through itemListener. Confirm passes that
 * title to the presenter's age filter save, and onFilterSaved hands it to the
 * ConfirmDialogListener and closes the dialog.
 */
package c.y.l.m.yuanfen.userfilter;

import app.userfilter.UserFilterGroupAdapter;
import app.userfilter.UserFilterPresenter;
import app.userfilter.UserFilterView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.yuanfen.R;

import com.app.dialog.BaseDialog;
import com.app.dialog.ConfirmDialog;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.UserFilter;

import app.callback.UrlHandler;

/**
 * 筛选条件dialog
 */
public class FiltrateConditionDialog extends BaseDialog implements View.OnClickListener, UserFilterView {

    public UserFilterGroupAdapter adapter;
    public RecyclerView recyclerView;
    public ConfirmDialog.ConfirmDialogListener listener;
    public UserFilterPresenter presenter;
    /**
     * Null until an item is picked; confirm refuses to save while it is empty.
     */
    public String selectedTitle;

    public FiltrateConditionDialog(Context context, ConfirmDialog.ConfirmDialogListener listener) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_filtrate_condition);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        // Back presses and outside taps close the dialog without saving.
        setCanceledOnTouchOutside(true);
        this.listener = listener;

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new UserFilterGroupAdapter(context, itemListener);
        recyclerView.setAdapter(adapter);

        presenter.loadFilters();

        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        // The line view closes the dialog just like the close icon.
        findViewById(R.id.view_line).setOnClickListener(this);
    }

    public UrlHandler itemListener = new UrlHandler() {

        @Override
        public boolean onItemSelected(Object item) {
            UserFilter.UserFilterItem userFilterItem = (UserFilter.UserFilterItem) item;
            // The latest pick wins; a null item keeps the previous title.
            if (userFilterItem != null) selectedTitle = userFilterItem.getTitle();
            return false;
        }

        @Override
        public void onItemChanged(Object item) {

        }

    };

    @Override
    public void onFilterSaved() {
        // The listener gets an empty first argument and the saved title.
        if (listener != null) listener.onConfirm("", selectedTitle);
        dismiss();
    }

    @Override
    public void onOptionsLoaded(UserOptionP p) {
        // Options that arrive while the adapter is null are dropped.
        if (adapter != null)
            adapter.addGroups(p.getUser_filter());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // With no pick, an error toast asks the user to choose again and the dialog stays
            // open.
            if (TextUtils.isEmpty(selectedTitle)) {
                showToast("出错啦！重新选一下试试吧");
                return;
            }
            // The dialog stays open until the presenter answers through onFilterSaved.
            presenter.saveAgeFilter(selectedTitle);
        } else if (v.getId() == R.id.iv_close || v.getId() == R.id.view_line) {
            dismiss();
        }
    }

    @Override
    public UserFilterPresenter getHelper() {
        // Created on first request and reused afterwards.
        if (presenter == null) {
            presenter = new UserFilterPresenter(this);
        }
        return presenter;
    }
}
