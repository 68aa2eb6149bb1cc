package menu;

import c.y.l.m.live.dialog.MoreMenuDialogCyl;

/**
 * What the audience's more-menu does for the anchor-only entries (PK entrance, PK record, beauty,
 * wishes): nothing.
 */
public final class MenuListenerDefaults {

    private MenuListenerDefaults() {
    }

    public static void onPkEntranceToggled(MoreMenuDialogCyl.MenuActionListener listener, boolean open) {
    }

    public static void onPkRecord(MoreMenuDialogCyl.MenuActionListener listener) {
    }

    public static void onBeauty(MoreMenuDialogCyl.MenuActionListener listener) {
    }

    public static void onWish(MoreMenuDialogCyl.MenuActionListener listener) {
    }
}
