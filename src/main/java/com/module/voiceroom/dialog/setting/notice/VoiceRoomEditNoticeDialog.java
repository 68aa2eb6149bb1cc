package com.module.voiceroom.dialog.setting.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.dialog.BaseDialog;
import com.module.voiceroom.R;
import com.module.voiceroom.dialog.SheetViews;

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
        LinearLayout content = SheetViews.column(context);
        SheetViews.title(content, "编辑公告");
        editText = new EditText(context);
        editText.setMinLines(4);
        editText.setHint("请输入公告内容");
        editText.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(MAX_LENGTH)});
        content.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        SheetViews.button(content, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        setContentView(content);
        SheetViews.toBottom(this);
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
