/*
 * Holds the lucky-bag screen's state and talks to the gift API. loadBags fills bags and
 * robSecondsList from the server and tells the view whether to show the empty state. Both adapters
 * read these lists by position through getBag and getRobSeconds. The form is supplied through
 * setForm, gets its type from whichever bag is selected, and submitForm sends it, reporting
 * success and the server's message to the view.
 */
package app.valnoto;

import app.api.ApiFactory;
import app.api.GiftApi;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.LuckyBagListP;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.form.LuckyBagForm;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.view.BaseView;

public class ValnoToPresenter extends BasePresenter {


    private ValnoToView view;
    private GiftApi service;

    private LuckyBagForm form;
    /**
     * Both lists are created once in the constructor and only cleared and refilled afterwards, so
     * the adapters' size() calls always find a list.
     */
    private List<LuckyBag> bags;
    private List<LuckyBagListP.RobSecondsInfo> robSecondsList;
    private LuckyBagListP response;

    public ValnoToPresenter(ValnoToView view) {
        this.view = view;
        bags = new ArrayList<>();
        robSecondsList = new ArrayList<>();
        service = ApiFactory.giftApi();
    }

    public void setForm(LuckyBagForm form) {
        this.form = form;
    }

    public LuckyBagForm getForm() {
        return form;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * 加载礼包
     */
    public void loadBags() {
        service.getValnoToList(new RequestDataCallback<LuckyBagListP>() {
            @Override
            public void dataCallback(LuckyBagListP result) {
                // When handleResult returns false, the callback stops and no state changes.
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.isSuccess()) {
                    // The whole response is kept for getResponse.
                    response = result;
                    bags.clear();
                    // A missing list in the response leaves the corresponding list empty instead
                    // of holding stale entries.
                    if (result.getLucky_bags() != null) {
                        bags.addAll(result.getLucky_bags());
                    }
                    robSecondsList.clear();
                    if ( result.getRob_seconds_info() != null ){
                        robSecondsList.addAll( result.getRob_seconds_info() );
                    }
                    view.showEmpty(bags.isEmpty() );
                } else {
                    // A failed result empties the bags and shows the empty state.
                    bags.clear();
                    view.showEmpty( true );
                }
            }
        });
    }

    public List<LuckyBag> getBags() {
        return bags;
    }

    public List<LuckyBagListP.RobSecondsInfo> getRobSecondsList() {
        return robSecondsList;
    }

    /**
     * Any failed lookup, including position -1, returns null instead of throwing, and callers
     * treat null as skipping the row.
     */
    public LuckyBag getBag(int position) {
        try {
            return bags.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    public void submitForm() {
        // No form means no request is sent.
        if ( form == null ){
            return;
        }
        service.openValnoTo(form, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol result) {
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.isSuccess()) {
                    view.onSuccess();
                }
                // The server's message is shown as a toast on both success and failure, after
                // onSuccess when the request succeeds.
                view.showToast( result.getError_reason() );
            }
        });
    }

    public void selectRobSeconds( LuckyBagListP.RobSecondsInfo info ){
        if( info == null ){
            return;
        }
        // Called by RobSecondsAdapter while it binds a selected row.
        view.showRobSeconds(info );
    }

    public LuckyBagListP.RobSecondsInfo getRobSeconds( int position ){
        try{
            return robSecondsList.get( position );
        }catch ( Exception e ){
            return null;
        }
    }

    public boolean isBagListEmpty(){
        if( bags == null ){
            return true;
        }
        return bags.isEmpty();
    }

    public LuckyBagListP getResponse() {
        return response;
    }
}
