package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiFactory;
import app.navigation.AppRouter;

import com.app.dialog.BaseDialog;
import com.bravatro.kiwi.R;
import com.module.voiceroom.dialog.SheetViews;

/**
 * Shown once when a man leaves a page: liking posts in the feed is a way to meet people. The
 * button opens the feed.
 */
public class LikeDynamicRemindDialog extends BaseDialog {

    public LikeDynamicRemindDialog(Context context) {
        super(context, R.style.base_dialog);
        LinearLayout content = SheetViews.column(context);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        SheetViews.title(content, "去动态看看");
        SheetViews.text(content, "给喜欢的动态点赞，更容易被TA注意到哦", 14, 0xff666666);
        SheetViews.button(content, "去看看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Object router = ApiFactory.commonApi();
                if (router instanceof AppRouter) {
                    ((AppRouter) router).openFeeds();
                }
            }
        });
        SheetViews.text(content, "下次再说", 13, 0xff999999).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
