/*
 * A dialog that announces a family level upgrade and can only be closed with its close text, not
 * by back or an outside touch. update only stores the LevelUpgradeInfo. initContentView binds the
 * level view and three text views, then fills them from that info when it is present. Info given
 * after initContentView has run is therefore not drawn by this class.
 */
package k.i.w.i.m.upgrade_remind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.dialog.BaseDialogK;
import com.app.model.protocol.bean.LevelUpgradeInfo;
import com.app.util.BaseUtil;
import com.app.views.LevelView;

import app.listener.NormalClickListener;

import kotlin.jvm.internal.Intrinsics;
import com.bravatro.assemble.R;

/**
 * 家族升级弹窗
 */
public final class FamilyUpgradeRemindDialog extends BaseDialogK {
    /**
     * Null until update is called; while null, initContentView leaves the views unfilled.
     */
    public LevelUpgradeInfo upgradeInfo;
    public LevelView levelView;
    public TextView weekRankText;
    public TextView activeValueText;
    public TextView allRankText;

    public FamilyUpgradeRemindDialog(Context context) {
        super(context,0,0,-1,-1,6,null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Back and outside touches are both disabled, so the tv_close listener below is the only
        // way to close the dialog here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int contentLayoutId() {
        return R.layout.dialog_family_upgrade_remind;
    }

    @Override
    public void initViewAction() {
        super.initViewAction();
        // Clicking the close text dismisses the dialog.
        setClickListener(findViewById(R.id.tv_close), new NormalClickListener() {
            @Override
            public void onNormalClick(View view) {
                Intrinsics.checkNotNullParameter(view,"view");
                FamilyUpgradeRemindDialog.this.dismiss();
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
    }


    public final void update(LevelUpgradeInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        upgradeInfo = info;

    }
    @Override
    @SuppressLint("SetTextI18n")
    public void initContentView() {
        super.initContentView();
        View familyView = findViewById(R.id.lv_family);
        Intrinsics.checkNotNullExpressionValue(familyView,"findViewById(R.id.lv_family)");
        // If the layout has no lv_family, the non-null check throws; if it is some other view
        // type, this cast throws ClassCastException.
        LevelView levelView = (LevelView) familyView;

        this.levelView =  levelView;
        View weekRankView = findViewById(R.id.tv_week_rank);
        Intrinsics.checkNotNullExpressionValue(weekRankView,"findViewById(R.id.tv_week_rank)");
        TextView weekRank = (TextView) weekRankView;

        this.weekRankText =  weekRank;
        View allRankView = findViewById(R.id.tv_all_rank);
        Intrinsics.checkNotNullExpressionValue(allRankView,"findViewById(R.id.tv_all_rank)");
        TextView allRank = (TextView) allRankView;

        this.allRankText =  allRank;
        View activeValueView = findViewById(R.id.tv_level_text_value);
        Intrinsics.checkNotNullExpressionValue(activeValueView,"findViewById(R.id.tv_level_text_value)");
        TextView activeValue = (TextView) activeValueView;

        this.activeValueText =  activeValue;
        LevelUpgradeInfo levelUpgradeInfo = this.upgradeInfo;
        if (levelUpgradeInfo !=null){
                LevelView familyLevel = this.levelView;
            if (familyLevel==null){
                Intrinsics.throwUninitializedPropertyAccessException("levelView");
            }
            // The level view draws the level object from the info as given.
            familyLevel.setLevel(levelUpgradeInfo.getLevel_info());
            TextView activeValueLabel = this.activeValueText;
            if (activeValueLabel==null){
                Intrinsics.throwUninitializedPropertyAccessException("activeValue");
            }
            // The active-value text shows the server's differ_score_text directly.
            activeValueLabel.setText(levelUpgradeInfo.getDiffer_score_text());
            TextView weekRankLabel = this.weekRankText;
            if (weekRankLabel==null){
                Intrinsics.throwUninitializedPropertyAccessException("weekRank");
            }
            // A day rank of "未上榜" (not ranked) selects the first of the two colours, otherwise the
            // second. The tv_week_rank view receives the day rank.
            boolean dayUnranked = Intrinsics.areEqual("未上榜", levelUpgradeInfo.getDay_rank());

                // A rank of "5" becomes "5\n", followed by the label "日榜" (daily list) in
                // getShipString. A null rank would become "null\n" through string concatenation.
                String dayRankText = levelUpgradeInfo.getDay_rank() + "\n";
            CharSequence dayShipString = BaseUtil.getShipString(dayRankText, "日榜", dayUnranked ? "#D88E8E" : "#FF2929", "#FB9D9D", 25, 12, true, false);
            weekRankLabel.setText(dayShipString);
            TextView allRankLabel = this.allRankText;
            if (allRankLabel==null){
                Intrinsics.throwUninitializedPropertyAccessException("allRank");
            }
            // Same rule for the total rank, with "未上榜" choosing between the same two colours.
            boolean totalUnranked = Intrinsics.areEqual("未上榜", levelUpgradeInfo.getTotal_rank());

                // The total rank text gets the label "总榜" (overall list), with the same size and
                // flag arguments as the day rank.
                String totalRankText = levelUpgradeInfo.getTotal_rank() + "\n";
            CharSequence totalShipString = BaseUtil.getShipString(totalRankText, "总榜", totalUnranked ? "#D88E8E" : "#FF2929", "#FB9D9D", 25, 12, true, false);
            allRankLabel.setText(totalShipString);
        }
    }
}
