/*
 * Callbacks FamilyPresenter uses to push family state, banners, refresh responses and leave
 * completion to the screen.
 */
package app.family3;

import com.app.model.protocol.FamilyListP;
import com.app.model.protocol.bean.Banner;
import com.app.model.protocol.bean.Family;

import java.util.List;

import app.view.BaseView;

/**
 * 家族
 */
public interface FamilyView extends BaseView {

    void showNoFamily();//没有家族信息

    void showFamily(Family family);// 显示家族信息

    void showBanners(List<Banner> banners, String adsPosition);

    /**
     * Receives the raw syncFamilyList response.
     */
    void onFamilyRefreshed(FamilyListP protocol);

    void onFamilyLeft();//退出家族完成
}
