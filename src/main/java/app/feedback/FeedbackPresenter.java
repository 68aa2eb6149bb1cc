/*
 * Holds the feedback screen's state and drives FeedbackView: the loaded option types, the chosen
 * type, and the picked media, capped by maxCount. loadOptions replaces the option list from the
 * server and notifies the view. Submitting goes through uploadMedia. With media, it uploads each
 * path on a background thread, joins the returned URLs with commas, then calls submitFeedback.
 * With no media, it submits at once with an empty URL string. Both adapters read and change these
 * lists through this presenter, so they share its mutable state.
 */
package app.feedback;

import app.api.ApiFactory;
import app.api.AppConfigApi;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import android.text.TextUtils;

import c.y.l.m.feedback.R;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FeedBackTypeListP;
import com.app.model.protocol.bean.FeedBackType;
import com.app.util.MLog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈 业务逻辑处理类
 */

public class FeedbackPresenter extends BasePresenter {

    public FeedbackView view;
    public String selectedType;
    public List<FeedBackType> options;
    public List<LocalMedia> mediaList;
    public AppConfigApi api;
    public DynamicUserApi uploader;
    /**
     * Limit on picked media; the image adapter stops offering an add cell once the list reaches
     * it.
     */
    public int maxCount = 4;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        this.options = new ArrayList<>();
        this.mediaList = new ArrayList<>();
        api = ApiFactory.appConfigApi();
        uploader = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getBaseView() {
        return view;
    }

    public LocalMedia getMedia(int position) {
        return mediaList.get(position);
    }

    /**
     * 图片 或者视频 数量
     */
    public int getMaxCount() {
        return maxCount;
    }

    public FeedBackType getOption(int position) {
        // Throws IndexOutOfBoundsException for a position outside the loaded list.
        return options.get(position);
    }

    public List<FeedBackType> getOptions() {
        return options;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(String type) {
        this.selectedType = type;
    }

    /**
     * 加载反馈 问题列表
     */
    public void loadOptions() {
        uploader.loadFeedBackTypes(new RequestDataCallback<FeedBackTypeListP>() {
            @Override
            public void dataCallback(FeedBackTypeListP responseP) {
                // The options change only on a successful response. A null options payload still
                // clears the list and reports it as loaded.
                if (handleResult(responseP, true)) {
                    if (responseP.isSuccess()) {
                        options.clear();
                        if (responseP.getOptions() != null) {
                            options.addAll(responseP.getOptions());
                        }
                        view.onOptionsLoaded();
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param content 反馈内容
     */
    public void uploadMedia(final String content) {
        view.showProgress(R.string.loading, false, true);
        if (mediaList.size() > 0) {
            // Uploads run on a new plain thread. Everything after them in this Runnable, including
            // hideProgress, showToast and submitFeedback's request, is called from that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 图片上传地址,使用逗号分隔
                    String uploadedUrl = "";
                    for (int i = 0; i < mediaList.size(); i++) {
                        LocalMedia image = getMedia(i);
                        //阿里云上传
                        String aliUrl = ApiFactory.appConfigApi().encodeParam(image.getPath(), "advises");
                        if (TextUtils.isEmpty(aliUrl)) {
                            MLog.i("robin", "阿里云上传失败");
                        } else {
                            MLog.i("robin", "宽度:" + image.getWidth() + " 高度:" + image.getHeight());
                            // Every URL gets a trailing comma, so two successes give "u1,u2,".
                            uploadedUrl += aliUrl + ",";
                        }
                    }
                    // When every upload fails, the toast is shown and submitFeedback does not
                    // run.
                    if (TextUtils.isEmpty(uploadedUrl)) {
                        view.hideProgress();
                        view.showToast(R.string.upload_fail);
                        return;
                    }
                    // A partial success still submits, carrying only the URLs that came back.
                    submitFeedback(content, uploadedUrl);
                }
            }).start();
        } else {
            // No media: submits on the calling thread with an empty URL string.
            submitFeedback(content, "");
        }
    }

    /**
     * 移除图片
     */
    public void removeMedia(int index) {
        // List.remove(int) removes by index; an index outside the list throws.
        mediaList.remove(index);
        view.onMediaRemoved();
    }

    /**
     * 预览图片
     */
    public void previewMedia(int index) {
        view.onPreviewRequested(index);
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void submitFeedback(String content, String urls) {
        // selectedType is passed as is, so it is null if no option was picked.
        api.submitBaseByTriple(selectedType, content, urls, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol data) {
                // requestDataFinish runs before the result is handled, whatever the outcome.
                view.requestDataFinish();
                if (handleResult(data, false)) {
                    // The server's error_reason is toasted for any handled response, success
                    // included. Only error 0 reports success to the view.
                    view.showToast(data.getError_reason());
                    if (data.getError() == 0) {
                        view.onSubmitSuccess(data);
                    }
                }
            }
        });
    }
}
