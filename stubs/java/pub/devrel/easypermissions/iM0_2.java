// Stand-in for the EasyPermissions library's holder of the screen that is asking for permissions (the project's name for it; permissions are granted by the host here).
package pub.devrel.easypermissions;

public final class iM0_2 {
    /** The screen whose permission request is open, or null. */
    public static Object iM0;

    private iM0_2() {
    }
}
