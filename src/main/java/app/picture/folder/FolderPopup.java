/*
 * A full-width drop-down that lists media folders for the picture picker. It shows a dimmed
 * background and an arrow icon that flips between up and down as the popup opens and closes. The
 * constructor chooses the two arrow drawables, caps the list height at 60% of the screen and
 * builds the list through initViews. Folder data then arrives through updateFolders and
 * markSelectedFolders, and both rebind the shared FolderAdapter. setArrowImage must be called
 * before the popup is shown or dismissed, because both of those swap that view's drawable.
 */
package app.picture.folder;

import app.picture.adapter.FolderAdapter;
import app.picture.listener.OnFolderItemClickListener;
import app.picture.tools.AnimUtils;
import app.picture.tools.AttrUtils;
import app.picture.tools.ScreenUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.List;

/**
 * 相册文件夹选择
 */
public class FolderPopup extends PopupWindow {
    
    public Context context;
    public FolderAdapter folderAdapter;
    public PictureSelectionConfig config;
    public RecyclerView folderList;
    public View rootView;
    public View backgroundView;
    public View contentView;
    public ImageView arrowImage;
    public Drawable arrowUpDrawable;
    public Drawable arrowDownDrawable;
    
    public int mediaType;
    public int maxHeight;
    
    public boolean animating = false;
    
