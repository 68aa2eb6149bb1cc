/*
 * Loads gift packs and quantity presets, keeps the chosen pack, receiver and mic seats, and sends
 * gifts through the gift API, reporting each result to a GiftListView. sourceType, optionId,
 * targetId and receiverId are set by the caller and read by the requests, so they must be set
 * before sending. Seat selection lives in selectedSeats, keyed by seat number, apart from
 * seatUsers, keyed by seat index. It listens for "order" events to update the balance. onDestroy
 * unregisters, clears lists and nulls view, which is why callbacks check view before use.
 */
package app.lantaren.gift;

import android.text.TextUtils;

import app.api.ApiFactory;
import app.api.GiftApi;
import app.base.BasePresenter;
import app.websocket.ChannelListener;
import app.websocket.EventBus2;

import app.view.BaseView;
import app.view.GiftListView;

import com.app.base.R;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.SelectNumberP;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GiftP;
import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.RechargeOrder;
import com.app.model.protocol.bean.SeatUser;
import com.app.model.protocol.bean.SelectNumber;
import com.app.model.protocol.bean.User;
import com.app.util.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftPresenter extends BasePresenter implements ChannelListener {
    public GiftListView view;
    public GiftApi giftApi;
    /**
     * Replaced from each successful gift list reply; null before the first one.
     */
    public Recharge recharge;
    /**
     * 礼物对象
     */
    public List<Gift> gifts;
    /**
     * 选择数量列表
     */
    public List<SelectNumber> selectNumbers;
    /**
     * Replaced by a reply's ranks only when that list is non-empty, so an empty ranks list keeps
     * the old packs.
     */
    public List<GiftP> giftPacks;
    /**
     * Pack last passed to setGiftPack; gifts holds a copy of its gifts or props.
     */
    public GiftP giftPack;
    public String targetId; //主播id
    /**
     * 0表示送给自己，非0为送给别人的id
     */
    public int receiverId; //接收者
    public User user;
    /**
     * Empty by default; it is sent with list and send requests and logged on each set.
     */
    public String optionId = "";
    /**
     * 送主播或其他用户(normal,live)，房间内群聊成员(groupmember)，房间内群聊成员(groupchat),c圈子成员(familychat)
     */
    public String sourceType = "normal";
    public GiftListP giftList;
    /**
     * Keyed by SeatUser.getNumber, so if two users have the same number, only the later one is
     * kept.
     */
    public Map<Integer, SeatUser> selectedSeats = new HashMap<>();
    /**
     * Keyed by the seat index passed to putSeatUser, which need not match getNumber.
     */
    public Map<Integer, SeatUser> seatUsers;

    public GiftPresenter(GiftListView view) {
        this.view = view;
        giftApi = ApiFactory.giftApi();
        gifts = new ArrayList<>();
        selectNumbers = new ArrayList<>();
        giftPacks = new ArrayList<>();
        seatUsers = new HashMap<>();
        // Registered with the class as key; onDestroy removes it with the same key.
        EventBus2.getDefault().register(GiftPresenter.class, "order", false, this);
    }

    public void onSourceChanged(String interest) {
    }

    @Override
    public void onStatus(int status) {

    }

    @Override
    public void onData(String interest, List datas) {
        if (TextUtils.equals(interest, "order")) {
            // Only the first element is read and cast, so the list must not be empty. The balance
            // is shown only for account type 1.
            RechargeOrder order = (RechargeOrder) datas.get(0);
            if (view != null && order.getBalance() != null && order.getBalance().getAccount_type() == 1) {
                view.showBalance(order.getBalance());
            }
        }

    }

    public User getUser() {
        return user;
    }

    public String getOptionId() {
        return optionId;
    }

    public List<GiftP> getGiftPacks() {
        return giftPacks;
    }

    public Recharge getRecharge() {
        return recharge;
    }

    /**
     * 发送礼物
     */
    public void sendGift(Gift gift, int number, String roomId, String content) {
        if (view != null) {
            view.showProgress(R.string.loading, false, true);
        }

        // Maps the stored sourceType to the server's source name: live gives room, groupmember or
        // groupchat give group, familychat gives family, and full_voice_room gives voice_room.
        // Anything else stays normal.
        String requestSource = "normal";
        if (TextUtils.equals("live", sourceType)) {
            requestSource = "room";//聊天室(个播)
        } else if (TextUtils.equals("groupmember", sourceType)
                || TextUtils.equals("groupchat", sourceType)) {
            requestSource = "group";//房间内群聊(多人开播)
        } else if (TextUtils.equals("familychat", sourceType)) {
            requestSource = "family";//家族聊天
        } else if (TextUtils.equals("full_voice_room", sourceType)) {
            requestSource = "voice_room";//语音房
        }
        giftApi.sendGiftWithMessage(requestSource, optionId, roomId, gift.getId(), number, content, targetId, new RequestDataCallback<Gift>() {
            @Override
            public void dataCallback(Gift responseInfo) {
                if (view != null)
                    view.hideProgress();
                // Progress is hidden before the result check, so it closes on failure too.
                if (handleResult(responseInfo, false)) {
                    if (responseInfo.isSuccess()) {
                        // With receiverId 0 or less, the reply keeps the receiver it came with.
                        if (receiverId > 0) {//如果不为0，说明送给别人
                            responseInfo.setReceiver_id(receiverId);
                        }
                        if (view != null) {
                            view.onGiftSent(responseInfo);
                        }
                    } else {
                        if (view != null) {
                            view.showToast(responseInfo.getError_reason());
                        }
                    }
                }
            }
        });
    }


    public List<Gift> getGifts() {
        return gifts;
    }


    public Gift getGift(int position) {
        // Returns null for an out-of-range position instead of throwing.
        if (position < 0 || position >= gifts.size())
            return null;
        return gifts.get(position);
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setOptionId(String optionId) {
        MLog.i("shizhe", " optionId setOptionId " + optionId);
        this.optionId = optionId;
    }

    public void setUser(User user) {
        this.user = user;
        // Also sets receiverId, so later gift list requests and sends carry this user's id; user
        // must not be null.
        this.receiverId = user.getId();
    }

    /**
     * 添加选中的用户
     */
    public void addSelectedSeat(SeatUser seatUser) {
        // Seats with no user, meaning an id of 0 or less, are not selected.
        if (seatUser != null && seatUser.getUser_id() > 0) {
            selectedSeats.put(seatUser.getNumber(), seatUser);
        }
    }

    /**
     * 移除选中的用户
     */
    public void removeSelectedSeat(SeatUser seatUser) {
        if (seatUser == null) return;
        selectedSeats.remove(seatUser.getNumber());

    }

    /**
     * 清空选择的麦位信息
     */
    public void clearSelectedSeats() {
        selectedSeats.clear();
    }

    /**
     * 选择或者取消所有麦位
     */
    public void selectAllSeats(boolean selected) {
        if (seatUsers == null) return;

        // Sets each seat's flag and mirrors it in selectedSeats. With selected true, a seat whose
        // user id is 0 or less is flagged but not added, since addSelectedSeat skips it.
        for (Map.Entry<Integer, SeatUser> entry : seatUsers.entrySet()) {
            if (entry.getValue() == null) continue;
            entry.getValue().setSelect(selected);
            if (selected) {
                addSelectedSeat(entry.getValue());
            } else {
                removeSelectedSeat(entry.getValue());
            }
        }
    }

    /**
     * 所有的麦位用户是否选中
     */
    public boolean isAllSeatsSelected() {
        if (seatUsers == null) return false;

        // Null entries are skipped, so an empty map, or one holding only nulls, returns true.
        for (Map.Entry<Integer, SeatUser> entry : seatUsers.entrySet()) {
            SeatUser seatUser = entry.getValue();
            if (seatUser == null) continue;
            if (!seatUser.isSelect()) {
                return false;
            }
        }
        return true;
    }


    /**
     * 发送礼物的回调处理
     */
    public void hideSelectedSeats(boolean clear) {
    }


    public void sendGiftToSeats(String type, String selectIds, Gift gift, int number) {
        MLog.d("songjun", "selectIds:" + selectIds + "--type:" + type);
        // Unlike sendGift, sourceType is sent as stored, without mapping to a server source name.
        giftApi.sendBatchGift(sourceType, selectIds, gift.getId(), number, optionId, type, targetId,
                new RequestDataCallback<Gift>() {
                    @Override
                    public void dataCallback(Gift responseInfo) {
                        if (handleResult(responseInfo, false)) {
                            if (view != null) view.hideProgress();
                            if (responseInfo.isSuccess()) {
                                if (view != null) {
                                    hideSelectedSeats(false);
                                    view.onGiftSent(responseInfo);
                                }
                            } else {
                                if (view != null) {
                                    view.showToast(responseInfo.getError_reason());
                                }
                            }
                        }
                    }
                });
    }


    public void setGiftPack(GiftP pack) {
        //选中第几套礼物
        if (pack == null) return;
        this.giftPack = pack;
        // Cleared first, so a pack that is none of normal, noble or bag leaves gifts empty. Bag
        // packs contribute props instead of gifts.
        gifts.clear();
        if (pack.isNormal()) {
            if (pack.getGifts() != null) {//如果是礼物,普通和贵族
                gifts.addAll(pack.getGifts());
            }
        } else if (pack.isNoble()) {//贵族
            if (pack.getGifts() != null) {//如果是礼物普通和贵族
                gifts.addAll(pack.getGifts());
            }
        } else if (pack.isBag()) {//道具
            if (pack.getProps() != null) {//如果是道具，传入道具
                gifts.addAll(pack.getProps());
            }
        }
    }


    public void sendGiftRequest(String category) {
        // For familychat only optionId is sent, and the category argument is ignored. Other
        // sources also send sourceType, category and receiverId as a string, e.g. 0 becomes "0".
        if (TextUtils.equals("familychat", sourceType)) {
            //家族成员：获取礼物列表
            giftApi.getGiftsByCategory(optionId, giftListCallback);
        } else {
            MLog.i("shizhe", " optionId gifts " + optionId);
            giftApi.getGiftList(sourceType, optionId, category, String.valueOf(receiverId), giftListCallback);
        }
    }

    public GiftListP getGiftList() {
        return giftList;
    }

    public List<SelectNumber> getSelectNumbers() {
        return selectNumbers;
    }

    public void loadSelectNumbers() {
        giftApi.getSelectNumber(new RequestDataCallback<SelectNumberP>(false, false, this) {
            @Override
            public void dataCallback(SelectNumberP responseInfo) {
                if (handleResult(responseInfo, true)) {
                    // Cleared once handleResult passes, even when error is non-zero, so an error
                    // reply leaves the list empty.
                    selectNumbers.clear();
                    if (responseInfo.getError() == 0) {
                        if (responseInfo.getList() != null) {//礼物数量
                            selectNumbers.addAll(responseInfo.getList());
                        }
                    } else {
                        if (view != null)
                            view.showToast(responseInfo.getError_reason());
                    }
                }
            }
        });
    }


    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * 发送礼物给用户时
     */
    public void sendGiftToUser(Gift gift, String message, int number) {
        if (view != null) {
            view.showProgress(R.string.loading, false, true);
        }
        // receiverId is sent as a string, and unlike sendGift the reply is stamped with it even
        // when it is 0.
        giftApi.sendGiftWithCount(sourceType, message, String.valueOf(receiverId), gift.getId(), number, optionId, new RequestDataCallback<Gift>() {
            @Override
            public void dataCallback(Gift responseInfo) {
                if (view != null)
                    view.hideProgress();
                if (handleResult(responseInfo, false)) {
                    if (responseInfo.isSuccess()) {
                        responseInfo.setReceiver_id(receiverId);
                        if (view != null) {
                            view.onGiftSent(responseInfo);
                        }
                    } else {
                        if (view != null) {
                            view.showToast(responseInfo.getError_reason());
                        }
                    }
                }
            }
        });
    }

    public void setSeatUsers(Map<Integer, SeatUser> seatUsers) {
        // Replaces the map; a null map is held as an empty one, so later sets and puts still apply.
        if (seatUsers == null) seatUsers = new HashMap<>();
        this.seatUsers = seatUsers;
    }

    /**
     * 给麦序上用户赋值麦序编号
     */
    public void putSeatUser(int seatIndex, SeatUser seatUser) {
        // A null seatUser is ignored, so this cannot clear a seat.
        if (this.seatUsers == null || seatUser == null) return;
        this.seatUsers.put(seatIndex, seatUser);
    }


    public SeatUser getSeatUser(int index) {
        if (seatUsers == null) return null;
        // Returns null when no user is stored at that index.
        return seatUsers.get(index);
    }

    public Map<Integer, SeatUser> getSeatUsers() {
        return seatUsers;
    }

    /**
     * Builds a comma-joined list of selected user ids with a trailing comma, e.g. users 12 and 34
     * give "12,34,". The order follows HashMap iteration, not seat order, and no selection gives
     * an empty string.
     */
    public String joinSelectedUserIds() {
        StringBuilder result = new StringBuilder("");
        for (SeatUser seatUser : selectedSeats.values()) {
            if (seatUser != null && seatUser.getUser_id() > 0) {
                result.append(seatUser.getUser_id()).append(",");
            }
        }
        return result.toString();

    }


    /**
     * Both toast helpers do nothing once the view has been dropped.
     */
    public void showToastRes(int resId) {
        if (view != null) {
            view.showToast(resId);
        }
    }

    public void showToastMessage(String message) {
        if (view != null) {
            view.showToast(message);
        }
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getDefault().unregister(GiftPresenter.class);
        if (gifts != null) {
            gifts.clear();
        }
        if (giftPack != null) {
            if (giftPack.getGifts() != null) {
                // Empties the pack's own gift list in place, not just the copy held in gifts.
                giftPack.getGifts().clear();
            }
        }
        //置空礼物集合
        if (giftPacks != null) {
            giftPacks.clear();
        }
        // Dropping view makes pending callbacks skip their view calls.
        view = null;
        MLog.d("ansen", "GiftPresenter 销毁");
    }

    public RequestDataCallback<GiftListP> giftListCallback = new RequestDataCallback<GiftListP>(false, false, this) {
        @Override
        public void dataCallback(GiftListP responseInfo) {
            if (view != null) {
                // Signalled before the result check, so failures also end loading.
                view.requestDataFinish();
            }
            if (handleResult(responseInfo, false)) {
                if (responseInfo.getError() == 0) {
                    // recharge and giftList change only on error 0; an error reply keeps the
                    // previous values.
                    recharge = responseInfo.getRecharge();
                    giftList = responseInfo;
                    if (responseInfo.getRanks() != null && responseInfo.getRanks().size() > 0) {//礼物
                        giftPacks.clear();
                        giftPacks.addAll(responseInfo.getRanks());
                    }
                    if (view != null) {
                        view.setDiamondAmount(responseInfo.getDiamond_amount());
                    }
                } else {
                    if (view != null) {
                        view.showToast(responseInfo.getError_reason());
                    }
                }
            }
        }
    };
}
