/*
 * Handles the /upload/prepare reply for AppApiImpl.uploadWithProgress and decides whether an OSS
 * upload starts. It keeps the file path, WeexCallback and progress sink, so the upload started on
 * a ThreadPoolManager thread reports back to the original caller.
 */
package app.api.impl;

import com.app.model.CustomerProgress;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.AliOss;
import app.task.ThreadPoolManager;
import app.upload.WeexCallback;

public class UploadPrepareCallback extends RequestDataCallback<AliOss> {

    public final AppApiImpl appApiImpl;
    public final String filePath;
    public final WeexCallback callback;
    public final CustomerProgress progress;

    public UploadPrepareCallback(AppApiImpl appApiImpl, String path, WeexCallback callback, CustomerProgress progress) {
        this.appApiImpl = appApiImpl;
        this.filePath = path;
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void dataCallback(AliOss aliOss) {
        super.dataCallback(aliOss);

        // A null reply ends silently, an error reply reports an empty name, and a good reply
        // schedules UploadRunnable.
        if (aliOss == null || !aliOss.isErrorNone()) {
            if (callback != null && aliOss != null) {
                callback.weexCallback("", null);
            }
            return;
        } else {
            ThreadPoolManager.getInstance().startNewThread(new UploadRunnable(this, aliOss));
        }
    }

    @Override
    public void dataCallback(int e, AliOss responseEntity) {
        super.dataCallback(e, responseEntity);
        // When e is -1 the caller receives an empty name, the same failure result as elsewhere.
        if (e == -1) {
            if (callback != null) {
                callback.weexCallback("", null);
            }
        }
    }
}
