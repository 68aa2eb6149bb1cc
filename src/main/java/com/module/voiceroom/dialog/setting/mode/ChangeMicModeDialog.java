package com.module.voiceroom.dialog.setting.mode;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.app.dialog.BaseDialog;
import com.module.voiceroom.R;
import com.module.voiceroom.dialog.SheetViews;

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
        content = SheetViews.column(context);
        setContentView(content);
        SheetViews.toBottom(this);
        setCanceledOnTouchOutside(true);
    }

    public void setUpperMicPattern(final String pattern) {
        content.removeAllViews();
        SheetViews.title(content, "上麦模式");
        SheetViews.option(content, "自由上麦", TextUtils.equals(pattern, PATTERN_FREE), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePattern(PATTERN_FREE);
            }
        });
        SheetViews.option(content, "申请上麦", !TextUtils.equals(pattern, PATTERN_FREE), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePattern(PATTERN_APPLY);
            }
        });
    }

    public void setVisitorPattern(final int status) {
        content.removeAllViews();
        SheetViews.title(content, "游客模式");
        SheetViews.option(content, "允许游客进入", status == 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVisitor(1);
            }
        });
        SheetViews.option(content, "禁止游客进入", status != 1, new View.OnClickListener() {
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
