/*
 * Holds the album list the adapter and the screen share, and keeps a comma-joined id string of
 * that list to detect edits. loadAlbums fills the list and snapshots initialAlbumIds; reorder,
 * delete and upload call buildIdString to refresh albumIds, and hasChanged compares the two. An
 * album flagged selected has been picked locally and not uploaded yet. uploadSelectedAlbums runs
 * on a worker thread: it uploads each selected file, calls the blocking applyUploadResult to copy
 * server ids and statuses onto those albums, rebuilds the id string, submits it through
 * saveAlbums, and posts message 1 to the handler so the empty state is refreshed.
 */
package album;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import c.y.l.m.album.R;

import com.app.dialog.ConfirmDialog;
import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AlbumListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.Album;
import com.app.util.MLog;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class AlbumPresenter extends BasePresenter {
    public AlbumView view;
    public DynamicUserApi dynamicUserApi;
    /**
     * Last successful list response; it supplies the maximum album count.
     */
    public AlbumListP albumList;



    public List<Album> albums;
    public String albumIds;
    /**
     * Snapshot of albumIds taken right after loading, used by hasChanged.
     */
    public String initialAlbumIds;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the presenter; message 1
     * refreshes the empty state from there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                view.updateEmptyState(albums.isEmpty());
            }
        }
    };

    public AlbumPresenter(AlbumView view) {
        this.view = view;
        albumList = new AlbumListP();
        albums = new ArrayList<>();
        dynamicUserApi = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public String buildIdString() {
        // Albums without an id are skipped, and commas go only between ids; e.g. ids "3", "", "7"
        // give "3,7".
        StringBuilder ids = new StringBuilder("");
        if (albums == null) {
            albumIds = ids.toString();
            return albumIds;
        }
        Album album;
        for (int i = 0; i < albums.size(); i++) {
            album = albums.get(i);
            if (!TextUtils.isEmpty(album.getId())) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(album.getId());
            }
        }
        albumIds = ids.toString();
        return albumIds;
    }


    /**
     * Any out-of-range position, including the add cell's, yields null instead of throwing.
     */
    public Album getAlbum(int position) {
        try {
            return albums.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public int getMaxCount() {
        // Auth-block districts are capped at 6; otherwise the cap comes from the loaded response.
        if (isAuthBlockDistrict()) {
            return 6;
        }
        return albumList == null ? 6 : albumList.getMax_album_num();
    }

    /**
     * 处理相册上传成功，更新服务器结果
     * @param image 图片id串
     * @param selectImage 选择图片
     */
    public final void applyUploadResult(String image, List<Album> selectImage) {
        // Blocking call made on the upload worker thread, taking the comma-joined uploaded ids.
        AlbumListP albumListP = dynamicUserApi.getAlbumList(image);
        if (albumListP == null) {
            view.showToast("上传失败");
            return;
        }
        List<Album> albums = albumListP.getAlbums();
        if (albumListP.getError() == 0 && albums != null) {
            // The i-th returned album is paired with the i-th uploaded album: its id and status
            // are copied and it is marked no longer selected.
            for (int i = 0; i < albums.size(); i++) {
                Album album = selectImage.get(i);
                album.setSelected(false);
                album.setStatus(albums.get(i).getStatus());
                album.setId(albums.get(i).getId());
            }
        } else if (albumListP.getError() != 0) {
            view.showToast(albumListP.getError_reason());
        }
    }

    public void deleteAlbum(final int position) {
        if (getAlbum(position) == null) {
            return;
        }
        view.showProgress();
        // A selected album exists only locally, so it is removed without any server call.
        if (getAlbum(position).isSelected()) {
            view.requestDataFinish();
            albums.remove(position);
            view.updateEmptyState(albums.isEmpty());
        } else {
            // Otherwise the server deletes it by id; on success the list entry is removed only if
            // the position is still in range.
            dynamicUserApi.submitGeneralResultByName(getAlbum(position).getId(), new RequestDataCallback<GeneralResultP>() {
                @Override
                public void dataCallback(GeneralResultP p) {
                    view.requestDataFinish();
                    if (!handleResult(p, true)) {
                        return;
                    }
                    if (p.getError() == 0) {
                        if (position < albums.size()) {
                            albums.remove(position);
                            buildIdString();
                        }
                        view.updateEmptyState(albums.isEmpty());
                    } else {
                        view.showToast(p.getError_reason());
                    }
                }
            });
        }
    }

    public void saveAlbums() {
        // Submits the current albumIds, so callers rebuild the string first; the response's reason
        // is shown as a toast.
        dynamicUserApi.submitBaseByText(albumIds, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol baseProtocol) {
                view.requestDataFinish();
                if (!handleResult(baseProtocol, true)) {
                    return;
                }
                baseProtocol.isSuccess();
                view.showToast(baseProtocol.getError_reason());
            }
        });
    }

    public void onAlbumClick(int position) {
        view.openAlbumPreview(position);
    }

    /**
     * Returns the albums picked but not yet uploaded, in list order.
     */
    public List<Album> getSelectedAlbums() {
        List<Album> selectedAlbums = new ArrayList<>();
        Album album;
        for (int i = 0; i < getAlbums().size(); i++) {
            album = getAlbum(i);
            if (album == null) {
                continue;
            }
            if (album.isSelected()) {
                selectedAlbums.add(album);
            }
        }
        return selectedAlbums;
    }

    /**
     * 确认是否保存修改：保存则上传并保存，取消则直接离开
     */
    public void confirmExit() {
        // Save uploads the pending albums (which also saves the order); cancel closes the screen
        // without saving.
        new ConfirmDialog(RuntimeData.getInstance().getCurrentActivity(), "", "相册已修改，是否保存？", "保存", "取消", "save_album", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm(String type, String content) {
                uploadSelectedAlbums();
            }

            @Override
            public void onCancel(String type) {
                view.finish();
            }
        }).show();
    }

    public boolean hasChanged() {
        // TextUtils.equals treats two nulls as equal, so nothing counts as changed before the
        // first load.
        return !TextUtils.equals(initialAlbumIds, albumIds);
    }

    public void loadAlbums() {
        view.showProgress();
        dynamicUserApi.loadAlbumList("", new RequestDataCallback<AlbumListP>(false, true) {
            @Override
            public void dataCallback(AlbumListP p) {
                view.requestDataFinish();
                if (!handleResult(p, true)) {
                    return;
                }
                if (p.getError() == 0) {
                    albumList = p;
                    if (p.getAlbums() != null) {
                        albums.addAll(p.getAlbums());
                        // The snapshot is taken from the list as it stands right after the
                        // response is appended.
                        initialAlbumIds = buildIdString();
                    }
                    view.updateEmptyState(albums.isEmpty());
                } else {
                    view.showToast(p.getError_reason());
                }
            }
        });
    }

    /**
     * 上传已选择的图片
     */
    public void uploadSelectedAlbums() {
        view.showProgress(R.string.loading, false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Picks albums from the shared list on the worker thread.
                List<Album> selectImage = getSelectedAlbums();
                MLog.i("album_upload", "selectImage.size:" + selectImage.size());

                String result = "";
                List<Album> uploaded = new ArrayList<>();
                Album album;
                String id;
                for (int i = 0; i < selectImage.size(); i++) {
                    album = selectImage.get(i);
                    // An empty returned id means that file failed, so it is left out of both the
                    // id string and the uploaded list.
                    id = ApiFactory.appConfigApi().uploadFile(album.getFile_url(), "album");
                    if (TextUtils.isEmpty(id)) {
                        MLog.i("album_upload", "阿里云上传失败");
                    } else {
                        // uploaded keeps the same order as the ids in result, which
                        // applyUploadResult relies on to pair them by index.
                        uploaded.add(album);
                        result += id;
                        if (i != selectImage.size() - 1) {
                            result += ",";
                        }
                    }
                }
                applyUploadResult(result, uploaded);
                // Rebuilt after applyUploadResult assigned the new ids, so the saved string
                // includes them.
                buildIdString();
                saveAlbums();
                // back on the main thread: refresh the empty state
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
}
