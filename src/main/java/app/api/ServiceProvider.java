package app.api;

import app.api.impl.AppFacade;

/**
 * Where the app's code finds its shared services: the navigator (AppFacade, with the router
 * and the in-memory values) and the image loader.
 */
public class ServiceProvider {

    public static AppNavigator getAppNavigator() {
        return AppFacade.getInstance();
    }

    public static AppNavigator getInstance() {
        return getAppNavigator();
    }

    public static AppNavigator appNavigator() {
        return getAppNavigator();
    }

    public static ImageLoader getImageLoader() {
        return ImageLoaderHolder.getInstance();
    }
}
