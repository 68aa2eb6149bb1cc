package com.module.voiceroom.dialog.setting.mode;

import android.widget.TextView;
import android.view.WindowManager;
import android.view.Gravity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.app.dialog.BaseDialog;
import com.module.voiceroom.R;

/**
 * Chooses how users get on the mic (freely or by application), or, when opened for visitors,
 * whether visitors may join the room. It shows the part last set.
 */
public class ChangeMicModeDialog extends BaseDialog {
    public static final String PATTERN_FREE = "free";
    public static final String PATTERN_APPLY = "apply";

    public ModeCallback callback;
    public LinearLayout content;

    public interface ModeCallback {
        void onUpperMicChanged(String mode);

        void onVisitorChanged(int status);
    }

    public ChangeMicModeDialog(Context context, ModeCallback callback) {
        super(context, R.style.bottom_dialog);
        this.callback = callback;
        setContentView(R.layout.dialog_change_mic_mode);
        content = findViewById(R.id.ll_options);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    public void setUpperMicPattern(final String pattern) {
        content.removeAllViews();
        ((TextView) findViewById(R.id.tv_title)).setText("上麦模式");
        addOption(content, "自由上麦", TextUtils.equals(pattern, PATTERN_FREE), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePattern(PATTERN_FREE);
            }
        });
        addOption(content, "申请上麦", !TextUtils.equals(pattern, PATTERN_FREE), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePattern(PATTERN_APPLY);
            }
        });
    }

    public void setVisitorPattern(final int status) {
        content.removeAllViews();
        ((TextView) findViewById(R.id.tv_title)).setText("游客模式");
        addOption(content, "允许游客进入", status == 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVisitor(1);
            }
        });
        addOption(content, "禁止游客进入", status != 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVisitor(0);
            }
        });
    }

    public void choosePattern(String pattern) {
        dismiss();
        if (callback != null) {
            callback.onUpperMicChanged(pattern);
        }
    }

    public void chooseVisitor(int status) {
        dismiss();
        if (callback != null) {
            callback.onVisitorChanged(status);
        }
    }
}
