package com.draviria.m.valnoto;

import android.view.WindowManager;
import android.view.Gravity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BasePresenter2;
import app.valnoto.RobSecondsAdapter;
import app.valnoto.ValnoToAdapter;
import app.valnoto.ValnoToPresenter;
import app.valnoto.ValnoToView;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.LuckyBagListP;
import com.app.model.protocol.form.LuckyBagForm;

/**
 * Sends a lucky bag into a room or group: pick a bag and when it may be grabbed, then send. The
 * form names the scene and its id.
 */
public class LuckBagDialog extends BaseDialog implements ValnoToView {
    public ValnoToPresenter presenter;
    public ValnoToAdapter bagAdapter;
    public RobSecondsAdapter secondsAdapter;
    public TextView emptyText;
    public TextView secondsText;

    public LuckBagDialog(Context context, LuckyBagForm form) {
        super(context, R.style.bottom_dialog);
        presenter.setForm(form);
        setContentView(R.layout.dialog_luck_bag);
        RecyclerView bagList = findViewById(R.id.rv_bags);
        bagList.setLayoutManager(new GridLayoutManager(context, 4));
        bagAdapter = new ValnoToAdapter(presenter);
        bagList.setAdapter(bagAdapter);
        emptyText = findViewById(R.id.tv_empty);
        secondsText = findViewById(R.id.tv_seconds);
        RecyclerView secondsList = findViewById(R.id.rv_seconds);
        secondsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        secondsAdapter = new RobSecondsAdapter(presenter);
        secondsList.setAdapter(secondsAdapter);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitForm();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new ValnoToPresenter(this);
        }
        return presenter;
    }

    public void setForm(LuckyBagForm form) {
        presenter.setForm(form);
    }

    @Override
    public synchronized void show() {
        super.show();
        presenter.loadBags();
    }

    @Override
    public void showRobSeconds(LuckyBagListP.RobSecondsInfo info) {
        bagAdapter.notifyDataSetChanged();
        secondsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(boolean empty) {
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        bagAdapter.notifyDataSetChanged();
        secondsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess() {
        dismiss();
    }
}
