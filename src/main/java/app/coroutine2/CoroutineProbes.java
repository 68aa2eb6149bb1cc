package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * These hooks only pass their argument to Intrinsics.checkNotNullParameter; onCreated returns
 * completion itself, just cast.
 */
public final class CoroutineProbes {
	public static final void onResumed(Continuation<?> frame) {
		Intrinsics.checkNotNullParameter(frame, "frame");
	}

	public static final void onSuspended(Continuation<?> frame) {
		Intrinsics.checkNotNullParameter(frame, "frame");
	}

	public static final <T> Continuation<T> onCreated(Continuation<? super T> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		return (Continuation<T>) completion;
	}
}