    public FolderPopup(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
        // chooseMode is kept for updateFolders, which passes it to the adapter before each rebind.
        this.mediaType = config.chooseMode;
        this.contentView = LayoutInflater.from(context).
                inflate(R.layout.picture_window_folder, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A non-null style wins outright: an id of 0 there leaves that arrow null rather than
        // falling back to the other sources.
        if (config.style != null) {
            if (config.style.pictureTitleUpResId != 0) {
                arrowUpDrawable = ContextCompat.getDrawable(context, config.style.pictureTitleUpResId);
            }
            if (config.style.pictureTitleDownResId != 0) {
                arrowDownDrawable = ContextCompat.getDrawable(context, config.style.pictureTitleDownResId);
            }
        } else {
            // With isWeChatStyle set, the bundled arrow icons are used and upResId and downResId are ignored.
            if (config.isWeChatStyle) {
                arrowUpDrawable = ContextCompat
                        .getDrawable(context, R.drawable.picture_icon_wechat_up);
                arrowDownDrawable = ContextCompat
                        .getDrawable(context, R.drawable.picture_icon_wechat_down);
            } else {
                // arrow_up_icon
                if (config.upResId != 0) {
                    arrowUpDrawable = ContextCompat.getDrawable(context, config.upResId);
                } else {
                    // When no resource id is given, the arrow comes from the theme attribute
                    // instead.
                    arrowUpDrawable = AttrUtils.getDrawable(context, R.attr.picture_arrow_up_icon);
                }
                // arrow_down_icon
                if (config.downResId != 0) {
                    arrowDownDrawable = ContextCompat.getDrawable(context, config.downResId);
                } else {
                    arrowDownDrawable = AttrUtils.getDrawable(context, R.attr.picture_arrow_down_icon);
                }
            }
        }
        
        // Example: a 2000 px screen gives a maxHeight of 1200, which is applied once more than
        // eight folders are shown.
        maxHeight = (int) (ScreenUtils.getScreenHeight(context) * .6);
        // initViews runs last, after the drawables and maxHeight are set.
        initViews();
    }
    
    /**
     * Root click listener.
     */
    private void onRootClick(View view) {
        // Taps on the root and on the background both close the popup through the overridden
        // dismiss, so the arrow is reset as well.
        dismiss();
    }
    
    /**
     * Background click listener.
     */
    private void onBackgroundClick(View view) {
        dismiss();
    }
    
    /**
     * 数据是否为空
     */
    public boolean isFolderListEmpty() {
        // Counts the folders held by the adapter, so this is true until updateFolders binds a
        // non-empty list.
        return folderAdapter.getFolders().size() == 0;
    }
    
    /**
     * 设置箭头View
     */
    public void setArrowImage(ImageView imageView) {
        this.arrowImage = imageView;
    }
    
    @Override
    public void dismiss() {
        // The flag is true only while super.dismiss runs, so a dismiss call nested inside it
        // returns without repeating the animations.
        if (animating) {
            return;
        }
        // The background fades out over 50 ms while the arrow turns back down. Unlike
        // showAsDropDown, this code runs outside a try block, so arrowImage must already be set.
        backgroundView.animate()
                .alpha(0f)
                .setDuration(50)
                .start();
        arrowImage.setImageDrawable(arrowDownDrawable);
        AnimUtils.rotateArrow(arrowImage, false);
        animating = true;
        super.dismiss();
        animating = false;
    }
    
    /**
     * 选中部分文件夹
     */
    public void markSelectedFolders(List<LocalMedia> selectFolderList) {
        try {
            List<LocalMediaFolder> folders = folderAdapter.getFolders();
            int folderSize = folders.size();
            int selectFolderSize = selectFolderList.size();
            // The checked number works as a 0/1 flag, not a count. A folder gets 1 as soon as one
            // selected item's parent folder name matches, and then the inner loop stops. For
            // example, two selected items from "Camera" still give the Camera folder 1.
            for (int j = 0; j < folderSize; j++) {
                LocalMediaFolder localMediaFolder = folders.get(j);
                localMediaFolder.setCheckedNum(0);
                // An empty selection list leaves every folder at 0, even one whose getBucketId() is -1.
                for (int i = 0; i < selectFolderSize; i++) {
                    LocalMedia media = selectFolderList.get(i);
                    String pictureFolderName = localMediaFolder.getName();
                    String mediaFolderName = media.getParentFolderName();
                    // A folder whose getBucketId() is -1 is marked whenever at least one media item is
                    // selected, whatever its name.
                    if (pictureFolderName.equals(mediaFolderName) || localMediaFolder.getBucketId() == -1) {
                        localMediaFolder.setCheckedNum(1);
                        break;
                    }
                }
            }
            // Rebinds the same list instance after its flags have been changed in place.
            folderAdapter.bindFolders(folders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取文件夹数据集合
     */
    public List<LocalMediaFolder> getFolders() {
        return folderAdapter.getFolders();
    }
    
    public void setItemClickListener(OnFolderItemClickListener listener) {
        folderAdapter.setOnItemClickListener(listener);
    }
    
    public LocalMediaFolder getFolder(int position) {
        List<LocalMediaFolder> folders = folderAdapter.getFolders();
        // Returns null for an empty list or for a position at or past the end.
        return folders.size() > 0 && position < folders.size() ? folders.get(position) : null;
    }
    
    @Override
    public void showAsDropDown(View anchor) {
        try {
            // On API 24 the popup is placed by hand, at x 0 and at the anchor's bottom edge in
            // window coordinates. For example, an anchor at y 100 with a height of 56 puts the
            // popup at y 156.
            if (Build.VERSION.SDK_INT == 24) { // 7.0上手动计算弹出位置
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                showAtLocation(anchor, Gravity.NO_GRAVITY,
                        0,
                        location[1] + anchor.getHeight());
            } else {
                super.showAsDropDown(anchor);
            }
            // Clears any leftover dismiss flag before the opening animations. The background then
            // fades in over 250 ms after a 250 ms delay.
            animating = false;
            arrowImage.setImageDrawable(arrowUpDrawable);
            AnimUtils.rotateArrow(arrowImage, true);
            backgroundView.animate()
                    .alpha(1f)
                    .setDuration(250)
                    .setStartDelay(250)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void updateFolders(List<LocalMediaFolder> folders) {
        folderAdapter.setMediaType(mediaType);
        folderAdapter.bindFolders(folders);
        ViewGroup.LayoutParams params = folderList.getLayoutParams();
        // With more than eight folders the list is capped at maxHeight so it scrolls. With eight
        // or fewer, or a null list, it wraps its content.
        params.height = folders != null && folders.size() > 8 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    
    public void initViews() {
        backgroundView = contentView.findViewById(R.id.rootViewBg);
        folderAdapter = new FolderAdapter(config);
        folderList = contentView.findViewById(R.id.folder_list);
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderList.setAdapter(folderAdapter);
        rootView = contentView.findViewById(R.id.rootView);
        backgroundView.setOnClickListener(this::onBackgroundClick);
        // Below API 21, taps on the root view also dismiss the popup. On newer versions, only the
        // background view gets a click listener here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rootView.setOnClickListener(this::onRootClick);
        }
    }
}
