/*
 * Single-method callback to be told that user information has changed.
 */
package app.family3;

/**
 * 用户信息改变监听器
 */
public interface UserChangeListener {

    void onUserChanged();

}
