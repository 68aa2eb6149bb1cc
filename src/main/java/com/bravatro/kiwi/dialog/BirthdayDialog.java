package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.dialog.BaseDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.protocol.bean.User;
import com.bravatro.kiwi.R;

import app.listener.NormalClickListener;

/**
 * The birthday card shown from the cake on the home page on the user's birthday.
 */
public class BirthdayDialog extends BaseDialog {

    public BirthdayDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_birthday);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        User user = BaseRuntimeData.getInstance().getUser();
        if (user != null) {
            ((TextView) findViewById(R.id.tv_content)).setText(context.getString(R.string.birthday_wish, user.getNickname()));
        }
        setClickListenerById(R.id.tv_confirm, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                dismiss();
            }
        });
    }
}
