package kM563;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/**
 * Kotlin's reflection helpers that compiled code calls, under the names the decompiled sources use.
 */
public class We18_2 {

    /** The lambda's text, as Kotlin renders it. */
    public static String zQ3(FunctionBase<?> lambda) {
        return Reflection.renderLambdaToString(lambda);
    }
}
