package k.i.w.i.m.upgrade_remind;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.LevelUpgradeInfo;
import com.bravatro.assemble.R;
import com.bumptech.glide.Glide;

/**
 * Congratulates the anchor on a new live level: avatar, level and a close button.
 */
public class LiveUpgradeRemindDialog extends BaseDialog {
    public LinearLayout content;
    public ImageView avatarView;
    public TextView levelText;

    public LiveUpgradeRemindDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_live_upgrade_remind);
        avatarView = findViewById(R.id.iv_avatar);
        levelText = findViewById(R.id.tv_level);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
    }

    public void update(LevelUpgradeInfo info) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getAvatar_url())) {
            Glide.with(avatarView).load(info.getAvatar_url()).into(avatarView);
        }
        if (info.getLevel_info() != null) {
            levelText.setText("Lv." + info.getLevel_info().getLevel());
        }
        if (!TextUtils.isEmpty(info.getFonts_color())) {
            try {
                levelText.setTextColor(Color.parseColor(info.getFonts_color()));
            } catch (IllegalArgumentException e) {
                // the default colour stays
            }
        }
    }
}
