/*
 * Plays a swipeable pager of users, each page showing a video cover or a still cover, with
 * call-guide and follow animations. onCreateContent reads the cached user list, hands it to the
 * presenter and starts the pager at a large multiple of the list size, so a position modulo the
 * list size gives the user index. onPageSelected preloads more users near the end of the list,
 * moves the shared video player onto the selected page and starts that page's call guide. A
 * delayed handler message shows a tip overlay, which page changes and the player state listener
 * hide again. EventBus follow events keep the current user's follow state in step.
 */
package c.y.l.m.usertransition;

import com.bravatro.assemble.R;
import transition.UserTransitionPresenter;
import transition.UserTransitionView;

import com.opensource.svgaplayer.SVGAVideoEntity;

import app.adapter.BaseViewHolder;
import app.api.ApiFactory;
import app.base.BasePresenter2;
import base.ImageLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.model.CustomerCallback;
import com.app.model.form.UserForm;
import com.app.model.protocol.bean.User;
import com.app.player.MyVideoView;
import com.app.player.TikTokView;
import com.app.player.VideoViewWidget;
import com.app.player.ikj.IjkVideoView;
import com.app.svga.SVGAImageView;
import com.app.util.StatusBarHelper;
import com.dueeeke.videoplayer.player.VideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserTransitionCylWidget extends VideoViewWidget implements UserTransitionView {

    private UserTransitionPresenter presenter;
    private ImageLoader imageLoader;
    private SVGAImageView tipSvga;

    private int preloadCount;
    private View transBg;

    private SVGAImageView guideSvga;
    private SVGAImageView followSvga;
    private SVGAVideoEntity videoEntity;

    /**
     * The what code of the delayed tip message. It is sent from onAfterCreate and removed in
     * onDestroy, so it cannot fire after the widget is destroyed.
     */
    private int guideMsgWhat = 1;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Refreshes the guide state in the presenter, then shows the tip animation over its
            // background.
            if (msg.what == guideMsgWhat) {
                presenter.refreshGuide();
                setVisibility(tipSvga, VISIBLE);
                setVisibility(transBg, VISIBLE);
                playTipSvga();
            }
        }
    };

    public UserTransitionCylWidget(Context context) {
        super(context);
    }

    public UserTransitionCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserTransitionCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new UserTransitionPresenter(this);
        }
        imageLoader = new ImageLoader(-1);
        return presenter;
    }

    @Override
    public void addViewAction() {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void onFollowSuccess(int idx) {
        // Makes sure presenter exists before getUser is called below.
        getPresenter();
        if (null != followSvga) {
            followSvga.playAnimation("user_transition_follow.svga", 0, 1000);
        }
        User user = presenter.getUser(idx);
        user.setFollowing(true);
    }

    @Override
    public void onPageSelected(int pos) {
        super.onPageSelected(pos);
        preloadUsers(pos);
        //重置
        if (pos % presenter.getUsers().size() != 0) {
            this.setVisibility(tipSvga, GONE);
            this.setVisibility(transBg, GONE);
        }
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewPager.getChildAt(i);
            BaseViewHolder holder = (BaseViewHolder) view.getTag();
            // A child near the start of the adapter range triggers a preload of the page one full
            // list ahead instead of binding. preloadCount caps this at six consecutive preloads,
            // after which such selections are ignored; reaching a child beyond that range first
            // resets the count.
            if (holder.getAdapterPosition() <= getOffscreenPageLimit()) {
                if (preloadCount > 5) {
                    return;
                }
                preloadCount += 1;
                preloadPage(pos + presenter.getUsers().size());
                return;
            }
            preloadCount = 0;
            // Only the child bound to the selected position gets the player, and the loop breaks
            // after it.
            if (holder.getAdapterPosition() != pos) {
                continue;
            }
            if (videoView == null) {
                return;
            }
            // Releases the shared player and detaches it from its previous page before pointing it
            // at this page's URL and container.
            videoView.release();
            detachPlayer(videoView);
            User user = presenter.getUser(pos);
            TikTokView videoCover = (TikTokView) holder.findView(R.id.tiktok_view);
            // A video cover plays through the shared player, with this page's cover view as its
            // control component. A still cover is only loaded into that view's thumbnail.
            if (user.isVideoCover()) {
                String url = playUrlProvider.getPlayUrl(user.getCover_url());
                videoView.setUrl(url);
                controller.removeAllControlComponent();
                controller.addControlComponent(videoCover, true);
                RelativeLayout rlContainer = (RelativeLayout) holder.findView(R.id.container);
                videoView.setCallback(playerCallback);
                videoView.setRootView(rlContainer);
                videoView.setOnStateChangeListener(stateListener);
                videoView.setStateChangedCallback(new IjkVideoView.StateChangedCallback() {
                    @Override
                    public void onPlayStateChanged(IjkVideoView videoView, int playState) {

                    }

                    @Override
                    public void onPlayerStateChanged(IjkVideoView videoView, int playerState) {

                    }

                    @Override
                    public void onFirstFrame() {
                        if (holder != null) {
                            ImageView ivPlay = (ImageView) holder.findView(R.id.iv_play);
                            // post queues the visibility change on the view's message queue, so it
                            // runs on the UI thread.
                            ivPlay.post(new Runnable() {
                                @Override
                                public void run() {
                                    ivPlay.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
                videoView.start();
            } else {
                imageLoader.load(user.getCover_url(), videoCover.getThumbView());
            }
            // Stops the previous page's guide animation before the fields switch to this page's
            // guide and follow views.
            if (null != guideSvga) {
                guideSvga.stop();
            }
            guideSvga = (SVGAImageView) holder.findView(R.id.svga_guide);
            followSvga = (SVGAImageView) holder.findView(R.id.iv_follow);
            showCallGuide(user, guideSvga);
            break;
        }
    }

    private void preloadUsers(int pos) {
        // Loads more users when the index within the list is among its last five and no load is
        // running: with 20 users, indexes 15 to 19 trigger it.
        if (pos % presenter.getUsers().size() >= presenter.getUsers().size() - 5 && !presenter.isLoading()) {
            //预加载
            presenter.loadMoreUsers();
        }
    }

    @Override
    public void onCreateContent() {
        loadLayout(R.layout.user_transition_widget_cyl);
        EventBus.getDefault().register(this);
        StatusBarHelper.setStatusBarColor(getActivity(), android.R.color.transparent);
        // A null or empty cached list closes the widget before any pager setup.
        String userList = (String) presenter.getStorage().getCacheValue("user_list_key", true);
        if (TextUtils.isEmpty(userList)) {
            finish();
            return;
        }
        presenter.initUsers(userList);
        int idx = presenter.getSelectInfo().getSelectIndex();
        // The start offset is a multiple of the list size near half of Integer.MAX_VALUE, so pos %
        // size still equals idx. With 10 users and idx 3, the start is 107374182 * 10 + 3 =
        // 1073741823.
        initPager(idx + (Integer.MAX_VALUE / 2 / presenter.getUsers().size()) * presenter.getUsers().size(), presenter.getUsers().size());
        tipSvga = (SVGAImageView) findViewById(R.id.iv_tip);
        transBg = findViewById(R.id.view_trans_bg);
    }

    private void playCallGuide(User user, SVGAImageView guideSvga, SVGAVideoEntity videoEntity) {
        if (guideSvga == null) {
            return;
        }
        // Returns silently unless the guide view, the loaded animation entity and the user are all
        // present.
        if (videoEntity == null) {
            return;
        }
        if (user == null) {
            return;
        }
        guideSvga.stop();
        guideSvga.setShowCallback(new CustomerCallback() {
            @Override
            public void customerCallback(int i) {
                // Once the guide has been shown, it is recorded for this user and a call to the
                // user's id is started.
                presenter.onCallGuideShown(user);
                presenter.startCall(String.valueOf(user.getId()));
            }
        });
        // The guide delay and duration are multiplied by 1000 to give milliseconds: a delay of 3
        // becomes 3000.
        guideSvga.playGuide(videoEntity, user.getCall_guide_delay_time() * 1000 , user.getCall_guide_time() * 1000);
    }

    @Override
    public void onWidgetPause() {
        super.onWidgetPause();
    }

    public void playTipSvga() {
        tipSvga.play("usertransition_guide.svga");
    }

    private void showCallGuide(User user, SVGAImageView guideSvga) {
        if (user.getCall_guide_time() == 0) { //不引导
            setVisibility(guideSvga, GONE);
        } else {
            //没有被引导过
            if (!presenter.isGuideShown(user)) {
                // When the intro animation's callback reports 0, its loaded entity is kept in the
                // videoEntity field and handed to playCallGuide.
                guideSvga.playWithCallback("invite_video_guide.svga", new CustomerCallback() {
                    @Override
                    public void customerCallback(int i) {
                        if (0 == i) {
                            videoEntity = guideSvga.getVideoEntity();
                            playCallGuide(user, guideSvga, videoEntity);
                        }
                    }
                });
            } else {
                //引导过了
                setVisibility(guideSvga, GONE);
            }
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The tip is scheduled only when the presenter enables the guide and the tip view was
        // found in onCreateContent.
        if (presenter.isGuideEnabled() && tipSvga != null) {
            handler.sendEmptyMessageDelayed(guideMsgWhat, 3000);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(guideMsgWhat);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(User user) {
        User curUser = presenter.getUser(currentPosition);
        if (user.getId() == curUser.getId()) {
            curUser.setFollowing(user.isFollowing());
            if (null != followSvga) {
                followSvga.setVisibility(curUser.isFollowing() ? GONE : VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared player only if one exists and is not already playing, so a running
        // video is not restarted.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public void onMessageClick(int idx) {
        User u = presenter.getUser(idx);
        // Messaging is refused when the page's user has the same id as the presenter's getUser2
        // user.
        if (u.getId() == presenter.getUser2().getId()) {
            showToast("不能私信自己");
            return;
        }
        UserForm form = new UserForm();
        form.setUserid(u.getId());
        form.setAvatar_url(u.getAvatar_url());
        ApiFactory.commonApi().sendMessage(form);
    }

    @Override
    public void onChatClick(int idx) {
        User user = presenter.getUser(idx);
        presenter.getDataModel().requestChat(user.getId());
    }

    private VideoView.OnStateChangeListener stateListener = new VideoView.OnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            // Play state 4 hides the tip overlay.
            if (playState == 4) {
                setVisibility(tipSvga, GONE);
                setVisibility(transBg, GONE);
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {

        }
    };

    private MyVideoView.PlayerCallback playerCallback = new MyVideoView.PlayerCallback() {
        @Override
        public boolean canPlay() {
            // canPlay answers with the common api's VIP flag.
            return ApiFactory.commonApi().isVip();
        }
    };
}
