/*
 * Shows a cancelable bottom sheet filled from a Room, with avatar, display name, age, content text
 * and a button label. Tapping the button only dismisses the sheet.
 */
package c.y.l.m.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import base.ImageLoader;

import c.y.l.m.live.R;

import com.ansen.shape.AnsenTextView;
import com.app.dialog.BaseDialog;
import com.app.model.protocol.bean.Room;

public class LiveVIPDialogCyl extends BaseDialog {

    public ImageLoader imageLoader;
    public ImageView avatarView;
    public TextView nickNameView;
    public AnsenTextView ageView;
    public TextView contentView;
    public TextView openVipButton;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_open_vip) {
                dismiss();
            }
        }
    };

    public LiveVIPDialogCyl(Context context, Room room) {
        super(context, R.style.bottom_dialog);
        setContentView(R.layout.dialog_live_open_vip_cyl);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Bottom gravity with content height and full width makes the dialog sit as a sheet at the
        // screen bottom.
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        imageLoader = new ImageLoader(-1);
        avatarView = findViewById(R.id.iv_avatar);
        nickNameView = findViewById(R.id.tv_nick_name);
        ageView = findViewById(R.id.tv_age);
        AnsenTextView levelView = findViewById(R.id.tv_level);
        contentView = findViewById(R.id.tv_content);
        openVipButton = findViewById(R.id.tv_open_vip);
        openVipButton.setOnClickListener(clickListener);
        imageLoader.load(room.getAvatar_url(), avatarView);
        nickNameView.setText(room.getShowName());
        ageView.setText(String.valueOf(room.getAge()));
        // The age view is marked selected when the room's sex value equals 1, and unselected for
        // any other value.
        ageView.setSelected(room.getSex() == 1, true);
        contentView.setText(room.getContent());
        // The button caption comes from the Room's button tip rather than a fixed string.
        openVipButton.setText(room.getButton_tip());
    }
}
