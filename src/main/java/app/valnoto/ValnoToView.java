/*
 * Callbacks the presenter uses to show a rob-seconds choice, toggle the empty state and report a
 * successful submit.
 */
package app.valnoto;

import com.app.model.protocol.LuckyBagListP;

import app.view.BaseView;

public interface ValnoToView extends BaseView {

    void showRobSeconds(LuckyBagListP.RobSecondsInfo info);

    void showEmpty(boolean empty);


    /**
     * 发送成功
     */
    void onSuccess();

}
