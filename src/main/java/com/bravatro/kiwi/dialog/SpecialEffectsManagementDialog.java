package com.bravatro.kiwi.dialog;

import android.widget.TextView;
import android.view.WindowManager;
import android.view.Gravity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import app.api.ApiFactory;

import com.app.dialog.BaseDialog;
import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;
import com.bravatro.kiwi.R;

import java.util.HashMap;

/**
 * Gift effects in rooms: hide them, or play them vivid or dim. The choice is sent to the server
 * and kept on the current user, where the gift animation reads it.
 */
public class SpecialEffectsManagementDialog extends BaseDialog {
    public static final String VIVID = "vivid";
    public static final String DIM = "dim";

    public LinearLayout content;

    public SpecialEffectsManagementDialog(Context context) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_special_effects_management);
        content = findViewById(R.id.ll_options);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public synchronized void show() {
        bind();
        super.show();
    }

    public void bind() {
        content.removeAllViews();
        User user = BaseRuntimeData.getInstance().getUser();
        Switch shield = findViewById(R.id.sb_shield);
        shield.setOnCheckedChangeListener(null);
        shield.setChecked(user != null && user.isGiftSpecialEffectShieldingClose());
        shield.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                User current = BaseRuntimeData.getInstance().getUser();
                if (current != null) {
                    current.setGiftSpecialEffectShieldingClose(isChecked);
                }
            }
        });
        String type = user == null ? VIVID : user.getSpecial_effects_type();
        addOption(content, "高清", !TextUtils.equals(type, DIM), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(VIVID);
            }
        });
        addOption(content, "流畅", TextUtils.equals(type, DIM), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(DIM);
            }
        });
    }

    public void save(final String type) {
        HashMap<String, String> settings = new HashMap<>();
        settings.put("special_effects_type", type);
        ApiFactory.dynamicUserApi().loadUserByParams(settings, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User result) {
                if (result == null) {
                    return;
                }
                if (!TextUtils.isEmpty(result.getError_reason())) {
                    showToast(result.getError_reason());
                }
                if (result.getError() == 0) {
                    User current = BaseRuntimeData.getInstance().getUser();
                    if (current != null) {
                        current.setSpecial_effects_type(type);
                    }
                    bind();
                }
            }
        });
    }
}
