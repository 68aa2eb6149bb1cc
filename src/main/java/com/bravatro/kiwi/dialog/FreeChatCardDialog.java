package com.bravatro.kiwi.dialog;

import android.widget.TextView;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiFactory;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.InterAction;
import com.bravatro.kiwi.R;

/**
 * Tells the user about free chat cards they received; the button follows the card's link.
 */
public class FreeChatCardDialog extends BaseDialog {
    public InterAction interAction;

    public FreeChatCardDialog(Context context, final InterAction interAction) {
        super(context, R.style.base_dialog);
        this.interAction = interAction;
        setContentView(R.layout.dialog_free_chat_card);
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(interAction.getTitle()) ? "免费聊天卡" : interAction.getTitle());
        TextView contentText = findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(interAction.getContent())) {
            contentText.setText(Html.fromHtml(interAction.getContent()));
        } else {
            contentText.setVisibility(View.GONE);
        }
        TextView numText = findViewById(R.id.tv_num);
        if (interAction.getNum() > 0) {
            numText.setText("x" + interAction.getNum());
        } else {
            numText.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (!TextUtils.isEmpty(interAction.getClick_url())) {
                    ApiFactory.commonApi().openUrl(interAction.getClick_url());
                }
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
