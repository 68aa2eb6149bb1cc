/*
 * Callable model: type parameters, return type, parameters, positional or named invocation,
 * modifier flags and visibility. Annotations come from ReflectAnnotated.
 */
package app.reflect.model;

import java.util.List;
import java.util.Map;

public interface ReflectCallable<R> extends ReflectAnnotated { List<Object> getTypeParameters(); ReflectType getReturnType(); List<Object> getParameters(); R call(Object... args); R callBy(Map<Object, ? extends Object> args); boolean isAbstract(); boolean isFinal(); boolean isOpen(); boolean isSuspend(); ReflectVisibility getVisibility(); }
