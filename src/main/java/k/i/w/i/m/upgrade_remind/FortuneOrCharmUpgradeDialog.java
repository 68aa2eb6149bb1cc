/*
 * A dialog that announces a rise in fortune or charm level and can only be closed through its
 * close icon or a dismiss call. update takes an InterAction and keeps its upgrade info and whether
 * the popup is for fortune. initContentView binds the views and, when info is present, shows the
 * level, avatar, background, text colour, headline, gradient level colours and an "LV" label. The
 * sparkle resource image is loaded in every case. Each dismiss reports the popup close through the
 * app navigator before closing.
 */
package k.i.w.i.m.upgrade_remind;

import kotlin.text.StringsKt;

import app.api.ServiceProvider;
import base.ImageLoader;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ansen.shape.AnsenImageView;
import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialogK;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.InterAction;
import com.app.model.protocol.bean.Level;
import com.app.model.protocol.bean.LevelUpgradeInfo;
import com.app.views.LevelView;

import app.listener.NormalClickListener;

import kotlin.jvm.internal.Intrinsics;
import com.bravatro.assemble.R;

/**
 * 财富或魅力等级提升弹窗
 */
public final class FortuneOrCharmUpgradeDialog extends BaseDialogK {
    public LevelUpgradeInfo upgradeInfo;
    public LevelView levelView;
    public AnsenTextView levelText;
    public TextView contentText;
    public ImageView bgImage;
    public AnsenImageView avatarImage;
    /**
     * Defaults to true and is overwritten by update. It picks the fortune or charm headline.
     */
    public boolean isFortuneUpgrade;

    public ImageLoader imageLoader;
    /**
     * Anonymous callback that overrides nothing, so the report's result is handled only by
     * RequestDataCallback's own behaviour.
     */
    public final RequestDataCallback<GeneralResultP> upgradeCallback;
    public FortuneOrCharmUpgradeDialog(Context context) {

       super(context,0,0,-1,-1,6,null);
        // Set before the context check so the default holds from construction.
        this.isFortuneUpgrade = true;
        Intrinsics.checkNotNullParameter(context, "context");
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.imageLoader = new ImageLoader();
        this.upgradeCallback = new RequestDataCallback<GeneralResultP>() {
        };

    }

    @Override
    public int contentLayoutId() {
        return R.layout.dialog_fortune_upgrade_remind;
    }

