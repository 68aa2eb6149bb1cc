package kM563;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks that compiled Kotlin code calls, under the names the decompiled sources use; each
 * hands over to kotlin.jvm.internal.Intrinsics.
 */
public class kH11_2 {

    /** A non-null parameter was null. */
    public static void kM4(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** A non-null expression was null. */
    public static void zQ3(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void eb2(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** A lateinit property was read before it was set. */
    public static void CJ19(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
