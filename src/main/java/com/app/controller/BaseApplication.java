/*
 * Ties app-wide work to the app's foreground and background transitions. becomeActive notifies
 * EventBus2 and runs the startup tasks. enterBackground tells the navigator's controller when a
 * user is logged in and then crops DAO data. reportAppStatus sends the status to the API and, for
 * action "1", also posts on EventBus and starts the socket side.
 */
package com.app.controller;

import app.api.ApiFactory;
import app.api.ServiceProvider;
import startup.StartupTaskManager;
import app.websocket.EventBus2;
import videocall.VideoCallManager;

import com.app.activity.CoreApplication;
import com.app.model.CustomerCallback;
import com.app.model.RuntimeData;
import com.app.model.dao.DaoManager;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GeneralResultP;

import org.greenrobot.eventbus.EventBus;

public class BaseApplication extends CoreApplication {

    @Override
    public void becomeActive() {
        super.becomeActive();
        EventBus2.getInstance().onAppActive();
        runStartupTask();
    }

    @Override
    public void enterBackground() {
        super.enterBackground();
        if (RuntimeData.getInstance().isLogin) {
            // The controller is told only while RuntimeData reports a login, and it is passed a
            // null argument.
            ServiceProvider.getAppNavigator().getController().onEnterBackground(null);
        }

        // The callback body is empty, so the crop result never affects what happens next.
        DaoManager.instance().cropData(new CustomerCallback() {
            @Override
            public void customerCallback(int result) {
            }
        });
    }

    /***
     * 执行启动任务
     */
    public void runStartupTask() {
        StartupTaskManager.getInstance().run();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void reportAppStatus(String action, RequestDataCallback<GeneralResultP> callback) {
        // The request goes out for every action, before any local check, and only the supplied
        // callback sees its result.
        ApiFactory.dynamicUserApi().reportAppStatus(action, callback);
        if ("1".equals(action)) {
            EventBus.getDefault().post(7);
            if (DaoManager.instance().isOpened()) {
                // The returned instance is not used; both this call and the start below need the
                // DAO to be open.
                VideoCallManager.getInstance();
                EventBus2.getInstance().start();
            }
        }
    }
}
