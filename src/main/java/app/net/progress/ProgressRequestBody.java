package app.net.progress;

import GD605.ae16_2;
import GD605.zk6_2;

import Sj590.Gd30_2;
import Sj590.VJ25_2;

import java.io.IOException;

/**
 * Request body that reports upload progress while the delegate writes; length and type come from
 * the delegate.
 */
public class ProgressRequestBody extends Gd30_2 {

    //实际的待包装请求体
    public final Gd30_2 delegate;
    //进度回调接口
    public final ProgressListener listener;

    public ProgressRequestBody(Gd30_2 delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public VJ25_2 contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(zk6_2 sink) throws IOException {
        // Without a listener the delegate writes straight to the sink and no progress is reported.
        if (listener == null) {
            delegate.writeTo(sink);
            return;
        }
        sink = ae16_2.YR1(ae16_2.zk6(new ProgressOutputStream(sink.xi55(), listener, contentLength())));
        delegate.writeTo(sink);
        // Flushes through the progress stream down to the original sink's stream.
        sink.flush();
    }

}
