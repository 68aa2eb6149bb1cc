/*
 * Shows a full-screen, non-cancelable dialog with a fixed message and two buttons: one only closes
 * it, the other closes it and then asks the common API to open the teenagers status screen. The
 * constructor does all the setup in order: first the layout, then the window size, then the view
 * lookups and the listener wiring.
 */
package c.y.l.m.teenages.status;

import app.api.ApiFactory;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import c.y.l.m.teenages.R;

import com.app.dialog.BaseDialog;

public class TeenagersCylStatusDialog extends BaseDialog {

    public TextView contentText;

    public TeenagersCylStatusDialog(Context context, String content) {
        this(context, R.style.base_dialog, content);
    }

    public TeenagersCylStatusDialog(Context context, int theme, String content) {
        super(context, theme);


        // Must come before the findViewById calls below, which search this content view.
        setContentView(R.layout.dialog_teenagers_status_cyl);


        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        // Neither the back key nor a touch outside closes it, so the user can close it only
        // through the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        contentText = findViewById(R.id.tv_content);

        contentText.setText(R.string.teenagers_dialog_content);

        findViewById(R.id.tv_i_know).setOnClickListener(clickListener);
        findViewById(R.id.tv_goto_teenagers_status).setOnClickListener(clickListener);

    }


    /**
     * One listener serves both buttons and branches on the view id; in both branches the dialog is
     * dismissed first.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_i_know) {
                dismiss();
            } else if (v.getId() == R.id.tv_goto_teenagers_status) {
                dismiss();
                ApiFactory.commonApi().openTeenagersStatus();

            }
        }
    };
}
