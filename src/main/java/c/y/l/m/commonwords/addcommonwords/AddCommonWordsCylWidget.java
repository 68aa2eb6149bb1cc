/*
 * Lets the user write or edit a common phrase: an optional widget parameter prefills the input, a
 * watcher keeps a character count label current, and submitting hands the text to
 * CommonWordsPresenter, which closes the widget through finishView. The back key closes the widget
 * without saving.
 */
package c.y.l.m.commonwords.addcommonwords;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import c.y.l.m.commonwords.R;

import com.app.activity.BaseWidget;

import commonwordsmvp.CommonWordsView;
import commonwordsmvp.CommonWordsPresenter;

import app.base.BasePresenter2;

public class AddCommonWordsCylWidget extends BaseWidget implements CommonWordsView {

    public CommonWordsPresenter presenter;
    /**
     * After every edit, the count label is rebuilt from the new length passed as a string.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            countView.setText(getString(R.string.commondwords_count, s.length() + ""));
        }
    };

    public EditText inputEditText;

    public TextView countView;

    public AddCommonWordsCylWidget(Context context) {
        super(context);
    }

    public AddCommonWordsCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddCommonWordsCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        inputEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Text that is empty after trimming is refused with a toast. Otherwise the untrimmed text is
     * saved as typed, so "  hi " keeps its spaces.
     */
    public void submitCommonWord() {
        String word = inputEditText.getText().toString();
        if (TextUtils.isEmpty(word.trim())) {
            showToast("常用语不能为空");
            return;
        }
        presenter.saveCommonWord(word);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new CommonWordsPresenter(this);
        }
        return presenter;
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // A non-empty parameter prefills the input, moves the cursor to the end and sets the count
        // from its length.
        String wording = getParamStr();
        if (!TextUtils.isEmpty(wording)) {
            inputEditText.setText(wording);
            inputEditText.setSelection(inputEditText.getText().toString().length());
            countView.setText(getString(R.string.commondwords_count, wording.length()));
        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_add_commonwords_cyl);
        inputEditText = findViewById(R.id.et_commondwords);
        countView = findViewById(R.id.tv_count);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the widget and consumes the key; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWidget();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void closeWidget() {
        finish();
    }

}
