package app.coroutine2;

public abstract class RestrictedContinuation extends Xk556.iM0_2 {
	@Override
	public fg554.zk6_2 getContext() {
		return fg554.IX7_2.kM4;
	}

	public RestrictedContinuation(fg554.zQ3<Object> completion) {
		super(completion);
		// A null completion is accepted. Otherwise its context must be the same fg554.IX7_2.kM4
		// instance that getContext reports.
		if (completion != null && completion.getContext() != fg554.IX7_2.kM4) {
			throw new IllegalArgumentException(
					"Coroutines with restricted suspension must have EmptyCoroutineContext"
							.toString());
		}
	}
}
