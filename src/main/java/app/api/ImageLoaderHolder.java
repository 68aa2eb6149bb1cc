package app.api;

/**
 * Holds the app's image loaders. There is one implementation (Glide, base.ImageLoader); an id
 * gives a loader whose default picture is that resource id, made once and kept.
 */
public class ImageLoaderHolder {

    public static ImageLoader instance;

    public static final java.util.Map<Integer, ImageLoader> loaders = new java.util.HashMap<Integer, ImageLoader>();

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new base.ImageLoader(-1);
        }
        return instance;
    }

    public static synchronized ImageLoader getById(int implId) {
        if (implId <= 0) {
            return getInstance();
        }
        ImageLoader loader = loaders.get(implId);
        if (loader == null) {
            loader = new base.ImageLoader(implId);
            loaders.put(implId, loader);
        }
        return loader;
    }
}
