/*
 * View contract for the settings screen, adding nothing beyond BaseSettingView.
 */
package app.setting;

public interface SettingView extends BaseSettingView {
}
