package view;

import app.view.BaseView;

/**
 * The launcher screen as its presenter sees it.
 */
public interface LauncherView extends BaseView {

    /**
     * Config is in (or failed for good): leave the splash.
     */
    void toMain();

    /**
     * True while the permission dialog covers the splash.
     */
    boolean isPermissionDialogShown();
}
