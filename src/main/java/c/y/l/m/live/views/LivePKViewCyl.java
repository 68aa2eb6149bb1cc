/*
 * Renders a two-party PK overlay: own and opponent video panes, a score bar, a countdown,
 * contribution lists and the opponent's status. Callers drive it mainly through handleEvent, which
 * sends END to resetViews and VIDEO, START and PUNISH to surface attachment, startPk and
 * showPunish; updateScore, setRankings and the two status methods are called on their own as new
 * fight data arrives. Taps go out through PkCallback and are dropped until setCallBack has
 * supplied one. A single CountDownTimer serves both the fight and punishment phases, and the
 * static screenSize, taken in init from the shorter screen side, sizes both video panes and the
 * score bar.
 */
package c.y.l.m.live.views;

import app.video.VideoManager;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import videocall.DurationFormatter;

import c.y.l.m.live.R;

import com.ansen.shape.AnsenImageView;
import com.app.model.protocol.bean.LiveFight;
import com.app.model.protocol.bean.User;
import com.app.util.DisplayHelper;
import com.app.util.MLog;

import app.listener.NormalClickListener;

import java.util.List;

import base.ImageLoader;

import livepk.PkEvent;
import app.live.LiveRoomPresenter;

public class LivePKViewCyl extends RelativeLayout {
    public View rootView;
    public ImageLoader imageLoader;
    /**
     * Lower and upper margin for the score bar width in updateScore, so neither side's label is
     * squeezed out even at a lopsided score; being static, it is computed once per class load, not
     * per view.
     */
    public static int minBarWidth = DisplayHelper.dp2px(65);

    /**
     * Shorter of the screen's width and height, so the layout matches in portrait and landscape;
     * static, so each init overwrites it for every instance.
     */
    public static int screenSize;
    /**
     * Only one timer runs at a time: startCountDown cancels the previous one before creating a new
     * one, and hide and the END event cancel it.
     */
    public CountDownTimer countDownTimer;

    public RelativeLayout myVideoContainer;
    public RelativeLayout otherVideoContainer;
    public View progressLayout;
    public View contributionLayout;
    public ImageView myResultIcon;
    public ImageView otherResultIcon;

    public TextView timeText;
    public TextView myScoreText;
    public TextView otherScoreText;

    public View pkTimeLayout;
    public ImageView pkTimeTag;

    public View otherRectifyLayout;
    public TextView otherRectifyText;
    public TextView otherLeaveText;

    public ImageView centerPkIcon;

    public AnsenImageView otherAvatar;

    public TextView otherNickname;

    public View myRectifyLayout;
    public TextView myRectifyText;

    public TextView myLeaveText;

    public TextView otherTipText;

    public AnsenImageView otherMuteButton;

    public View otherInfoLayout;

    public RecyclerView myContributionList;
    public PkContributionAdapter myAdapter;

    public RecyclerView otherContributionList;
    public PkContributionAdapter otherAdapter;

    public ImageView myAceIcon;
    public ImageView otherAceIcon;

    public View otherCoverView;


    public SurfaceView otherSurface;


