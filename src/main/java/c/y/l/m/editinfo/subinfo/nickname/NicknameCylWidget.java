/*
 * Edits the user's nickname, prefilled from a UserOptionP parameter, with a live character count
 * and a clear icon that shows only while the field has text. A prefilled nickname also caps input
 * length at the option's maximum. On the back key, submitNickname returns the trimmed input to the
 * activity as its result. When the input is blank it returns the original nickname instead and
 * shows a toast.
 */
package c.y.l.m.editinfo.subinfo.nickname;

import nickname.NicknamePresenter;
import nickname.NicknameView;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.BasePresenter2;

import c.y.l.m.editinfo.R;

import com.app.activity.BaseWidget;
import com.app.model.protocol.UserOptionP;

public class NicknameCylWidget extends BaseWidget implements NicknameView, View.OnClickListener {
    public EditText nicknameInput;
    public TextView countView;
    /**
     * The nickname from the parameter, which a blank submission returns; it stays null when no
     * parameter was passed.
     */
    public String nickname;
    public NicknamePresenter presenter;
    public UserOptionP userOption;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(TextUtils.isEmpty(s)) {
                setVisibility(R.id.iv_clear,View.GONE);
            } else {
                setVisibility(R.id.iv_clear,View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the raw length including spaces, whereas submission trims.
            countView.setText(getString(R.string.nickname_count, s.length()+""));
        }
    };

    public NicknameCylWidget(Context context) {
        super(context);
    }

    public NicknameCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NicknameCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        nicknameInput.addTextChangedListener(textWatcher);
        findViewById(R.id.iv_clear).setOnClickListener(this);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new NicknamePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        userOption = (UserOptionP) getParam();
        if (null != userOption) {
            nickname = userOption.getNickname();
            // The length filter and count are set only for a non-empty nickname, so without one
            // this screen puts no length cap on the input.
            if (!TextUtils.isEmpty(nickname)) {
                nicknameInput.setText(nickname);
                nicknameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(userOption.getNickname_max_limit())});
                nicknameInput.setSelection(nicknameInput.getText().toString().length());
                countView.setText(getString(R.string.nickname_count, nickname.length()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_clear) {
            // Clearing the text fires the watcher, which hides this icon and resets the count to
            // 0.
            nicknameInput.setText("");
        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_nick_name_cyl);
        nicknameInput = findViewById(R.id.et_nickname);
        countView = findViewById(R.id.tv_count);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back submits instead of closing directly, and consumes the event.
            submitNickname();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void submitNickname() {
        String inputText = nicknameInput.getText().toString();
        // Whitespace-only input such as three spaces counts as blank; the toast is posted 200 ms
        // later on this view, while the result is set right away.
        if(TextUtils.isEmpty(inputText.trim())){
            // an empty nickname keeps the original one
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast("昵称不能为空");
                }
            },200);
            mActivity.setResult(nickname);
            return;
        }

        // Non-blank input is returned trimmed, so " Ann " becomes "Ann".
        mActivity.setResult(inputText.trim());
    }
}
