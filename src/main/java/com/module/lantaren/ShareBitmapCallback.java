/*
 * Receives a loaded Bitmap for a share and passes it to ShareBitmapTask on the main executor,
 * which attaches it to the ShareB and asks the WeChat helper to share it.
 */
package com.module.lantaren;

import android.graphics.Bitmap;

import com.app.model.ShareB;
import com.app.model.net.RequestDataCallback;

import app.task.ThreadPoolManager;
import wechat.WeChatLoginHelper;
import com.module.voiceroom.LantaRenWidget;

public class ShareBitmapCallback extends RequestDataCallback<Bitmap> {

    public final ShareB shareB;
    public final WeChatLoginHelper helper;
    public final boolean flag;

    public ShareBitmapCallback(LantaRenWidget lantaRenWidget, ShareB shareB, WeChatLoginHelper helper, boolean flag) {
        this.shareB = shareB;
        this.helper = helper;
        this.flag = flag;
    }

    @Override
    public void dataCallback(Bitmap bitmap) {
        // The share runs on the main executor, not on the thread that delivers the data; a null
        // bitmap still posts a task, which then does nothing.
        ThreadPoolManager.getInstance().getMainExecutor().execute(new ShareBitmapTask(this,bitmap));
    }

}
