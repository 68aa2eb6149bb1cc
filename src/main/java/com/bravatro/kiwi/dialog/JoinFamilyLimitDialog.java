package com.bravatro.kiwi.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.model.protocol.bean.TipPopup;

/**
 * The "join_family_limit" tip: the user may not join a family yet; its buttons open the links the
 * server gives.
 */
public class JoinFamilyLimitDialog extends TipPopupDialog {

    public JoinFamilyLimitDialog(@NonNull Context context, TipPopup popup) {
        super(context, popup);
    }
}
