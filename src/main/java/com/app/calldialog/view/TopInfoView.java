package com.app.calldialog.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.calldialog.R;
import com.app.model.protocol.bean.AgoraDialog;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.User;

import app.api.ApiFactory;

/**
 * Top of the call screen: the other side's name, the price tip, reminders and the close button.
 */
public class TopInfoView extends RelativeLayout {

    public interface TopInfoCallback {
        void onCloseClick();
    }

    public TopInfoCallback callBack;
    public TextView nameView;
    public TextView priceTipView;
    public TextView remindView;
    public Recharge recharge;

    public TopInfoView(Context context) {
        this(context, null);
    }

    public TopInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_call_top_info, this, true);
        nameView = findViewById(R.id.tv_nickname);
        priceTipView = findViewById(R.id.tv_price_tip);
        remindView = findViewById(R.id.tv_remind);
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCloseClick();
                }
            }
        });
        remindView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shown recharge notice opens its recharge page.
                if (recharge != null && !TextUtils.isEmpty(recharge.getRecharge_url())) {
                    ApiFactory.commonApi().handleUrl(recharge.getRecharge_url());
                }
            }
        });
    }

    public void setCallBack(TopInfoCallback callBack) {
        this.callBack = callBack;
    }

    public void bindDialog(AgoraDialog dialog) {
        if (dialog == null) {
            return;
        }
        User other = dialog.isICall() ? dialog.getReceiver() : dialog.getSender();
        if (other != null) {
            nameView.setText(other.getNickname());
        }
        setPriceTip(dialog.getPrice_tip());
        setRemindText(dialog.getRemind());
    }

    public void setPriceTip(String tip) {
        setOrHide(priceTipView, tip);
    }

    public void setRemindText(String text) {
        recharge = null;
        setOrHide(remindView, text);
    }

    public void showRecharge(Recharge recharge) {
        this.recharge = recharge;
        if (recharge == null) {
            return;
        }
        String text = recharge.getTips();
        if (TextUtils.isEmpty(text)) {
            text = recharge.getContent();
        }
        setOrHide(remindView, text);
    }

    /**
     * The heartbeat challenge is over: its price tip no longer applies.
     */
    public void finishHeartbeatChallenge(Object info) {
        setPriceTip("");
    }

    public final void setOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(Html.fromHtml(text));
        }
    }
}
