package com.bravatro.kiwi.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.model.protocol.bean.TipPopup;

/**
 * The love tree ("love_tree") tip shown in a chat; its buttons open the links the server gives.
 */
public class LoveFlowerDialog extends TipPopupDialog {

    public LoveFlowerDialog(@NonNull Context context, TipPopup popup) {
        super(context, popup);
    }
}
