package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedContinuation extends BaseContinuationImpl {
	@Override
	public CoroutineContext getContext() {
		return EmptyCoroutineContext.INSTANCE;
	}

	public RestrictedContinuation(Continuation<Object> completion) {
		super(completion);
		// A null completion is accepted. Otherwise its context must be the same
		// EmptyCoroutineContext.INSTANCE that getContext reports.
		if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
			throw new IllegalArgumentException(
					"Coroutines with restricted suspension must have EmptyCoroutineContext"
							.toString());
		}
	}
}
