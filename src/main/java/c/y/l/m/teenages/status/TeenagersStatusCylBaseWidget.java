/*
 * Shows whether teenagers mode is on for the current user and turns taps into gift-list requests.
 * The mode counts as on when shared preferences hold a non-empty string under the user id followed
 * by "teenages_pwd_key". The same check drives both the display in onAfterCreate and the switch
 * tap. onCreateContent must fill the view fields before addViewAction and onAfterCreate use them,
 * and getPresenter must have created the presenter before onAfterCreate or a tap reads it.
 */
package c.y.l.m.teenages.status;

import teenagers.TeenagersStatusPresenter;
import teenagers.TeenagersStatusView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.gift.model.GiftTypeForm;

import c.y.l.m.teenages.R;

import com.app.activity.BaseWidget;
import com.app.util.SPManager;

import app.listener.NormalClickListener;

import app.view.BaseView;

public class TeenagersStatusCylBaseWidget extends BaseWidget implements TeenagersStatusView {


    /**
     * These four views stay null until onCreateContent finds them in the loaded layout.
     */
    public ImageView statusImage;
    public TextView statusText;
    public TextView switchView;
    public TextView editPwdView;
    /**
     * Set by setWidgetView; the click handling below goes through presenter.getView() instead.
     */
    public TeenagersStatusView widgetView;
    public TeenagersStatusPresenter presenter;

    public TeenagersStatusCylBaseWidget(Context context) {
        super(context);
    }

    public TeenagersStatusCylBaseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeenagersStatusCylBaseWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addViewAction() {
        switchView.setOnClickListener(clickListener);
        editPwdView.setOnClickListener(clickListener);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // For a user with id 123 the key becomes "123teenages_pwd_key".
        String key = presenter.getUser().getId() + "teenages_pwd_key";
        // A missing or empty saved value means off: the off icon and text, the open label, the
        // edit-password view hidden and the switch unselected; otherwise the reverse.
        if (TextUtils.isEmpty(SPManager.getInstance().getString(key))) {
            statusImage.setImageResource(R.mipmap.icon_teenagers_status_no_cyl);
            statusText.setText(R.string.teenagers_status_no);
            switchView.setText(R.string.teenagers_status_open);
            // INVISIBLE keeps the view's space in the layout, so nothing shifts between the two
            // states.
            editPwdView.setVisibility(INVISIBLE);
            switchView.setSelected(false);
        } else {
            statusImage.setImageResource(R.mipmap.icon_teenagers_status_yes_cyl);
            statusText.setText(R.string.teenagers_status_yes);
            switchView.setText(R.string.teenagers_status_close);
            editPwdView.setVisibility(VISIBLE);
            switchView.setSelected(true);
        }
    }

    @Override
    public void onCreateContent() {
        // The layout is loaded before the lookups, which search the loaded views.
        loadLayout(R.layout.teenagers_status_widget_cyl);
        statusImage = findViewById(R.id.iv_teenagers_status);
        statusText = findViewById(R.id.tv_teenagers_status);
        switchView = findViewById(R.id.tv_teenagers_status_switch);

        editPwdView = findViewById(R.id.tv_edit_pwd);

    }

    @Override
    public void setWidgetView(BaseView baseView) {
        super.setWidgetView(baseView);
        // This throws ClassCastException unless the view passed in implements TeenagersStatusView.
        widgetView = (TeenagersStatusView) baseView;

    }

    @Override
    public TeenagersStatusPresenter getPresenter() {
        // Created lazily on first call and reused afterwards; the widget passes itself as the
        // view.
        if (presenter == null) {
            presenter = new TeenagersStatusPresenter(this);
        }

        return presenter;
    }

    public View.OnClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_teenagers_status_switch) {
                GiftTypeForm typeForm = new GiftTypeForm();
                String key = presenter.getUser().getId() + "teenages_pwd_key";
                // Same key check as in onAfterCreate: no saved value selects TYPE_NOBLE, a saved
                // value selects TYPE_BAG.
                if (TextUtils.isEmpty(SPManager.getInstance().getString(key))) {
                    typeForm.setType(GiftTypeForm.TYPE_NOBLE);
                } else {
                    typeForm.setType(GiftTypeForm.TYPE_BAG);
                }
                presenter.getView().openGiftList(typeForm);

            } else if (v.getId() == R.id.tv_edit_pwd) {
                GiftTypeForm typeForm = new GiftTypeForm();
                // The edit-password tap always requests TYPE_PROP, whatever the saved state is.
                typeForm.setType(GiftTypeForm.TYPE_PROP);
                presenter.getView().openGiftList(typeForm);
            }
        }
    };


}
