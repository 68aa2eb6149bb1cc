package com.module.voiceroom.newviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.model.protocol.bean.AuctionInfo;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoomBaseP;
import com.bumptech.glide.Glide;

import java.util.List;

import lantaren.VoiceHallPresenter;

/**
 * One of the top three bidders of the running auction (index 0 is the highest).
 */
public class AuctionRankItemView extends LinearLayout {
    public VoiceHallPresenter presenter;
    public int rankIndex = -1;
    public ImageView avatarView;
    public TextView nameView;

    public AuctionRankItemView(Context context) {
        super(context);
        init();
    }

    public AuctionRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        avatarView = new ImageView(getContext());
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(avatarView, new LayoutParams(size, size));
        nameView = new TextView(getContext());
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        nameView.setTextColor(0xffffffff);
        nameView.setSingleLine(true);
        addView(nameView);
    }

    public void bindPresenter(Context context, VoiceHallPresenter presenter) {
        this.presenter = presenter;
    }

    public void setRankIndex(int index) {
        rankIndex = index;
        User user = getBidder();
        if (user == null) {
            avatarView.setImageDrawable(null);
            nameView.setText("虚位以待");
            return;
        }
        nameView.setText(user.getNickname());
        if (!TextUtils.isEmpty(user.getAvatar_url())) {
            Glide.with(avatarView).load(user.getAvatar_url()).into(avatarView);
        }
    }

    public User getBidder() {
        if (presenter == null || rankIndex < 0) {
            return null;
        }
        VoiceRoomBaseP room = presenter.getLantaRen();
        AuctionInfo auction = room == null ? null : room.getAuction_info();
        List<User> users = auction == null ? null : auction.getUsers();
        if (users == null || rankIndex >= users.size()) {
            return null;
        }
        return users.get(rankIndex);
    }
}
