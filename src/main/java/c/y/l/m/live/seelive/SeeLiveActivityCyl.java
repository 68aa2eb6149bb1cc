package c.y.l.m.live.seelive;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.app.activity.BaseActivity;

/**
 * Base of the audience's live page: the screen stays on, and a touch outside the focused input
 * closes the keyboard.
 */
public abstract class SeeLiveActivityCyl extends BaseActivity {

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreateContent(savedInstanceState);
    }

    /**
     * True when the touch falls outside the focused input, so the keyboard should close.
     */
    public boolean hideKeyboard(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        return x < location[0] || x > location[0] + v.getWidth() || y < location[1] || y > location[1] + v.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus != null && hideKeyboard(focus, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
