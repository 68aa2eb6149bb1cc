package c.y.l.m.mysetting.accountsetting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;

import app.base.BasePresenter2;
import c.y.l.m.mysetting.R;
import app.listener.NormalClickListener;
import app.view.BaseView;

/**
 * Account settings: the bound phone number (binding opens when none is bound) and the account
 * cancellation page.
 */
public class AccountSettingCylWidget extends BaseWidget implements BaseView {

    public AccountSettingPresenter presenter;

    public AccountSettingCylWidget(Context context) {
        super(context);
    }

    public AccountSettingCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountSettingCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.rl_bind_mobile) {
                if (presenter.getUser2().isIs_bind_mobile()) {
                    showToast(R.string.binded);
                } else {
                    presenter.getDataModel().bindMobile();
                }
            } else if (v.getId() == R.id.rl_write_off) {
                presenter.getRouter().getNavigator().openPage("url://m/users/cancel", true);
            }
        }
    };

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new AccountSettingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_account_setting_cyl);
    }

    @Override
    public void addViewAction() {
        setViewOnClick(R.id.rl_bind_mobile, clickListener);
        setViewOnClick(R.id.rl_write_off, clickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so a number bound on the next page shows on return.
        User user = presenter.getUser2();
        if (user == null) {
            return;
        }
        if (user.isIs_bind_mobile() && !TextUtils.isEmpty(user.getMobile())) {
            setText(R.id.tv_mobile, user.getMobile());
        } else {
            setText(R.id.tv_mobile, getString(R.string.unbind));
        }
        if (!TextUtils.isEmpty(user.getStatus_text())) {
            setText(R.id.tv_write_off, user.getStatus_text());
        }
    }
}
