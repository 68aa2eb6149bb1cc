/*
 * Holds the report screen's state: the chosen media and its cap, five report categories with a
 * single selection, and the form describing the report target. It also sends the report.
 * uploadMedia runs first on a background thread, uploading each media file and joining the
 * returned URLs, and then calls submitReport, which builds the request parameters and posts them
 * through the dynamic user API. Results come back to the ReportView. setUserForm must be called
 * before submitting, because submitReport reads the form without a null check.
 */
package app.report2;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import android.text.TextUtils;

import c.y.l.m.report.R;

import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.util.MLog;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.mime.MediaUtils;

import app.view.BaseView;

public class ReportPresenter extends BasePresenter {

    public ReportView view;
    public DynamicUserApi reportApi;

    /**
     * Cap on how many media cells the adapter shows; delete raises it to 6 when the removed item
     * is a video.
     */
    public int maxCount = 4;
    public List<LocalMedia> selectedMedia;
    public List<ReportType> reportTypes;

    public UserForm userForm;
    public String reportMobile = "";//举报人手机号

    public ReportPresenter(ReportView view) {
        this.view = view;
        this.selectedMedia = new ArrayList<>();

        this.reportTypes = new ArrayList<>();
        // Each category pairs a label with the code that is sent as complain_type, and none starts
        // selected.
        this.reportTypes.add(new ReportType("传播色情，暴力，反动等不良信息", false, "4"));
        this.reportTypes.add(new ReportType("广告", false, "1"));
        this.reportTypes.add(new ReportType("欺诈", false, "2"));
        this.reportTypes.add(new ReportType("未成年", false, "5"));
        this.reportTypes.add(new ReportType("其他", false, "3"));
        this.reportApi = ApiFactory.dynamicUserApi();
    }

    public static ReportView getReportView(ReportPresenter presenter) {
        return presenter.view;
    }

    public List<ReportType> getReportTypes() {
        return reportTypes;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public List<LocalMedia> getSelectedMedia() {
        return selectedMedia;
    }

    public void delete(int position) {
        // The mime type is read before the removal, because afterwards this index no longer points
        // at that item.
        if (MediaUtils.isVideo(getMedia(position).getMimeType())) {
            this.maxCount = 6;
        }
        selectedMedia.remove(position);
        // The view learns the new empty state before it is told which position was removed.
        view.updateEmptyState(selectedMedia.isEmpty());
        view.delete(position);
    }

    public void previewMedia(int position) {
        view.showMediaPreview(position);
    }

    public LocalMedia getMedia(int position) {
        return selectedMedia.get(position);
    }

    public void selectReportType(int position) {
        // Clearing every flag first keeps at most one category selected. A position out of range
        // throws only after all flags have already been cleared.
        for (ReportType reportType: reportTypes) {
            reportType.setSelected(false);
        }
        reportTypes.get(position).setSelected(true);
    }

    public void uploadMedia(String content, final int black) {
        getView().showProgress(R.string.loading, false, true);

        // The uploads block, so they run on a new thread, and the view callbacks and submitReport
        // below are also called from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileUrl = "";
                // Files are uploaded one at a time in list order. A failed upload, shown by an
                // empty URL, is logged and skipped.
                for (int i = 0; i < getSelectedMedia().size(); i++) {
                    LocalMedia localMedia = getMedia(i);
                    String fileOssUrl = ApiFactory.appConfigApi().uploadFile(localMedia.getPath(), "complain");
                    if (TextUtils.isEmpty(fileOssUrl)) {
                        MLog.i("jordan", "阿里云上传失败");
                    } else {
                        MLog.i("jordan", "宽度:" + localMedia.getWidth() + " 高度:" + localMedia.getHeight());
                        // Each URL is followed by a comma, so two successful uploads give
                        // "u1,u2,".
                        fileUrl += fileOssUrl + ",";
                    }
                }
                // Stops only when media existed and none of it uploaded. Partial failures still
                // submit the URLs that succeeded, and with no media an empty file_oss_url is sent.
                if (TextUtils.isEmpty(fileUrl) && !getSelectedMedia().isEmpty()) {
                    getView().hideProgress();
                    getView().showToast(R.string.upload_fail);
                    return;
                }
                submitReport(content, black, fileUrl);
            }
        }).start();
    }

    public void submitReport(final String content, final int black, String fileUrl) {
        String user_id = "";
        String family_id = "";
        // A family report fills only family_id and a user report fills only user_id, but both keys
        // are always sent, the unused one as an empty string.
        if (TextUtils.equals(userForm.getFrom(), "report_family")) {
            family_id = userForm.getFamily_id();
        } else {
            user_id = String.valueOf(userForm.getUserid());
        }
        HashMap<String, String> params = new HashMap<>();
        // Extra form fields go in first, so the fixed keys put below replace any entry with the
        // same name.
        if (userForm.getForm() != null && !userForm.getForm().isEmpty()) {
            for (Map.Entry<String, String> entry : userForm.getForm().entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        if (getSelectedReportType() != null && !TextUtils.isEmpty(getSelectedReportType().getType())) {
            params.put("complain_type", getSelectedReportType().getType());
        }
        params.put("user_id", user_id);
        params.put("family_id", family_id);
        params.put("content", content);
        params.put("black", String.valueOf(black));
        params.put("file_oss_url", fileUrl);
        params.put("report_mobile", reportMobile);
        reportApi.submitBaseByParams(params, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol baseProtocol) {
                getView().requestDataFinish();
                // When handleResult accepts the response, error_reason is always shown as a toast
                // and success is signalled only if isErrorNone holds. A null response gets a
                // server-failure toast instead.
                if (handleResult(baseProtocol, true)) {
                    getView().showToast(baseProtocol.getError_reason());
                    if (baseProtocol.isErrorNone()) {
                        getReportView(ReportPresenter.this).onReportSuccess();
                    }
                } else {
                    if (baseProtocol == null) {
                        getView().showToast(R.string.access_server_fail);
                    }
                }
            }
        });
    }

    public void setUserForm(UserForm userForm) {
        this.userForm = userForm;
    }

    /**
     * Returns the first selected category, or null when none is chosen, in which case submitReport
     * leaves complain_type out.
     */
    public ReportType getSelectedReportType() {
        for (int i = 0; i < reportTypes.size(); i++) {
            ReportType reportType = reportTypes.get(i);
            if (reportType.isSelected()) {
                return reportType;
            }
        }
        return null;
    }
}
