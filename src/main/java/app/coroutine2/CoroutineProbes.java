package app.coroutine2;

/**
 * These hooks only pass their argument to kM563.kH11_2.kM4; onCreated returns completion itself,
 * just cast.
 */
public final class CoroutineProbes {
	public static final void onResumed(fg554.zQ3<?> frame) {
		kM563.kH11_2.kM4(frame, "frame");
	}

	public static final void onSuspended(fg554.zQ3<?> frame) {
		kM563.kH11_2.kM4(frame, "frame");
	}

	public static final <T> fg554.zQ3<T> onCreated(fg554.zQ3<? super T> completion) {
		kM563.kH11_2.kM4(completion, "completion");
		return (fg554.zQ3<T>) completion;
	}
}