    @Override
    public void initViewAction() {
        super.initViewAction();
        setClickListener(findViewById(R.id.iv_close), new NormalClickListener() {
            @Override
            public void onNormalClick(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                FortuneOrCharmUpgradeDialog.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
            // Runs on every call to dismiss, including the close-icon path, and always before the
            // base dismiss.
            ServiceProvider.getAppNavigator().reportPopupDismiss("", "popup", "upgrade", 0,upgradeCallback);
        super.dismiss();
    }

    public final void update(InterAction info) {
        Intrinsics.checkNotNullParameter(info, "info");

        this.isFortuneUpgrade = info.isFortuneUpgradePopup();
        // The upgrade info may be null, in which case initContentView fills none of the data
        // views.
        this.upgradeInfo = info.getUpgrade_info();
    }

    @Override
    public void initContentView() {
        super.initContentView();
        View avatarView = findViewById(R.id.iv_avatar);
        Intrinsics.checkNotNullExpressionValue(avatarView, "findViewById(R.id.iv_avatar)");
        AnsenImageView ansenImageView = (AnsenImageView) avatarView;

        this.avatarImage =  ansenImageView;
        View levelTextView = findViewById(R.id.tv_level);
        Intrinsics.checkNotNullExpressionValue(levelTextView, "findViewById(R.id.tv_level)");
        AnsenTextView ansenTextView = (AnsenTextView) levelTextView;

        this.levelText =  ansenTextView;
        View levelRootView = findViewById(R.id.lv_fortune_charm);
        Intrinsics.checkNotNullExpressionValue(levelRootView, "findViewById(R.id.lv_fortune_charm)");
        LevelView fortuneCharmLevel = (LevelView) levelRootView;

        this.levelView =  fortuneCharmLevel;
        View contentView = findViewById(R.id.tv_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(R.id.tv_content)");
        TextView content = (TextView) contentView;

        this.contentText =  content;
        View bgView = findViewById(R.id.iv_bg);
        Intrinsics.checkNotNullExpressionValue(bgView, "findViewById(R.id.iv_bg)");
        ImageView imageView = (ImageView) bgView;

        this.bgImage =  imageView;
        LevelUpgradeInfo levelUpgradeInfo = this.upgradeInfo;
        if (levelUpgradeInfo !=null){
            LevelView lvLevel = this.levelView;
            if (lvLevel==null){
                Intrinsics.throwUninitializedPropertyAccessException("lvLevel");
            }
            lvLevel.setLevel(levelUpgradeInfo.getLevel_info());
            String avatar_url = levelUpgradeInfo.getAvatar_url();
            // The avatar is loaded only when the URL is non-null, is not "null" in any case after
            // trimming, and is non-empty after trimming. "  NULL " and "   " are both skipped, and
            // the untrimmed value is what gets loaded.
            if (avatar_url!=null && !StringsKt.equals(StringsKt.trim((CharSequence) avatar_url).toString(), "null", true)){
                int avatarLength = StringsKt.trim((CharSequence) avatar_url).toString().length();
                // The 1/0 comparison is simply a test that the trimmed length is above zero.
                if ((avatarLength > 0 ? 1 :0)!=0){
                    ImageLoader loader = this.imageLoader;
                    String avatarUrl = levelUpgradeInfo.getAvatar_url();
                    AnsenImageView ivAvatar = this.avatarImage;
                    if (ivAvatar==null){
                        Intrinsics.throwUninitializedPropertyAccessException("ivAvatar");
                    }
                    loader.display(avatarUrl, ivAvatar);
                }
            }
            String bg_url = levelUpgradeInfo.getBg_url();
            // The background URL follows the same null, "null" and empty checks as the avatar.
            if (bg_url!=null && !StringsKt.equals(StringsKt.trim((CharSequence) bg_url).toString(), "null", true)){
                int bgLength = StringsKt.trim((CharSequence) bg_url).toString().length();
                if ((bgLength > 0 ? 1 :0)!=0){
                    ImageLoader loader = this.imageLoader;
                    String bgUrl = levelUpgradeInfo.getBg_url();
                    ImageView ivBg = this.bgImage;
                    if (ivBg==null){
                        Intrinsics.throwUninitializedPropertyAccessException("ivBg");
                    }
                    loader.display(bgUrl, ivBg);
                }
            }
            String fonts_color = levelUpgradeInfo.getFonts_color();
            // The font colour passes the same checks. parseColor then receives the untrimmed value
            // and throws IllegalArgumentException for a string it cannot parse.
            if (fonts_color!=null && !StringsKt.equals(StringsKt.trim((CharSequence) fonts_color).toString(), "null", true)){
                int colorLength = StringsKt.trim((CharSequence) fonts_color).toString().length();
                if ((colorLength > 0 ? 1 :0)!=0){
                    TextView tvContent = this.contentText;
                    if (tvContent==null){
                        Intrinsics.throwUninitializedPropertyAccessException("tvContent");
                    }
                    tvContent.setTextColor(Color.parseColor(levelUpgradeInfo.getFonts_color()));
                }
            }
            TextView tvContent = this.contentText;
            if (tvContent==null){
                Intrinsics.throwUninitializedPropertyAccessException("tvContent");
            }
            // The headline reads "财富等级已升到" (fortune level rose to) or "魅力等级已升到" (charm level rose
            // to), depending on the flag from update.
            tvContent.setText(this.isFortuneUpgrade ? "财富等级已升到" : "魅力等级已升到");
            // The gradient is set only with at least two colour strings. Entry 0 is the start,
            // entry 1 is the end, and any further entries are ignored.
            if (levelUpgradeInfo.getLevel_color().size()>=2){
                AnsenTextView tvLevelStart = this.levelText;
                if (tvLevelStart==null){
                    Intrinsics.throwUninitializedPropertyAccessException("tvLevel");
                }
                tvLevelStart.setStartColor(Color.parseColor((String) levelUpgradeInfo.getLevel_color().get(0)));
                AnsenTextView tvLevelEnd = this.levelText;
                if (tvLevelEnd==null){
                    Intrinsics.throwUninitializedPropertyAccessException("tvLevel");
                }
                tvLevelEnd.setEndColor(Color.parseColor((String) levelUpgradeInfo.getLevel_color().get(1)));
            }
            AnsenTextView tvLevel = this.levelText;
            if (tvLevel==null){
                Intrinsics.throwUninitializedPropertyAccessException("tvLevel");
            }
            StringBuilder builder = new StringBuilder();
            builder.append("LV");


                Level level_info = levelUpgradeInfo.getLevel_info();
                // Level 12 gives "LV12". With no level_info, append receives null and the label
                // reads "LVnull".
                Integer level = level_info !=null ? Integer.valueOf(level_info.level) : null;
                builder.append(level);
            tvLevel.setText(builder.toString());
        }
        ImageLoader loader = this.imageLoader;
        // The sparkle image loads whether or not upgrade info was supplied.
        loader.displayResource(R.mipmap.anim_bulingbuling, (ImageView) findViewById(R.id.iv_bulingbuling));
    }
}
