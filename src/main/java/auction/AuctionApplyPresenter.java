package auction;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.LantaRenApi;
import app.base.BasePresenter;
import app.view.BaseView;
import applycore.DialogCallback;
import auctioncore.AuctionApplyAdapter;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.FamilyVoiceRoomP;
import com.app.model.protocol.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Applicants of an auction room, listed for the seat or for the auction (type SEAT or AUCTION).
 * A manager selects one and puts them on the mic.
 */
public class AuctionApplyPresenter extends BasePresenter {
    public DialogCallback view;
    public LantaRenApi roomApi;
    public ApplyInfo applyInfo;
    public int type = AuctionApplyAdapter.SEAT;
    public UserListP page = new UserListP();
    public List<User> list = new ArrayList<>();
    public int selected = -1;

    public AuctionApplyPresenter(DialogCallback view) {
        this.view = view;
        roomApi = ApiFactory.lantaRenApi();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void setApplyInfo(ApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public FamilyVoiceRoomP getRoom() {
        FamilyVoiceRoomP room = applyInfo == null ? null : applyInfo.getRoomInfo();
        return room == null ? new FamilyVoiceRoomP() : room;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        selected = -1;
    }

    public UserListP getPage() {
        return page;
    }

    public List<User> getList() {
        return list;
    }

    public User getUser(int position) {
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    public boolean isSelected(int position) {
        return position >= 0 && position == selected;
    }

    public void select(int position) {
        selected = selected == position ? -1 : position;
        view.onDataUpdate(list.isEmpty());
    }

    public boolean hasSelected() {
        return getUser(selected) != null;
    }

    public void requestData() {
        load(true);
    }

    public void loadMore() {
        if (page.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        load(false);
    }

    public void load(final boolean first) {
        if (applyInfo == null || applyInfo.getRoomId() < 1) {
            view.requestDataFinish();
            return;
        }
        String kind = type == AuctionApplyAdapter.AUCTION ? "auction" : "seat";
        String next = first ? "1" : String.valueOf(page.getNextPage());
        roomApi.getRoomUsers(applyInfo.getRoomId(), kind, next, new RequestDataCallback<UserListP>() {
            @Override
            public void dataCallback(UserListP result) {
                view.requestDataFinish();
                if (!handleResult(result, false)) {
                    return;
                }
                if (result.getError() != 0) {
                    view.showToast(result.getError_reason());
                    return;
                }
                if (first) {
                    list.clear();
                    selected = -1;
                }
                page = result;
                if (result.getUsers() != null) {
                    list.addAll(result.getUsers());
                }
                view.onDataUpdate(list.isEmpty());
            }
        });
    }

    /**
     * Puts the selected user on the mic; "auction" puts them on the auction seat.
     */
    public void submit(String tag) {
        User user = getUser(selected);
        if (user == null || applyInfo == null) {
            return;
        }
        applyInfo.inviteToMic(TextUtils.isEmpty(tag) ? "mic" : tag, user.getId());
        list.remove(user);
        selected = -1;
        view.onDataUpdate(list.isEmpty());
        view.onClose();
    }
}
