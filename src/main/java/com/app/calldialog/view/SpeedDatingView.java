package com.app.calldialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.calldialog.R;
import com.app.model.protocol.bean.AgoraDialog;

/**
 * Speed-dating banner of a call: shown only for a fast-matched call, with its tip.
 */
public class SpeedDatingView extends LinearLayout {
    public TextView tipView;

    public SpeedDatingView(Context context) {
        this(context, null);
    }

    public SpeedDatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedDatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_call_speed_dating, this, true);
        tipView = findViewById(R.id.tv_tip);
    }

    public void bindDialog(AgoraDialog dialog) {
        if (dialog == null || !dialog.isSpeedingFast()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tipView.setText(dialog.getDialog_tip());
    }
}
