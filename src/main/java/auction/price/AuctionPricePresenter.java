/*
 * Loads the auction price options for the item in form.id and submits the user's choice.
 * loadConfig fills three shared lists (relations, durations, gifts) that the three adapters read
 * by position. While binding, those adapters write the selected values into form. submitPrice then
 * sends form, so the lists must be loaded and the chosen rows bound before submitting. Results
 * come back through AuctionPriceView callbacks.
 */
package auction.price;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.bean.AuctionsConfigP;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.form.AuctionPriceSettingForm;

import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;

public class AuctionPricePresenter extends BasePresenter {

    public LantaRenApi service;
    public AuctionPriceView view;
    public List<AuctionsConfigP.Relation> relations;
    public List<AuctionsConfigP.Duration> durations;
    public List<Gift> gifts;

    /**
     * Request body that is shared and mutated in place by the adapters: days, relation and gift_id
     * are set when a selected row is bound.
     */
    public AuctionPriceSettingForm form;


    public AuctionPricePresenter(AuctionPriceView view) {
        super();
        this.view = view;
        service = ApiFactory.lantaRenApi();
        relations = new ArrayList<>();
        durations  = new ArrayList<>();
        gifts = new ArrayList<>();
        form = new AuctionPriceSettingForm();

    }

    public List<AuctionsConfigP.Duration> getDurations() {
        return durations;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Returns null for any out-of-range index, such as -1 from a view holder with no adapter
     * position, so callers only need a null check.
     */
    public AuctionsConfigP.Duration getDuration(int position){
        if(position > -1&& position < durations.size()){
            return durations.get(position);
        }
        return null;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public Gift getGift(int position){
        if(position > -1&& position < gifts.size()){
            return gifts.get(position);
        }
        return null;
    }
    /**
     * Does nothing when form is null, because form.id identifies what to fetch.
     */
    public void loadConfig(){
        if(form == null){
            return;
        }
        service.getAuctionConfig(form.id, new RequestDataCallback<AuctionsConfigP>() {
            @Override public void dataCallback(AuctionsConfigP auctionsConfigP) {
                // Continues only when handleResult accepts the response. The success flag decides
                // between refreshing the data and toasting the server's error_reason.
                if(AuctionPricePresenter.this.handleResult(auctionsConfigP, false)){
                    if(auctionsConfigP.isSuccess()){
                        // Each list is cleared before refilling, so a reload replaces old entries
                        // instead of appending. An empty or missing list in the response leaves
                        // that list empty.
                        relations.clear();
                        if(auctionsConfigP.getRelations() != null && auctionsConfigP.getRelations().size() >0){
                            relations.addAll(auctionsConfigP.getRelations());
                            // The first relation and the first duration are preselected, so those
                            // adapters write a default into form on their first bind. Gifts get no
                            // default here; only their own is_selected flags count.
                            getRelation(0).setSelect(true);
                        }
                        durations.clear();
                        if(auctionsConfigP.getDays() != null && auctionsConfigP.getDays().size() > 0){
                            durations.addAll(auctionsConfigP.getDays());
                            getDuration(0).setSelect(true);
                        }

                        gifts.clear();
                        if(auctionsConfigP.getGifts() != null && auctionsConfigP.getGifts().size() > 0){
                            gifts.addAll(auctionsConfigP.getGifts());

                        }
                        view.onDataLoaded();
                    }else{
                        view.showToast(auctionsConfigP.getError_reason());
                    }
                }
            }
        });

    }

    public void submitPrice() {
        if(form == null){
            return;
        }
 service.setAuctionPrice(form, new RequestDataCallback<BaseProtocol>() {
     @Override public void dataCallback(BaseProtocol baseProtocol) {
         // Returns early if the view is gone, so no callback reaches a destroyed screen.
         if(handleResult(baseProtocol, false)){
             if(view == null){
                 return;
             }
             if(baseProtocol.isSuccess()){
view.onSubmitSuccess();
             }
             // The toast runs on both outcomes; after a success it follows onSubmitSuccess.
             view.showToast(baseProtocol.getError_reason());
         }
     }
 });
    }

    public void submitOption(int option) {
        if(form == null){
            return;
        }
        // Sends form.id and the option. The response only goes through handleResult, and the view
        // gets no callback.
        service.setRoomEffect(form.id,option, new RequestDataCallback<BaseProtocol>() {
            @Override
            public void dataCallback(BaseProtocol baseProtocol) {
                handleResult(baseProtocol,false);
            }
        });
    }




    public AuctionsConfigP.Relation getRelation(int position){
        if(position > -1&& position < relations.size()){
            return relations.get(position);
        }
        return null;
    }
    public List<AuctionsConfigP.Relation> getRelations(){
        return this.relations;
    }

    public AuctionPriceSettingForm getForm() {
        return form;
    }
}
