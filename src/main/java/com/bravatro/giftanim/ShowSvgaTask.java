/*
 * Runs on the main executor after a download: it rebinds the streamer to the gift message, then
 * plays the downloaded SVGA file in the streamer's SVGA view.
 */
package com.bravatro.giftanim;

import android.view.View;

public class ShowSvgaTask implements Runnable{


    public final String svgaUrl;
    public final DownloadCallback downloadCallback;
    public ShowSvgaTask(DownloadCallback downloadCallback ,  String svgaUrl) {
        this.downloadCallback = downloadCallback;
        this.svgaUrl = svgaUrl ;
    }

    @Override
    public void run() {
        // Binding must come first, because it looks up the SVGA view that the next lines read.
        downloadCallback.streamer.bindGiftMessage(downloadCallback.message);
        if (downloadCallback.streamer.svgaView !=null){
            downloadCallback.streamer.svgaView.setVisibility(View.GONE);
            downloadCallback.streamer.loadSvga(downloadCallback.streamer.svgaView, svgaUrl);
        }
    }
}
