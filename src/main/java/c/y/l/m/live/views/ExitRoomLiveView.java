/*
 * Shows a full-screen overlay telling a viewer they can no longer watch a live room, filled with
 * the host's nickname, levels, noble icon, avatar and nameplate from a Room. The constructors
 * inflate the layout and look up the child views, then setRoom or updateRoom fills them in. show
 * and hide switch visibility and keep the isShowing flag in step with it. The only action that
 * leaves the view is a tap on the back-home button, which goes to the registered ExitCallback.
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

public class ExitRoomLiveView extends RelativeLayout {

    public ImageLoader imageLoader = null;
    public TextView statusText;
    public TextView backHomeView;
    public ImageView avatarView;
    public ImageView nobleView;
    public SVGAImageView nameplateView;
    public TextView nicknameView;
    public ImageView tipView;
    public LevelView fortuneLevelView;
    public LevelView liveLevelView;
    public ExitCallback callBack = null;
    /**
     * Set only by show and hide, so a direct setVisibility call leaves it out of step with what is
     * on screen.
     */
    public boolean isShowing;

    public ExitRoomLiveView(Context context) {
        this(context, null);
    }

    public ExitRoomLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void hide() {
        this.setVisibility(View.GONE);
        isShowing = false;
    }

    /**
     * Shared by the back-home button and the root layout. Only a back-home tap reaches the
     * callback; a tap on the root is consumed here and does nothing, so it does not reach views
     * behind the overlay.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_backhome) {
                // With no callback registered, the tap is ignored.
                if (callBack != null) {
                    callBack.finish();
                }
            }
        }
    };

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the inflated children children of this layout.
        View view = inflater.inflate(R.layout.widget_exit_room_cyl, this, true);

        imageLoader = new ImageLoader(-1);
        this.avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
        this.nobleView = (ImageView) view.findViewById(R.id.iv_noble);
        this.nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        this.fortuneLevelView = (LevelView) view.findViewById(R.id.fortune_level);
        this.liveLevelView = (LevelView) view.findViewById(R.id.live_level);
        this.tipView = (ImageView) view.findViewById(R.id.iv_tip);
        this.statusText = (TextView) view.findViewById(R.id.textView);
        this.backHomeView = (TextView) view.findViewById(R.id.tv_backhome);
        this.backHomeView.setOnClickListener(clickListener);
        view.findViewById(R.id.rl_root).setOnClickListener(clickListener);
    }



    /**
     * A null view makes this a no-op; an empty or null URL hides the nameplate. A URL containing
     * ".svga" anywhere, such as "a.svga?v=2", goes to playUrl; any other is loaded as a still image.
     */
    public final void loadNameplate(SVGAImageView nameplateView, String nameplateUrl) {
        if (nameplateView == null)
            return;
        // Stopping first keeps an earlier animated nameplate from playing on after the view is
        // hidden or switched to a still image.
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

    public void show() {
        this.setVisibility(View.VISIBLE);
        isShowing = true;
    }

    public void setCallBack(ExitCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Reflects the last show or hide call, not the view's actual visibility.
     */
    public boolean isShowing() {
        return isShowing;
    }


    public void setRoom(Room room) {
        updateRoom(room);
    }

    /**
     * Expects a non-null room, since it is dereferenced at once.
     */
    public void updateRoom(Room room) {
        this.nicknameView.setText(room.getNickname());
        this.fortuneLevelView.setLevel(room.getFortune_level_info());
        this.liveLevelView.setLevel(room.getLive_level_info());
        // An empty noble URL leaves nobleView's visibility as it was before this call.
        if (!TextUtils.isEmpty(room.getNoble_icon_url())) {
            nobleView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(room.getNoble_icon_url(), nobleView);
        }

        imageLoader.displayImageWithDefault(room.getAvatar_url(), avatarView, R.mipmap.icon_home_default);

        loadNameplate(nameplateView, room.getNameplate_url());
        // Status 1 shows the blocked-by-host message and tip icon, and 2 shows the kicked-out
        // message and icon. Any other value leaves the text and icon as they were.
        if (room.getWatch_status() == 1) {
            tipView.setImageResource(R.mipmap.icon_see_live_black_tip);
            statusText.setText("您已被对方拉黑");
        } else if (room.getWatch_status() == 2) {
            statusText.setText("您已被踢出直播间");
            tipView.setImageResource(R.mipmap.icon_see_live_kick_out_tip);
        }

    }

    /**
     * 回调
     */
    public interface ExitCallback {

        /**
         * Called when the back-home button is tapped and this callback is registered.
         */
        void finish();


    }
}
