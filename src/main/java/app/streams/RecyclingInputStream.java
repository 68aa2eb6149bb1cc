/*
 * Wraps another InputStream so the wrapper objects can be pooled and reused. obtain takes one from
 * the shared queue, or creates one, and attaches a stream. read and skip forward to that stream
 * and record any IOException they throw. release clears the instance and returns it to the pool.
 * An instance must not be used after release, since its stream is then null and obtain may hand it
 * out again.
 */
package app.streams;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class RecyclingInputStream extends InputStream {
	// Released instances waiting to be reused by obtain()
	@GuardedBy("POOL")
	public static final Queue<RecyclingInputStream> pool = QueueFactory.makeQueue(0);
	public IOException exception;
	public InputStream stream;

	@NonNull
	public static RecyclingInputStream obtain(@NonNull InputStream stream) {
		RecyclingInputStream factory;
		synchronized (pool) {
			// Only the poll is done under the pool lock; creating a new wrapper happens outside
			// it.
			factory = pool.poll();
		}
		if (factory == null) {
			factory = new RecyclingInputStream();
		}
		factory.setStream(stream);
		return factory;
	}

	public void setStream(@NonNull InputStream stream) {
		this.stream = (stream);
	}

	@Override
	public int available() throws IOException {
		return stream.available();
	}

	@Override
	public void close() throws IOException {
		// Closes only the wrapped stream; returning the wrapper to the pool is left to release.
		stream.close();
	}

	@Nullable
	public IOException getException() {
		return exception;
	}

	@Override
	public void mark(int readlimit) {
		stream.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		return stream.markSupported();
	}

	@Override
	public int read() throws IOException {
		try {
			return stream.read();
		} catch (IOException e) {
			exception = e;
			// The exception is rethrown after it is recorded, so callers still see the failure,
			// and getException can report it later.
			throw e;
		}
	}

	@Override
	public synchronized void reset() throws IOException {
		stream.reset();
	}

	@Override
	public long skip(long byteCount) throws IOException {
		try {
			return stream.skip(byteCount);
		} catch (IOException e) {
			exception = e;
			throw e;
		}
	}

	public void release() {
		// Clears both fields before pooling, so a reused wrapper holds no old stream and no stale
		// error.
		stream = null;
		exception = null;
		synchronized (pool) {
			pool.offer(this);
		}
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		try {
			return stream.read(buffer);
		} catch (IOException e) {
			exception = e;
			throw e;
		}
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		try {
			return stream.read(buffer, byteOffset, byteCount);
		} catch (IOException e) {
			exception = e;
			throw e;
		}
	}
}
