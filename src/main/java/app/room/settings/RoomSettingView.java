package app.room.settings;

import androidx.annotation.Nullable;

import com.app.model.protocol.bean.VoiceRoomModeP;

import app.view.BaseView;

public interface RoomSettingView extends BaseView {
    /**
     * The answer to updateSaveButton (back pressed): true when something is still unsaved.
     */
    void onNoticeChecked(boolean hasChanged);

    void showRoomNotice(String noticeText);

    void onDecoratesLoaded();

    void onRoomNoticeSaved();

    /**
     * Receives null when the decorate save response is not successful.
     */
    void onDecorateSaved(@Nullable VoiceRoomModeP object);
}
