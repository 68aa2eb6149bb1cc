/*
 * A full-screen, undimmed dialog that shows recording feedback by passing status, elapsed time and
 * volume to the WXVoiceButton in its layout. Each setter skips the call when that button was not
 * found, and dismiss stops the optional coroutine job and the button before the dialog closes.
 */
package app.chat.sendvoice;

import kotlinx.coroutines.Job;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.jvm.internal.Intrinsics;
import com.bravatro.assemble.R;

/**
 * 弹框
 */
public final class VoiceRecordDialog extends Dialog  {
    /**
     * Can be null if the layout lacks the button, which is why every setter checks it.
     */
    public WXVoiceButton voiceButton;
    public ConstraintLayout rootContainer;
    /**
     * Optional coroutine job; null is allowed and is skipped on dismiss.
     */
    public Job job;

    public VoiceRecordDialog(Context context) {
        super(context,R.style.like_toast_dialog_style);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_record);
        Window window = getWindow();
        if (window !=null){
            View decorView = window.getDecorView();
            decorView.setPadding(0,0,0,0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // -1 is MATCH_PARENT for width and height. Together with zero decor padding and a
            // transparent background, the content fills the window, and a dimAmount of 0 leaves
            // the screen behind undimmed.
            layoutParams.width = -1;
            layoutParams.dimAmount = 0.0f;
            layoutParams.height = -1;
            window.setAttributes(layoutParams);
        }

        voiceButton = findViewById(R.id.btn_wx_voice);
        View rootView = findViewById(R.id.cl_root_container);
        // Throws at construction if the layout has no cl_root_container, unlike the button lookup
        // above, which tolerates a missing view.
        Intrinsics.checkNotNullExpressionValue(rootView, "findViewById(R.id.cl_root_container)");
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        rootContainer =  constraintLayout;
        new ConstraintSet().clone(constraintLayout);

    }
    public final void setRecordTime(long ms) {
        WXVoiceButton button = this.voiceButton;
        if (button!=null){
            // Elapsed milliseconds are passed to the button unchanged.
            button.updateCountdown(ms);
        }

    }

    @Override
    public void dismiss() {
        // The job and the button are both stopped before super.dismiss closes the window.
        Job job = this.job;
        if (job !=null){
            // Cancelled with no cause.
            job.cancel(null);
        }
        WXVoiceButton button = this.voiceButton;
        if (button!=null){
            button.quit();
        }
        super.dismiss();
    }

    public final void setStatus(RecordStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        WXVoiceButton button = this.voiceButton;
        if (button !=null){
            button.onChangeStatus(status);
        }

    }

    public final void setVolumeLevel(int volume) {
        WXVoiceButton button = this.voiceButton;
        if (button !=null){
            button.setVoiceLevel(volume);
        }


    }
    public final void showError(String message, RecordErrorCode errorCode) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    }

}
