/*
 * Base continuation that carries a coroutine context and caches the form of itself that the
 * context's interceptor returns. intercepted() looks up the ContinuationInterceptor once and
 * stores the result. releaseIntercepted() hands that stored wrapper back to the interceptor and
 * leaves a completed marker in the field. intercepted() must therefore run before
 * releaseIntercepted() for the release to reach the interceptor.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuationImpl {
	/**
	 * Null when the object was built from a null completion; getContext then fails in
	 * checkNotNull.
	 */
	private final CoroutineContext _context;
	private transient Continuation<Object> intercepted;

	@Override
	public CoroutineContext getContext() {
		CoroutineContext coroutineContext = this._context;
		Intrinsics.checkNotNull(coroutineContext);

		return coroutineContext;
	}

	/**
	 * If the context has no interceptor, or the interceptor returns null, the continuation itself
	 * is cached and returned.
	 */
	public final Continuation<Object> intercepted() {
		Continuation<Object> continuation = this.intercepted;
		if (continuation == null) {
			ContinuationInterceptor continuationInterceptor = this.getContext().get(ContinuationInterceptor.Key);

			if (continuationInterceptor == null) {
				continuation = this;
			} else {
				continuation = continuationInterceptor.interceptContinuation(this);
				if (continuation == null) {
					continuation = this;
				}
			}
			this.intercepted = continuation;
		}

		return continuation;
	}

	@Override
	public void releaseIntercepted() {
		Continuation<Object> continuation = this.intercepted;
		// A release is sent only for a distinct wrapper; when intercepted() was never called or
		// returned this, the interceptor is not told.
		if (continuation != null && continuation != this) {
			CoroutineContext.Element element = this.getContext()
					.get(ContinuationInterceptor.Key);

			Intrinsics.checkNotNull(element);

			((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
		}
		// Afterwards the field holds CompletedContinuation.INSTANCE rather than null, so a later
		// intercepted() returns that value and does not look up the interceptor again.
		this.intercepted = CompletedContinuation.INSTANCE;
	}

	public ContinuationImpl(Continuation<Object> completion,
			CoroutineContext _context) {
		super(completion);
		this._context = _context;
	}

	public ContinuationImpl(Continuation<Object> completion) {
		// The context is inherited from completion, and a null completion leaves it null, so
		// getContext would throw.
		this(completion, (completion != null ? completion.getContext() : null));
	}
}
