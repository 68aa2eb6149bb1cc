package app.coroutine2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends Xk556.iM0_2 {
	private final fg554.zk6_2 _context;
	/**
	 * A cache: it is filled once by intercepted(), and releaseIntercepted() replaces it
	 * afterwards.
	 */
	private transient fg554.zQ3<Object> intercepted;

	@Override
	public fg554.zk6_2 getContext() {
		fg554.zk6_2 coroutineContext = this._context;
		Intrinsics.checkNotNull(coroutineContext);

		return coroutineContext;
	}

	public final fg554.zQ3<Object> intercepted() {
		fg554.zQ3<Object> continuation = this.intercepted;
		// The interceptor is looked up only once. With no interceptor, or when it returns null,
		// the continuation caches itself.
		if (continuation == null) {
			fg554.kM4 continuationInterceptor = this.getContext().get(fg554.kM4.YR1_4);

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
		fg554.zQ3<Object> continuation = this.intercepted;
		// Only a wrapper made by the interceptor is handed back for release; an unset value or the
		// continuation itself is skipped.
		if (continuation != null && continuation != this) {
			fg554.zk6_2.YR1_2 element = this.getContext()
					.get(fg554.kM4.YR1_4);

			Intrinsics.checkNotNull(element);

			((fg554.kM4) element).releaseInterceptedContinuation(continuation);
		}
		// Afterwards the field holds Xk556.eb2_2.kM4 rather than null, so a later intercepted()
		// returns that value and does not look up the interceptor again.
		this.intercepted = Xk556.eb2_2.kM4;
	}

	public ContinuationImpl(fg554.zQ3<Object> completion,
			fg554.zk6_2 _context) {
		super(completion);
		this._context = _context;
	}

	public ContinuationImpl(fg554.zQ3<Object> completion) {
		// The context is inherited from completion; a null completion gives a null context.
		this(completion, (completion != null ? completion.getContext() : null));
	}
}
