package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.app.dialog.BaseDialog;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;

/**
 * Adds one common phrase; an empty phrase is not saved.
 */
public class AddCommonWordsDialog extends BaseDialog {
    public EditText contentEdit;
    public CommonWordsSaveListener listener;

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_confirm) {
                String words = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(words)) {
                    showToast(R.string.common_words_not_null);
                    return;
                }
                if (listener != null) {
                    listener.onSave(words);
                }
            }
            dismiss();
        }
    };

    public AddCommonWordsDialog(Context context, CommonWordsSaveListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_add_common_words);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        contentEdit = findViewById(R.id.et_content);
        setClickListenerById(R.id.tv_confirm, clickListener);
        setClickListenerById(R.id.tv_cancel, clickListener);
    }

    public interface CommonWordsSaveListener {
        void onSave(String words);
    }
}
