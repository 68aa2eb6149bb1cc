package c.y.l.m.mysetting.privacysetting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.app.activity.BaseWidget;
import com.app.model.protocol.bean.User;
import com.kyleduo.switchbutton.SwitchButton;

import app.base.BasePresenter2;
import c.y.l.m.mysetting.R;
import privacy.PrivacyPresenter;
import privacy.PrivacyView;

/**
 * Privacy switches: hide my wealth level, my guards, my medals and my gift wall. A switch that the
 * server refuses goes back to its old position.
 */
public class PrivacySettingCylWidget extends BaseWidget implements PrivacyView {

    public PrivacyPresenter presenter;
    public SwitchButton fractionSwitch;
    public SwitchButton guardSwitch;
    public SwitchButton medalSwitch;
    public SwitchButton giftSwitch;

    public PrivacySettingCylWidget(Context context) {
        super(context);
    }

    public PrivacySettingCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivacySettingCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (button.getId() == R.id.sb_hidden_fraction) {
                presenter.setHiddenFraction(isChecked);
            } else if (button.getId() == R.id.sb_hidden_guard) {
                presenter.setHiddenMyGuard(isChecked);
            } else if (button.getId() == R.id.sb_hidden_medal) {
                presenter.setHiddenMedal(isChecked);
            } else if (button.getId() == R.id.sb_hidden_gift) {
                presenter.setHiddenGift(isChecked);
            }
        }
    };

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new PrivacyPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_privacy_setting_cyl);
        fractionSwitch = (SwitchButton) findViewById(R.id.sb_hidden_fraction);
        guardSwitch = (SwitchButton) findViewById(R.id.sb_hidden_guard);
        medalSwitch = (SwitchButton) findViewById(R.id.sb_hidden_medal);
        giftSwitch = (SwitchButton) findViewById(R.id.sb_hidden_gift);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        User user = presenter.getUser2();
        if (user != null) {
            fractionSwitch.setCheckedImmediatelyNoEvent(user.isHidden_fraction());
            guardSwitch.setCheckedImmediatelyNoEvent(user.isHiddenMyGuard());
            medalSwitch.setCheckedImmediatelyNoEvent(user.isHiddenMedal());
            giftSwitch.setCheckedImmediatelyNoEvent(user.isHidden_gift());
        }
    }

    @Override
    public void addViewAction() {
        fractionSwitch.setOnCheckedChangeListener(checkedChangeListener);
        guardSwitch.setOnCheckedChangeListener(checkedChangeListener);
        medalSwitch.setOnCheckedChangeListener(checkedChangeListener);
        giftSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void onHiddenFractionSet(boolean hide) {
        presenter.getUser2().setHidden_fraction(hide);
    }

    @Override
    public void onHiddenFractionFailed(boolean hide) {
        fractionSwitch.setCheckedImmediatelyNoEvent(!hide);
    }

    @Override
    public void onHiddenMyGuardSet(boolean hide) {
        presenter.getUser2().setHiddenMyGuard(hide);
    }

    @Override
    public void onHiddenMyGuardFailed(boolean hide) {
        guardSwitch.setCheckedImmediatelyNoEvent(!hide);
    }

    @Override
    public void onHiddenMedalSet(boolean hide) {
        presenter.getUser2().setHiddenMedal(hide);
    }

    @Override
    public void onHiddenMedalFailed(boolean hide) {
        medalSwitch.setCheckedImmediatelyNoEvent(!hide);
    }

    @Override
    public void onHiddenGiftSet(boolean hide) {
        presenter.getUser2().setHidden_gift(hide);
    }

    @Override
    public void onHiddenGiftFailed(boolean hide) {
        giftSwitch.setCheckedImmediatelyNoEvent(!hide);
    }

    @Override
    public void onSettingUpdated(String key, boolean value, boolean state) {
        if (!state) {
            showToast(R.string.setting_failed);
        }
    }
}
