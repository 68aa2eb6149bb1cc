/*
 * Carries the outcome of a media pick: whether the original option was chosen, and the picked
 * LocalMedia items. The no-argument constructor leaves the list null.
 */
package app.media;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 图片/拍照选择结果
 */
public class MediaSelectResult {
    public boolean isOriginal;
    public List<LocalMedia> selectedMedia;

    public MediaSelectResult() {

    }

    public MediaSelectResult(boolean isOriginal, List<LocalMedia> selectedMedia) {
        this.isOriginal = isOriginal;
        this.selectedMedia = selectedMedia;
    }
}
