/*
 * Receives the room detail once the presenter has loaded it.
 */
package app.lantaren.finish;

import com.app.model.protocol.bean.VoiceRoomDetail;

import app.view.BaseView;

public interface LantaRenFinishView extends BaseView {

    void onRoomDetailLoaded(VoiceRoomDetail result);
}
