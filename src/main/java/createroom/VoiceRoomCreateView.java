package createroom;

import app.view.BaseView;

import com.app.model.protocol.bean.FamilyVoiceRoomP;

/**
 * The page that creates a family voice room.
 */
public interface VoiceRoomCreateView extends BaseView {
    void onCreateSuccess(FamilyVoiceRoomP room);
}
