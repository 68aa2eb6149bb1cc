package com.module.voiceroom.dialog.setting.notice;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.app.dialog.BaseDialog;
import com.module.voiceroom.R;
import com.module.voiceroom.dialog.SheetViews;

/**
 * Shows the voice room's notice.
 */
public class VoiceRoomNoticeDialog extends BaseDialog {

    public VoiceRoomNoticeDialog(Context context, String notice) {
        super(context, R.style.bottom_dialog);
        LinearLayout content = SheetViews.column(context);
        SheetViews.title(content, "公告");
        SheetViews.text(content, TextUtils.isEmpty(notice) ? "暂无公告" : Html.fromHtml(notice), 14, 0xff333333);
        SheetViews.button(content, "知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        SheetViews.toBottom(this);
        setCanceledOnTouchOutside(true);
    }
}
