// Stand-in for the SVGA player's playback callback under another name (SVGA animations are not rendered here).
package svgakit;

import app.svga.SvgaCallback;

public interface AnimationCallback extends SvgaCallback {
}
