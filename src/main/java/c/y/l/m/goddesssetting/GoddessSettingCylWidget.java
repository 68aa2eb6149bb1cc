package c.y.l.m.goddesssetting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.activity.BaseWidget;
import com.app.model.protocol.UserOptionP;
import com.app.model.protocol.bean.TabMenu;
import com.app.model.protocol.bean.User;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import app.base.BasePresenter2;
import app.goddess.setting.GoddessMenuAdapter;
import app.goddess.setting.GoddessSettingPresenter;
import app.goddess.setting.GoddessSettingView;

/**
 * 女神设置: the server's setting menus and the do-not-disturb switch.
 */
public class GoddessSettingCylWidget extends BaseWidget implements GoddessSettingView {
    public GoddessSettingPresenter presenter;
    public RecyclerView recyclerView;
    public GoddessMenuAdapter adapter;
    public SwitchButton disturbSwitch;

    public GoddessSettingCylWidget(Context context) {
        super(context);
    }

    public GoddessSettingCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoddessSettingCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new GoddessSettingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.widget_goddess_setting_cyl);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new GoddessMenuAdapter(presenter));
        disturbSwitch = (SwitchButton) findViewById(R.id.sb_disturb);
    }

    @Override
    public void addViewAction() {
        if (disturbSwitch != null) {
            disturbSwitch.setOnCheckedChangeListener(disturbListener);
        }
    }

    public CompoundButton.OnCheckedChangeListener disturbListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            presenter.setDisturb(isChecked);
        }
    };

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        presenter.registerUserCallback();
        presenter.loadMenus();
    }

    @Override
    public void onDisturbChanged(int status) {
        // 1 is on and 0 off; 2 means the change failed, so the switch shows the stored state.
        if (disturbSwitch == null) {
            return;
        }
        boolean on = status == 1 || (status == 2 && presenter.getUser2() != null && presenter.getUser2().getDisturb_status() == 1);
        disturbSwitch.setCheckedImmediatelyNoEvent(on);
    }

    @Override
    public void onPriceUpdated(String fieldName, User user) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMenus(List<TabMenu> menuList) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUser(User user) {
        if (disturbSwitch != null && user != null) {
            disturbSwitch.setCheckedImmediatelyNoEvent(user.getDisturb_status() == 1);
        }
    }

    @Override
    public void showPriceOptions(List<UserOptionP.Price> priceOptions) {
    }
}
