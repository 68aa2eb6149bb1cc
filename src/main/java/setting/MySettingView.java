package setting;

import com.app.model.protocol.bean.Menu;

import app.view.BaseView;

public interface MySettingView extends BaseView {
    void refreshMenus();

    void onMenuClick(Menu menu);
}
