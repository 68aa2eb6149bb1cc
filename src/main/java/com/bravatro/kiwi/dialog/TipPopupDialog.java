/*
 * Builds a full-screen tip popup from a TipPopup. It places up to three buttons by style, adds an
 * optional close icon, and shows an HTML title, HTML content and a top image, each hidden when
 * empty. Each button carries its client URL as its view tag. A tap offers that URL to the optional
 * UrlHandler first, falls back to the common API's URL handling, and then dismisses. dismiss drops
 * the image loader, clears the handler's callback and forgets the handler.
 */
package com.bravatro.kiwi.dialog;

import app.api.ApiFactory;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ansen.shape.AnsenTextView;
import com.app.base.R;
import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.Button;
import com.app.model.protocol.bean.TipPopup;
import com.app.util.DisplayHelper;

import java.util.List;

import base.ImageLoader;

import app.callback.UrlHandler;

public class TipPopupDialog extends BaseDialog {
    public TextView titleText;
    public TextView contentText;
    public ImageView topIcon;
    public AnsenTextView leftButton;
    public AnsenTextView centerButton;
    public AnsenTextView rightButton;
    public ImageView closeButton;
    public ImageLoader iconLoader;
    public UrlHandler listener;
    public List<Button> buttons;

    public TipPopupDialog(@NonNull Context context, TipPopup popup) {
        super(context, R.style.base_dialog);
        bindPopup(context, popup);
    }
    public final void bindPopup(@NonNull Context context, @NonNull TipPopup popup) {
        buttons = popup.getButtons();
        // With no buttons the method returns before setContentView, so the dialog gets no layout
        // and its view fields stay null.
        if (buttons == null || buttons.isEmpty()) {
            return;
        }
        setContentView(R.layout.dialog_tip_popup);
        iconLoader = new ImageLoader(-1);
        leftButton = findViewById(R.id.atv_left);
        centerButton = findViewById(R.id.atv_center);
        rightButton = findViewById(R.id.atv_right);
        topIcon = findViewById(R.id.iv_top_center);
        contentText = findViewById(R.id.tv_center);
        titleText = findViewById(R.id.tv_top);
        closeButton = findViewById(R.id.iv_tippopu_close);
        Window win = this.getWindow();
        // With no window the views are found, but no buttons, text or image are bound.
        if (win == null) {
            return;
        }
        // 这样设置后，dialog就可以突破已有窗口大小的限制，占据自定义的大小。
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        // 点击外部不消失
        setCanceledOnTouchOutside(false);
        // Style picks the slot: close goes left, no-background goes centre and background goes
        // right. Unknown styles are skipped, and a second button of the same style overwrites the
        // first one's text and URL.
        for (Button button : buttons) {
            if (TextUtils.equals(button.getStyle(), TipPopup.BUTTON_CLOSE)) {
                bindButton(leftButton, button);
            } else if (TextUtils.equals(button.getStyle(), TipPopup.BUTTON_NO_BACKGROUND)) {
                bindButton(centerButton, button);
            } else if (TextUtils.equals(button.getStyle(), TipPopup.BUTTON_BACKGROUND)) {
                bindButton(rightButton, button);
                if (buttons.size() == 1) {
                    rightButton.setPadding(DisplayHelper.dp2px(25), DisplayHelper.dp2px(8), DisplayHelper.dp2px(25), DisplayHelper.dp2px(8));
                }
            }
        }
        // The close icon carries no tag, so a tap on it only dismisses.
        closeButton.setOnClickListener(buttonClickListener);
        closeButton.setVisibility(popup.isShow_close() ? View.VISIBLE : View.GONE);
        // 标题
        if (!TextUtils.isEmpty(popup.getTitle_text())) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(Html.fromHtml(popup.getTitle_text()));
        } else {
            titleText.setVisibility(View.GONE);
        }
        // 内容
        if (!TextUtils.isEmpty(popup.getContent())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(Html.fromHtml(popup.getContent()));
        } else {
            contentText.setVisibility(View.GONE);
        }
        // 图片
        if (!TextUtils.isEmpty(popup.getIcon())) {
            topIcon.setVisibility(View.VISIBLE);
            iconLoader.load(popup.getIcon(), topIcon);
        } else {
            topIcon.setVisibility(View.GONE);
        }
    }

    public final void bindButton(AnsenTextView textView, Button button) {
        if (textView == null) {
            return;
        }
        // The click listener reads this tag back as the URL. A slot is made visible only when a
        // button is bound to it.
        textView.setTag(button.getClient_url());
        textView.setText(button.getContent());
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(buttonClickListener);
        adjustButtonSize(textView);
    }

    public final void adjustButtonSize(AnsenTextView textView) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        DisplayHelper.getWidthPixels();
        DisplayHelper.dp2px(70);
        // Only a popup with exactly one button switches it to wrap its content, under a wrap-type
        // match-constraint width; with more buttons the layout's own sizes stand.
        if (buttons.size() == 1) {
            layoutParams.height=ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_WRAP;
            textView.setLayoutParams(layoutParams);
        }
    }

    public void setListener(UrlHandler listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void dismiss() {
        // Drops the loader and the handler's callback before the base dismiss, and clears the
        // listener field after it.
        iconLoader = null;
        UrlHandler listener = this.listener;
        if (listener != null) {
            listener.setCallback(null);
        }
        super.dismiss();
        this.listener = null;
    }

    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                String url = (String) tag;
                if (!TextUtils.isEmpty(url)) {
                    // The UrlHandler receives the raw tag and returns true when it has taken the
                    // URL. Otherwise, or with no handler, the common API handles it. A null or
                    // empty tag skips both, but each tap still dismisses.
                    if (listener == null || !listener.handle(tag)) {
                        ApiFactory.commonApi().handleUrl(url);
                    }
                }
            }
            dismiss();
        }
    };
}
