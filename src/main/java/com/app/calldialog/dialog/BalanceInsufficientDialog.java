package com.app.calldialog.dialog;

import android.app.Activity;

import com.app.dialog.ConfirmDialog;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.ReportHeart;

import app.api.ApiFactory;

/**
 * Told during a call that the diamonds run out: the server's text, and a button to recharge.
 */
public class BalanceInsufficientDialog extends ConfirmDialog {

    public ReportHeart heart;

    public BalanceInsufficientDialog(Activity activity, ReportHeart heart) {
        super(activity, text(heart), "balance_insufficient", null);
        this.heart = heart;
        setConfirmText("去充值");
        setCancelText("稍后");
    }

    public static String text(ReportHeart heart) {
        Recharge recharge = heart == null ? null : heart.getRecharge();
        if (recharge == null) {
            return "余额不足，请充值";
        }
        return recharge.getContent() != null ? recharge.getContent() : recharge.getTips();
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        Recharge recharge = heart == null ? null : heart.getRecharge();
        if (recharge != null) {
            ApiFactory.commonApi().showRecharge(recharge);
        } else {
            ApiFactory.commonApi().openRecharge();
        }
    }
}
