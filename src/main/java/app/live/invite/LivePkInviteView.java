/*
 * Callbacks the PK invite presenter uses to report loaded users, invite outcomes and errors.
 */
package app.live.invite;

import com.app.model.protocol.bean.LiveFight;

import app.view.BaseView;

public interface LivePkInviteView extends BaseView {
    void onUsersLoaded(boolean empty, boolean showRecommonded);

    void onInviteFinished();

    void onFightSuccess(LiveFight liveFight);

    void showGeneralError(String message);
}
