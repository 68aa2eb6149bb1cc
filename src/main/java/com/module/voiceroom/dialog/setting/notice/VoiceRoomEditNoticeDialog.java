package com.module.voiceroom.dialog.setting.notice;

import android.view.WindowManager;
import android.view.Gravity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.dialog.BaseDialog;
import com.module.voiceroom.R;

/**
 * Edits the voice room's notice. Saving hands the text to the callback; an empty notice is not
 * saved.
 */
public class VoiceRoomEditNoticeDialog extends BaseDialog {
    public static final int MAX_LENGTH = 200;

    public NoticeCallback callback;
    public EditText editText;

    public interface NoticeCallback {
        void onNoticeSaved(String text);
    }

    public VoiceRoomEditNoticeDialog(Context context, NoticeCallback callback) {
        super(context, R.style.bottom_dialog);
        this.callback = callback;
        setContentView(R.layout.dialog_voice_room_edit_notice);
        editText = findViewById(R.id.et_content);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    public void setText(String text) {
        editText.setText(text == null ? "" : text);
        editText.setSelection(editText.getText().length());
    }

    public void save() {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("公告不能为空");
            return;
        }
        dismiss();
        if (callback != null) {
            callback.onNoticeSaved(text);
        }
    }
}
