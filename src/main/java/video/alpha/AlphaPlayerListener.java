package video.alpha;

import app.player.ScaleType;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.ss.ugc.android.alpha_player.widget.GLTextureView;

/**
 * Besides the playback methods below, implementers also owe all GLSurfaceView.Renderer,
 * onFrameAvailable and GLTextureView.Renderer callbacks.
 */
public interface AlphaPlayerListener extends GLTextureView.Renderer, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    void onCompletion();

    void setConfig(PlayerConfig playerConfig);

    void setMatrix(float x, float y, float z, float w);

    void setScaleType(ScaleType scaleType);

    void startPlayback();

    public interface PlayerConfig {
    }
}
