package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiFactory;
import app.navigation.AppRouter;

import com.app.dialog.BaseDialog;
import com.bravatro.kiwi.R;

/**
 * Shown once when a man leaves a page: liking posts in the feed is a way to meet people. The
 * button opens the feed.
 */
public class LikeDynamicRemindDialog extends BaseDialog {

    public LikeDynamicRemindDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_like_dynamic_remind);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Object router = ApiFactory.commonApi();
                if (router instanceof AppRouter) {
                    ((AppRouter) router).openFeeds();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }
}
