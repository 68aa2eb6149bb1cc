package app.api;

import app.api.impl.AppFacade;
import app.api.ImageLoaderHolder;

/**
 * Holds no state. Each getter forwards to ImageLoaderHolder or AppFacade on every call.
 */
public class ChatApi {

    public static ImageLoader getImageLoader() {
        return ImageLoaderHolder.getInstance();
    }

    /**
     * 根据ID获取ImageLoader
     *
     * @param implId ID
     * @return ImageLoader实例
     */
    public static ImageLoader getImageLoaderById(int implId) {
        // The id is passed through unchanged; ImageLoaderHolder decides which loader it selects.
        return ImageLoaderHolder.getById(implId);
    }

    public static AppNavigator getAppNavigator() {
        return AppFacade.getInstance();
    }

}
