/*
 * Edits a free-text monologue, showing a live character count and offering a feed-sync toggle only
 * once the text is longer than 10 characters. The text watcher keeps the count and the toggle in
 * step with the input, and the click listener flips the toggle and mirrors its state in
 * syncFeedFlag. saveMonologue sends the cleaned text through UserRequestPresenter, adding
 * sync_feed when the toggle is selected. The onSuccess callback and the back key both hand the
 * cleaned text to the activity as its result.
 */
package c.y.l.m.editinfo.subinfo.monologue;

import app.profile2.UserRequestPresenter;
import app.profile2.UserRequestView;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BasePresenter2;

import c.y.l.m.editinfo.R;

import com.ansen.shape.AnsenTextView;
import com.app.activity.BaseWidget;

import app.listener.NormalClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MonologueCylWidget extends BaseWidget implements UserRequestView {
    public EditText inputView;
    public TextView countView;
    public AnsenTextView syncToggleView;
    public UserRequestPresenter presenter;
    /**
     * Set to 1 when a click selects the toggle and to 0 when a click clears it; saveMonologue
     * sends it as sync_feed.
     */
    public int syncFeedFlag = 0;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            countView.setText(getString(R.string.monologue_count, s.length() + ""));
            // The toggle shows at 11 characters or more; dropping to 10 or fewer hides it and
            // clears its selection.
            setVisibility(syncToggleView, s.length() > 10 ? View.VISIBLE : View.GONE);
            if (s.length() < 11) {
                syncToggleView.setSelected(false);
            }
        }
    };

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_feed_sync) {
                syncToggleView.setSelected(!syncToggleView.isSelected());
                syncFeedFlag = syncToggleView.isSelected() ? 1 : 0;
            }
        }
    };

    public MonologueCylWidget(Context context) {
        super(context);
    }

    public MonologueCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonologueCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        inputView.addTextChangedListener(textWatcher);
        syncToggleView.setOnClickListener(clickListener);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new UserRequestPresenter(this);
        }
        return presenter;
    }

    public void submitContent() {
        String result = inputView.getText().toString().trim();
        if (!TextUtils.isEmpty(result)) {
            // Trimming runs first and then every carriage return and line feed is removed, so "
            // hi\nthere " becomes "hithere".
            result = stripLineBreaks(result);
        }
        mActivity.setResult(result);
    }

    public String stripLineBreaks(String sourceCode) {
        if (sourceCode != null) {
            // Each \r or \n is removed on its own, so a \r\n pair disappears entirely; null yields
            // an empty string.
            Pattern p = Pattern.compile("\r|\n");
            Matcher m = p.matcher(sourceCode);
            return m.replaceAll("");
        } else {
            return "";
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        String text = getParamStr();
        // Prefills from the screen's string parameter, moves the cursor to the end and applies the
        // same count and toggle visibility as the watcher.
        if (!TextUtils.isEmpty(text)) {
            inputView.setText(text);
            inputView.setSelection(inputView.getText().toString().length());
            countView.setText(getString(R.string.monologue_count, text.length()));
            setVisibility(syncToggleView, text.length() > 10 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_monologue_cyl);
        inputView = findViewById(R.id.et_monologue);
        countView = findViewById(R.id.tv_count);
        syncToggleView = findViewById(R.id.tv_feed_sync);
        syncToggleView.setSelected(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back hands the current text to the activity and consumes the event.
            submitContent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onSuccess() {
        submitContent();
    }


    public void saveMonologue() {
        String result = inputView.getText().toString().trim();
        if (!TextUtils.isEmpty(result)) {
            result = stripLineBreaks(result);
        }
        // The monologue key is always set, even to an empty string; sync_feed is added only while
        // the toggle is selected.
        presenter.getParams().put("monologue", result);
        if (syncToggleView.isSelected()) {
            presenter.getParams().put("sync_feed", String.valueOf(syncFeedFlag));
        }
        presenter.loadUser();
    }
}
