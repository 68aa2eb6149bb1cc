package com.draviria.m.valnoto;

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
import com.module.voiceroom.dialog.SheetViews;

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
        LinearLayout content = SheetViews.column(context);
        SheetViews.title(content, "福袋");
        RecyclerView bagList = new RecyclerView(context);
        bagList.setLayoutManager(new GridLayoutManager(context, 4));
        bagAdapter = new ValnoToAdapter(presenter);
        bagList.setAdapter(bagAdapter);
        content.addView(bagList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        emptyText = SheetViews.text(content, "暂无福袋", 13, 0xff999999);
        emptyText.setVisibility(View.GONE);
        secondsText = SheetViews.text(content, "开抢时间", 14, 0xff333333);
        RecyclerView secondsList = new RecyclerView(context);
        secondsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        secondsAdapter = new RobSecondsAdapter(presenter);
        secondsList.setAdapter(secondsAdapter);
        content.addView(secondsList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        SheetViews.button(content, "发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitForm();
            }
        });
        setContentView(content);
        SheetViews.toBottom(this);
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
