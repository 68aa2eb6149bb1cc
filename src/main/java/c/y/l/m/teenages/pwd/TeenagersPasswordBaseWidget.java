package c.y.l.m.teenages.pwd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.BaseWidget;
import com.app.util.SPManager;

import app.api.ApiFactory;
import app.gift.model.GiftTypeForm;
import app.listener.NormalClickListener;
import c.y.l.m.teenages.R;
import password.mask.PasswordMask;
import teenagers.TeenagersStatusPresenter;
import teenagers.TeenagersStatusView;

/**
 * Teenager password page. The form type picks the mode: TYPE_NOBLE sets a password and turns the
 * mode on, TYPE_BAG checks the password and turns it off, TYPE_PROP checks the old password and
 * then takes a new one. The password is kept under the same key the status page reads.
 */
public class TeenagersPasswordBaseWidget extends BaseWidget implements TeenagersStatusView {

    public static final int PASSWORD_LENGTH = 4;

    public TeenagersStatusPresenter presenter;
    public EditText passwordEdit;
    public TextView tipView;
    public TextView confirmView;
    public int type = GiftTypeForm.TYPE_NOBLE;
    // While changing the password, true once the old one was checked.
    public boolean oldPasswordChecked = false;

    public TeenagersPasswordBaseWidget(Context context) {
        super(context);
    }

    public TeenagersPasswordBaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeenagersPasswordBaseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPasswordKey() {
        return presenter.getUser().getId() + "teenages_pwd_key";
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() != R.id.tv_confirm) {
                return;
            }
            String password = passwordEdit.getText().toString().trim();
            if (password.length() != PASSWORD_LENGTH) {
                showToast(R.string.teenagers_password_length);
                return;
            }
            String saved = SPManager.getInstance().getString(getPasswordKey());
            if (type == GiftTypeForm.TYPE_BAG) {
                if (!TextUtils.equals(saved, password)) {
                    showToast(R.string.teenagers_password_error);
                    return;
                }
                SPManager.getInstance().putString(getPasswordKey(), "");
                showToast(R.string.teenagers_closed);
                mActivity.goTo(presenter.getMainActivityClass(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
            } else if (type == GiftTypeForm.TYPE_PROP && !oldPasswordChecked) {
                if (!TextUtils.equals(saved, password)) {
                    showToast(R.string.teenagers_password_error);
                    return;
                }
                oldPasswordChecked = true;
                passwordEdit.setText("");
                tipView.setText(R.string.teenagers_password_new);
            } else {
                SPManager.getInstance().putString(getPasswordKey(), password);
                if (type == GiftTypeForm.TYPE_NOBLE) {
                    showToast(R.string.teenagers_opened);
                    ApiFactory.commonApi().openSettings();
                } else {
                    showToast(R.string.teenagers_password_changed);
                }
                finish();
            }
        }
    };

    @Override
    public TeenagersStatusPresenter getPresenter() {
        if (presenter == null) {
            presenter = new TeenagersStatusPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_teenagers_password_cyl);
        passwordEdit = findViewById(R.id.et_password);
        tipView = findViewById(R.id.tv_password_tip);
        confirmView = findViewById(R.id.tv_confirm);
        passwordEdit.setTransformationMethod(new PasswordMask());
    }

    @Override
    public void addViewAction() {
        confirmView.setOnClickListener(clickListener);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        GiftTypeForm form = (GiftTypeForm) getParam();
        if (form != null) {
            type = form.type;
        }
        if (type == GiftTypeForm.TYPE_NOBLE) {
            tipView.setText(R.string.teenagers_password_set);
        } else {
            tipView.setText(R.string.teenagers_password_input);
        }
    }
}
