package app.setting;

import mvp.BaseView;

/**
 * Adds no methods of its own to BaseView.
 */
public interface BaseSettingView extends BaseView {
}
