package app.api;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GiftListP;
import com.app.model.protocol.LuckyBagListP;
import com.app.model.protocol.SelectNumberP;
import com.app.model.protocol.UserListP;
import com.app.model.protocol.bean.Designation;
import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.LuckyBag;
import com.app.model.protocol.form.LuckyBagForm;

/**
 * 礼品数据访问接口，定义所有与礼品相关的API方法
 */
public interface GiftApi {

    /**
     * 获取勋章
     */
    void getDesignation(String uid, String x, String y, String j, String k, RequestDataCallback<Designation> callback);

    /**
     * 获取福袋列表
     */
    void getValnoToList(RequestDataCallback<LuckyBagListP> callback);

    /**
     * 发送勋章
     */
    void sendDesignationGift(Designation designation, RequestDataCallback<Gift> callback);

    /**
     * 发送礼物
     */
    void sendGift(String uid, String x, String y, int count, RequestDataCallback<Gift> callback);

    /**
     * 获取礼物列表
     */
    void getGiftList(String uid, String x, String y, String j, RequestDataCallback<GiftListP> callback);

    /**
     * 单个礼物数量发送
     */
    void sendGiftWithCount(String uid, String x, String y, String j, int count, String k, RequestDataCallback<Gift> callback);

    /**
     * 更新礼物列表
     */
    void updateGiftList(String uid, GiftListP giftListP, RequestDataCallback<GiftListP> callback);

    /**
     * 批量礼物发送
     */
    void sendBatchGift(String uid, String x, String y, int count, String j, String k, String title, RequestDataCallback<Gift> callback);

    /**
     * 获取福袋
     */
    void getValnoTo(int count, RequestDataCallback<LuckyBag> callback);

    /**
     * 获取礼物信息
     */
    void getGiftDetail(String uid, RequestDataCallback<Gift> callback);

    /**
     * 获取礼物接收人列表
     */
    void getGiftRecipients(String uid, String x, UserListP userListP, RequestDataCallback<UserListP> callback);

    /**
     * 根据ID获取礼物
     */
    void getGiftsByCategory(String uid, RequestDataCallback<GiftListP> callback);

    /**
     * 打开福袋
     */
    void openValnoTo(LuckyBagForm valnoToForm, RequestDataCallback<BaseProtocol> callback);

    /**
     * 发送带消息的礼物
     */
    void sendGiftWithMessage(String uid, String x, String y, String j, int count, String k, String title, RequestDataCallback<Gift> callback);

    /**
     * 获取数字选择数据
     */
    void getSelectNumber(RequestDataCallback<SelectNumberP> callback);
}
