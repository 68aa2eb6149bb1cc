package app.coroutine2;

import kM563.We18_2;

public abstract class SuspendArityLambda extends ContinuationImpl implements kM563.IX7_2<Object> {
	private final int arity;

	@Override
	public int getArity() {
		return this.arity;
	}

	@Override
	public String toString() {
		// With no completion, the text comes from We18_2.zQ3 and passes through kM563.kH11_2.zQ3.
		// Otherwise the superclass form is used.
		if (getCompletion() == null) {
			String string = We18_2.zQ3(this);
			kM563.kH11_2.zQ3(string, "Reflection.renderLambdaToString(this)");
			return string;
		}
		return super.toString();
	}

	public SuspendArityLambda(int arity, fg554.zQ3<Object> completion) {
		super(completion);
		this.arity = arity;
	}

	/**
	 * With a null completion, ContinuationImpl also stores a null context.
	 */
	public SuspendArityLambda(int arity) {
		this(arity, null);
	}
}
