/*
 * Base activity for the say-hello screen: it sets className before the base onBeforeCreate runs,
 * turns ads off, and leaves showFreeChatText empty.
 */
package c.y.l.m.sayhello;

import android.os.Bundle;
import android.text.SpannableString;

import com.app.activity.BaseActivity;

public class SayHelloBaseActivity extends BaseActivity {

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        className = "SayHelloActivity";
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }

    public void showFreeChatText(SpannableString str) {

    }
}
