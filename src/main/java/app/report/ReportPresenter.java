/*
 * Holds the media picked for a report and sends the report. submit checks the text, the media and
 * the phone, then uploads each file on a background thread. sendReport then posts the joined file
 * URLs, the content and the phone through the user API. The media list, the maximum count and the
 * request params are shared with ReportImageAdapter and the view, which read and change them
 * through this presenter.
 */
package app.report;

import android.text.TextUtils;

import c.y.l.m.report.R;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.util.MLog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.media.mime.MediaUtils;
import app.view.BaseView;

public class ReportPresenter extends BasePresenter {
    public ReportView view;
    /**
     * Starts at 4. The adapter uses it to cap its cell count, and delete raises it to 6 when a
     * video is removed.
     */
    public int maxCount = 4;
    public HashMap<String, String> params;
    public List<LocalMedia> mediaList;
    public String phone = "";

    public ReportPresenter(ReportView view){
        this.view = view;
        mediaList = new ArrayList<>();
        ApiFactory.dynamicUserApi();
    }

    public void previewImage(int position){
        view.showPreview(position);
    }
    @Override
    public BaseView _BaseView_() {
        return view;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * The map is kept by reference, so the puts in sendReport also land in the caller's map.
     */
    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void submit(final String content){
        if (TextUtils.isEmpty(content)){
            view.showToast("举报的信息不能为空");
            return;
        }
        if (getMediaList().size() <= 0){
            view.showToast("至少添加一张图片");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            view.showToast("手机号码不能为空");
            return;
        }
        view.showProgress(R.string.loading, false, true);
        // Uploads run off the calling thread. An item whose upload returns an empty URL is logged
        // and skipped instead of failing the whole report.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String file_oss_url = "";
                for (int i = 0; i < getMediaList().size(); i++) {
                    LocalMedia media = getMedia(i);
                    String url = ApiFactory.appConfigApi().uploadFile(media.getPath(), "complain");
                    if (TextUtils.isEmpty(url)) {
                        MLog.i("report", "阿里云上传失败");
                    } else {
                        // Every URL gets a trailing comma, so uploads returning a and b give a,b,
                        // as the final string.
                        file_oss_url += url + ",";
                    }
                }
                // The report is abandoned only when no upload succeeded at all; a partial set is
                // still sent.
                if(TextUtils.isEmpty(file_oss_url)){
                    view.hideProgress();
                    view.showToast(R.string.upload_fail);
                    return;
                }
                sendReport(content, file_oss_url);
            }
        }).start();
    }
    public void sendReport(String content, String file_oss_url){
        // Creates the map when setParams was never called. The fixed keys overwrite any entries of
        // the same name already there.
        if (params == null){
            params = new HashMap<>();
        }
        params.put("content", content);
        params.put("file_oss_url",file_oss_url);
        params.put("report_mobile",""+phone);
        ApiFactory.dynamicUserApi().submitBaseByParams(params,new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                view.requestDataFinish();
                // onReportSuccess fires only when handleResult accepts the result and the result
                // reports success. The server's error reason is shown as a toast in every case.
                if (handleResult(result, true)){
                    if(result.isSuccess()){
                        view.onReportSuccess();
                    }
                }
                view.showToast(result.getError_reason());
            }
        });
    }

    public int getMaxCount() {
        return maxCount;
    }

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void delete(int position){
        // 删除图片
        if (MediaUtils.isVideo(getMedia(position).getMimeType())){
            maxCount = 6;
        }

        mediaList.remove(position);
        // 如果删除图片后集合为空
        view.updateEmptyState(mediaList.isEmpty());
        view.delete(position);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public LocalMedia getMedia(int position){
        return mediaList.get(position);
    }
}
