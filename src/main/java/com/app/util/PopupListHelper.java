package com.app.util;

/**
 * What a PopupTipList listener does by default when its popup closes: nothing to release.
 */
public class PopupListHelper {

    public static void release(PopupTipList.PopupListListener listener) {
    }
}
