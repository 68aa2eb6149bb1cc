package com.bravatro.assemble.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.app.activity.BaseActivity;
import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import java.util.HashMap;

import app.api.ApiFactory;
import app.listener.NormalClickListener;

/**
 * 消息通知设置: whether the system lets the app notify, and the sound and vibration of new
 * messages, saved on the profile.
 */
public class NotificationSettingCylActivity extends BaseActivity {
    public LinearLayout content;
    public TextView systemState;
    public boolean reverting = false;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        setContentView(content);
        super.onCreateContent(savedInstanceState);
        systemState = new TextView(this);
        systemState.setPadding(0, pad / 2, 0, pad / 2);
        systemState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemSettings();
            }
        });
        content.addView(systemState);
        User user = BaseRuntimeData.getInstance().getUser();
        content.addView(newSwitch("新消息声音", user != null && user.getNotify_sound_status() == 1, "notify_sound_status"));
        content.addView(newSwitch("新消息振动", user != null && user.getNotify_vibration_status() == 1, "notify_vibration_status"));
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle("消息通知");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        systemState.setText(enabled ? "系统通知：已开启" : "系统通知：未开启，点击去开启");
    }

    public final Switch newSwitch(String title, boolean checked, final String key) {
        Switch item = new Switch(this);
        item.setText(title);
        item.setChecked(checked);
        item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                save(buttonView, key, isChecked);
            }
        });
        return item;
    }

    /**
     * A refused change puts the switch back without saving again.
     */
    public final void save(final CompoundButton button, String key, final boolean isChecked) {
        if (reverting) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(key, isChecked ? "1" : "0");
        ApiFactory.dynamicUserApi().loadUserByParams(params, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                if (obj != null && obj.isSuccess()) {
                    BaseRuntimeData.getInstance().setUser(obj);
                    return;
                }
                reverting = true;
                button.setChecked(!isChecked);
                reverting = false;
                showToast(obj == null ? "设置失败" : obj.getError_reason());
            }
        });
    }

    public final void openSystemSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        }
        startActivity(intent);
    }
}
