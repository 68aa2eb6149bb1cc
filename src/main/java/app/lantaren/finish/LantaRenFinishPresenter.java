/*
 * Holds the room detail fetched for one room id and serves its contribution ranking to the adapter
 * by position and count, guarding each step against a missing detail or list. setRoomId must run
 * before loadContributors, since the request uses the stored id. A successful response replaces
 * the cached detail and is then passed to the view.
 */
package app.lantaren.finish;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;
import app.view.BaseView;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.User;
import com.app.model.protocol.bean.VoiceRoomDetail;

import java.util.List;

public class LantaRenFinishPresenter extends BasePresenter {

    public LantaRenFinishView view;
    public VoiceRoomDetail roomDetail;
    public String roomId;
    public LantaRenApi requestService;

    public LantaRenFinishPresenter(LantaRenFinishView v) {
        this.view = v;
        requestService = ApiFactory.lantaRenApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Returns null instead of throwing when nothing is loaded, the ranking is absent or the
     * position is at or past its size.
     */
    public User getContributor(int position) {
        if (roomDetail == null) {
            return null;
        }
        List<User> users = roomDetail.getContribute_rank();
        if (users == null) {
            return null;
        }
        if (position >= users.size()) {
            return null;
        }
        return users.get(position);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void loadContributors() {
        RequestDataCallback<VoiceRoomDetail> callback = new RequestDataCallback<VoiceRoomDetail>(this) {
            @Override
            public void dataCallback(VoiceRoomDetail result) {
                // Only a result that passes handleResult and reports success is cached; otherwise
                // the previous detail and count stay as they were.
                if (handleResult(result, true)) {
                    if (result.isSuccess()) {
                        roomDetail = result;
                        view.onRoomDetailLoaded(result);
                    }
                }
            }
        };
        requestService.getRoomDetail(roomId, callback);
    }

    public String getRoomId() {
        return roomId;
    }


    /**
     * Stays 0 until a successful load, which keeps the list empty.
     */
    public int getContributorCount() {
        if (roomDetail == null) {
            return 0;
        }
        List<User> users = roomDetail.getContribute_rank();
        if (users == null) {
            return 0;
        }
        return users.size();
    }
}
