package kM563;

import kotlin.jvm.internal.FunctionBase;

/**
 * A compiled Kotlin function, with the number of parameters it takes; Kotlin's FunctionBase.
 */
public interface IX7_2<R> extends FunctionBase<R> {
}
