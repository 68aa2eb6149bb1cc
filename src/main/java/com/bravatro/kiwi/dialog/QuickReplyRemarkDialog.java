package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dialog.BaseDialog;
import com.app.model.dao.bean.ChatMsgDM;
import com.app.model.protocol.bean.QuickReply;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;

/**
 * Asks for the remark of a quick voice reply, between the minimum and maximum length the server
 * sets, and hands it back with the message or reply it belongs to.
 */
public class QuickReplyRemarkDialog extends BaseDialog {
    public EditText remarkEdit;
    public TextView countView;
    public RemarkListener listener;
    public ChatMsgDM message;
    public QuickReply quickReply;
    public int minLength = 0;
    public int maxLength = 0;

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_cancel) {
                dismiss();
                return;
            }
            if (v.getId() != R.id.tv_confirm) {
                return;
            }
            String remark = remarkEdit.getText().toString().trim();
            if (remark.length() < minLength || TextUtils.isEmpty(remark)) {
                showToast(getContext().getString(R.string.remark_too_short, Math.max(minLength, 1)));
                return;
            }
            if (listener != null) {
                listener.onRemarkSubmit(remark, message, quickReply);
                listener.onConfirm(remark, message, quickReply);
                listener.onRemark(remark, message, quickReply);
            }
            dismiss();
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            countView.setText(maxLength > 0 ? s.length() + "/" + maxLength : String.valueOf(s.length()));
        }
    };

    public QuickReplyRemarkDialog(Context context, RemarkListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_quick_reply_remark);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        remarkEdit = findViewById(R.id.et_remark);
        countView = findViewById(R.id.tv_count);
        remarkEdit.addTextChangedListener(textWatcher);
        setClickListenerById(R.id.tv_confirm, clickListener);
        setClickListenerById(R.id.tv_cancel, clickListener);
    }

    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /**
     * The hint shown under the input and the allowed remark length.
     */
    public void setLimits(String tip, int maxLength, int minLength) {
        this.maxLength = maxLength;
        this.minLength = minLength;
        ((TextView) findViewById(R.id.tv_tip)).setText(tip);
        if (maxLength > 0) {
            remarkEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        textWatcher.afterTextChanged(remarkEdit.getText());
    }

    public void setInputLimits(String tip, int maxLength, int minLength) {
        setLimits(tip, maxLength, minLength);
    }

    public void setReplyConfig(String tip, int maxLength, int minLength) {
        setLimits(tip, maxLength, minLength);
    }

    public void setMessage(ChatMsgDM message) {
        this.message = message;
    }

    public void setQuickReply(QuickReply quickReply) {
        this.quickReply = quickReply;
    }

    public void setRemark(String remark) {
        remarkEdit.setText(remark);
        if (remark != null) {
            remarkEdit.setSelection(remarkEdit.getText().length());
        }
    }

    /**
     * The screens name the answer differently; each overrides the one it uses.
     */
    public interface RemarkListener {
        default void onRemarkSubmit(String remark, ChatMsgDM message, QuickReply quickReply) {
        }

        default void onConfirm(String remark, ChatMsgDM message, QuickReply quickReply) {
        }

        default void onRemark(String remark, ChatMsgDM message, QuickReply quickReply) {
        }
    }
}
