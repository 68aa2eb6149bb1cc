package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.InterAction;
import com.bravatro.kiwi.R;

import app.api.ApiFactory;
import app.listener.NormalClickListener;
import base.ImageLoader;

/**
 * Someone the user guards invites them into a live room: who asks, what they say, and a button
 * that goes to the room.
 */
public class InviteSeeLiveDialog extends BaseDialog {
    public InterAction interAction;

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            dismiss();
            if (v.getId() == R.id.tv_confirm && !TextUtils.isEmpty(interAction.getClick_url())) {
                ApiFactory.commonApi().openUrl(interAction.getClick_url());
            }
        }
    };

    public InviteSeeLiveDialog(@NonNull Context context, InterAction interAction) {
        super(context, R.style.base_dialog);
        this.interAction = interAction;
        setContentView(R.layout.dialog_invite_see_live);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ((TextView) findViewById(R.id.tv_title)).setText(interAction.getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(interAction.getContent());
        if (!TextUtils.isEmpty(interAction.getAvatar_url())) {
            new ImageLoader(-1).load(interAction.getAvatar_url(), (ImageView) findViewById(R.id.iv_avatar));
        }
        setClickListenerById(R.id.tv_confirm, clickListener);
        setClickListenerById(R.id.tv_cancel, clickListener);
    }
}
