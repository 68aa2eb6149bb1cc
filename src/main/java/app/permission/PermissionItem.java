package app.permission;

/**
 * One permission of a request, with the words the user sees for it. A required (force) one
 * that is refused ends the request with onForceDenied.
 */
public class PermissionItem {

    public String permission;

    public String title;

    public boolean force;

    public boolean checked = false;

    public PermissionItem(String permission, String title, boolean force) {
        this.permission = permission;
        this.title = title;
        this.force = force;
    }

    public PermissionItem(String permission, String title) {
        this(permission, title, false);
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return title;
    }
}
