/*
 * Shows a full-screen modal confirmation dialog whose title and message are parsed as HTML and
 * shown only when non-empty. The constructor hands everything to setupViews, which inflates the
 * layout, looks up the views and attaches one shared click listener to all three buttons.
 * setConfirmMode then picks either the cancel-and-confirm pair or the single got-it button, and
 * the setters change labels, message and the extra string. A button click passes the current extra
 * to the UrlHandler callback and then closes the dialog.
 */
package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ansen.shape.AnsenTextView;
import com.app.base.R;
import com.app.dialog.BaseDialog;

import app.callback.UrlHandler;

public class LantaRenConfirmDialog extends BaseDialog {
    public AnsenTextView cancelButton, confirmButton, gotItButton;
    public TextView messageView, titleView;
    public UrlHandler callback;
    /**
     * Handed unchanged to whichever callback method a click triggers; setExtra replaces it, and a
     * click reads the value current at that moment.
     */
    public String extra;

    /**
     * Buttons are told apart by reference comparison against the stored fields. With no callback
     * set, a click returns before dismiss, so the dialog stays open.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(callback ==null){
                return;
            }
            // Confirm and got-it both go to the callback's handle, which reaches onConfirm.
            // dismiss runs after the callback, so the callback still sees the dialog showing.
            if (v ==cancelButton) {
                callback.onCancel(extra);
            } else if (v ==confirmButton || v ==gotItButton) {
                callback.handle(extra);
            }
            dismiss();
        }
    };

    public LantaRenConfirmDialog(@NonNull Context context,String title, String text, String extra, @NonNull UrlHandler callback) {
        super(context, R.style.base_dialog);
        setupViews(title, text, extra, callback);
    }

    /**
     * Being final stops a subclass from overriding a method the constructor calls. setContentView
     * must run first, or every findViewById below returns null.
     */
    public final void setupViews(String title, @NonNull String text, String extra, @NonNull UrlHandler callback) {
        setContentView(R.layout.dialog_voice_room_confirm);
        titleView = findViewById(R.id.tv_title);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        messageView = findViewById(R.id.tv_center);
        gotItButton = findViewById(R.id.tv_got_it);

        this.callback = callback;
        this.extra = extra;
        Window window = getWindow();
        final WindowManager.LayoutParams params;
        if(window==null){
            return;
        }
        params = window.getAttributes();
        // Matching the parent in both directions makes the dialog window cover the whole screen,
        // centered.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);

        // Html.fromHtml turns markup into styled text, so "<b>Join</b> now" shows Join in bold;
        // empty or null text leaves the view's visibility as the layout set it.
        if (!TextUtils.isEmpty(text)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(Html.fromHtml(text));
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(Html.fromHtml(title));
        }

        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        gotItButton.setOnClickListener(clickListener);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Confirm and got-it share one label, so the label is right whichever mode setConfirmMode
     * picks.
     */
    public void setConfirmText(String text) {
        setTextById(R.id.tv_confirm, text);
        setTextById(R.id.tv_got_it, text);

    }

    public void setCancelText(String text) {
        setTextById(R.id.tv_cancel, text);
        // Null or empty text hides the cancel button entirely instead of showing a blank one.
        setViewVisibilityById(R.id.tv_cancel, TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty text leaves the current message as it is rather than clearing or hiding it.
     */
    public void setMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(Html.fromHtml(text));
        }
    }

    public void setMessageGravity(int gravity) {
        if(messageView!=null) {
            messageView.setGravity(gravity);
        }
    }

    /**
     * The view is looked up by id on every call; an id missing from the layout is ignored.
     */
    public void setTextById (int resId, String content) {
        TextView view = findViewById(resId);
        if (view != null) {
            view.setText(content);
        }
    }
    /**
     * true shows cancel and confirm side by side; false leaves the got-it button alone.
     */
    public void setConfirmMode(boolean isConfirm){
        if(isConfirm){
            setViewVisibilityById(R.id.tv_cancel,View.VISIBLE);
            setViewVisibilityById(R.id.tv_confirm,View.VISIBLE);
            setViewVisibilityById(R.id.tv_got_it,View.GONE);
        }else{
            setViewVisibilityById(R.id.tv_cancel,View.GONE);
            setViewVisibilityById(R.id.tv_confirm,View.GONE);
            setViewVisibilityById(R.id.tv_got_it,View.VISIBLE);
        }
    }
}
