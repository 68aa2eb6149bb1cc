/*
 * Plays one video full screen and in a loop, from a VideoForm passed in as the widget's parameter.
 * onCreateContent builds the player, inflates the layout and starts playback. onAfterCreate then
 * loads the cover into the thumbnail that TikTokView supplies. onPause pauses the player and
 * onDestroy releases it. getPresenter also creates the image loader that onAfterCreate uses.
 */
package c.y.l.m.dynamic.fullscreenplay;

import fullscreen.FullScreenPlayView;
import fullscreen.FullScreenPlayPresenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.y.l.m.dynamic.R;

import com.app.activity.BaseWidget;
import com.app.model.form.VideoForm;
import com.app.player.MyVideoController;
import com.app.player.TikTokView;
import com.app.player.ikj.IjkVideoView;
import com.app.util.StatusBarHelper;
import com.dueeeke.videoplayer.controller.BaseVideoController;

import app.base.BasePresenter2;
import base.ImageLoader;

public class FullScreenPlayCylWidget extends BaseWidget implements FullScreenPlayView {
    public ImageView thumbView;
    public IjkVideoView videoView;
    public VideoForm videoForm;
    public FullScreenPlayPresenter presenter;
    public ImageLoader imageLoader;

    // 点击监听事件
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back arrow uses this listener, and it closes the whole activity.
            if (v.getId() == R.id.iv_back) {
                getActivity().finish();
            }
        }
    };

    public FullScreenPlayCylWidget(Context context) {
        super(context);
    }

    public FullScreenPlayCylWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenPlayCylWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The image loader is created lazily here, next to the presenter, for the thumbnail load in
     * onAfterCreate.
     */
    @Override
    public BasePresenter2 getPresenter() {
        if(imageLoader==null){
            imageLoader=new ImageLoader(-1);
        }
        if (presenter == null) {
            presenter = new FullScreenPlayPresenter(this);
        }
        return presenter;
    }

    @Override
    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // thumbView is still null when onCreateContent stopped early for a bad or missing
        // parameter, so there is nothing to load.
        if (thumbView == null) {
            return;
        }
        imageLoader.loadImage(videoForm.thumbUrl, thumbView);
    }

    @Override
    public void onCreateContent() {
        // A parameter that is not a VideoForm throws on the cast and ends the widget. A null form
        // or an empty url closes the activity just below.
        try {
            videoForm = (VideoForm) getParam();
        } catch (Exception e) {
            finish();
            return;
        }
        if (videoForm == null || TextUtils.isEmpty(videoForm.url)) {
            getActivity().finish();
            return;
        }
        // 状态栏透明
        StatusBarHelper.setStatusBarColor(getActivity(), android.R.color.transparent);
        videoView = new IjkVideoView(getContext());
        videoView.setEnableAudioFocus(false); //不获取焦点
        Uri uri = Uri.parse(videoForm.url);
        // 本地文件不走缓存
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.equals("file", uri.getScheme())) {
            videoView.setCanCache(false);
        } else {
            videoView.setCanCache(true);
        }
        // Inflating with this widget as the root attaches the layout to the widget itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_full_screen_play_cyl, this);
        view.findViewById(R.id.iv_back).setOnClickListener(backClickListener);
        ViewGroup playerContainer = view.findViewById(R.id.player_container);
        videoView.setRootView(playerContainer);
        videoView.setEnableAudioFocus(false); //播发的时候不获取焦点，不暂停音乐
        videoView.setUrl(videoForm.url); //设置视频地址
        BaseVideoController controller = new MyVideoController(getContext());
        TikTokView tiktokView = view.findViewById(R.id.tiktok_view);
        // The cover image sits inside the TikTokView control component and is filled later by
        // onAfterCreate.
        thumbView = tiktokView.getThumbView();
        controller.addControlComponent(tiktokView, true);
        videoView.setVideoController(controller); //设置控制器
        // With looping on, the video replays until the screen is left.
        videoView.setLooping(true);
        videoView.setScreenScaleType(0);
        videoView.start(); //开始播放，不调用则不自动播放
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback and sound when the screen goes to the background.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void addViewAction() {
    }
}
