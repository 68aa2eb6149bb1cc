/*
 * Worker-side dispatcher for RtcVideoEngine: after the base handler has seen the message, the
 * switch maps each 12xxx code back to the engine method that posted it. It unpacks arg1 and obj
 * the same way that method packed them, so the codes and casts here must stay in step with the
 * postToWorker calls there.
 */
package app.video;

import android.os.Message;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSink;
import io.agora.rtc.mediaio.IVideoSource;

import app.rtc.EngineHandler;

public  class VideoMessageHandler extends EngineHandler{

    public RtcVideoEngine engine;
    public VideoMessageHandler(RtcVideoEngine engine) {
        super(engine);
        this.engine=engine;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (engine==null){
            return;
        }
        // Codes not listed here get nothing beyond the base call above.
        switch (msg.what) {
            case 12305:
                engine.setLocalRenderer((IVideoSink) msg.obj, msg.arg1);
                break;
            case 12306:
                engine.applyFullConfig((VideoParams) msg.obj);
                break;
            case 12296:
                engine.applyJoinParams((VideoParams) msg.obj);
                break;
            case 12289:
                int params[] = (int[]) msg.obj;
                // A null or wrongly sized array is dropped without calling the engine.
                if (params != null && params.length == 3) {
                    engine.setBeautyOptions(params[0], params[1], params[2]);
                }
                break;
            case 12290:
                engine.setAudioRecording((Boolean) msg.obj);
                break;
            case 12297:
                engine.configureVideoEncoder();
                break;
            case 12288:
                engine.switchCamera();
                break;
            case 12294:
                engine.stopLocalPreview((Boolean) msg.obj);
                break;
            case 12292:
                engine.setupRemoteView((SurfaceView) msg.obj, msg.arg1);
                break;
            case 12291:
                engine.setupLocalView((SurfaceView) msg.obj, msg.arg1);
                break;
            case 12304:
                engine.setVideoSource((IVideoSource) msg.obj, msg.arg1);
                break;
            case 12293:
                engine.startPreview();
                break;
            case 12295:
                engine.applyPartialConfig((VideoParams) msg.obj);
                break;

            // 12308 falls through to default, which only breaks.
            case 12308:
                engine.notifyStatus();
            default:
                break;
        }

    }
}
