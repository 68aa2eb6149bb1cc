package app.picture.loader;

import pictureapi.LongImageCallback;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * <p>
 * Used to load pictures
 */
public interface ImageLoader {
    /**
     * Load Simple image
     *
     * @param context   Config {@link Context}
     * @param url       image url
     * @param imageView Show image {@link ImageView}
     */
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * Load Gif image
     *
     * @param context   Config {@link Context}
     * @param url       image url
     * @param imageView Show image {@link ImageView}
     */
    void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * Loading long graph at the thumbnail (long graph displayed in the thumbnail)
     *
     * @param context   Config {@link Context}
     * @param url       image url
     * @param imageView Show image {@link ImageView}
     */
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, LongImageCallback callback);

    /**
     * Grid layout loading
     *
     * @param context   Config {@link Context}
     * @param url       image url
     * @param imageView Show image {@link ImageView}
     */
    void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * Folder loading
     *
     * @param context   Config {@link Context}
     * @param url       image url
     * @param imageView Show image {@link ImageView}
     */
    void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

}
