package com.module.voiceroom.dialog.setting;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.TextView;

import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.SeatUser;
import com.app.model.protocol.bean.User;
import com.module.voiceroom.R;

import java.util.ArrayList;
import java.util.List;

import detail.DetailAction;
import function.DetailCallback;

/**
 * Bottom panel of the voice room's settings. The entries depend on the user: managers get the
 * room entries, users on a seat the mic entries, everyone the notice, effects and silence.
 */
public class VoiceRoomDetailSettingDialog extends BaseDialog {
    public DetailCallback<DetailAction, ?> callback;
    public List<SeatUser> guestUsers = new ArrayList<>();
    public String mode = "";
    public boolean micMuted = false;
    public User user;
    public GridLayout grid;

    public VoiceRoomDetailSettingDialog(Context context) {
        super(context, R.style.bottom_dialog);
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        grid.setBackgroundColor(0xff1e1b2e);
        int pad = dp(12);
        grid.setPadding(pad, pad, pad, pad);
        setContentView(grid);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    public int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public void setCallback(DetailCallback<DetailAction, ?> callback) {
        this.callback = callback;
    }

    public void setGuestUsers(List<SeatUser> users) {
        guestUsers.clear();
        if (users != null) {
            guestUsers.addAll(users);
        }
    }

    public void setMode(String mode) {
        this.mode = mode == null ? "" : mode;
    }

    public void setMicMuted(boolean micMuted) {
        this.micMuted = micMuted;
    }

    public boolean isOnSeat(User user) {
        if (user == null) {
            return false;
        }
        for (SeatUser seatUser : guestUsers) {
            if (seatUser != null && seatUser.getUser_id() == user.getId()) {
                return true;
            }
        }
        return false;
    }

    public List<DetailAction> buildActions(User user) {
        List<DetailAction> actions = new ArrayList<>();
        boolean manager = user != null && user.isManager();
        if (isOnSeat(user)) {
            actions.add(new DetailAction(DetailAction.MIC, "麦克风", user.getMic_status() == 1));
            actions.add(new DetailAction(DetailAction.MUSIC, "音乐", false));
        }
        actions.add(new DetailAction(DetailAction.SILENCE, "静音", micMuted));
        actions.add(new DetailAction(DetailAction.NOTICE, "公告", false));
        actions.add(new DetailAction(DetailAction.EFFECTS, "特效", false));
        actions.add(new DetailAction(DetailAction.RED_PACKET, "红包", false));
        actions.add(new DetailAction(DetailAction.USER_CARD, "名片", false));
        if (manager) {
            actions.add(new DetailAction(DetailAction.ROOM_INFO, "房间信息", false));
            actions.add(new DetailAction(DetailAction.MIC_MODE, "上麦模式", false));
            actions.add(new DetailAction(DetailAction.VOICE_MODE, "房间模式", false));
            actions.add(new DetailAction(DetailAction.VISITOR_MODE, "游客模式", false));
            actions.add(new DetailAction(DetailAction.ROOM_PERMISSION, "权限", false));
            actions.add(new DetailAction(DetailAction.DETAIL, "房间设置", false));
            if ("auction".equals(mode)) {
                actions.add(new DetailAction(DetailAction.AUCTION_HISTORY, "拍卖记录", false));
            }
        }
        return actions;
    }

    /**
     * Rebuilds the entries for this user and the current mute state.
     */
    public void update(User user) {
        this.user = user;
        grid.removeAllViews();
        int width = getContext().getResources().getDisplayMetrics().widthPixels / 4 - dp(6);
        for (final DetailAction action : buildActions(user)) {
            TextView item = new TextView(getContext());
            item.setText(action.getTitle());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setTextColor(action.isChecked() ? 0xffa722ff : 0xffffffff);
            item.setPadding(0, dp(14), 0, dp(14));
            item.setSelected(action.isChecked());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.invoke(action);
                    }
                }
            });
            grid.addView(item, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
