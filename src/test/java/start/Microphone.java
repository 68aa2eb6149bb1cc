package start;

import android.media.MediaRecorder;

import java.io.FileOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The device's microphone: a started recorder writes its output file, as on a device. */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    @Implementation
    @Override
    protected void start() {
        super.start();
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes());
            out.write(new byte[320]);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
