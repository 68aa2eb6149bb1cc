package com.app.calldialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.app.calldialog.R;
import com.app.model.protocol.bean.AgoraDialog;

/**
 * Accept and hang-up buttons. The accept button shows only to the side being called, while the
 * call is still waiting.
 */
public class CallAnswerView extends LinearLayout {

    public interface CallAnswerListener {
        void onAccept();

        void onReject();
    }

    public CallAnswerListener callBack;
    public AgoraDialog dialog;
    public View acceptView;

    public CallAnswerView(Context context) {
        this(context, null);
    }

    public CallAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_call_answer, this, true);
        acceptView = findViewById(R.id.iv_accept);
        acceptView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onAccept();
                }
            }
        });
        findViewById(R.id.iv_reject).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onReject();
                }
            }
        });
    }

    public void setCallBack(CallAnswerListener callBack) {
        this.callBack = callBack;
    }

    public void bindDialog(AgoraDialog dialog) {
        this.dialog = dialog;
        refreshReverse();
    }

    /**
     * Reverse calls swap caller and callee, so the accept button is decided again.
     */
    public void refreshReverse() {
        acceptView.setVisibility(isAnswering() ? VISIBLE : GONE);
    }

    /**
     * True while this side is being called and has not answered yet.
     */
    public boolean isAnswering() {
        if (dialog == null) {
            return false;
        }
        boolean called = dialog.isReverseCall() ? dialog.isICall() : !dialog.isICall();
        return called && (dialog.isCall() || dialog.isWait());
    }
}
