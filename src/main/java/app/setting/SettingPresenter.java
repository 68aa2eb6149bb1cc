/*
 * Presenter for the settings screen that holds its view and sends the notification switch to the
 * server. true is encoded as "1" and false as "0". The request uses a plain RequestDataCallback
 * with no overrides here.
 */
package app.setting;

import com.app.model.net.RequestDataCallback;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;

public class SettingPresenter extends BasePresenter{
    public SettingView view;


    public SettingPresenter(SettingView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

	/**
	 * 消息开关：1为开启，0为关闭
	 * @param enable
     */
	public void setNotifyEnabled(boolean enable) {
		String enableStr = enable?"1":"0";
		ApiFactory.dynamicUserApi().updateNotifySwitch(enableStr, new RequestDataCallback<>());
	}
}
