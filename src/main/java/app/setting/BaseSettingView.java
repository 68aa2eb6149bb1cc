/*
 * Marker interface for setting screens that adds nothing to BaseView.
 */
package app.setting;

import app.view.BaseView;

public interface BaseSettingView extends BaseView {
}
