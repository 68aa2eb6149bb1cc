/*
 * Lambda base for restricted suspending functions that records a fixed arity. Because it extends
 * RestrictedContinuation, it accepts only a null completion or one whose context is
 * EmptyCoroutineContext.
 */
package app.coroutine2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class RestrictedArityLambda extends RestrictedContinuation
		implements FunctionBase<Object> {
	/**
	 * Parameter count reported through FunctionBase.getArity; fixed in the constructor.
	 */
	private final int arity;

	@Override
	public int getArity() {
		return this.arity;
	}

	@Override
	public String toString() {
		// With no completion, the text comes from Reflection.renderLambdaToString and passes through
		// Intrinsics.checkNotNullExpressionValue.
		// Otherwise the superclass form is used.
		if (getCompletion() == null) {
			String string = Reflection.renderLambdaToString(this);
			Intrinsics.checkNotNullExpressionValue(string, "Reflection.renderLambdaToString(this)");
			return string;
		}
		return super.toString();
	}

	public RestrictedArityLambda(int arity, Continuation<Object> completion) {
		super(completion);
		this.arity = arity;
	}

	/**
	 * Builds an instance with no completion, which makes toString use the reflective lambda
	 * rendering.
	 */
	public RestrictedArityLambda(int arity) {
		this(arity, null);
	}
}
