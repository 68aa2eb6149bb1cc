/*
 * Shows one app-wide loading or status dialog whose dialog, views and config are kept in static
 * fields. showWithState dismisses any previous dialog and builds a fresh config. It then calls
 * createDialog, which inflates the layout, caches the views and styles them through applyConfig,
 * and finally shows the dialog. dismiss nulls every static field, so the next show rebuilds
 * everything from scratch.
 */
package app.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.DialogConfig;
import app.util.DensityUtils;
import com.maning.mndialoglibrary.R;
import com.maning.mndialoglibrary.view.MProgressWheel;

public class LoadingDialog {

    /**
     * Holds at most one dialog. It is null until the first show and again after each dismiss.
     */
    public static Dialog dialog;
    public static RelativeLayout backgroundLayout;
    public static RelativeLayout dialogBgLayout;
    public static MProgressWheel progressWheel;
    public static TextView messageView;
    public static ImageView stateImageView;

    public static DialogConfig config;

    /**
     * Reads config.cancelable without a null check, so config must be non-null before this runs;
     * showWithState assigns it first.
     */
    public static void createDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mn_progress_dialog_layout, null);

        dialog = new Dialog(context, R.style.MNCustomDialog);

        dialog.setCancelable(config.cancelable);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);

        // 将布局设置给Dialog
        dialog.setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog的宽高
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);

        //获取各个控件
        backgroundLayout = view.findViewById(R.id.dialog_window_background);
        dialogBgLayout = view.findViewById(R.id.dialog_view_bg);
        progressWheel = view.findViewById(R.id.progress_wheel);
        messageView = view.findViewById(R.id.tv_show);
        stateImageView = view.findViewById(R.id.iv_state);

        // The wheel starts spinning at creation; showWithState may then hide it and show the state
        // icon instead.
        progressWheel.spin();

        //设置各个控件
        applyConfig(context);

        // Dismisses on a tap only when the current config allows cancelling on touch outside. The
        // config is read and null-checked at tap time.
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击外部监听
                if (getConfig() != null && getConfig().canceledOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Returns early on a null config. strokeWidth, cornerRadius and progressWidth are dp values
     * converted to pixels through DensityUtils, so the default 8 dp corner radius scales with the
     * device density. The cancel flags repeat what createDialog already set.
     */
    public static void applyConfig(Context context) {
        if (config == null) {
            return;
        }
        //window动画
        if (config.animationStyle != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(config.animationStyle);
        }
        dialog.setCancelable(config.cancelable);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);

        //背景颜色
        backgroundLayout.setBackgroundColor(config.backgroundColor);

        //设置盒子的背景颜色和圆角
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(config.boxColor);
        gradientDrawable.setStroke(DensityUtils.dpToPx(context, config.strokeWidth), config.strokeColor);
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(context, config.cornerRadius));
        dialogBgLayout.setBackground(gradientDrawable);

        //进度条颜色
        progressWheel.setBarColor(config.progressColor);
        progressWheel.setBarWidth(DensityUtils.dpToPx(context, config.progressWidth));
        //背景条颜色
        progressWheel.setRimColor(config.rimColor);
        progressWheel.setRimWidth(config.rimWidth);

        //文字颜色
        messageView.setTextColor(config.textColor);
    }

    public static void showWithState(final Context context, String message, boolean cancelable, boolean showSuccess) {
        // Any exception thrown while building or showing is caught and only printed, so the caller
        // gets no sign that it failed.
        try{
            // Closes any earlier dialog first and runs its dismiss listener, so only one dialog is
            // alive at a time. The new config is built before createDialog needs it.
            dismiss();
            config = new DialogConfig.Builder()
                    .setCancelable(cancelable)
                    .setCanceledOnTouchOutside(cancelable)
                    .build();

            createDialog(context);

            // A null or empty message falls back to the library's loading string.
            String messageText = message;
            if (TextUtils.isEmpty(messageText)) {
                messageText = context.getString(R.string.loading);
            }

            //是否显示状态图标
            if (stateImageView != null) {
                // If showSuccess is true, the spinning wheel is hidden and the state icon is
                // shown; otherwise the wheel shows and the icon is hidden.
                if (showSuccess) {
                    progressWheel.setVisibility(View.GONE);
                    stateImageView.setVisibility(View.VISIBLE);
                } else {
                    progressWheel.setVisibility(View.VISIBLE);
                    stateImageView.setVisibility(View.GONE);
                }
            }

            if (dialog != null && messageView != null) {
                //显示文字
                if (TextUtils.isEmpty(messageText)) {
                    messageView.setVisibility(View.GONE);
                } else {
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(messageText);
                }

                // A finishing Activity is skipped, because showing a window on it fails. The
                // dialog stays created but hidden, and isShowing reports false.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        dialog.show();
                    }
                } else {
                    dialog.show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void show(final Context context, String message, boolean cancelable) {
        showWithState(context, message, cancelable, false);
    }

    public static boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Changes only the back-key cancel flag on the live dialog, not config, so outside-tap
     * handling still follows config. Does nothing when there is no dialog.
     */
    public static void setCancelable2(boolean cancel) {
        if (dialog != null) {
            dialog.setCancelable(cancel);
        }
    }

    /**
     * With no dialog it returns at once and no listener fires. Otherwise the listener fires even
     * if the dialog was created but never shown. Every static reference is then cleared, releasing
     * the views and their Context.
     */
    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (config != null && config.dismissListener != null) {
                config.dismissListener.onDismiss();
            }
        } else {
            return;
        }
        dialog = null;
        config = null;
        backgroundLayout = null;
        dialogBgLayout = null;
        progressWheel = null;
        messageView = null;
        stateImageView = null;
    }

    public static DialogConfig getConfig() {
        return config;
    }
}
