package k.i.w.i.m.upgrade_remind;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dialog.BaseDialogK;
import com.app.model.protocol.bean.LevelUpgradeInfo;
import com.bravatro.assemble.R;

import app.listener.NormalClickListener;
import base.ImageLoader;

/**
 * A medal was lit up: its picture and what it took; the close button dismisses it.
 */
public final class MedalLightUpRemindDialog extends BaseDialogK {
    public LevelUpgradeInfo upgradeInfo;

    public MedalLightUpRemindDialog(Context context) {
        super(context, 0, 0, -1, -1, 6, null);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int contentLayoutId() {
        return R.layout.dialog_medal_light_up_remind;
    }

    @Override
    public void initViewAction() {
        super.initViewAction();
        setClickListener(findViewById(R.id.tv_close), new NormalClickListener() {
            @Override
            public void onNormalClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Only stores info; the views read it in initContentView.
     */
    public final void update(LevelUpgradeInfo info) {
        upgradeInfo = info;
    }

    @Override
    public void initContentView() {
        super.initContentView();
        if (upgradeInfo == null) {
            return;
        }
        ImageView medalView = findViewById(R.id.iv_medal);
        if (!TextUtils.isEmpty(upgradeInfo.getAvatar_url())) {
            new ImageLoader(-1).load(upgradeInfo.getAvatar_url(), medalView);
        }
        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(upgradeInfo.getDiffer_score_text());
    }
}
