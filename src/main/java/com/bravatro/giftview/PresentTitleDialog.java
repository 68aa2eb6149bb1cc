package com.bravatro.giftview;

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
import com.app.model.protocol.bean.Designation;
import com.y.c.m.giftview.R;

import base.ImageLoader;

/**
 * Confirms buying a title (designation) for the chosen receiver.
 */
public class PresentTitleDialog extends BaseDialog {

    public interface DesignationListener {
        void onDesignationSelected(Designation designation);
    }

    public Designation designation;
    public DesignationListener listener;

    public PresentTitleDialog(Context context, Designation designation, DesignationListener listener) {
        super(context, R.style.base_dialog);
        this.designation = designation;
        this.listener = listener;
        setContentView(R.layout.dialog_present_title);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        if (designation != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(designation.getTitle());
            String content = designation.getContent();
            ((TextView) findViewById(R.id.tv_content)).setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
            new ImageLoader(-1).displayImage(designation.getIcon_url(), (ImageView) findViewById(R.id.iv_icon));
        }
        findViewById(R.id.tv_confirm).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_confirm && listener != null && designation != null) {
                listener.onDesignationSelected(designation);
            }
            dismiss();
        }
    };
}
