package com.bravatro.kiwi.dialog;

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
import com.module.voiceroom.dialog.SheetViews;

/**
 * Tells the user about free chat cards they received; the button follows the card's link.
 */
public class FreeChatCardDialog extends BaseDialog {
    public InterAction interAction;

    public FreeChatCardDialog(Context context, final InterAction interAction) {
        super(context, R.style.base_dialog);
        this.interAction = interAction;
        LinearLayout content = SheetViews.column(context);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        SheetViews.title(content, TextUtils.isEmpty(interAction.getTitle()) ? "免费聊天卡" : interAction.getTitle());
        if (!TextUtils.isEmpty(interAction.getContent())) {
            SheetViews.text(content, Html.fromHtml(interAction.getContent()), 14, 0xff333333);
        }
        if (interAction.getNum() > 0) {
            SheetViews.text(content, "x" + interAction.getNum(), 20, 0xffa722ff).setGravity(Gravity.CENTER);
        }
        SheetViews.button(content, "知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (!TextUtils.isEmpty(interAction.getClick_url())) {
                    ApiFactory.commonApi().openUrl(interAction.getClick_url());
                }
            }
        });
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
