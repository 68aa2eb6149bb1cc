/*
 * Shows a themed dialog while a voice clip records and switches its icon, level image and hint
 * between three states: move up to cancel, release to cancel, and too short. It also runs a
 * ten-second countdown. show must come first, because it creates the dialog and looks up the views
 * the other methods use. Those methods act only while the dialog is showing. mode selects the hint
 * strings (1 or other), and mode 2 also moves the window up by 140 dp. dismiss drops the dialog
 * and timer, so the next show builds a new dialog.
 */
package app.voice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import c.y.l.m.chatinputau.R;

/**
 * 语音录制提示弹窗
 */
public class VoiceRecordDialog2 {

    public Activity activity;
    public LayoutInflater inflater;
    public Dialog dialog;
    public TextView timeText;
    public View voiceLayout;
    public ImageView recordImage;
    public ImageView levelImage;
    public TextView tipText;
    public CountDownTimer countDownTimer;
    public int mode;

    public VoiceRecordDialog2(Activity activity, int mode) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.mode = mode;
    }

    /**
     * Does nothing after detachActivity. Each call builds a new Dialog. The views are looked up
     * before the finishing check, so for a finishing activity the fields are set but the dialog
     * never shows, and the isShowing guards skip later updates.
     */
    public void show() {
        if (activity == null) {
            return;
        }
        View dialogView = inflater.inflate(R.layout.layout_voice_tip_cyl_au, null);
        dialog = new Dialog(activity, R.style.Theme_Voice_Tip_Dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Mode 2 uses a negative y offset, e.g. 140 dp on a density-3 screen becomes -420 px.
        if (mode == 2) {
            int left = dpToPx(activity, 140);
            params.y = -left;
        }
        dialog.setContentView(dialogView);
        timeText = dialog.findViewById(R.id.tv_time);
        voiceLayout = dialog.findViewById(R.id.ll_voice);
        recordImage = dialog.findViewById(R.id.iv_record);
        levelImage = dialog.findViewById(R.id.iv_voice_level);
        tipText = dialog.findViewById(R.id.tv_dialog_tip);
        tipText.setText(mode == 1 ? R.string.move_up_cancel : R.string.move_up_cancel_recording);
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Clears the activity so show and showReleaseCancel return at once; an open dialog stays open.
     */
    public void detachActivity() {
        activity = null;
    }

    /**
     * 录音时间
     */
    public void startCountDown() {
        // Returns if show has not set the views yet.
        if (timeText == null || voiceLayout == null) {
            return;
        }
        voiceLayout.setVisibility(View.INVISIBLE);
        timeText.setVisibility(View.VISIBLE);
        // The timer is created and started only once until dismiss clears it. Later calls just
        // swap the visible views again.
        if (countDownTimer == null) {
            // Runs 10 seconds with a tick every second. The text shows whole seconds left, e.g.
            // 9500 ms remaining gives "9 s".
            countDownTimer = new CountDownTimer(10 * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (timeText != null) {
                        timeText.setText((millisUntilFinished / 1000) + " s");
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        }
    }

    public void showShortRecord() {
        if (dialog != null && dialog.isShowing()) {
            recordImage.setImageResource(R.mipmap.icon_voice_to_short_cyl);
            levelImage.setVisibility(View.GONE);
            // Colour 0 is fully transparent, which clears the background that showReleaseCancel
            // sets.
            tipText.setBackgroundColor(0);
            tipText.setText(R.string.record_to_short);
        }
    }

    public void showMoveUpCancel() {
        if (dialog != null && dialog.isShowing()) {
            recordImage.setImageResource(R.mipmap.icon_recorder_cyl);
            levelImage.setVisibility(View.VISIBLE);
            tipText.setBackgroundColor(0);
            tipText.setText(mode == 1 ? R.string.move_up_cancel : R.string.move_up_cancel_recording);
        }

    }

    public void showReleaseCancel() {
        // This guard is needed because the hint text here comes from activity.getString.
        if (activity == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            recordImage.setImageResource(R.mipmap.icon_voice_cancel);
            levelImage.setVisibility(View.GONE);
            tipText.setBackgroundResource(R.drawable.shape_move_up_cancel_cyl);
            tipText.setText(activity.getString(mode == 1 ? R.string.release_cancel : R.string.release_cancel_recording));
        }
    }

    /**
     * Levels 1 to 7 each select their own image; any other value leaves the current image in
     * place.
     */
    public void setVoiceLevel(int voiceLevel) {
        if (dialog != null && dialog.isShowing()) {
            if (voiceLevel == 1) {
                levelImage.setImageResource(R.mipmap.icon_voice_level_one_cyl);
            } else if (voiceLevel == 2) {
                levelImage.setImageResource(R.mipmap.icon_voice_level_two_cyl);
            } else if (voiceLevel == 3) {
                levelImage.setImageResource(R.mipmap.icon_voice_level_three_cyl);
            } else if (voiceLevel == 4) {
                levelImage.setImageResource(R.mipmap.icon_voice_level_four_cyl);
            } else if (voiceLevel == 5) {
                levelImage.setImageResource(R.mipmap.icon_voice_level_five_cyl);
            } else if (voiceLevel == 6) {
                levelImage.setImageResource(R.mipmap.icon_voice_level_six_cyl);
            } else if (voiceLevel == 7) {
                levelImage.setImageResource(R.mipmap.icon_voice_level_seven_cyl);
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // Any exception from dismiss is swallowed, and the dialog reference is cleared either
            // way.
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
            dialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 将dp单位转换为px
     *
     * @param dp dp值
     * @return px
     */
    public int dpToPx(Context context, float dp) {
        // The pixel value is truncated toward zero when cast to int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
