package com.bravatro.assemble.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;
import com.bravatro.assemble.R;

import java.util.HashMap;

import app.api.ApiFactory;
import app.listener.NormalClickListener;

/**
 * 贵族设置: a noble may hide their medals and their guards; other users see a prompt to become
 * noble instead.
 */
public class NobleSettingCylActivity extends BaseActivity {
    public LinearLayout content;
    public boolean reverting;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        setContentView(content);
        super.onCreateContent(savedInstanceState);
        User user = BaseRuntimeData.getInstance().getUser();
        if (user == null || !user.isNoble()) {
            TextView tip = new TextView(this);
            tip.setText("开通贵族后可使用以下特权");
            content.addView(tip);
        }
        boolean noble = user != null && user.isNoble();
        content.addView(newSwitch("隐藏勋章", user != null && user.isHiddenMedal(), "hidden_medal", noble));
        content.addView(newSwitch("隐藏守护", user != null && user.isHiddenMyGuard(), "hidden_my_guard", noble));
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        setTitle("贵族设置");
        setLeftPic(R.mipmap.icon_back_black, new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                finish();
            }
        });
    }

    public final Switch newSwitch(String title, boolean checked, final String key, boolean enabled) {
        Switch item = new Switch(this);
        item.setText(title);
        item.setChecked(checked);
        item.setEnabled(enabled);
        item.setTag(key);
        item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!reverting) {
                    save(key, isChecked);
                }
            }
        });
        return item;
    }

    public final void save(String key, boolean hidden) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, hidden ? "1" : "0");
        ApiFactory.dynamicUserApi().loadUserByParams(params, new RequestDataCallback<User>() {
            @Override
            public void dataCallback(User obj) {
                if (obj != null && obj.isSuccess()) {
                    BaseRuntimeData.getInstance().setUser(obj);
                } else {
                    showToast(obj == null ? "设置失败" : obj.getError_reason());
                    View v = content.findViewWithTag(key);
                    if (v instanceof Switch) {
                        reverting = true;
                        ((Switch) v).setChecked(!hidden);
                        reverting = false;
                    }
                }
            }
        });
    }
}
