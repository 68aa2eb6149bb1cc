package permission;

import java.util.List;

import app.permission.PermissionCallback;
import app.permission.PermissionItem;
import app.permission.PermissionRequester;

/**
 * Checks and asks for single permissions; the asking goes through PermissionRequester.
 */
public class PermissionChecker {

    public static PermissionChecker instance;

    public static synchronized PermissionChecker getInstance() {
        if (instance == null) {
            instance = new PermissionChecker();
        }
        return instance;
    }

    public boolean hasPermission(String permission) {
        return PermissionRequester.hasPermission(permission);
    }

    public void requestPermissions(int requestCode, String tip, List<PermissionItem> items, PermissionCallback callback) {
        PermissionRequester.getInstance().requestPermissions(requestCode, items, callback);
    }

    public boolean checkPermission(android.content.Context context, String permission) {
        return hasPermission(permission);
    }

    /**
     * True when every one of the permissions is granted.
     */
    public boolean checkPermissions(android.content.Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                return false;
            }
        }
        return true;
    }
}
