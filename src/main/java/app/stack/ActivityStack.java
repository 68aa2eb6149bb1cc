package app.stack;

import androidx.appcompat.app.AppCompatActivity;

import com.app.activity.BaseActivity;
import com.app.model.RuntimeData;

/**
 * The page on top, as RuntimeData keeps it.
 */
public class ActivityStack {
    private static ActivityStack instance;

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public BaseActivity getTopActivity() {
        AppCompatActivity activity = RuntimeData.getInstance().getCurrentActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }
}
