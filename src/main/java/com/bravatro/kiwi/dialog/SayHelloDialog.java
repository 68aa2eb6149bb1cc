/*
 * Holds an emoticon text input and a lazily created SayHelloPresenter, and hides the soft keyboard
 * whenever the dialog closes.
 */
package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.base.BasePresenter2;
import ui.callback.ViewCallback;

import c.y.l.m.chatinput.EmoticonCylEditText;

import com.app.dialog.BaseDialog;

import presenter.SayHelloPresenter;

public class SayHelloDialog extends BaseDialog implements ViewCallback {

    public EmoticonCylEditText inputEdit;

    public SayHelloPresenter presenter;


    protected SayHelloDialog() {
        super(null, 0);
    }


    @Override
    public BasePresenter2 getHelper() {
        // The presenter is created on the first request and reused afterwards.
        if (this.presenter == null) {
            this.presenter = new SayHelloPresenter(this);
        }
        return this.presenter;
    }


    @Override
    public synchronized void dismiss() {
        // The keyboard is hidden before the window closes.
        hideKeyboard();
        super.dismiss();
    }

    /**
     * 强制隐藏输入法键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the input method service there is nothing to hide, so the method just returns;
        // the 0 passes no hide flags.
        if (imm == null) {
            return;
        }
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }



}
