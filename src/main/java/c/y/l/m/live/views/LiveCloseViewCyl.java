/*
 * Shows a closing card for a live room with the host's avatar, nickname, levels, noble icon and
 * nameplate, plus a follow toggle and a back-home button. setRoom stores the Room and fills the
 * views. The follow and avatar handlers read that stored room when they fire, so a later
 * setFollowing call decides which callback a follow tap picks. Taps never change state here: they
 * are reported through CloseCallback, and the follow button's selected look changes only in
 * setRoom or setFollowing.
 */
package c.y.l.m.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.ImageLoader;

import c.y.l.m.live.R;

import com.app.model.protocol.bean.Room;
import com.app.svga.SVGAImageView;
import com.app.views.LevelView;

import app.listener.NormalClickListener;

public class LiveCloseViewCyl extends RelativeLayout {

    public ImageLoader imageLoader = null;
    public ImageView avatarView;
    public TextView followButton;
    public TextView nicknameView;
    public TextView backHomeButton;
    public ImageView nobleView;
    public SVGAImageView nameplateView;
    public boolean isShowing;
    public LevelView fortuneLevelView;
    public LevelView liveLevelView;
    public CloseCallback callBack = null;

    public LiveCloseViewCyl(Context context) {
        this(context, null);
    }

    public LiveCloseViewCyl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The last non-null room given to setRoom. The click handlers read it and setFollowing updates
     * it.
     */
    public Room room;

    public void setRoom(Room room) {
        // A null room is ignored, so the views and the stored room keep their earlier values.
        if (room == null)
            return;
        this.room = room;
        this.imageLoader.displayImageWithDefault(room.getAvatar_url(), avatarView, R.mipmap.icon_default_avatar);
        this.nicknameView.setText(this.room.getNickname());
        this.followButton.setSelected(this.room.isFollowing());
        // Each call replaces the previous listener. It reads the stored room at tap time rather
        // than capturing this call's argument.
        this.followButton.setOnClickListener(new NormalClickListener() {
            @Override
            public void onNormalClick(View v) {
                if (callBack != null) {
                    // For example, after setFollowing(true) a tap calls unfollow with the host's
                    // user id. The button's selected state is not changed here.
                    if (LiveCloseViewCyl.this.room.isFollowing()) {
                        callBack.unfollow(LiveCloseViewCyl.this.room.getUser_id());
                    } else {
                        callBack.follow(LiveCloseViewCyl.this.room.getUser_id());
                    }
                }
            }
        });
        this.liveLevelView.setLevel(room.getLive_level_info());
        this.fortuneLevelView.setLevel(room.getFortune_level_info());
        // The noble icon is hidden when the URL is empty, so an icon from an earlier room does not
        // linger.
        if (!TextUtils.isEmpty(this.room.getNoble_icon_url())) {
            nobleView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(this.room.getNoble_icon_url(), nobleView);
        } else {
            nobleView.setVisibility(GONE);
        }
        loadNameplate(nameplateView, this.room.getNameplate_url());
    }

    public void hide() {
        this.setVisibility(View.GONE);
        isShowing = false;
    }

    /**
     * Keeps the stored room and the button in step. With no room set yet, only the button's
     * selected state changes.
     */
    public void setFollowing(boolean following) {
        if (room != null) {
            room.setFollowing(following);
        }
        followButton.setSelected(following);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
        isShowing = true;
    }

    public boolean isShowing() {
        return isShowing;
    }


    public void setCallBack(CloseCallback callBack) {
        this.callBack = callBack;
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_live_close_cyl, this, true);

        imageLoader = new ImageLoader(-1);
        this.avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        this.followButton = (TextView) view.findViewById(R.id.tv_follow);
        this.nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        this.backHomeButton = (TextView) view.findViewById(R.id.tv_backhome);
        this.liveLevelView = (LevelView) view.findViewById(R.id.live_level);
        this.fortuneLevelView = (LevelView) view.findViewById(R.id.fortune_level);
        this.nobleView = (ImageView) view.findViewById(R.id.iv_noble);
        // This lookup runs on this layout rather than on the inflated view. With attachToRoot
        // true, the inflate call returns this layout, so both find the same child.
        this.nameplateView = (SVGAImageView) findViewById(R.id.svga_nameplate_tag);
        // The avatar, the back-home button and the root all share clickListener. A tap on the root
        // matches neither id and is only consumed.
        this.avatarView.setOnClickListener(clickListener);
        this.backHomeButton.setOnClickListener(clickListener);
        view.findViewById(R.id.rl_root).setOnClickListener(clickListener);
    }

    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_backhome) {
                if (callBack != null) {
                    callBack.finish();
                }
            } else if (v.getId() == R.id.iv_avatar) {
                if (callBack != null) {
                    // Reads the user id from the room stored by setRoom.
                    callBack.openProfile(room.getUser_id());
                }
            }
        }
    };

    /**
     * A null view makes this a no-op; an empty or null URL hides the nameplate. Any URL containing
     * ".svga", such as "a.svga?v=2", goes to playUrl; others are loaded as still images.
     */
    public final void loadNameplate(SVGAImageView nameplateView, String nameplateUrl) {
        if (nameplateView == null)
            return;
        // Stopping first keeps an earlier animation from running on once the nameplate is hidden
        // or shows a still image.
        nameplateView.stopAnimation(true);
        if (TextUtils.isEmpty(nameplateUrl)) {
            nameplateView.setVisibility(GONE);
        } else {
            nameplateView.setVisibility(View.VISIBLE);
            if (nameplateUrl.contains(".svga")) {
                nameplateView.playUrl(nameplateUrl);
            } else {
                imageLoader.displayImage(nameplateUrl, nameplateView);
            }
        }
    }

    /**
     * 回调
     */
    public interface CloseCallback {

        /**
         * Called on a back-home tap when this callback is registered.
         */
        void finish();

        /**
         * Called on an avatar tap with the stored room's user id.
         */
        void openProfile(int userID);

        /**
         * Called from the follow button, with the host's user id, when the stored room is not
         * being followed.
         */
        void follow(int userID);

        /**
         * Called from the follow button, with the host's user id, when the stored room is already
         * being followed.
         */
        void unfollow(int userID);


    }
}
