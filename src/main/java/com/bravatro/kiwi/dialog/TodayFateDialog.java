/*
 * Shows the users from an InterAction in a three-column grid inside a centred dialog that cannot
 * be cancelled by back press or outside touch, with the action's title and subtitle. A
 * TodayFatePresenter holds the users and serves the adapter, the accost button and the settings
 * button. The close button and onRefresh both run dismiss, which releases the presenter and
 * notifies the app navigator that the "today_fate" dialog closed.
 */
package com.bravatro.kiwi.dialog;

import app.api.ServiceProvider;

import ui.callback.RefreshCallback;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.InterAction;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;

import presenter.TodayFatePresenter;

import app.base.BasePresenter2;

import app.ui.adapter.TodayFateAdapter;

/**
 * 今日缘分
 */
public class TodayFateDialog extends BaseDialog implements RefreshCallback {

    public RecyclerView recyclerView;
    public TodayFateAdapter adapter;
    public TodayFatePresenter presenter;
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_close) {
                dismiss();
            } else if (id == R.id.tv_accost) {
                presenter.accost();
            } else if (id == R.id.iv_setting) {
                presenter.getSettings().openSettings();
            }
        }
    };

    public TodayFateDialog(Context context, InterAction action) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_today_fate);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(false);  // 点外部不消失

        // presenter is assigned only in getHelper, so getHelper must have run before this line.
        presenter.setUsers(action.getUsers());

        TextView title = findViewById(R.id.tv_title);
        title.setText(action.getTitle());
        TextView sub_title = findViewById(R.id.tv_sub_title);
        sub_title.setText(action.getSub_title());

        recyclerView = findViewById(R.id.recyclerview);
        // The adapter is given the same presenter that received the users above.
        adapter = new TodayFateAdapter(presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        findViewById(R.id.tv_accost).setOnClickListener(clickListener);
        findViewById(R.id.iv_setting).setOnClickListener(clickListener);

    }

    @Override
    public BasePresenter2 getHelper() {
        // Creates the presenter on the first call, passing this dialog, and returns the same
        // instance afterwards.
        if (presenter==null){
            presenter=new TodayFatePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onRefresh() {
        dismiss();
    }

    @Override
    public synchronized void dismiss() {
        // The base dismiss runs first, then the presenter is released and the navigator is
        // notified.
        super.dismiss();
        presenter.release();
        ServiceProvider.getAppNavigator().notifyDialogClosed("today_fate", 0, null);
    }


}