    /**
     * A click on the root is caught and swallowed so taps on the empty overlay do nothing. The
     * mute button's selected state stands for muted: each tap flips it and reports the new value,
     * so the first tap after a reset sends true.
     */
    public NormalClickListener clickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (callback == null) {
                return;
            }
            if (v.getId() == R.id.cl_root) {
                return;
            }
            if (v.getId() == R.id.iv_other_mute) {
                boolean selected = otherMuteButton.isSelected();
                otherMuteButton.setSelected(!selected);
                callback.onMuteChanged(!selected);
            } else if (v.getId() == R.id.view_other_cover) {
                callback.onCoverClick();
            }
        }
    };

    /**
     * Forwards only which side's list was tapped; the user and view of the row are not passed on.
     */
    public PkContributionAdapter.ItemClickListener contributionListener = new PkContributionAdapter.ItemClickListener() {
        @Override
        public void onItemClick(View view, User user, boolean own) {
            if (callback != null) {
                callback.onContributionClick(own);
            }
        }
    };

    /**
     * Receiver of all outward events; while it is null, taps and surface removals are not
     * reported.
     */
    public PkCallback callback;


    public interface PkCallback {


        void onSurfaceRemoved(SurfaceView surfaceView);

        void onMuteChanged(boolean mute);

        void onContributionClick(boolean mine);

        void onCoverClick();

    }

    public LiveRoomPresenter presenter;

    public void setPresenter(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Unlike resetViews, this leaves the video surfaces attached and the widgets in their current
     * state, so showing the view again restores the same picture.
     */
    public void hide() {
        setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // Each video pane takes half the screen width at a fixed aspect ratio
    public final void adjustVideoSizes() {
        ViewGroup.LayoutParams params = myVideoContainer.getLayoutParams();
        params.width = screenSize / 2;
        // For a screenSize of 1080 this gives a pane of 540 by 768 pixels, since 1080 times 1.4227
        // is 1536.5, halved and truncated.
        params.height = (int) (screenSize * 1.4227 / 2);
        myVideoContainer.setLayoutParams(params);
        params = otherVideoContainer.getLayoutParams();
        params.width = screenSize / 2;
        params.height = (int) (screenSize * 1.4227 / 2);
        otherVideoContainer.setLayoutParams(params);

    }

    /**
     * Only child 0 is checked for a SurfaceView, because attachSurface always inserts at index 0.
     */
    public final void resetViews() {
        // Own surface goes back to the callback so its owner can reuse or release it, whereas the
        // opponent's surface is simply dropped.
        if (myVideoContainer.getChildCount() > 0 && myVideoContainer.getChildAt(0) instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) myVideoContainer.getChildAt(0);
            myVideoContainer.removeView(surfaceView);
            if (callback != null) {
                callback.onSurfaceRemoved(surfaceView);
            }
        }

        if (otherVideoContainer.getChildCount() > 0 && otherVideoContainer.getChildAt(0) instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) otherVideoContainer.getChildAt(0);
            otherVideoContainer.removeView(surfaceView);
            // Clearing the cache makes the next VIDEO event with a user id build a fresh renderer
            // for whoever the new opponent is.
            otherSurface = null;
        }


        progressLayout.setVisibility(View.GONE);
        contributionLayout.setVisibility(View.GONE);
        centerPkIcon.setVisibility(View.GONE);
        myResultIcon.setVisibility(View.GONE);
        otherResultIcon.setVisibility(View.GONE);

        otherTipText.setVisibility(View.GONE);
        otherMuteButton.setVisibility(View.GONE);
        // Puts the mute toggle back to unmuted so the next fight starts with the opponent audible
        // as far as this view is concerned.
        otherMuteButton.setSelected(false);
        otherInfoLayout.setVisibility(View.GONE);
        pkTimeLayout.setVisibility(View.GONE);
        otherRectifyLayout.setVisibility(View.GONE);
        otherLeaveText.setVisibility(GONE);
        setVisibility(GONE);
    }

    public LivePKViewCyl(Context context) {
        this(context, null);
    }

    public LivePKViewCyl(Context context, AttributeSet attr) {
        super(context, attr);
        this.init(context);
    }

    public void init(Context context) {
        // With attachToRoot true the layout's children are added to this view and the returned
        // root is this view itself, which is why findViewById is also called directly on it
        // further down.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_live_pk_cyl, this, true);
        imageLoader = new ImageLoader(-1);
        screenSize = Math.min(DisplayHelper.getWidthPixels(), DisplayHelper.getHeightPixels());
        rootView = root.findViewById(R.id.cl_root);
        myVideoContainer = root.findViewById(R.id.rl_pk_me);
        otherVideoContainer = root.findViewById(R.id.rl_pk_other);
        // Must run after both containers are found and screenSize is set, because it reads both.
        adjustVideoSizes();
        progressLayout = root.findViewById(R.id.rl_contribution_progress);
        contributionLayout = root.findViewById(R.id.ll_pk_contribution);
        myScoreText = root.findViewById(R.id.tv_our_contribution);
        otherScoreText = root.findViewById(R.id.tv_others_contribution);
        centerPkIcon = root.findViewById(R.id.iv_center_pk);
        myResultIcon = root.findViewById(R.id.iv_pk_my_result);
        otherResultIcon = root.findViewById(R.id.iv_pk_other_result);
        otherTipText = root.findViewById(R.id.tv_other_tip);
        otherMuteButton = root.findViewById(R.id.iv_other_mute);
        otherInfoLayout = root.findViewById(R.id.ll_other_info);
        otherAvatar = root.findViewById(R.id.iv_pk_other_avatar);
        otherNickname = root.findViewById(R.id.tv_pk_other_nickname);

        pkTimeLayout = root.findViewById(R.id.rl_pk_time);
        pkTimeTag = root.findViewById(R.id.iv_pktime_tag);
        timeText = root.findViewById(R.id.tv_time);

        myContributionList = (RecyclerView) findViewById(R.id.recyclerview_my_contribution);
        myAdapter = new PkContributionAdapter(true);
        LinearLayoutManager mineLayoutManager = new LinearLayoutManager(context);
        mineLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal and reversed, so the own list fills from its far end, mirroring the
        // opponent's grid.
        mineLayoutManager.setReverseLayout(true);
        myContributionList.setLayoutManager(mineLayoutManager);
        myContributionList.setAdapter(myAdapter);

        otherContributionList = (RecyclerView) findViewById(R.id.recyclerview_other_contribution);
        otherAdapter = new PkContributionAdapter(false);
        // Opponent ranks are laid out four per row.
        otherContributionList.setLayoutManager(new GridLayoutManager(context, 4));
        otherContributionList.setAdapter(otherAdapter);

        myAdapter.setItemClickListener(contributionListener);
        otherAdapter.setItemClickListener(contributionListener);

        myAceIcon = root.findViewById(R.id.iv_our_ace);
        otherAceIcon = root.findViewById(R.id.iv_other_ace);

        otherRectifyLayout = root.findViewById(R.id.rl_other_rectify);
        otherRectifyText = root.findViewById(R.id.tv_other_rectify);
        otherLeaveText = root.findViewById(R.id.tv_other_leave);

        myRectifyLayout = root.findViewById(R.id.rl_my_rectify);
        myRectifyText = root.findViewById(R.id.tv_my_rectify);
        myLeaveText = root.findViewById(R.id.tv_my_leave);


        otherRectifyLayout = root.findViewById(R.id.rl_other_rectify);
        otherRectifyText = root.findViewById(R.id.tv_other_rectify);
        otherLeaveText = root.findViewById(R.id.tv_other_leave);


        otherCoverView = root.findViewById(R.id.view_other_cover);

        // Giving the root a listener makes it clickable, so it consumes touches that would
        // otherwise reach views underneath.
        rootView.setOnClickListener(clickListener);
        otherMuteButton.setOnClickListener(clickListener);
        otherCoverView.setOnClickListener(clickListener);
    }

    /**
     * Switches the countdown tag to the punishment image, restarts the timer with the punishment
     * length and marks the winner. Result 0 means the opponent won, 1 that this side won and 2 a
     * tie; any other value leaves the icons, ace badges and list types as they were.
     */
    public final void showPunish(LiveFight fight) {
        pkTimeLayout.setVisibility(View.VISIBLE);
        pkTimeTag.setImageResource(R.mipmap.icon_pk_time_punishment);
        startCountDown(fight.getPunish_seconds());
        progressLayout.setVisibility(View.VISIBLE);
        contributionLayout.setVisibility(View.VISIBLE);
        myResultIcon.setVisibility(View.VISIBLE);
        otherResultIcon.setVisibility(View.VISIBLE);

        if (fight.getResult() == 0) {
            myResultIcon.setImageResource(R.mipmap.icon_pk_lose);
            otherResultIcon.setImageResource(R.mipmap.icon_pk_win);
            myAceIcon.setVisibility(View.GONE);
            otherAceIcon.setVisibility(View.VISIBLE);
            myAdapter.type = PkContributionAdapter.TYPE_FAIL;
            otherAdapter.type = PkContributionAdapter.TYPE_MVP;
        } else if (fight.getResult() == 1) {
            myResultIcon.setImageResource(R.mipmap.icon_pk_win);
            otherResultIcon.setImageResource(R.mipmap.icon_pk_lose);
            myAceIcon.setVisibility(View.VISIBLE);
            otherAceIcon.setVisibility(View.GONE);
            myAdapter.type = PkContributionAdapter.TYPE_MVP;
            otherAdapter.type = PkContributionAdapter.TYPE_FAIL;
        } else if (fight.getResult() == 2) {
            myResultIcon.setImageResource(R.mipmap.icon_pk_tie);
            otherResultIcon.setImageResource(R.mipmap.icon_pk_tie);
            myAceIcon.setVisibility(View.GONE);
            otherAceIcon.setVisibility(View.GONE);
            myAdapter.type = PkContributionAdapter.TYPE_NORMAL;
            otherAdapter.type = PkContributionAdapter.TYPE_NORMAL;
        }
        // The adapters' type is a plain field, so refresh is needed for the rows already shown to
        // redraw with the new winner or loser style.
        myAdapter.refresh();
        otherAdapter.refresh();

    }

    public final void startCountDown(int seconds) {
        // Zero or negative lengths leave the old timer running and the text unchanged.
        if (seconds < 1) {
            return;
        }

        // Shown at once because the first onTick arrives only after the timer starts.
        timeText.setText(DurationFormatter.formatDuration(seconds));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down in one-second steps; onTick floors the remaining milliseconds, so 89,600 ms
        // left shows 89.
        countDownTimer = new CountDownTimer(1000 * seconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                if (LivePKViewCyl.this.timeText != null) {
                    timeText.setText(DurationFormatter.formatDuration(second));
                }
                if (second == 0) {
                    MLog.d("lingfeng", "ws onTick");
                }
            }

            @Override
            public void onFinish() {
                if (timeText != null) {
                    // Set by hand because the last onTick can arrive with a second or more left,
                    // leaving a non-zero time on screen.
                    timeText.setText("00:00");
                }
                MLog.d("lingfeng", "ws onFinish");
            }
        };
        countDownTimer.start();
    }


    /**
     * END tears the overlay down and stops the timer, and returns before the view is made visible.
     * Every other event first makes the view visible, so even an unknown event code or a data
     * object of the wrong type shows the overlay without changing its contents.
     */
    public synchronized void handleEvent(int event, Object data) {
        if (event == PkEvent.END) {
            resetViews();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            return;
        }
        setVisibility(View.VISIBLE);
        if (event == PkEvent.VIDEO) {
            // A SurfaceView is this side's own video, attached to the own pane while a tip says
            // the opponent is about to appear and any earlier opponent status is cleared.
            if (data instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView) data;
                attachSurface(myVideoContainer, surfaceView);
                otherTipText.setText("对方即将登场…");
                otherTipText.setVisibility(View.VISIBLE);
                otherRectifyLayout.setVisibility(GONE);
                otherLeaveText.setVisibility(GONE);
            } else if (data instanceof Integer) {
                int uid = ((Integer) data).intValue();
                if (otherSurface == null) {
                    otherSurface = VideoManager.getInstance().createRendererView();
                    VideoManager.getInstance().setupRemoteView(otherSurface, uid);
                }
                attachSurface(otherVideoContainer, otherSurface);
                otherTipText.setVisibility(View.GONE);
            }
        } else if (event == PkEvent.START) {
            if (data instanceof LiveFight) {
                startPk((LiveFight) data);
            }
        } else if (event == PkEvent.PUNISH) {
            if (data instanceof LiveFight) {
                showPunish((LiveFight) data);
            }
        }
    }

    /**
     * Puts every widget into the fight-start state: a fresh timer for the fight length, no result
     * icons or ace badges, an even score bar, empty contribution lists in normal style, and the
     * opponent's mute button, nickname and avatar.
     */
    public final void startPk(LiveFight fight) {
        pkTimeLayout.setVisibility(View.VISIBLE);
        pkTimeTag.setImageResource(R.mipmap.icon_pk_time_tag);
        startCountDown(fight.getSeconds());
        myResultIcon.setVisibility(View.GONE);
        otherResultIcon.setVisibility(View.GONE);


        centerPkIcon.setVisibility(View.VISIBLE);
        // The center badge is shown for three seconds, then hidden on the UI thread through the
        // view's message queue.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                centerPkIcon.setVisibility(View.GONE);
            }
        }, 3000);
        updateScore(null);
        progressLayout.setVisibility(View.VISIBLE);
        contributionLayout.setVisibility(View.VISIBLE);
        myAceIcon.setVisibility(View.GONE);
        otherAceIcon.setVisibility(View.GONE);
        myAdapter.type = PkContributionAdapter.TYPE_NORMAL;
        otherAdapter.type = PkContributionAdapter.TYPE_NORMAL;
        myAdapter.setUsers(null);
        otherAdapter.setUsers(null);
        otherTipText.setVisibility(View.GONE);
        otherMuteButton.setVisibility(View.VISIBLE);
        otherInfoLayout.setVisibility(View.VISIBLE);
        otherNickname.setText(fight.getOther_nickname());
        imageLoader.displayImage(fight.getOther_avatar_url(), otherAvatar);
    }

    /**
     * A view with a parent cannot be added to another group, so the surface is first removed from
     * wherever it is. It is inserted at index 0, behind the container's other children, and set as
     * a media overlay so it draws above a regular SurfaceView in the same window.
     */
    public final void attachSurface(ViewGroup container, SurfaceView surfaceView) {
        if (surfaceView != null) {
            ViewParent parent = surfaceView.getParent();
            if (parent != null) {
                ViewGroup video_container = (ViewGroup) parent;
                video_container.removeView(surfaceView);
            }
        }
        container.addView(surfaceView, 0,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        surfaceView.setZOrderMediaOverlay(true);
    }


    /**
     * Null resets the bar to half the screen and both labels to 0. Otherwise the own label's width
     * is the own share of screenSize, clamped to keep minBarWidth for each side: with screenSize
     * 1080, a 30 of 100 score gives 324 pixels, and if minBarWidth were 195, 10 of 100 gives 108
     * and is raised to 195, while 95 of 100 gives 1026 and is lowered to 885.
     */
    public void updateScore(LiveFight fight) {

        ViewGroup.LayoutParams params = myScoreText.getLayoutParams();
        Integer barWidth = 0;
        if (fight == null) {
            params.width = screenSize / 2;
            myScoreText.setLayoutParams(params);
            myScoreText.setText(String.format("我方 %d", barWidth));
            otherScoreText.setText(String.format("%d 对方", barWidth));

            return;
        }
        // A total of zero or less leaves the bar and labels untouched, which also keeps the
        // division below safe.
        if (fight.getTotal_score() > 0) {
            barWidth = screenSize * fight.getScore() / fight.getTotal_score();
            if (barWidth < minBarWidth) {
                params.width = minBarWidth;
            } else if (barWidth > screenSize - minBarWidth) {
                params.width = screenSize - minBarWidth;
            } else {
                params.width = barWidth;
            }
            myScoreText.setLayoutParams(params);
            myScoreText.setText(String.format("我方 %d", fight.getScore()));
            otherScoreText.setText(String.format("%d 对方", fight.getOther_score()));
        }
    }

    public void setCallBack(PkCallback callBack) {
        this.callback = callBack;
    }

    /**
     * The same fight's rank list goes to the own or the opponent adapter depending on the flag.
     */
    public void setRankings(LiveFight fight, boolean mine) {
        List<User> list = fight.getRanks();
        if (mine) {
            myAdapter.setUsers(list);
        } else {
            otherAdapter.setUsers(list);
        }
    }

    /**
     * Status 0 is normal and brings back the mute button and opponent info; status 1 shows the
     * leave text and status 2 the rectify panel, both with the fight's description and with the
     * mute button and info hidden. Other values leave the views as they are.
     */
    public void updateOtherStatus(LiveFight fight) {
        if (fight.getLive_status() == 0) {
            otherRectifyLayout.setVisibility(GONE);
            otherLeaveText.setVisibility(GONE);
            otherMuteButton.setVisibility(View.VISIBLE);
            otherInfoLayout.setVisibility(View.VISIBLE);
        } else if (fight.getLive_status() == 1) {
            otherRectifyLayout.setVisibility(GONE);
            otherLeaveText.setVisibility(View.VISIBLE);
            otherLeaveText.setText(fight.getLive_describe());
            otherMuteButton.setVisibility(GONE);
            otherInfoLayout.setVisibility(GONE);
        } else if (fight.getLive_status() == 2) {
            otherRectifyLayout.setVisibility(View.VISIBLE);
            otherLeaveText.setVisibility(GONE);
            otherRectifyText.setText(fight.getLive_describe());
            otherMuteButton.setVisibility(GONE);
            otherInfoLayout.setVisibility(GONE);
        }
    }

    /**
     * Same status codes as for the opponent, but only the leave text and rectify panel change,
     * since this side has no mute button or info row here.
     */
    public void updateMyStatus(LiveFight fight) {
        if (fight.getLive_status() == 0) {
            myRectifyLayout.setVisibility(GONE);
            myLeaveText.setVisibility(GONE);
        } else if (fight.getLive_status() == 1) {
            myRectifyLayout.setVisibility(GONE);
            myLeaveText.setVisibility(View.VISIBLE);
            myLeaveText.setText(fight.getLive_describe());
        } else if (fight.getLive_status() == 2) {
            myRectifyLayout.setVisibility(View.VISIBLE);
            myLeaveText.setVisibility(GONE);
            myRectifyText.setText(fight.getLive_describe());
        }
    }
}
