/*
 * Receives a finished gift download and, given a non-empty local path, schedules a ShowSvgaTask on
 * the main executor to bind the gift text and play that file in the streamer.
 */
package com.bravatro.giftanim;

import giftdata.GiftMessage;

import android.text.TextUtils;

import app.data.ResponseData;
import app.task.ThreadPoolManager;
import app.upload.WeexCallback;

public class DownloadCallback implements WeexCallback {


    public final GiftMessage message;
    public final GiftStreamerView streamer;
    public DownloadCallback(GiftStreamerView streamer, GiftMessage message) {
        this.streamer = streamer;
        this.message = message;
    }

    @Override
    public void weexCallback(String path, ResponseData responseData) {
            // An empty path drops the gift, and nothing is shown.
            if (!TextUtils.isEmpty(path)){
                ThreadPoolManager.getInstance().getMainExecutor().execute(new ShowSvgaTask(this,path));
            }
    }
}
