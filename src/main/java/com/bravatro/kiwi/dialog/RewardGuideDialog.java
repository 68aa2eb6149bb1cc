/*
 * Shows a cancelable full-width prompt filled from a ChatRewardGuide: title, content,
 * HTML-formatted tips and a button label. The button opens the guide's client URL through the
 * common API when one is set, then closes the prompt.
 */
package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.api.ApiFactory;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.ChatRewardGuide;
import com.bravatro.kiwi.R;

public class RewardGuideDialog extends BaseDialog {

    public ChatRewardGuide guide;

    public RewardGuideDialog(Context context, ChatRewardGuide guide) {
        // Uses the base_dialog theme.
        this(context, R.style.base_dialog, guide);
    }

    public RewardGuideDialog(Context context, int themeResId, ChatRewardGuide guide) {
        super(context, themeResId);
        setContentView(R.layout.dialog_reward_guide);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // A null guide dismisses at once and returns, so the views stay unfilled and the button
        // gets no listener here.
        if (guide == null) {
            dismiss();
            return;
        }
        this.guide = guide;
        ((TextView) findViewById(R.id.tv_title)).setText(guide.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(guide.getContent());
        ((TextView) findViewById(R.id.tv_tip)).setText(Html.fromHtml(guide.getTips()));
        TextView keepTalkingButton = findViewById(R.id.tv_keep_talking);
        keepTalkingButton.setText(guide.getButton_content());
        keepTalkingButton.setOnClickListener(keepTalkingListener);
    }

    public View.OnClickListener keepTalkingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_keep_talking) {
                // A null or empty URL is skipped; the prompt is dismissed either way.
                if (!TextUtils.isEmpty(guide.getClient_url())) {
                    ApiFactory.commonApi().openUrl(guide.getClient_url());
                }
                dismiss();
            }
        }
    };
}
