/*
 * Backs the screen for composing and publishing a post, holding the chosen media, the topic list
 * and the upload limits. loadConfiguration replaces the default limits with server values, and
 * loadTopics fills the topic list that the view reads through getTopicList. uploadMediaAsync and
 * submitDynamicAsync start a new thread that uploads each selected file one after another and
 * joins the returned URLs with commas. If every upload succeeds, publishDynamic sends the request
 * with the stored type and the current city. Both result paths report back through the view, and
 * on the upload path this happens from the worker thread.
 */
package app.dynamic.create;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.media.mime.MediaUtils;
import app.view.BaseView;

import android.text.TextUtils;

import c.y.l.m.dynamic.R;

import com.app.model.RuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.DynamicConfiguration;
import com.app.model.protocol.bean.Location;
import com.app.model.protocol.bean.TopicSquare;
import com.app.model.protocol.bean.TopicSquareP;
import com.app.util.MLog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class CreateDynamicPresenter extends BasePresenter {

    private CreateDynamicView view;
    private DynamicUserApi dynamicService;

    /**
     * 选择的文件
     */
    private List<LocalMedia> selectedMedia;

    /**
     * Defaults used until loadConfiguration replaces them; delete() also falls back to 6 when no
     * configuration has arrived.
     */
    private int imageNum = 6;
    private int audioDuration = 15;
    private int videoDuration = 60;
    /**
     * Sent as the first argument of the publish request; this is not the media type that
     * publishDynamic receives as a parameter of the same name.
     */
    private int type;
    private List<TopicSquare> topics;
    private DynamicConfiguration configuration;

    public CreateDynamicPresenter(CreateDynamicView view) {
        this.view = view;
        this.selectedMedia = new ArrayList<>();
        this.topics = new ArrayList<>();

        dynamicService = ApiFactory.dynamicUserApi();
    }

    public void loadConfiguration() {
        dynamicService.loadDynamicConfiguration(new RequestDataCallback<DynamicConfiguration>() {
            @Override
            public void dataCallback(int id, DynamicConfiguration object) {
                // The success branch runs only when handleResult accepts the response; it
                // overwrites all three limits at once before notifying the view.
                if (handleResult(object, true)) {
                    if (object.isSuccess()) {
                        configuration = object;

                        imageNum = configuration.getImage_num();
                        audioDuration = configuration.getAudio_duration();
                        videoDuration = configuration.getVideo_duration();

                        view.onConfigLoaded();
                    } else {
                        view.showToast(object.getError_reason());
                    }
                }

            }
        });
    }

    /**
     * 获取话题广场列表
     */
    public void loadTopics() {
        view.showProgress(R.string.loading, false, true);
        dynamicService.loadTopicSquare("create", new RequestDataCallback<TopicSquareP>(this) {
            @Override
            public void dataCallback(TopicSquareP object) {
                view.requestDataFinish();
                if (handleResult(object, false)) {
                    if (object.isSuccess()) {
                        // A null or empty talks list keeps the previously loaded topics, so
                        // setTopicsEmpty reports on whatever list is still held.
                        if (object.getTalks() != null && object.getTalks().size() > 0) {
                            topics.clear();
                            topics.addAll(object.getTalks());
                        }
                        view.setTopicsEmpty(topics.isEmpty());
                    } else {
                        view.showToast(object.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * 上传媒体
     */
    public void uploadMediaAsync(final String content) {
        view.showProgress(R.string.loading, false, true);
        // uploadFile returns the URL directly, so uploads run off the calling thread; the progress
        // shown above is closed in publishDynamic's callback or on upload failure.
        new Thread(() -> uploadMediaAndPublish(content)).start();
    }

    /**
     * 开始上传图片音频视频并且提交接口
     */
    private void uploadMediaAndPublish(String content) {
        StringBuilder obsUrl = new StringBuilder();
        // For media URLs a, b and c this builds "a,b,c"; the comma is skipped only after the last
        // index, and null entries are skipped.
        for (int i = 0; i < getMediaList().size(); i++) {
            LocalMedia media = getMedia(i);
            if (media != null) {
                String url = ApiFactory.appConfigApi().uploadFile(media.getPath(), "feed");
                // The first empty URL stops the whole post: the progress is closed, the view is
                // told, and publishDynamic is never called.
                if (TextUtils.isEmpty(url)) {
                    view.requestDataFinish();
                    MLog.i("lumen" ,"阿里云上传失败");
                    view.onUploadFailed();
                    return;
                }
                obsUrl.append(url);
                obsUrl.append(i == getMediaList().size() - 1 ? "" : ",");
            }
        }
        // The media type comes from the first item; with no media it is -1 and obsUrl is an empty
        // string.
        publishDynamic(content, "", "", obsUrl.toString(), getMediaType(getMedia(0)));
    }

    public void submitDynamicAsync(final String content, final String path, final long duration) {
        view.showProgress(R.string.loading, false, true);
        new Thread(() -> uploadMediaAndSubmit(path, content, duration)).start();
    }

    private void uploadMediaAndSubmit(String path, String content, long duration) {
        StringBuilder obsUrl = new StringBuilder();
        // The cover is uploaded before the media, and its result is passed on without an emptiness
        // check.
        String cover = ApiFactory.appConfigApi().uploadFile(path, "feed");
        for (int i = 0; i < getMediaList().size(); i++) {
            LocalMedia media = getMedia(i);
            if (media != null) {
                String url = ApiFactory.appConfigApi().uploadFile(media.getPath(), "feed");
                if (TextUtils.isEmpty(url)) {
                    view.requestDataFinish();
                    MLog.i("lumen" ,"阿里云上传失败");
                    view.onUploadFailed();
                    return;
                }
                obsUrl.append(url);
                obsUrl.append(i == getMediaList().size() - 1 ? "" : ",");
            }
        }
        // Unlike uploadMediaAndPublish, this reads the first item's MIME type directly rather than
        // going through getMediaType.
        publishDynamic(content, cover, String.valueOf(duration), obsUrl.toString(), MediaUtils.getMediaType(getMedia(0).getMimeType()));
    }

    /**
     * Returns null for any position outside the list instead of throwing.
     */
    public LocalMedia getMedia(int position) {
        if (position >= 0 && position < selectedMedia.size()) {
            return selectedMedia.get(position);
        }
        return null;
    }

    /**
     * 发布动态
     */
    public final void publishDynamic(String content, String cover, String duration, String obsUrl, int type) {
        // this.type is the value set through setType; the type parameter is the media type, such
        // as the result of getMediaType.
        dynamicService.loadDynamicByFilter(this.type, content, getLocationCity(), cover, duration, obsUrl, type,
                new RequestDataCallback<Dynamic>() {
                    @Override
                    public void dataCallback(Dynamic object) {
                        view.requestDataFinish();
                        if (handleResult(object, true)) {
                            if (object.isSuccess()) {
                                // On success the toast still shows getError_reason, which is the
                                // server's message field.
                                view.showToast(object.getError_reason());
                                view.onPublishSuccess(object);
                            } else {
                                view.showToast(object.getError_reason());
                            }
                        }
                    }
                });
    }

    /**
     * Returns the live list, so the adapter and the presenter see the same additions and removals.
     */
    public List<LocalMedia> getMediaList() {
        return selectedMedia;
    }

    public List<TopicSquare> getTopicList() {
        return topics;
    }


    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * The value stays until the next loadConfiguration or until a video is deleted.
     */
    public void setImageNum(int num) {
        this.imageNum = num;
    }

    public int getImageNum() {
        return imageNum;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    /**
     * True as soon as any selected item has a video MIME type.
     */
    public boolean hasVideo() {
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (MediaUtils.isVideo(selectedMedia.get(i).getMimeType())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasImage() {
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (MediaUtils.isImage(selectedMedia.get(i).getMimeType())) {
                return true;
            }
        }
        return false;
    }

    public DynamicConfiguration getConfiguration() {
        return configuration;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Position must be in range, because getMedia returns null otherwise. Removing a video
     * restores imageNum to the configured value, or to 6.
     */
    public void delete(int position) {
        if (MediaUtils.isVideo(getMedia(position).getMimeType())) {
            if (configuration != null) {
                imageNum = configuration.getImage_num();
            } else {
                imageNum = 6;
            }
        }
        // The list is changed before the view is told, so updateEmptyState and delete see the new
        // size.
        selectedMedia.remove(position);
        view.updateEmptyState(selectedMedia.isEmpty());
        view.delete(position);
    }

    /**
     * 获取发布的类型，是图片还是音频 还是视频
     */
    public final int getMediaType(LocalMedia media) {
        // -1 marks a missing item; otherwise MediaUtils maps the MIME type.
        if (media == null) {
            return -1;
        }
        return MediaUtils.getMediaType(media.getMimeType());
    }

    /**
     * Empty string when RuntimeData holds no location.
     */
    public String getLocationCity() {
        Location location = RuntimeData.getInstance().getLocation();
        if (location != null) {
            MLog.i("lumen" ,"getLocationCity location.getCity:" + location.getCity());
            return location.getCity();
        }
        return "";
    }

    public void onMediaClick(int position) {
        view.openPreview(position);
    }
}
