package base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.model.net.RequestDataCallback;
import com.app.util.MLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Loads images into views through Glide. The number given to the constructor is the default
 * picture, shown while loading and when the url is empty or fails (-1: none). The many display
 * and load forms differ only in their names; the ones taking an int use that default instead.
 */
public class ImageLoader implements app.api.ImageLoader {

    public int defaultResId = -1;

    public boolean released = false;

    public ImageLoader() {
        this(-1);
    }

    public ImageLoader(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    public static ImageLoader getInstance() {
        return (ImageLoader) app.api.ImageLoaderHolder.getInstance();
    }

    /**
     * True once the app's context is set, so pictures can be loaded, and until release.
     */
    public boolean isInitialized() {
        return !released && com.app.model.RuntimeData.getInstance().getContext() != null;
    }

    public static boolean usable(Context context) {
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public RequestOptions options(int placeholder, boolean circle) {
        RequestOptions options = new RequestOptions();
        if (placeholder > 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        if (circle) {
            options = options.circleCrop();
        }
        return options;
    }

    /**
     * Shows the url (or file path) in the view, with the given default picture.
     */
    public void displayImage(String url, ImageView imageView, int placeholder, boolean circle) {
        if (imageView == null || released || !usable(imageView.getContext())) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholder > 0) {
                imageView.setImageResource(placeholder);
            } else {
                imageView.setImageDrawable(null);
            }
            return;
        }
        Object model = url.startsWith("/") ? new File(url) : url;
        Glide.with(imageView).load(model).apply(options(placeholder, circle)).into(imageView);
    }

    public void displayImage(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder, false);
    }

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, defaultResId);
    }

    public void display(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void display(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void displayUrl(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void displayFile(String path, ImageView imageView) {
        displayImage(path, imageView);
    }

    public void imageLoader(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void load(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void load(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void load(int resId, ImageView imageView) {
        displayResource(resId, imageView);
    }

    public void loadImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void loadImage(int resId, ImageView imageView) {
        displayResource(resId, imageView);
    }

    public void loadUrl(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void loadInto(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void loadIcon(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void loadNobleIcon(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void loadNetwork(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void loadLocal(String path, ImageView imageView) {
        displayImage(path, imageView);
    }

    public void loadAvatar(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void loadAvatar(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void displayImageWithDefault(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void displayWithPlaceholder(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void displayWithFallback(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void loadImageWithDefault(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void loadImageWithPlaceholder(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void loadImageWithStub(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void loadWithDefault(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void loadWithPlaceholder(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void loadTag(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void loadFrame(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void loadCircle(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder, true);
    }

    public void displayResource(int resId, ImageView imageView) {
        if (imageView == null || released || !usable(imageView.getContext())) {
            return;
        }
        Glide.with(imageView).load(resId).into(imageView);
    }

    public void showResource(int resId, ImageView imageView) {
        displayResource(resId, imageView);
    }

    public void loadResource(int resId, ImageView imageView) {
        displayResource(resId, imageView);
    }

    public void displayDrawable(int resId, ImageView imageView) {
        displayResource(resId, imageView);
    }

    /**
     * Loads the picture as a Bitmap; the callback gets null when it fails.
     */
    public void loadBitmap(String url, RequestDataCallback<Bitmap> callback) {
        downloadBitmap(url, false, callback);
    }

    @Override
    public void downloadBitmap(String url, boolean isCircle, final RequestDataCallback<Bitmap> callback) {
        Context context = com.app.model.RuntimeData.getInstance().getContext();
        if (TextUtils.isEmpty(url) || context == null) {
            if (callback != null) {
                callback.dataCallback(null);
            }
            return;
        }
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(url);
        if (isCircle) {
            builder = builder.apply(RequestOptions.circleCropTransform());
        }
        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.dataCallback(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.dataCallback(null);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Blurred copy of the bitmap (radius in pixels of the box blur).
     */
    public Bitmap process(Context context, Bitmap bitmap, int radius) {
        return blurBitmap(context, bitmap, radius, 1);
    }

    public Bitmap transform(Context context, Bitmap bitmap, int radius) {
        return blurBitmap(context, bitmap, radius, 1);
    }

    public Bitmap transformBitmap(Context context, Bitmap bitmap, int radius) {
        return blurBitmap(context, bitmap, radius, 1);
    }

    /**
     * Box blur on a copy scaled down by quality (1 keeps the size).
     */
    @Override
    public Bitmap blurBitmap(Context context, Bitmap bitmap, int radius, int quality) {
        if (bitmap == null) {
            return null;
        }
        int scale = Math.max(1, quality);
        int w = Math.max(1, bitmap.getWidth() / scale);
        int h = Math.max(1, bitmap.getHeight() / scale);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, radius);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -r; dx <= r; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int c = pixels[yy * w + xx];
                        a += c >>> 24;
                        red += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    @Override
    public void loadImage(String url, ImageView imageView, int flag) {
        displayImage(url, imageView, flag);
    }

    @Override
    public void loadImageRes(int drawableId, ImageView imageView, int flag) {
        displayResource(drawableId, imageView);
    }

    @Override
    public void clearCache() {
        Context context = com.app.model.RuntimeData.getInstance().getContext();
        if (context != null) {
            Glide.get(context).clearDiskCache();
        }
    }

    @Override
    public void cancelLoad(String url, ImageView imageView) {
        if (imageView != null && usable(imageView.getContext())) {
            Glide.with(imageView).clear(imageView);
        }
    }

    @Override
    public void loadThumbnail(String url, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(url) || !usable(imageView.getContext())) {
            return;
        }
        Glide.with(imageView).load(url).thumbnail(0.25f).apply(options(defaultResId, false)).into(imageView);
    }

    @Override
    public void loadImageWithOptions(String url, ImageView imageView, int width, boolean isCircle, boolean isCircleCrop,
                                     boolean isLoadFromNet, final RequestDataCallback<Boolean> callback) {
        if (imageView == null || TextUtils.isEmpty(url) || !usable(imageView.getContext())) {
            if (callback != null) {
                callback.dataCallback(false);
            }
            return;
        }
        RequestOptions options = options(defaultResId, isCircle || isCircleCrop);
        if (width > 0) {
            options = options.override(width, width);
        }
        Glide.with(imageView).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                MLog.e("image", "load failed " + model);
                if (callback != null) {
                    callback.dataCallback(false);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.dataCallback(true);
                }
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void loadImageWithCallback(String url, ImageView imageView, int width, RequestDataCallback<Boolean> callback) {
        loadImageWithOptions(url, imageView, width, false, false, true, callback);
    }

    /**
     * Stops handing out pictures; views already loading keep theirs.
     */
    public void release() {
        released = true;
    }

    public void destroy() {
        release();
    }

    public void showImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    public void showImageOrDefault(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder);
    }

    public void load(String url, RequestDataCallback<Bitmap> callback) {
        loadBitmap(url, callback);
    }

    /**
     * Loads into the view, then tells the callback true on success, false on failure.
     */
    public void load(String url, ImageView imageView, RequestDataCallback<Boolean> callback) {
        loadImageWithOptions(url, imageView, 0, false, false, true, callback);
    }

    public void displayAvatar(String url, ImageView imageView, int placeholder) {
        displayImage(url, imageView, placeholder, true);
    }
}
