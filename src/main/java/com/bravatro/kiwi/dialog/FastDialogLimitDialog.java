package com.bravatro.kiwi.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.model.protocol.bean.TipPopup;

import app.callback.UrlHandler;

/**
 * The "fast_dialog_limit" tip: speed dating is limited for now. A button's link goes to the
 * page's handler first, as its confirm or as a handled url.
 */
public class FastDialogLimitDialog extends TipPopupDialog {

    public FastDialogLimitDialog(@NonNull Context context, TipPopup popup) {
        super(context, popup);
    }

    @Override
    public void setListener(final UrlHandler handler) {
        if (handler == null) {
            super.setListener(null);
            return;
        }
        super.setListener(new UrlHandler() {
            @Override
            public boolean handle(Object url) {
                return handler.onConfirm(url) || handler.handleUrl(url);
            }

            @Override
            public void onCancel(Object extra) {
                handler.onCancel(extra);
            }
        });
    }

    public void setLimitListener(UrlHandler handler) {
        setListener(handler);
    }

    public void setCallBack(UrlHandler handler) {
        setListener(handler);
    }
}
