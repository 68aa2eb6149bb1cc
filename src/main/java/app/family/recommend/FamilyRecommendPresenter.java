/*
 * Holds the growing family list for the recommend screen and pages through the family API. A
 * reload nulls the families on the held response, and the callback reads that null as a sign to
 * clear old rows before appending the new page. When the tab menu has a non-empty URL, requests go
 * through refreshFamilyList with that URL; otherwise they use loadFamilyList. The rank flag and
 * paging state both come from the last response. applyFamilyList takes a response obtained
 * elsewhere and merges it the same way.
 */
package app.family.recommend;

import app.api.ApiFactory;
import app.api.FamilyApi;
import app.base.BasePresenter;

import android.text.TextUtils;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.FamilyListP;
import com.app.model.protocol.bean.Family;
import com.app.model.protocol.bean.TabMenu;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

/**
 *  家族推荐 presenter
 */
public class FamilyRecommendPresenter extends BasePresenter
{
    /**
     * Rows from every loaded page, in order; the adapter reads this list directly.
     */
    private List<Family> families;
    private FamilyRecommendView view;
    private FamilyApi service;
    /**
     * The last response, passed back to the service as paging state. A null families field on it
     * marks a reload in progress.
     */
    private FamilyListP familyList;
    private TabMenu tabMenu;

    public FamilyRecommendPresenter(FamilyRecommendView view)
    {
        // 创建后未被使用的回调
        new RequestDataCallback<BaseProtocol>()
        {
            @Override
            public void dataCallback(BaseProtocol taskProtocol)
            {
                super.dataCallback(taskProtocol);
                if (handleResult(taskProtocol, false))
                {
                    FamilyRecommendPresenter.this.view.showToast(taskProtocol.getError_reason());
                }
            }
        };
        this.view = view;
        families = new ArrayList<>();
        service = ApiFactory.familyApi();
    }

    // 所有家族列表
    private RequestDataCallback<FamilyListP> familyCallback = new RequestDataCallback<FamilyListP>()
    {
        @Override
        public void dataCallback(FamilyListP familyListP)
        {
            super.dataCallback(familyListP);
            // Loading is ended before the result checks, so the indicator stops on failure too.
            finishLoading();
            if (handleResult(familyListP, false))
            {
                if (familyListP.isSuccess())
                {
                    // After loadMore the held response still has its families, so the new page is
                    // appended. On the first load nothing is held and the list is already empty.
                    if (familyList != null && familyList.getFamilies() == null)// 重新加载时清空旧数据
                        families.clear();
                    familyList = familyListP;
                    if (familyListP.getFamilies() != null)
                        families.addAll(familyListP.getFamilies());
                    view.setEmptyState(families.isEmpty());
                }
                else
                {
                    view.showToast(familyListP.getError_reason());
                }
            }
        }
    };

    public void finishLoading()
    {
        view.requestDataFinish();
    }

    public void reload()
    {
        // Nulling the families here is the marker the callback uses to clear old rows.
        if (familyList != null)
            familyList.setFamilies(null);
        view.showProgress();
        if (tabMenu != null && !TextUtils.isEmpty(tabMenu.getUrl()))
        {
            service.refreshFamilyList("", tabMenu.getUrl(), familyList, familyCallback);
        }
        else
        {
            service.loadFamilyList(familyList, familyCallback);
        }
    }

    @Override
    public BaseView getView()
    {
        return view;
    }

    public void loadMore()
    {
        // Needs a response already held; on the last page it only ends the loading state and sends
        // no request.
        if (familyList.isLastPaged())
        {
            finishLoading();
        }
        else
        {
            if (tabMenu != null && !TextUtils.isEmpty(tabMenu.getUrl()))
            {
                service.refreshFamilyList("", tabMenu.getUrl(), familyList, familyCallback);
            }
            else
            {
                service.loadFamilyList(familyList, familyCallback);
            }
        }

    }

    public void setTabMenu(TabMenu tabMenu)
    {
        this.tabMenu = tabMenu;
    }

    /**
     * Unlike the callback, this clears whenever the given response has null families, and it also
     * records the response's expiry.
     */
    public void applyFamilyList(FamilyListP familyListP)
    {
        if (familyListP == null)
            return;
        setExpiredAt(familyListP.getExpired_at());
        if (familyListP.getFamilies() == null)// 重新加载时清空旧数据
            families.clear();
        familyList = familyListP;
        if (familyListP.getFamilies() != null)
            families.addAll(familyListP.getFamilies());
        view.setEmptyState(families.isEmpty());
    }


    public Family getFamily(int position)
    {
        // Out-of-range positions return null, e.g. position 5 in a five-item list; the adapter
        // hides such rows.
        if (null != families && position >= 0 && position < families.size())
        {
            return families.get(position);
        }
        return null;
    }

    public List<Family> getFamilies()
    {
        return families;
    }

    public boolean isShowRank()
    {
        // False until a response has arrived.
        return familyList != null && familyList.isIs_show_rank();
    }


    public FamilyListP getFamilyListP()
    {
        return familyList;
    }
}
