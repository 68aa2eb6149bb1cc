/*
 * Keeps a paged list of call records. The last response object doubles as the next request, so it
 * carries the paging state between calls. refresh sets that object's dialogs to null, and the
 * shared callback treats null dialogs as the cue to clear the list before appending the new page.
 * Each successful response then replaces the stored request object.
 */
package callrecord;

import app.api.ApiFactory;
import app.api.DialogApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.CallRecordListP;
import com.app.model.protocol.bean.CallRecord;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class CallRecordPresenter extends BasePresenter {
    public CallRecordView view;
    public CallRecordListP callRecordList;
    public List<CallRecord> records;
    public DialogApi dialogApi;

    public CallRecordPresenter(CallRecordView view) {
        this.view = view;
        callRecordList = new CallRecordListP();
        records = new ArrayList<>();
        dialogApi = ApiFactory.dialogApi();
    }

    public List<CallRecord> getRecords() {
        return records;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * 跳转至详情页
     */
    public void onRecordClick(int position) {
        view.openRecordDetail(position);
    }

    public void loadMore() {
        // On the last page it only ends the loading indicator, with no request.
        if (callRecordList.isLastPaged()) {
            view.requestDataFinish();
        } else {
            callRecordList.setOperateType("");
            // Reuses the previous response as the request so the server can continue from its
            // page.
            dialogApi.uploadCallRecords(callRecordList, callback);
        }
    }

    public void onAvatarClick(int position) {
        view.openUserDetail(position);
    }

    public CallRecord getRecord(int position) {
        return position >= 0 && position < records.size() ? records.get(position) : null;
    }

    public void refresh() {
        // Null dialogs tells the callback to clear records before appending.
        callRecordList.setDialogs(null);
        callRecordList.setOperateType("");
        dialogApi.uploadCallRecords(callRecordList, callback);
    }

    public void delete(int position) {
    }

    public void call(User user, String sessionId) {
        ApiFactory.commonApi().call(user, sessionId);
    }

    public CallRecordListP getCallRecordList() {
        return callRecordList;
    }

    public RequestDataCallback<CallRecordListP> callback = new RequestDataCallback<CallRecordListP>() {
        @Override
        public void dataCallback(CallRecordListP p) {
            view.requestDataFinish();
            if (!handleResult(p, true)) {
                return;
            }
            if (p.getError() == 0) {
                // Checked before the stored object is replaced; this also holds if the previous
                // response came back with no dialogs.
                if (callRecordList.getDialogs() == null) {
                    records.clear();
                }
                callRecordList = p;
                if (p.getDialogs() != null) {
                    records.addAll(p.getDialogs());
                }
                // The empty state is updated after every successful page, reflecting all records
                // accumulated so far.
                view.updateEmptyState(records.isEmpty());
            } else {
                view.showToast(p.getError_reason());
            }
        }
    };
}
