/*
 * Pool task that runs AppApiImpl.doOssUpload with the prepare reply and the path, callback and
 * progress held by its UploadPrepareCallback.
 */
package app.api.impl;

import com.app.model.protocol.bean.AliOss;

public class UploadRunnable implements Runnable {

    public final UploadPrepareCallback prepareCallback;
    public final AliOss oss;

    public UploadRunnable(UploadPrepareCallback callback, AliOss aliOss) {
        this.prepareCallback = callback;
        this.oss = aliOss;
    }

    @Override
    public void run() {
        AppApiImpl.doOssUpload(prepareCallback.appApiImpl, prepareCallback.filePath, oss, prepareCallback.callback, prepareCallback.progress);
    }
}
