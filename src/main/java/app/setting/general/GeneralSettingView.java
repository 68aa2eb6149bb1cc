/*
 * Receives the position of a setting row whose status was updated.
 */
package app.setting.general;

import app.view.BaseView;

/**
 * 通用设置
 */
public interface GeneralSettingView extends BaseView{
    void onStatusChanged(int position);
}
