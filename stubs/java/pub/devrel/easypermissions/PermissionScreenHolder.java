// Stand-in for the EasyPermissions library's holder of the screen that is asking for permissions (permissions are granted by the host here).
package pub.devrel.easypermissions;

public final class PermissionScreenHolder {
    /** The screen whose permission request is open, or null. */
    public static Object screen;

    private PermissionScreenHolder() {
    }
}
