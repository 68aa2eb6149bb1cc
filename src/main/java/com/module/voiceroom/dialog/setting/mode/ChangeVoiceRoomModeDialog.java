package com.module.voiceroom.dialog.setting.mode;

import android.widget.TextView;
import android.view.WindowManager;
import android.view.Gravity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiFactory;
import app.api.LantaRenApi;

import com.app.dialog.BaseDialog;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.RoomMode;
import com.app.model.protocol.bean.VoiceRoomModeP;
import com.module.voiceroom.R;

/**
 * Lists the modes a voice room can run in and switches the room to the one tapped.
 */
public class ChangeVoiceRoomModeDialog extends BaseDialog {
    public int roomId;
    public LantaRenApi roomApi;
    public LinearLayout content;
    public VoiceRoomModeP modes;

    public ChangeVoiceRoomModeDialog(Context context, int roomId) {
        super(context, R.style.bottom_dialog);
        this.roomId = roomId;
        roomApi = ApiFactory.lantaRenApi();
        setContentView(R.layout.dialog_change_voice_room_mode);
        content = findViewById(R.id.ll_options);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public synchronized void show() {
        super.show();
        loadModes();
    }

    public void loadModes() {
        roomApi.getRoomMode(roomId, new RequestDataCallback<VoiceRoomModeP>() {
            @Override
            public void dataCallback(VoiceRoomModeP result) {
                if (result == null || result.getError() != 0) {
                    if (result != null) {
                        showToast(result.getError_reason());
                    }
                    return;
                }
                modes = result;
                bindModes();
            }
        });
    }

    public void bindModes() {
        content.removeAllViews();
        if (modes == null || modes.getProduct_list() == null) {
            return;
        }
        for (final RoomMode mode : modes.getProduct_list()) {
            addOption(content, mode.getTitle(), mode.isIs_selected(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeMode(mode);
                }
            });
        }
    }

    public void changeMode(RoomMode mode) {
        VoiceRoomModeP form = new VoiceRoomModeP();
        form.setName(String.valueOf(mode.getId()));
        roomApi.updateRoomMode(roomId, String.valueOf(mode.getId()), form, new RequestDataCallback<VoiceRoomModeP>() {
            @Override
            public void dataCallback(VoiceRoomModeP result) {
                if (result == null) {
                    return;
                }
                showToast(result.getError_reason());
                if (result.getError() == 0) {
                    dismiss();
                }
            }
        });
    }
}
