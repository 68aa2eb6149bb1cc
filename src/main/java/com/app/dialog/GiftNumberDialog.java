package com.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.protocol.bean.SelectNumber;
import com.app.util.DisplayHelper;

import java.util.List;

import app.adapter.SelectNumberAdapter;

/**
 * The list of gift counts that pops up over the send button; picking one reports it.
 */
public class GiftNumberDialog extends PopupWindow {

    public interface OnDismissListener {
        void dismiss();
    }

    public SelectNumberAdapter adapter;
    public int currentNumber;
    public OnDismissListener dismissListener;

    public GiftNumberDialog(Context context, List<SelectNumber> numbers, int currentNumber) {
        super(context);
        this.currentNumber = currentNumber;
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SelectNumberAdapter(context, numbers);
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(DisplayHelper.dp2px(140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });
    }

    public void getMembers(List<SelectNumber> numbers) {
        adapter.update(numbers);
    }

    /**
     * Shows the list over the anchor (the send button).
     */
    public void setListener(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() - getWidth(),
                location[1] - getContentView().getMeasuredHeight());
    }

    public void setOnNumberClickListener(SelectNumberAdapter.OnNumberClickListener listener) {
        adapter.setListener(listener);
    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
