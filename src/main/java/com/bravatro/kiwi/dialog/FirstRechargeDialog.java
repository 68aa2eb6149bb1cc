package com.bravatro.kiwi.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.model.protocol.bean.TipPopup;

/**
 * The first-recharge offer: a tip popup whose buttons open the offer's URLs.
 */
public class FirstRechargeDialog extends TipPopupDialog {

    public FirstRechargeDialog(@NonNull Context context, TipPopup popup) {
        super(context, popup);
    }
}
