/*
 * Loads the intimacy level list for the popup and holds it for the adapter. loadIntimacy sends a
 * request carrying both the chosen tab and the stored tab type. On a successful result, the
 * callback replaces the list, sets each item's initial expanded flag, and hands the result to the
 * view.
 */
package intimacy;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.IntimacyLevelInfoListP;
import com.app.model.protocol.bean.IntimacyLevelInfo;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class IntimacyPresenter extends BasePresenter {
    public IntimacyView view;
    public DynamicUserApi model;
    public List<IntimacyLevelInfo> data;
    /**
     * This value is set through setTabType and sent as the second type argument of every load.
     */
    public String tabType;

    public IntimacyPresenter(IntimacyView view) {
        this.view = view;
        data = new ArrayList<>();
        IntimacyLevelInfoListP p = new IntimacyLevelInfoListP();
        model = ApiFactory.dynamicUserApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public IntimacyLevelInfo getInfo(int position) {
        // A position outside the list gives null rather than throwing.
        return position < 0 || position >= data.size() ? null : data.get(position);
    }

    public List<IntimacyLevelInfo> getInfoList() {
        return data;
    }


    public void loadIntimacy(String tabType) {
        view.startRequestData();
        this.model.loadIntimacyLevels(tabType, this.tabType, listCallback);
    }

    public RequestDataCallback<IntimacyLevelInfoListP> listCallback =
            new RequestDataCallback<IntimacyLevelInfoListP>(this) {
                @Override
                public void dataCallback(IntimacyLevelInfoListP p) {
                    view.requestDataFinish();
                    // The list is replaced only on success. A failed response leaves the previous
                    // rows in place.
                    if (handleResult(p, true) && p.isSuccess()) {
                        data.clear();
                        if (p.getIntimacies() != null) {
                            for (IntimacyLevelInfo info : p.getIntimacies()) {
                                // Items start expanded when isNotOther is true and collapsed
                                // otherwise.
                                info.setOpenShow(info.isNotOther());
                                data.add(info);
                            }
                        }
                        view.showIntimacyList(p);
                    }
                }
            };

    /**
     * 获取数量
     */
    public int getCount() {
        return data.size();
    }

    public boolean isFirstItem(int position) {
        return position == 0;
    }

    public boolean isLastItem(int position) {
        // For an empty list getCount() - 1 is -1, so no valid position counts as last.
        return getCount() - 1 == position;
    }
}
