/*
 * OkHttp request body that passes length and media type through from a wrapped body. While
 * writing, it routes the bytes through a ProgressOutputStream so the listener sees upload
 * progress.
 */
package app.net.progress;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    //实际的待包装请求体
    public final RequestBody delegate;
    //进度回调接口
    public final ProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (listener == null) {
            delegate.writeTo(sink);
            return;
        }
        // The total comes from the delegate's contentLength; OkHttp uses -1 for an unknown length,
        // which makes the stream report -1 values.
        sink = Okio.buffer(Okio.sink(new ProgressOutputStream(sink.outputStream(), listener, contentLength())));
        delegate.writeTo(sink);
        // The Okio buffer holds bytes until it is flushed, so without this the last chunk would
        // not reach the real sink.
        sink.flush();
    }

}
