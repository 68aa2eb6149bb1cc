package app.picture.listener;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * A folder was picked in the folder list.
 */
public interface OnFolderItemClickListener {
    void onItemClick(int position, boolean isCameraFolder, long bucketId, String folderName, List<LocalMedia> data);
}
