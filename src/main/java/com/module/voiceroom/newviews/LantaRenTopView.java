package com.module.voiceroom.newviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiFactory;

import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.RoomRank;
import com.app.model.protocol.bean.User;
import com.bumptech.glide.Glide;
import com.module.voiceroom.R;

/**
 * Top bar of a voice room: avatar, name and id, the top three of the ranking, the online count
 * and the close button.
 */
public class LantaRenTopView extends LinearLayout {
    public TopCallBack callBack;
    public ImageView avatarView;
    public TextView nameView;
    public TextView rankView;
    public TextView onlineView;
    public TextView closeView;
    public FamilyVoiceRoomP room;

    public interface TopCallBack {
        void onDismiss();

        void onCloseClick();

        void onInfoClick();
    }

    public LantaRenTopView(Context context) {
        super(context);
        init();
    }

    public LantaRenTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        avatarView = new ImageView(getContext());
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView, new LayoutParams(size, size));
        nameView = text(13);
        rankView = text(11);
        onlineView = text(11);
        closeView = text(16);
        closeView.setId(R.id.iv_close);
        closeView.setText("×");
        ((LayoutParams) nameView.getLayoutParams()).weight = 1;
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.onInfoClick();
            }
        });
        nameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.onInfoClick();
            }
        });
        OnClickListener rankListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (room != null) ApiFactory.commonApi().openLantaRen(room);
            }
        };
        rankView.setOnClickListener(rankListener);
        onlineView.setOnClickListener(rankListener);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.onCloseClick();
            }
        });
    }

    public TextView text(int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(0xffffffff);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setCallBack(TopCallBack callBack) {
        this.callBack = callBack;
    }

    public void update(FamilyVoiceRoomP room) {
        if (room == null) {
            return;
        }
        this.room = room;
        nameView.setText(TextUtils.isEmpty(room.getDescription()) ? "ID:" + room.getId() : room.getDescription());
        if (!TextUtils.isEmpty(room.getAvatar_url())) {
            Glide.with(avatarView).load(room.getAvatar_url()).into(avatarView);
        }
        if (room.getRank_info() instanceof RoomRank) {
            updateRank((RoomRank) room.getRank_info());
        }
    }

    public void updateRank(RoomRank rank) {
        if (rank == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        if (rank.getTop_users() != null) {
            for (int i = 0; i < rank.getTop_users().size() && i < 3; i++) {
                User user = rank.getTop_users().get(i);
                if (names.length() > 0) names.append(" ");
                names.append(i + 1).append(".").append(user.getNickname());
            }
        }
        rankView.setText(names);
        onlineView.setText(TextUtils.isEmpty(rank.getOnline_user_num()) ? "" : rank.getOnline_user_num() + "人");
    }
}
