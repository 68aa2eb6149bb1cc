/*
 * Guard helpers that throw IllegalArgumentException, NullPointerException or IllegalStateException
 * when a condition fails. Messages pass through String.valueOf, so a null message becomes the text
 * null.
 */
package app.objects;

import java.util.Objects;

public final class Preconditions2 {

    public static void checkArgument(boolean expression){
        if (!expression){
            throw new IllegalArgumentException();
        }
    }
    public static void checkArgument(boolean expression, Object errorMessage){
        if (!expression){
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Returns the reference, so a check and an assignment fit in one expression, as in the
     * ToStringHelper constructor.
     */
    public static <T> T checkNotNull(T reference){
        return Objects.requireNonNull(reference);
    }

    public static <T> T checkNotNull(T reference,Object errorMessage){
        if (reference == null){
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkState(boolean expression){
        if (!expression){
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression,Object errorMessage){
        if (!expression){
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
