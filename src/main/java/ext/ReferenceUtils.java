package ext;

import java.lang.ref.Reference;

/**
 * Checks of weak and soft references.
 */
public class ReferenceUtils {

    /**
     * True when there is no reference or it lost its object.
     */
    public static boolean isNull(Reference<?> reference) {
        return reference == null || reference.get() == null;
    }
}
