package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.dialog.BaseDialog;
import com.app.util.PictureSelectUtil;
import com.app.util.SPManager;
import com.bravatro.kiwi.R;

/**
 * Asks a new user to upload an avatar. Either button stops the tip from coming back.
 */
public class UploadAvatarTipDialog extends BaseDialog {

    public UploadAvatarTipDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_upload_avatar_tip);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        findViewById(R.id.tv_upload).setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read with the same key by PersonCylFragment.showUploadAvatarTip.
            SPManager.getInstance().putUserIdBoolean("need_show_upload_avatar_tip", false);
            if (v.getId() == R.id.tv_upload) {
                PictureSelectUtil.selectAvatar();
            }
            dismiss();
        }
    };
}
