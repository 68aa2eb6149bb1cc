/*
 * Single no-argument callback fired on a click, with no view passed.
 */
package app.download2;

public interface ClickCallback {
    void onClick();
}
