package presenter;

import com.app.model.BaseRuntimeData;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.User;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiFactory;
import app.base.BasePresenter;
import app.view.BaseView;
import ui.callback.RedPacketView;

/**
 * One red packet: sending a new one (limits first, then the packet), or opening one that was
 * received. Join condition 0 is family members only, 1 anyone.
 */
public class RedPacketPresenter extends BasePresenter {
    public RedPacketView view;
    public RedPacket redPacket;
    public int joinCondition = 0;

    public RedPacketPresenter(RedPacketView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void bindRedPacket(RedPacket redPacket) {
        this.redPacket = redPacket;
    }

    public RedPacket getCurrentRedPacket() {
        return redPacket;
    }

    public User getCurrentUser() {
        return BaseRuntimeData.getInstance().getUser();
    }

    public void setJoinCondition(int joinCondition) {
        this.joinCondition = joinCondition;
    }

    public final String packetId() {
        if (redPacket == null) {
            return "";
        }
        return String.valueOf(redPacket.getId() != 0 ? redPacket.getId() : redPacket.getRed_id());
    }

    /**
     * The amount and count limits for sending in this scene.
     */
    public void loadSendConfig() {
        if (redPacket == null) {
            return;
        }
        ApiFactory.appConfigApi().loadRedPacketByUser(redPacket.getScene(), "", new RequestDataCallback<RedPacket>() {
            @Override
            public void dataCallback(RedPacket obj) {
                if (handleResult(obj, true) && obj.isSuccess()) {
                    view.onRedPacketOpened(obj);
                }
            }
        });
    }

    public void sendRedPacket(int diamondNum, int redPacketNum, String content) {
        if (redPacket == null) {
            return;
        }
        String targetId = redPacket.getScene_id() == null ? "" : String.valueOf(redPacket.getScene_id());
        ApiFactory.appConfigApi().sendRedPacket(redPacket.getScene(), targetId, "",
                String.valueOf(redPacketNum), String.valueOf(diamondNum), content,
                joinCondition, new RequestDataCallback<RedPacket>() {
                    @Override
                    public void dataCallback(RedPacket obj) {
                        if (!handleResult(obj, true)) {
                            view.onRedPacketEmpty();
                            return;
                        }
                        if (obj.isSuccess()) {
                            User user = getCurrentUser();
                            if (user != null && user.getDiamond_info() != null) {
                                user.getDiamond_info().setAmount(obj.getDiamond_amount());
                            }
                            view.showToast(obj.getError_reason());
                            view.onRedPacketFinished();
                        } else {
                            view.showToast(obj.getError_reason());
                            view.onRedPacketEmpty();
                        }
                    }
                });
    }

    /**
     * An error closes the dialog with its reason; otherwise the packet's new state is shown. A
     * private chat packet is credited at once.
     */
    public void openRedPacket() {
        ApiFactory.appConfigApi().loadRedPacketByCode(packetId(), new RequestDataCallback<RedPacket>() {
            @Override
            public void dataCallback(RedPacket obj) {
                if (obj == null || !handleResult(obj, false)) {
                    view.showRedPacket(obj);
                    return;
                }
                if (!obj.isSuccess()) {
                    view.showRedPacket(obj);
                } else if (redPacket != null && redPacket.isFromChat()) {
                    view.onRedPacketReceived(obj);
                } else {
                    view.onRedPacketFailed(obj);
                }
            }
        });
    }

    /**
     * An unopened packet was closed; the server is told so it can be offered again.
     */
    public void closeRedPacket() {
        ApiFactory.appConfigApi().loadRedPacketList(packetId(), new RequestDataCallback<RedPacket>() {
            @Override
            public void dataCallback(RedPacket obj) {
                if (obj != null && obj.isSuccess() && redPacket != null) {
                    EventBus.getDefault().post(redPacket);
                }
            }
        });
    }
}
