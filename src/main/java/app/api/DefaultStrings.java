/*
 * Returns an empty string and never reads the AppApi it is given.
 */
package app.api;

public final class DefaultStrings {

    public static String emptyString(AppApi appApi) {
        return "";
    }
}
