package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dialog.BaseDialog;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.Recharge;
import com.bravatro.kiwi.R;

import app.api.ApiFactory;
import base.ImageLoader;
import app.listener.NormalClickListener;
import videocall.VideoCallManager;

/**
 * Balance-too-low prompt. Recharge opens the diamond page (or the first button's URL); payment
 * itself happens there.
 */
public class RechargeDialog extends BaseDialog {
    public Recharge recharge;
    public TextView contentView;
    public TextView tipView;
    public TextView rechargeButton;
    public TextView cancelButton;
    public ImageView iconView;
    public ImageLoader imageLoader;

    public RechargeDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_recharge);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(false);
        imageLoader = new ImageLoader(-1);
        contentView = findViewById(R.id.tv_content);
        tipView = findViewById(R.id.tv_tip);
        rechargeButton = findViewById(R.id.tv_recharge);
        cancelButton = findViewById(R.id.tv_cancel);
        iconView = findViewById(R.id.iv_icon);
        rechargeButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
        if (recharge == null) {
            return;
        }
        if (!TextUtils.isEmpty(recharge.getIcon())) {
            imageLoader.display(recharge.getIcon(), iconView);
        }
        if (!TextUtils.isEmpty(recharge.getContent())) {
            contentView.setText(Html.fromHtml(recharge.getContent()));
        }
        if (recharge.getButtons() != null && recharge.getButtons().size() > 0) {
            Button button = recharge.getButtons().get(0);
            rechargeButton.setText(button.getContent());
            rechargeButton.setTag(button.getClient_url());
        }
        if (recharge.getButtons() != null && recharge.getButtons().size() > 1) {
            cancelButton.setText(recharge.getButtons().get(1).getContent());
        }
        if (TextUtils.isEmpty(recharge.getTips())) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(Html.fromHtml(recharge.getTips()));
        }
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_recharge && recharge != null) {
                String url = (String) v.getTag();
                if (TextUtils.isEmpty(url)) {
                    url = recharge.getRecharge_url();
                }
                if (!TextUtils.isEmpty(url)) {
                    RuntimeData.getInstance().addStatisticalEvent("recharge", "dialog_native");
                    ApiFactory.commonApi().handleUrl(url);
                }
            }
            dismiss();
            VideoCallManager.getInstance().restoreDialog();
        }
    };
}
