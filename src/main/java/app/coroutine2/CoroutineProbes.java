package app.coroutine2;

import kotlin.jvm.internal.Intrinsics;

/**
 * These hooks only pass their argument to Intrinsics.checkNotNullParameter; onCreated returns
 * completion itself, just cast.
 */
public final class CoroutineProbes {
	public static final void onResumed(fg554.zQ3<?> frame) {
		Intrinsics.checkNotNullParameter(frame, "frame");
	}

	public static final void onSuspended(fg554.zQ3<?> frame) {
		Intrinsics.checkNotNullParameter(frame, "frame");
	}

	public static final <T> fg554.zQ3<T> onCreated(fg554.zQ3<? super T> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		return (fg554.zQ3<T>) completion;
	}
}
