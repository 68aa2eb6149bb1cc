package app.picture.loader;

import taghandler.SayVoicePresenter;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Provides the local media list and image loader.
 */
public interface PictureMediaProvider {
    SayVoicePresenter<LocalMedia> getMediaList();

    /**
     * This loader displays the items from getMediaList.
     */
    ImageLoader getImageLoader();
}
