package app.permission;

import java.util.List;

/**
 * Result of a permission request: all granted, some denied, or a required one refused.
 */
public interface PermissionCallback {

    void onPermissionsGranted(int requestCode);

    default void onPermissionsDenied(int requestCode, List<PermissionItem> deniedPermissions) {
    }

    default void onForceDenied(int requestCode) {
    }
}
