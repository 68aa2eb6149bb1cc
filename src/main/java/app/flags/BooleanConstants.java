/*
 * Exposes one shared boxed Boolean constant holding false.
 */
package app.flags;

public class BooleanConstants {
    public static final Boolean FALSE_VALUE = (Boolean.FALSE);
}
