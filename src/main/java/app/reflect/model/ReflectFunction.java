/*
 * Callable extended with function modifier flags, also usable as a kotlin Function.
 */
package app.reflect.model;

public interface ReflectFunction<R> extends ReflectCallable<R>, kotlin.Function<R> {
    boolean isInfix(); boolean isInline(); boolean isExternal(); boolean isOperator();
    @Override boolean isSuspend();
    @Override R call(Object... args);
}
