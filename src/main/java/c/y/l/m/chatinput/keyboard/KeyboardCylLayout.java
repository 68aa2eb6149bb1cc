package c.y.l.m.chatinput.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Tells when the soft keyboard opens or closes over the chat input, from how much of the window
 * the visible frame lost, and remembers the last keyboard height.
 */
public class KeyboardCylLayout extends FrameLayout {
    public KeyboardListener keyboardListener;
    public boolean keyboardActive = false;
    public int keyboardHeight = 0;

    public KeyboardCylLayout(Context context) {
        super(context);
    }

    public KeyboardCylLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardCylLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            getWindowVisibleDisplayFrame(visible);
            int screenHeight = getRootView().getHeight();
            int covered = screenHeight - visible.bottom;
            // More than a fifth of the screen hidden counts as a keyboard, not a navigation bar.
            boolean active = covered > screenHeight / 5;
            if (active) {
                keyboardHeight = covered;
            }
            if (active != keyboardActive) {
                keyboardActive = active;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardChanged(active, keyboardHeight);
                    keyboardListener.onKeyboardVisibilityChanged(active, keyboardHeight);
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * The chat inputs name this event differently; each overrides the one it uses.
     */
    public interface KeyboardListener {
        default void onKeyboardChanged(boolean isActive, int keyboardHeight) {
        }

        default void onKeyboardVisibilityChanged(boolean show, int keyboardHeight) {
        }
    }
}
