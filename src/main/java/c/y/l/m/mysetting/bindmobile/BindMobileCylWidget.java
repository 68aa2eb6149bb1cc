package c.y.l.m.mysetting.bindmobile;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.BaseWidget;

import app.base.BasePresenter2;
import c.y.l.m.mysetting.R;
import app.listener.NormalClickListener;

/**
 * Binds a phone number to the account: an 11-digit number gets a code, and the code binds it.
 */
public class BindMobileCylWidget extends BaseWidget implements BindMobileView {

    public BindMobilePresenter presenter;
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView sendCodeView;
    public CountDownTimer countDownTimer;

    public BindMobileCylWidget(Context context) {
        super(context);
    }

    public BindMobileCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BindMobileCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.phone_number_not_null);
                return;
            }
            if (phone.length() != 11) {
                showToast(R.string.phone_number_length_error);
                return;
            }
            if (v.getId() == R.id.tv_send_verifycode) {
                runCountDown();
                presenter.requestSmsCode(phone);
                codeEdit.requestFocus();
            } else if (v.getId() == R.id.tv_bind) {
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(R.string.verification_code_not_null);
                    return;
                }
                presenter.bindMobile(phone, code);
            }
        }
    };

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new BindMobilePresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_bind_mobile_cyl);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_verifiycode);
        sendCodeView = (TextView) findViewById(R.id.tv_send_verifycode);
    }

    @Override
    public void addViewAction() {
        sendCodeView.setOnClickListener(clickListener);
        setViewOnClick(R.id.tv_bind, clickListener);
    }

    public void runCountDown() {
        sendCodeView.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                sendCodeView.setText(R.string.fetch_again);
                sendCodeView.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onSmsCodeSent() {
    }

    @Override
    public void onSmsCodeFailed() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        sendCodeView.setText(R.string.fetch_again);
        sendCodeView.setEnabled(true);
    }

    @Override
    public void onBindSuccess() {
        showToast(R.string.bind_success);
        finish();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
