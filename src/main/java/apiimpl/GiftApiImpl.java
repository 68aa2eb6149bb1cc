package apiimpl;

import app.api.GiftApi;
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
 * Sends each call of GiftApi to the server under /api/gifts/, its arguments as the request fields.
 */
public class GiftApiImpl extends BaseApiImpl implements GiftApi {
    private static GiftApiImpl instance;

    public static synchronized GiftApiImpl getInstance() {
        if (instance == null) {
            instance = new GiftApiImpl();
        }
        return instance;
    }

    @Override
    public void getDesignation(String uid, String x, String y, String j, String k, RequestDataCallback<Designation> callback) {
        get(Designation.class, "/api/gifts/get_designation", callback, "uid", uid, "x", x, "y", y, "j", j, "k", k);
    }

    @Override
    public void getValnoToList(RequestDataCallback<LuckyBagListP> callback) {
        get(LuckyBagListP.class, "/api/gifts/get_valno_to_list", callback);
    }

    @Override
    public void sendDesignationGift(Designation designation, RequestDataCallback<Gift> callback) {
        post(Gift.class, "/api/gifts/send_designation_gift", callback, "designation", designation);
    }

    @Override
    public void sendGift(String uid, String x, String y, int count, RequestDataCallback<Gift> callback) {
        post(Gift.class, "/api/gifts/send_gift", callback, "uid", uid, "x", x, "y", y, "count", count);
    }

    @Override
    public void getGiftList(String uid, String x, String y, String j, RequestDataCallback<GiftListP> callback) {
        get(GiftListP.class, "/api/gifts/get_gift_list", callback, "uid", uid, "x", x, "y", y, "j", j);
    }

    @Override
    public void sendGiftWithCount(String uid, String x, String y, String j, int count, String k, RequestDataCallback<Gift> callback) {
        post(Gift.class, "/api/gifts/send_gift_with_count", callback, "uid", uid, "x", x, "y", y, "j", j, "count", count, "k", k);
    }

    @Override
    public void updateGiftList(String uid, GiftListP giftListP, RequestDataCallback<GiftListP> callback) {
        post(GiftListP.class, "/api/gifts/update_gift_list", callback, "uid", uid, "giftListP", giftListP);
    }

    @Override
    public void sendBatchGift(String uid, String x, String y, int count, String j, String k, String title, RequestDataCallback<Gift> callback) {
        post(Gift.class, "/api/gifts/send_batch_gift", callback, "uid", uid, "x", x, "y", y, "count", count, "j", j, "k", k, "title", title);
    }

    @Override
    public void getValnoTo(int count, RequestDataCallback<LuckyBag> callback) {
        get(LuckyBag.class, "/api/gifts/get_valno_to", callback, "count", count);
    }

    @Override
    public void getGiftDetail(String uid, RequestDataCallback<Gift> callback) {
        get(Gift.class, "/api/gifts/get_gift_detail", callback, "uid", uid);
    }

    @Override
    public void getGiftRecipients(String uid, String x, UserListP userListP, RequestDataCallback<UserListP> callback) {
        get(UserListP.class, "/api/gifts/get_gift_recipients", callback, "uid", uid, "x", x, "userListP", userListP);
    }

    @Override
    public void getGiftsByCategory(String uid, RequestDataCallback<GiftListP> callback) {
        get(GiftListP.class, "/api/gifts/get_gifts_by_category", callback, "uid", uid);
    }

    @Override
    public void openValnoTo(LuckyBagForm valnoToForm, RequestDataCallback<BaseProtocol> callback) {
        post(BaseProtocol.class, "/api/gifts/open_valno_to", callback, "valnoToForm", valnoToForm);
    }

    @Override
    public void sendGiftWithMessage(String uid, String x, String y, String j, int count, String k, String title, RequestDataCallback<Gift> callback) {
        post(Gift.class, "/api/gifts/send_gift_with_message", callback, "uid", uid, "x", x, "y", y, "j", j, "count", count, "k", k, "title", title);
    }

    @Override
    public void getSelectNumber(RequestDataCallback<SelectNumberP> callback) {
        get(SelectNumberP.class, "/api/gifts/get_select_number", callback);
    }
}
