/*
 * Interface that declares no members beyond those of SvgaCallback.
 */
package app.log;

import app.svga.SvgaCallback;

public interface LogSink extends SvgaCallback {

}
