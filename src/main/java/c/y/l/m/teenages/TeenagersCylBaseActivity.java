package c.y.l.m.teenages;

import android.os.Bundle;

import com.app.activity.BaseActivity;

import app.api.ApiFactory;
import app.gift.model.GiftTypeForm;

/**
 * The teenager mode lock screen. Leaving it needs the teenager password.
 */
public class TeenagersCylBaseActivity extends BaseActivity {

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        className = "TeenagersActivity";
        super.onAfterCreate(savedInstanceState);
    }

    @Override
    public void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        setShowAd(false);
    }

    /**
     * Opens the password page in its closing mode (TYPE_BAG), the same form the status page sends
     * when the mode is on.
     */
    public void logout() {
        GiftTypeForm typeForm = new GiftTypeForm();
        typeForm.setType(GiftTypeForm.TYPE_BAG);
        ApiFactory.commonApi().submitForm(typeForm);
    }
}
