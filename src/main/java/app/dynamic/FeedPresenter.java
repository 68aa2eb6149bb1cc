/*
 * Loads a user's feed page by page into one growing list, and applies like, ring, block, report
 * and detail refresh to items picked by list position. Every page request shares feedCallback. It
 * clears the list only when refresh has nulled the current page's feeds, then adopts the response
 * as the new page state and appends its feeds. Item actions look items up through the
 * bounds-checked getDynamic and report back to the view by position. selectedPosition links
 * blockUserAt to a later refreshDynamic.
 */
package app.dynamic;

import app.api.ApiFactory;
import app.api.DynamicUserApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.form.UserForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.DynamicListP;
import com.app.model.protocol.bean.Dynamic;
import com.app.model.protocol.bean.Like;
import com.app.model.protocol.bean.Ring;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedPresenter extends BasePresenter {
    public FeedView view;
    /**
     * Paging state sent with each request. Every successful response replaces it, so the next
     * loadMore sends the latest response back.
     */
    public DynamicListP dynamicList;
    /**
     * Everything loaded since the last refresh, in load order; every position the action methods
     * take indexes into this list.
     */
    public List<Dynamic> dynamics;
    public DynamicUserApi api;
    public FeedPresenter(FeedView view) {
        this.dynamicList = new DynamicListP();
        this.dynamics = new ArrayList<>();
        this.view = view;
        this.api = ApiFactory.dynamicUserApi();
    }

    public DynamicListP getPage() {
        return dynamicList;
    }
    public int userId;

    @Override
    public BaseView getView() {
        return view;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void loadMore() {
        // On the last page no request is sent, but the view is still told to end its loading
        // state.
        if (dynamicList.isLastPaged()) {
            view.requestDataFinish();
        } else {
            dynamicList.setUserId(userId);
            api.loadDynamicListByKey("/api/feeds/user", dynamicList, feedCallback);
        }
    }
    /**
     * Set by blockUserAt and read back by refreshDynamic; -1 means nothing is selected.
     */
    public int selectedPosition=-1;
    public int getSelectedPosition() {
        return selectedPosition;
    }
    public void blockUserAt(int position, boolean block) {
        // Stored before the null check, so an out-of-range position still replaces the previous
        // selection.
        selectedPosition = position;
        Dynamic dynamic = getDynamic(position);
        if (dynamic == null)
            return;

        UserForm form = new UserForm(dynamic.getId(), block);
        getDataModel().blockDynamic(form);
    }
public void  likeAt(int position){
        Dynamic dynamic = getDynamic(position);
        if(dynamic==null)
            return;
        likeFeed(position,dynamic.getId());
}
    public Dynamic getDynamic(int position) {
        // Returns null for a negative index or one at or past the end, so callers may pass stale
        // positions.
        if (position >= dynamics.size() || position< 0)
            return null;
        return dynamics.get(position);
    }

    public List<Dynamic> getDynamics() {
        return dynamics;
    }

    public void refresh() {
        // Nulling the feeds marks a reload. The callback sees null here, clears the list and only
        // then swaps in the response.
        dynamicList.setFeeds(null);
        dynamicList.setUserId(userId);
        view.showProgress();
        api.loadDynamicListByKey("/api/feeds/user", dynamicList, feedCallback);
    }

    public RequestDataCallback<DynamicListP> feedCallback = new RequestDataCallback<DynamicListP>(false,true,this) {
        @Override
        public void dataCallback(DynamicListP object) {
            super.dataCallback(object);
            // Called before the result checks, so the view stops loading on errors too.
            view.requestDataFinish();
            if (handleResult(object, true)) {
                if (object.getError() == 0) {
                    // Example: after refresh, a 10-item reply clears the list and fills it to 10.
                    // The next loadMore sends that reply, whose feeds are non-null, so 10 more are
                    // appended for 20.
                    if (dynamicList.getFeeds() == null)
                        dynamics.clear();
                    dynamicList = object;
                    if (dynamicList.getFeeds() != null)
                        dynamics.addAll(dynamicList.getFeeds());
                    // Passes -1 as the position, whereas refreshDynamic passes the index it
                    // replaced.
                    view.updateListState(dynamics.isEmpty(), -1);
                } else {
                    view.showToast(object.getError_reason());
                }
            }

        }
    };
    /**
     * Takes the server's like count and sets the flag to the given value. The position is the one
     * captured when the request started and is checked only for range.
     */
    public void applyLikeResult(boolean feed,Like like,int position){
        Dynamic dynamic = getDynamic(position);
        if(dynamic==null)
            return;
        dynamic.setLike_num(like.getLike_num());
        dynamic.setIs_like(feed);
        view.refreshItem(true,position);
    }
    public void likeFeed(int position, String id) {
        // The item is saved before the request is sent.
        saveDynamic(getDynamic(position));

        api.loadLike(id, "from_dynamic", new RequestDataCallback<Like>() {
            @Override
            public void dataCallback(Like like) {
                if (handleResult(like, false))
                    if (like.getError_code() == 0) {
        applyLikeResult(true,like,position);
                    } else
                        view.showToast(like.getError_reason());

            }
        });
    }

    public void ringFeed(int position) {
        Dynamic m = getDynamic(position);
        if (m == null)
            return;
        // Captured so that a success marks this same user instance as ringed.
        User user = m.getUser();
        if (user == null)
            return;
        saveDynamic(m);
        api.loadRingByCode("feed", user.getId(), m.getId(), new RequestDataCallback<Ring>() {

            @Override
            public void dataCallback(Ring object) {
                if (handleResult(object, true)) {
                    if (object.getError_code() == 0) {

                        user.setIs_ringed(true);
                        view.updateRingState(true, position);
                    }
                    // Shown on success and on failure alike.
                    view.showToast(object.getError_reason());
                }

            }
        });

    }

    public void refreshDynamic() {
        Dynamic dynamic = null;
        try {
            // With selectedPosition at -1 or past the end, get throws, the catch leaves dynamic
            // null and the method returns.
            dynamic = dynamics.get(selectedPosition);
        } catch (Exception e) {

        }
        if (dynamic == null)
            return;
        api.loadDynamicDetail(dynamic.getId(), new RequestDataCallback<Dynamic>() {
            @Override
            public void dataCallback(Dynamic object) {
                if (handleResult(object, true) && object.isSuccess()) {
                    // Checked again because the list can change while the request is in flight.
                    if (selectedPosition >= 0 && selectedPosition < dynamics.size()) {
                        try {
                            dynamics.set(selectedPosition, object);
                            view.updateListState(dynamics.isEmpty(), selectedPosition);
                        } catch (Exception e) {

                        }
                    }
                    // Reset only after a successful reply, so a failed reply keeps the selection.
                    selectedPosition = -1;
                }
            }

        });
    }
public void reportDynamic(Dynamic dynamic){
if(dynamic==null)
    return;
    if(dynamic.getUser()==null)
        return;
    // Turned into text for the form, then parsed back to an int for the user id field.
    String user_id = dynamic.getUser().getId()+"";
    HashMap<String,String > form=new HashMap<>();
    form.put("scene","feed");
    form.put("scene_id",dynamic.getId());
    form.put("user_id",user_id);
    UserForm userForm=new UserForm();
    userForm.setUserid(Integer.parseInt(user_id));
userForm.setForm(form);
    getDataModel().report(userForm);
}

    public void mergeLocalState() {
        for (Dynamic m : dynamics) {
            // Local copies are keyed by the getUser2 id and the item id; for example, 7 and 42
            // give 7_42.
            Dynamic local = getDataModel().getLocalDynamic(getUser2().getId() + "_" + m.getId());
            if (local != null) {
                // The local like, comment and ring values override what the server sent.
                m.setIs_like(local.isIs_like());
                m.setLike_num(local.getLike_num());
                m.setComment_num(local.getComment_num());

                m.setIs_ringed(local.isIs_ringed());


            }
        }
    }
}
