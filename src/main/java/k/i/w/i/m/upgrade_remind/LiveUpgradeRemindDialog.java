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
import com.module.voiceroom.dialog.SheetViews;

/**
 * Congratulates the anchor on a new live level: avatar, level and a close button.
 */
public class LiveUpgradeRemindDialog extends BaseDialog {
    public LinearLayout content;
    public ImageView avatarView;
    public TextView levelText;

    public LiveUpgradeRemindDialog(Context context) {
        super(context, R.style.base_dialog);
        content = SheetViews.column(context);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        SheetViews.title(content, "恭喜升级");
        avatarView = new ImageView(context);
        int size = SheetViews.dp(context, 72);
        content.addView(avatarView, new LinearLayout.LayoutParams(size, size));
        levelText = SheetViews.text(content, "", 16, 0xffa722ff);
        levelText.setGravity(Gravity.CENTER);
        SheetViews.button(content, "知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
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
