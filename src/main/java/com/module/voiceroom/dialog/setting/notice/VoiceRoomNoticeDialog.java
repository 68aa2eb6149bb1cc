package com.module.voiceroom.dialog.setting.notice;

import android.widget.TextView;
import android.view.WindowManager;
import android.view.Gravity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.app.dialog.BaseDialog;
import com.module.voiceroom.R;

/**
 * Shows the voice room's notice.
 */
public class VoiceRoomNoticeDialog extends BaseDialog {

    public VoiceRoomNoticeDialog(Context context, String notice) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_voice_room_notice);
        ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(notice) ? "暂无公告" : Html.fromHtml(notice));
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }
}
