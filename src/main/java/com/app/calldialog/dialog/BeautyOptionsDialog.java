package com.app.calldialog.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.calldialog.R;
import com.app.dialog.BaseDialog;

import app.base.BasePresenter2;
import app.beauty.ui.BeautyOptionsAdapter;
import app.calldialog.presenter.BeautyParamsPresenter;
import app.video.VideoManager;
import callview.BeautyView;

/**
 * Beauty tabs with one slider during a video call. Every change is stored and applied to the
 * local camera at once.
 */
public class BeautyOptionsDialog extends BaseDialog implements BeautyView {
    public BeautyParamsPresenter presenter;
    public SeekBar seekBar;
    public BeautyOptionsAdapter adapter;

    public BeautyOptionsDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_beauty_options);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        RecyclerView tabs = findViewById(R.id.rv_tabs);
        tabs.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new BeautyOptionsAdapter(context, presenter);
        tabs.setAdapter(adapter);
        seekBar = findViewById(R.id.sb_value);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    presenter.applyValue(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        presenter.selectItem(presenter.getSelectedIndex());
    }

    @Override
    public BasePresenter2 getHelper() {
        if (presenter == null) {
            presenter = new BeautyParamsPresenter(this);
        }
        return presenter;
    }

    @Override
    public void setProgress(float progress) {
        if (seekBar != null) {
            seekBar.setProgress((int) progress);
        }
    }

    @Override
    public void updateDisplay(int lightening, int smoothness, int redness) {
        VideoManager.getInstance().setBeautyOptions(lightening, smoothness, redness);
    }
}
