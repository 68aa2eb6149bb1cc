package com.app.model;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.app.model.protocol.bean.User;

import java.lang.ref.WeakReference;

/**
 * Process-wide state of the running app: its context, the activity in front, whether it is in
 * the background and who is logged in.
 */
public class BaseRuntimeData {
    public Context context;
    private WeakReference<Activity> currentActivityRef;
    public boolean isBack = false;
    public boolean isLogin = false;
    public User user;
    public String userId = "";

    public static BaseRuntimeData getInstance() {
        return RuntimeData.getInstance();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The app's activity in front; the app's pages are all AppCompatActivity.
     */
    public AppCompatActivity getCurrentActivity() {
        Activity activity = currentActivityRef == null ? null : currentActivityRef.get();
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityRef = activity == null ? null : new WeakReference<Activity>(activity);
    }

    public boolean isBack() {
        return isBack;
    }

    public boolean getBack() {
        return isBack;
    }

    public void setBack(boolean back) {
        isBack = back;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        if (user != null) {
            userId = String.valueOf(user.getId());
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public boolean getLoginStatus() {
        return isLogin;
    }

    public void setLoginStatus(boolean login) {
        isLogin = login;
    }
}
