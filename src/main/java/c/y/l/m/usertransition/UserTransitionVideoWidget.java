/*
 * Shows a full-screen looping pager of users that plays each selected user's video cover, or loads
 * an image cover instead, and overlays follow and invite-guide SVGA animations. onCreateContent
 * reads a key from the app controller's temp data and has the presenter parse the user list from
 * it. It then opens the pager at the presenter's selected index, or finishes the activity when the
 * key is empty. Each page selection moves the one shared video player onto that page's TikTokView,
 * asks for more data near the end of the list, and starts the invite guide, whose loaded SVGA
 * entity is kept and reused. A first-visit tip is posted after a delay and is hidden on play state
 * 4 or on selecting any page other than 0.
 */
package c.y.l.m.usertransition;

import com.bravatro.assemble.R;
import transition.UserTransitionAdapter;
import transition.UserTransitionPresenter;
import transition.UserTransitionView;

import com.opensource.svgaplayer.SVGAVideoEntity;

import app.api.ApiFactory;
import app.base.BasePresenter2;
import base.ImageLoader;

import helper.BaseViewHelper;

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
import com.app.player.VideoWidget;
import com.app.player.ikj.IjkVideoView;
import com.app.svga.SVGAImageView;
import com.app.util.StatusBarHelper;
import com.dueeeke.videoplayer.player.VideoView;
import com.sh.commonviews.recyclerview.LoopPageLayoutManager;
import com.sh.commonviews.recyclerview.LoopPageRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserTransitionVideoWidget extends VideoWidget implements UserTransitionView {

    public LoopPageRecyclerView pageRecyclerView; // 主view
    public LoopPageLayoutManager layoutManager;
    public UserTransitionAdapter adapter; // 适配器
    public SVGAImageView guideView;

    public UserTransitionPresenter presenter;
    public SVGAImageView followView;
    public View transBg;
    public SVGAImageView tipView;
    public ImageLoader coverLoader;

    //邀视引导动效对象，首次加载后复用
    public SVGAVideoEntity videoEntity;


    //主view滑动后，判断是否需要加载前往下端页
    public final void loadMoreIfNeeded(int position) {
        // Asks for the next page once the selected position is among the last five users, unless
        // the presenter reports the last page; for example, with 20 users loaded, positions 15 to
        // 19 call loadNextPage.
        if (position >= presenter.getUsers().size() - 5) {
            if (!presenter.isLastPage()) {
                presenter.loadNextPage();
            }
        }
    }

    public UserTransitionVideoWidget(Context context) {
        super(context);
    }

    public UserTransitionVideoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserTransitionVideoWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onCreateContent() {
        loadLayout(R.layout.user_transition_widget_kiwi_new);
        EventBus.getDefault().register(this);
        StatusBarHelper.setStatusBarColor(getActivity(), android.R.color.transparent);


        // The key is the only route to the list data here, so the parse has to succeed before
        // getTransitionData and the pager setup below can use it.
        String key = (String) presenter.getAppController().getTempData("user_list_key", true);
        if (!TextUtils.isEmpty(key)) {
            presenter.parseUserList(key);

        } else {
            // Returning right after finish keeps the view setup from running with no parsed list,
            // which also leaves tipView null for onAfterCreate.
            getActivity().finish();
            return;
        }
        //进入的当前索引
        int currentIndex = presenter.getTransitionData().getSelectIndex();

        tipView = findViewById(R.id.iv_tip);
        transBg = findViewById(R.id.view_trans_bg);
        pageRecyclerView = findViewById(R.id.lprv);
        bindRecyclerView(pageRecyclerView);
        adapter = new UserTransitionAdapter(presenter);
        layoutManager = new LoopPageLayoutManager(getContext(), 1, 25);
        pageRecyclerView.setLayoutManager(layoutManager);
        pageRecyclerView.setPageAdapter(adapter);
        //设置主view默认的页
        pageRecyclerView.setCurrentItem(currentIndex);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // The presenter is created lazily and only once, but coverLoader is rebuilt on every call,
        // and followUser also makes that call, so onPageSelected uses the loader from the most
        // recent call.
        if (presenter == null) {
            presenter = new UserTransitionPresenter(this);
        }
        coverLoader = new ImageLoader(-1);
        return presenter;
    }

    @Override
    public void onListUpdated(boolean success) {
        // Pages are redrawn whatever the success flag is, and the pager jumps to guardType only
        // when it is above zero, so index 0 is never re-selected here.
        if (pageRecyclerView != null) {
            pageRecyclerView.notifyDataSetChanged();
            if (guardType > 0) {
                pageRecyclerView.setCurrentItem(guardType);
            }
        }
    }

    @Override
    public void followUser(int position) {
        //加关注
        getPresenter();

        // followView is the follow view of the page last selected in onPageSelected, not looked up
        // from the position argument.
        if (followView != null) {

            followView.playAsset("user_transition_follow.svga", 0, 1000);


        }

        // Only the local User object is marked as following here.
        presenter.getUser(position).setFollowing(true);
    }

    @Override
    public void chatWithUser(int position) {
        //私信消息
        User userProfile = presenter.getUser(position);
        // When the ids match, the user is the current user, so a toast is shown and no chat is
        // opened.
        if (userProfile.getId() == presenter.getCurrentUser().getId()) {
            showToast("\u4e0d\u80fd\u79c1\u4fe1\u81ea\u5df1");
        } else {
            // The chat is opened with only the user id and the avatar URL.
            UserForm form = new UserForm();
            form.setUserid(userProfile.getId());
            form.setAvatar_url(userProfile.getAvatar_url());
            ApiFactory.commonApi().openChat(form);
        }
    }

    @Override
    public void openUserDetail(int position) {
        //点击头像直接进主页
        User userProfile = presenter.getUser(position);
        presenter.getAppRouter().toUserDetail(userProfile.getId());
    }


    /**
     * 首次进来的提示
     */
    public int tipMessageWhat = 1;
    /**
     * Handles only messages whose what equals tipMessageWhat, and it records the tip as shown
     * before making the tip and its background visible and starting the guide asset.
     */
    public Handler tipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == tipMessageWhat) {
                presenter.saveTipShown();
                setVisibility(tipView, View.VISIBLE);
                setVisibility(transBg, View.VISIBLE);
                showTipAnimation();
            }
        }
    };

    public VideoView.OnStateChangeListener stateListener =
            new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {
                    // Play state 4 from the shared player hides the tip and its background, and
                    // setVisibility skips views that are still null.
                    if (playState == 4) {
                        setVisibility(tipView, View.GONE);
                        setVisibility(transBg, View.GONE);
                    }
                }

                @Override
                public void onPlayerStateChanged(int playerState) {

                }
            };

    public MyVideoView.PlayerCallback playerCallback =
            new MyVideoView.PlayerCallback() {
                @Override
                public boolean isAutoPlay() {
                    // The player asks this callback, and the answer is taken from commonApi on
                    // each call rather than stored.
                    return ApiFactory.commonApi().isAutoPlay();
                }
            };

    @Override
    public void onWidgetRefresh() {
        super.onWidgetRefresh();

    }


    @Override
    public void onAfterCreate() {
        // The tip is scheduled 3000 ms later only when the presenter wants it and the tip view
        // exists, and onDestroy removes any pending message with the same what.
        if (presenter.shouldShowTip() && tipView != null) {
            tipHandler.sendEmptyMessageDelayed(tipMessageWhat, 3000);
        }
    }

    public void showTipAnimation() {
        tipView.showAsset("usertransition_guide.svga");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregistration pairs with the register call in onCreateContent.
        EventBus.getDefault().unregister(this);
        tipHandler.removeMessages(tipMessageWhat);
        if (guideView != null) {
            guideView.setImageDrawable(null);
            guideView.releaseAnimation();
        }
        // The cached guide entity is cleared and dropped here, so loadInviteGuide never reuses it
        // after destroy.
        if (videoEntity != null) {
            videoEntity.clear();
            videoEntity = null;
        }
        if (followView != null) {
            followView.setImageDrawable(null);
            followView.releaseAnimation();
        }
    }

    @Subscribe
    public void onEventMainThread(User event) {
        // Only the user at index guardType is compared; on an id match, its following flag is
        // copied from the event, and the current followView is hidden while following and shown
        // otherwise.
        User userProfile = presenter.getUser(guardType);
        if (event.getId() == userProfile.getId()) {
            userProfile.setFollowing(event.isFollowing());

            if (followView != null) {
                followView.setVisibility(userProfile.isFollowing() ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageSelected(int position, View itemView) {
        // Paging is checked before the early returns below, so it still runs when there is no
        // player or the page has no User.
        loadMoreIfNeeded(position);
        if (position != 0) {
            setVisibility(tipView, View.GONE);
            setVisibility(transBg, View.GONE);
        }
        if (videoWidget == null) {
            return;
        }
        // The shared player is released and detached before being attached to the new page, so
        // only one page plays at a time.
        videoWidget.release();
        removeFromParent(videoWidget);
        TikTokView tikTokView = itemView.findViewById(R.id.tiktok_view);
        if (tikTokView == null) {
            return;
        }
        User user = null;
        // The page's User comes from the view tag stored under the tiktok_view id; without it the
        // method returns, and guideView and followView still point at the previous page.
        if (itemView.getTag(R.id.tiktok_view) instanceof User) {
            user = (User) itemView.getTag(R.id.tiktok_view);
        }
        if (user == null) {
            return;
        }
        if (user.isVideoCover()) {
            // The cover URL is resolved through videoCache, and the control components are swapped
            // so that only this page's TikTokView controls playback.
            String url = videoCache.getPlayUrl(user.getCover_url());
            videoWidget.setUrl(url);
            controller.removeAllControlComponent();
            controller.addControlComponent(tikTokView, true);
            //初始化封面容器
            RelativeLayout relativeLayout = itemView.findViewById(R.id.container);
            //设置是否自动播放
            videoWidget.setCallback(playerCallback);
            videoWidget.setRootView(relativeLayout);
            videoWidget.setOnStateChangeListener(stateListener);
            videoWidget.setStateChangedCallback(new IjkVideoView.StateChangedCallback() {
                @Override
                public void onPlayStop() {
                    // When playback stops, the play icon is made visible through post on that
                    // icon's view.
                    if (itemView != null) {
                        ImageView ivPlay = itemView.findViewById(R.id.iv_play);
                        ivPlay.post(new Runnable() {
                            @Override
                            public void run() {
                                ivPlay.setVisibility(View.VISIBLE);
                            }
                        });


                    }
                }

                @Override
                public void onError(IjkVideoView mp, int what) {

                }

                @Override
                public void onInfo(IjkVideoView mp, int what) {

                }
            });
            videoWidget.start();
        } else {
            // Non-video covers are drawn into the TikTokView thumbnail, and the shared player
            // stays released.
            coverLoader.loadImage(user.getCover_url(), tikTokView.getThumbView());
        }

        // The previous page's guide is stopped before guideView is switched to the new page, so
        // two guides don't run at once.
        if (guideView != null) {
            guideView.stopPlay();
        }
        guideView = itemView.findViewById(R.id.svga_guide);


        followView = itemView.findViewById(R.id.iv_follow);

        loadInviteGuide(user, guideView);
    }

    public final void startGuideAnimation(final User user, final SVGAImageView guideView,
                                          SVGAVideoEntity videoEntity) {
        // Nothing plays unless the view, the entity and the user are all set.
        if (guideView == null || videoEntity == null || user == null) {
            return;
        }
        // When the guide is shown, the user is marked locally so loadInviteGuide skips it next
        // time, and the user id is reported as a string.
        guideView.setShowCallback(new CustomerCallback() {
            @Override
            public void customerCallback(int type) {
                presenter.markGuideShown(user);
                presenter.reportGuideShown(String.valueOf(user.getId()));
            }
        });
        // Delay and duration come from the user in seconds and are passed in milliseconds; for
        // example, a delay of 2 and a time of 5 become 2000 and 5000.
        guideView.playEntity(videoEntity,
                user.getCall_guide_delay_time() * 1000,
                user.getCall_guide_time() * 1000);
    }


    /**
     * A null-tolerant helper, because the tip, background and follow views may not be bound yet.
     */
    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    @Override
    public void addViewAction() {

    }

    //拉取邀视
    public final void loadInviteGuide(User user, SVGAImageView guideView) {


        // A guide time of 0 or a guide already marked as shown hides the guide view, and no asset
        // is loaded.
        if (user.getCall_guide_time() == 0 || presenter.isGuideShown(user)) {
            setVisibility(guideView, View.GONE);
            return;
        }


        // The first call loads the asset and stores the entity only when the result is 0, and
        // later calls reuse the stored entity; any other result leaves videoEntity null, so the
        // next page tries again.
        if (videoEntity == null) {
            guideView.loadAsset("invite_video_guide.svga", new CustomerCallback() {
                @Override
                public void customerCallback(int result) {
                    if (result == 0) {
                        videoEntity = guideView.getVideoEntity();
                        startGuideAnimation(user, guideView, videoEntity);
                    }
                }
            });
        } else {
            startGuideAnimation(user, guideView, videoEntity);
        }
    }

    @Override
    public void startRequestData() {
        // Both request-state callbacks are handed to BaseViewHelper with this widget.
        BaseViewHelper.startRequestData(this);

    }

    @Override
    public void requestDataFail(String message) {
        BaseViewHelper.requestDataFail(this, message);
    }
}
