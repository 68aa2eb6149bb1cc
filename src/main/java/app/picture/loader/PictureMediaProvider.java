package app.picture.loader;

import java.util.List;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Provides the local media list and image loader.
 */
public interface PictureMediaProvider {
    List<LocalMedia> getMediaList();

    /**
     * This loader displays the items from getMediaList.
     */
    ImageLoader getImageLoader();
}
