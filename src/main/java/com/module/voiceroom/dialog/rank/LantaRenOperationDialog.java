/*
 * Shows a full-width dialog pinned to the top of the screen with three actions (close, minimize,
 * out), and passes each tap to an OperationListener supplied by the caller. The constructor
 * inflates the layout, sizes the window and binds one shared click handler to the three action
 * views and to the root view. Every tap through that handler ends by dismissing the dialog.
 * updateCloseVisibility can be called afterwards so that only managers see the close action.
 */
package com.module.voiceroom.dialog.rank;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.Family;
import com.module.voiceroom.R;

import app.listener.NormalClickListener;

public class LantaRenOperationDialog extends BaseDialog {

    /**
     * Callbacks for the three actions. The listener may be null, in which case a tap only
     * dismisses the dialog.
     */
    public interface OperationListener {

        void close();

        void min();

        void onOut();

    }

    public OperationListener listener;
    public TextView closeView;
    public TextView minView;
    public TextView outView;

    public LantaRenOperationDialog(Context context, OperationListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_voice_room_operation);

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        window.setAttributes(layoutParams);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        closeView = (TextView) findViewById(R.id.tv_close);
        minView = (TextView) findViewById(R.id.tv_min);
        outView = (TextView) findViewById(R.id.tv_out);

        closeView.setOnClickListener(clickListener);
        outView.setOnClickListener(clickListener);
        minView.setOnClickListener(clickListener);

        // The root view uses the same handler, but its id matches no branch there, so a tap
        // outside the three actions just dismisses.
        findViewById(R.id.ll_root).setOnClickListener(clickListener);
    }

    /**
     * The family must be non-null. GONE removes the close action from the layout instead of
     * leaving an empty gap.
     */
    public void updateCloseVisibility(Family currentUserFamily) {
        if (currentUserFamily.isManager()) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
    }

    public NormalClickListener clickListener = new NormalClickListener() {

        @Override
        public void onNormalClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_close) {
                if (listener != null) {
                    listener.close();
                }
            } else if (id == R.id.tv_min) {
                if (listener != null) {
                    listener.min();
                }
            } else if (id == R.id.tv_out) {
                if (listener != null) {
                    listener.onOut();
                }
            }
            // Runs after whichever branch matched, and also for the root view, so the dialog never
            // stays open after a tap through this handler.
            dismiss();
        }
    };

}
