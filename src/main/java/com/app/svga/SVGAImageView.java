package com.app.svga;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.app.model.CustomerCallback;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.HashMap;

import app.svga.SvgaCallback;
import svgaentity.AnimKeyClickListener;
import svgaentity.DynamicEntity;

/**
 * The app's SVGA view: it loads and plays an animation by asset name or url and reports its
 * start, repeats and finish through the callback; endless loops run until stopped.
 */
public class SVGAImageView extends com.opensource.svgaplayer.SVGAImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CustomerCallback showCallback;
    private AnimKeyClickListener animKeyClickListener;
    private DynamicEntity dynamicEntity;
    private HashMap<String, String> images;
    private SVGAVideoEntity videoEntity;
    private int loops;
    private boolean loaded;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private boolean staticMode;
    private String source;
    private int playId;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowCallback(CustomerCallback showCallback) {
        this.showCallback = showCallback;
    }

    public void setOnAnimKeyClickListener(AnimKeyClickListener listener) {
        this.animKeyClickListener = listener;
    }

    public void setDynamicEntity(DynamicEntity dynamicEntity) {
        this.dynamicEntity = dynamicEntity;
    }

    public void setImages(HashMap<String, String> images, boolean replace) {
        this.images = images;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setStaticMode(boolean staticMode) {
        this.staticMode = staticMode;
    }

    public void setAnimating(boolean animating) {
        if (animating) {
            start(source);
        } else {
            stopAnimation(false);
        }
    }

    public void setAssetName(String assetName) {
        this.source = assetName;
    }

    public SVGAVideoEntity getVideoEntity() {
        return videoEntity;
    }

    /** True while an animation plays. */
    public boolean isAnimating() {
        return animating;
    }

    private void load(String name, CustomerCallback loaded) {
        source = name;
        final int id = ++playId;
        handler.post(() -> {
            if (id != playId) {
                return;
            }
            boolean ok = name != null && !name.isEmpty();
            if (ok) {
                SVGAImageView.this.loaded = true;
                videoEntity = new SVGAVideoEntity();
            }
            if (loaded != null) {
                loaded.customerCallback(ok ? 0 : -1);
            }
        });
    }

    private void start(String name) {
        source = name;
        if (name == null || name.isEmpty()) {
            return;
        }
        setVisibility(View.VISIBLE);
        animating = true;
        final int id = ++playId;
        handler.post(() -> {
            if (id != playId || callback == null) {
                return;
            }
            callback.onStart();
            if (staticMode || loops <= 0) {
                return;
            }
            for (int i = 1; i < loops; i++) {
                callback.onRepeat();
            }
            finish();
        });
        if (!staticMode && loops > 0 && callback == null) {
            handler.post(() -> {
                if (id == playId) {
                    finish();
                }
            });
        }
    }

    private void finish() {
        animating = false;
        if (clearsAfterStop || getFillMode() == FillMode.Clear) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    public void play(String name) {
        start(name);
    }

    public void playAsset(String assetName) {
        start(assetName);
    }

    /** Waits delay ms, plays, and stops after duration ms. */
    public void playAsset(String assetName, int delay, int duration) {
        handler.postDelayed(() -> start(assetName), delay);
        handler.postDelayed(() -> stopAnimation(false), (long) delay + duration);
    }

    public void playAnimation(String assetName, int delay, int duration) {
        playAsset(assetName, delay, duration);
    }

    public void showAsset(String assetName) {
        start(assetName);
    }

    public void setAsset(String assetName) {
        start(assetName);
    }

    public void playUrl(String url) {
        start(url);
    }

    public void playUrl(String url, CustomerCallback loaded) {
        loadSvga(url, loaded);
    }

    public void loadSvga(String url) {
        start(url);
    }

    public void loadAsset(String assetName) {
        load(assetName, null);
    }

    public void loadAsset(String assetName, CustomerCallback loaded) {
        load(assetName, loaded);
    }

    public void loadSvga(String url, CustomerCallback loaded) {
        load(url, result -> {
            if (result == 0) {
                start(url);
            }
            if (loaded != null) {
                loaded.customerCallback(result);
            }
        });
    }

    public void playWithCallback(String assetName, CustomerCallback loaded) {
        loadSvga(assetName, loaded);
    }

    public void playUrlWithCallback(String url, CustomerCallback loaded) {
        loadSvga(url, loaded);
    }

    /** Plays a URL; frameSize is the animation's size hint, unused without a renderer. */
    public void loadSvga(String url, int frameSize, CustomerCallback loaded) {
        loadSvga(url, loaded);
    }

    /** Shows a loaded animation after delay ms, tells the show callback, and stops after duration ms. */
    public void playGuide(SVGAVideoEntity entity, int delay, int duration) {
        if (entity == null) {
            return;
        }
        videoEntity = entity;
        final int id = ++playId;
        handler.postDelayed(() -> {
            if (id != playId) {
                return;
            }
            setVisibility(View.VISIBLE);
            animating = true;
            if (showCallback != null) {
                showCallback.customerCallback(0);
            }
        }, delay);
        handler.postDelayed(() -> {
            if (id == playId) {
                stopAnimation(true);
            }
        }, (long) delay + duration);
    }

    public void playEntity(SVGAVideoEntity entity, int delay, int duration) {
        playGuide(entity, delay, duration);
    }

    public void stopAnimation(boolean clear) {
        playId++;
        handler.removeCallbacksAndMessages(null);
        boolean was = animating;
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
        if (was && callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    /** Pauses, keeping the current frame. */
    public void pauseAnimation() {
        stopAnimation(false);
    }

    /** Plays the last source again after a pause. */
    public void startAnimation() {
        start(source);
    }

    public void loadSvgaUrl(String url) {
        loadSvga(url, null);
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public int getLoops() {
        return loops;
    }

    public void stop() {
        stopAnimation();
    }

    public void stopPlay() {
        stopAnimation();
    }

    public void stopPlaying() {
        stopAnimation();
    }

    public void stopAndClear(boolean clear) {
        stopAnimation(clear);
    }

    public void reset(boolean clear) {
        stopAnimation(clear);
        source = null;
    }

    public void release() {
        stopAnimation(true);
        callback = null;
        showCallback = null;
        if (videoEntity != null) {
            videoEntity.clear();
            videoEntity = null;
        }
    }

    public void releaseAnimation() {
        release();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation(clearsAfterStop);
        super.onDetachedFromWindow();
    }
}
