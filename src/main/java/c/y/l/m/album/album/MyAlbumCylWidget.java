/*
 * Album editing screen: a four-column grid of the user's photos, backed by a presenter that holds
 * the album list and does the loading, uploading and deleting. Tapping the slot just past the last
 * photo opens the image picker, whose results come back through request code 188 and are appended
 * as selected albums. Tapping a photo instead offers preview or delete through a dialog. The
 * tapped index is kept in clickedPosition so the later dialog callbacks act on the same photo.
 * Save uploads any selected photos, otherwise asks to confirm exit or finishes.
 */
package c.y.l.m.album.album;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import c.y.l.m.album.R;

import com.app.activity.BaseWidget;
import com.app.dialog.ConfirmDialog;
import com.app.dialog.SelectCategoryDialog;
import com.app.model.protocol.bean.Album;
import com.app.util.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import album.AlbumAdapter;
import album.AlbumPresenter;
import album.AlbumView;

import app.base.BasePresenter2;
import app.recycler.drag.DragTouchCallback;

import app.listener.NormalClickListener;

import category.CategoryItem;

import java.util.ArrayList;
import java.util.List;

import app.util.AudioIconUtil;

/**
 * 我的相册
 */
public class MyAlbumCylWidget extends BaseWidget implements album.AlbumView {

    /**
     * Created lazily in getPresenter; onCreateContent and onAfterCreate use it without a null
     * check, so it must exist before they run.
     */
    public album.AlbumPresenter presenter;
    public album.AlbumAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Index of the last tapped grid cell, set in openAlbumPreview and read after the dialogs close
     * by previewImage and the delete confirmation.
     */
    public int clickedPosition;

    public MyAlbumCylWidget(@NonNull Context context) {
        super(context);
    }

    public MyAlbumCylWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAlbumCylWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public final void pickImages() {
        // Limits the pick to the free slots: with a maximum of 9 and 4 albums, up to 5 images can
        // be chosen; 188 is the request code handled in onActivityResult.
        PictureSelectUtil.selectImage(presenter.getMaxCount() - presenter.getAlbums().size(), true, false, true, 188);
    }

    @Override
    public void openAlbumPreview(int position) {
        clickedPosition = position;
        // An index equal to the album count is one past the last album, so it is treated as the
        // add slot rather than a photo.
        if (position == presenter.getAlbums().size()) {
            pickImages();
        } else {
            List<CategoryItem> categoryItems = new ArrayList<>();
            categoryItems.add(new CategoryItem(getString(R.string.find_big_image)));
            categoryItems.add(new CategoryItem(getString(R.string.delete_image)));
            // Item order matters: categoryListener maps index 0 to preview and 1 to delete, and
            // the cancel item at index 2 matches neither branch, so it does nothing.
            categoryItems.add(new CategoryItem(getString(R.string.cancel)));
            SelectCategoryDialog dialog = new SelectCategoryDialog(getContext(), categoryItems);
            dialog.setItemClickListener(categoryListener);
            dialog.show();
        }
    }

    @Override
    public void addViewAction() {
        setViewOnClick(findViewById(R.id.tv_save), saveClickListener);
    }


    public NormalClickListener saveClickListener = new NormalClickListener() {
        @Override
        public void onNormalClick(View v) {
            if (v.getId() == R.id.tv_save) {
                // Selected albums take priority: they are uploaded and the screen stays open; with
                // none selected, unsaved changes lead to a confirmation, and only an unchanged
                // album closes directly.
                List<Album> selected = presenter.getSelectedAlbums();
                if (selected != null && selected.size() > 0) {
                    presenter.uploadSelectedAlbums();
                } else {
                    if (presenter.hasChanged()) {
                        presenter.confirmExit();
                    } else {
                        finish();
                    }
                }
            }
        }
    };

    public final void showDeleteConfirm() {
        ConfirmDialog negativeDialog = new ConfirmDialog(getContext(), getString(R.string.confirm_delete_this_image), "delete", deleteListener);
        negativeDialog.show();
    }

    @Override
    public void finish() {
        // Closing goes through the host activity's setResult instead of the base finish, and the
        // back key is routed here too.
        mActivity.setResult();
    }

    @Override
    public BasePresenter2 getPresenter() {
        if (presenter == null) {
            presenter = new album.AlbumPresenter(this);
        }
        return presenter;
    }

    @Override
    public void updateEmptyState(boolean isEmpty) {
        // The save button is marked selected only when at least one album is selected, then the
        // whole grid is redrawn.
        List<Album> selected = presenter.getSelectedAlbums();
        if (findViewById(R.id.tv_save) != null) {
            if (selected != null && selected.size() > 0) {
                findViewById(R.id.tv_save).setSelected(true);
            } else {
                findViewById(R.id.tv_save).setSelected(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 188:
                // Each picked item becomes a new selected Album, with the compressed path as
                // preview and the original path as file URL, appended after the existing albums.
                List<LocalMedia> selectMedias = PictureSelectUtil.getSelectResult(data);
                for (LocalMedia result : selectMedias) {
                    Album image = new Album();
                    image.setPreview_url(result.getCompressPath());
                    image.setFile_url(result.getPath());
                    image.setSelected(true);
                    presenter.getAlbums().add(image);
                    // Runs once per picked image, so the save button and grid update after every
                    // append.
                    updateEmptyState(presenter.getAlbums().isEmpty());
                }
                break;
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The adapter is bound before loadAlbums, so the loaded images have a view to show in.
        adapter = new album.AlbumAdapter(presenter);
        recyclerView.setAdapter(adapter);
        presenter.loadAlbums();
        setText(R.id.tv_example_title, AudioIconUtil.buildExampleText("示例", "\t\t照片高清,背景明亮,本人靓照", "#FFFFFF", "#C2C2D3", 15, 11));
    }

    @Override
    public void onCreateContent() {
        // The layout depends on presenter.isAuthBlockDistrict(); both variants must contain the
        // recyclerview id looked up just below.
        if (presenter.isAuthBlockDistrict()) {
            loadLayout(R.layout.widget_my_album_cyl_auth);
        } else {
            loadLayout(R.layout.widget_my_album_cyl);
        }
        recyclerView = findViewById(R.id.recyclerview);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // A long press starts a drag to reorder cells; how moves are applied is left to
        // DragTouchCallback.
        DragTouchCallback dragTouchCallback = new DragTouchCallback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        };
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Returning true consumes the back press, so the default handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void previewImage() {
        // Uses clickedPosition from the earlier tap and previews the original file URL rather than
        // the compressed preview path.
        PictureSelectUtil.preview(presenter.getAlbum(clickedPosition).getFile_url());
    }

    public SelectCategoryDialog.OnItemClickListener categoryListener = new SelectCategoryDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position, CategoryItem item) {
            if (position == 0) {
                previewImage();
            } else if (position == 1) {
                showDeleteConfirm();
            }
        }
    };

    public ConfirmDialog.ConfirmDialogListener deleteListener = new ConfirmDialog.ConfirmDialogListener() {


        @Override
        public void onConfirm(String method, String content) {
            // Progress is shown first, then removal of the album at clickedPosition is handed to
            // the presenter.
            MyAlbumCylWidget.this.showProgress();
            presenter.deleteAlbum(clickedPosition);
        }

        @Override
        public void onExtra(String method) {

        }
    };
}
