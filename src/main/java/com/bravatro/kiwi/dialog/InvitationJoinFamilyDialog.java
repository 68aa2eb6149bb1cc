/*
 * Shows an invitation to join a Family with its avatar, name and description, plus the level icon
 * when a URL for it is present. The close button dismisses. The accept button calls the family
 * API's joinFamily with the family's id as a string and its from value. A successful reply
 * dismisses the dialog and notifies the common API that the family was joined. A failed reply
 * shows its error reason, and a null reply does nothing, leaving the dialog open.
 */
package com.bravatro.kiwi.dialog;

import app.api.ApiFactory;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import base.ImageLoader;

import com.app.dialog.BaseDialog;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.Family;
import com.bravatro.kiwi.R;

/**
 * 邀请加入家族
 */
public class InvitationJoinFamilyDialog extends BaseDialog implements View.OnClickListener {
    public Family family;
    public ImageLoader imageLoader = new ImageLoader(-1);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_receive_invitation) {
            acceptInvitation();
        }
    }

    public InvitationJoinFamilyDialog(Context context, Family family) {
        this(context, R.style.base_dialog, family);
    }

    /**
     * Sized to its content, centered, and cancelable by back or an outside tap. family must not be
     * null, because its getters are read right away.
     */
    public InvitationJoinFamilyDialog(Context context, int themeResId, Family family) {
        super(context, themeResId);
        setContentView(R.layout.dialog_invitation_join_family);
        Window mWindow = getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        mWindow.setAttributes(layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.family = family;
        ImageView avatar = findViewById(R.id.iv_avatar);
        imageLoader.load(family.getAvatar_url(),avatar);
        TextView name = findViewById(R.id.tv_name);
        name.setText(family.getName());
        TextView descriptions = findViewById(R.id.tv_descriptions);
        descriptions.setText(family.getDescriptions());
        ImageView level = findViewById(R.id.iv_level);
        // The level icon is made visible only when a URL exists; otherwise it keeps the layout's
        // own visibility.
        if (!TextUtils.isEmpty(family.getLevel_icon_url())) {
            imageLoader.load(family.getLevel_icon_url(),level);
            setViewVisibilityById(R.id.iv_level, View.VISIBLE);
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_receive_invitation).setOnClickListener(this);
    }

    public void acceptInvitation() {
        ApiFactory.familyApi().joinFamily(String.valueOf(family.getId()), family.getFrom(), new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol baseProtocol) {
                if (baseProtocol != null) {
                    // Dismisses before notifying that the family was joined; only a successful
                    // reply closes the dialog.
                    if (baseProtocol.isSuccess()) {
                        dismiss();
                        ApiFactory.commonApi().notifyFamilyJoined(family);
                    } else {
                        showToast(baseProtocol.getError_reason());
                    }
                }
            }
        });
    }
}
