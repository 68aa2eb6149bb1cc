package ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts drawn with the app's own layout (its text view given by id) at a place of the screen.
 */
public class ToastHelper {

    public static ToastHelper instance;

    public Toast toast;

    public static synchronized ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public void show(Context context, String message, int layoutId, int textViewId, int gravity, int xOffset, int yOffset) {
        if (context == null || message == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context.getApplicationContext());
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView text = view.findViewById(textViewId);
        if (text != null) {
            text.setText(message);
        }
        toast.setView(view);
        toast.setGravity(gravity == 0 ? Gravity.CENTER : gravity, xOffset, yOffset);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
