package com.bravatro.kiwi.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.Medals;
import com.app.svga.SVGAImageView;
import com.bravatro.kiwi.R;

import base.ImageLoader;

/**
 * One medal shown large: its animation, or its icon when it has none.
 */
public class MedalDetialDialog extends BaseDialog {

    public interface DetailListener {
        void onDetailChanged(int position);
    }

    public Medals medal;
    public DetailListener listener;
    public ImageLoader imageLoader;
    public SVGAImageView svgaView;

    public MedalDetialDialog(Context context, Medals medal, DetailListener listener) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_medal_detail);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        this.listener = listener;
        imageLoader = new ImageLoader(-1);
        svgaView = findViewById(R.id.iv_image);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setMedal(medal);
    }

    public void setMedal(Medals medal) {
        this.medal = medal;
        if (medal == null || svgaView == null) {
            return;
        }
        if (TextUtils.isEmpty(medal.getSvga_url())) {
            imageLoader.displayImage(medal.getIcon_url(), (ImageView) svgaView);
        } else {
            svgaView.playUrl(medal.getSvga_url());
        }
        if (listener != null) {
            listener.onDetailChanged(0);
        }
    }
}
