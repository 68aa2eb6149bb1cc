package app.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.app.model.net.RequestDataCallback;

/**
 * 图片加载服务接口，定义所有与图片加载相关的方法
 */
public interface ImageLoader {

    /**
     * 加载图片到ImageView
     *
     * @param url       图片URL地址
     * @param imageView 目标ImageView
     */
    void loadImage(String url, ImageView imageView, int flag);

    /**
     * 加载资源图片到ImageView
     *
     * @param drawableId 图片资源ID
     * @param imageView  目标ImageView
     */
    void loadImageRes(int drawableId, ImageView imageView, int flag);

    /**
     * 清理图片缓存
     */
    void clearCache();

    /**
     * 取消指定图片的加载
     *
     * @param url       图片URL
     * @param imageView 目标ImageView
     */
    void cancelLoad(String url, ImageView imageView);

    /**
     * 加载缩略图
     *
     * @param url       图片URL
     * @param imageView 目标ImageView
     */
    void loadThumbnail(String url, ImageView imageView);

    /**
     * 模糊处理Bitmap
     *
     * @param context  上下文
     * @param bitmap   原始Bitmap
     * @param radius   模糊半径
     * @param quality  质量
     * @return 模糊后的Bitmap
     */
    Bitmap blurBitmap(Context context, Bitmap bitmap, int radius, int quality);

    /**
     * The Bitmap comes back through the callback rather than as a return value. isCircle is the
     * only shaping option this method offers.
     */
    void downloadBitmap(String url, boolean isCircle, RequestDataCallback<Bitmap> callback);

    /**
     * Three booleans follow width in a row, and the compiler cannot catch a swapped pair, so keep
     * the order. The callback receives a Boolean, not the image.
     */
    void loadImageWithOptions(String url, ImageView imageView, int width, boolean isCircle, boolean isCircleCrop, boolean isLoadFromNet, RequestDataCallback<Boolean> callback);

    /**
     * Takes the same url, view, width and Boolean callback as loadImageWithOptions, without the
     * three flags.
     */
    public void loadImageWithCallback(String url, ImageView imageView, int width, RequestDataCallback<Boolean> callback);

}
