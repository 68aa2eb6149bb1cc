/*
 * Plain holder that VideoManager fills and the RtcVideoEngine apply methods read; only
 * applyFullConfig uses source and renderer.
 */
package app.video;

import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;

public class VideoParams {
    public int uid;
    public SurfaceView localView;
    public boolean muted;

    public SurfaceView remoteView;
    public int remoteUid;
    public int statusCode;
    public IVideoSource source;
    public IVideoSink renderer;
}
