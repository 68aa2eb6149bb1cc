/*
 * Declares app-configuration operations: menus, banners, ads, payment lists, user agreements, red
 * packets, client config, invite sharing, file upload and event reporting. Nearly every method
 * returns nothing and hands its result to a RequestDataCallback typed to the response class.
 * encodeParam and the two-argument uploadFile return a value directly instead, and setNotify takes
 * no callback at all. ApiFactory.appConfigApi supplies an implementation.
 */
package app.api;

import app.upload.WeexCallback;
import com.app.model.CustomerProgress;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AppMenusP;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.InviteShareP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.TelevisionsListP;
import com.app.model.protocol.bean.AdBean;
import com.app.model.protocol.bean.ProductChannels;
import com.app.model.protocol.bean.PurviewGuide;
import com.app.model.protocol.bean.PurviewNotify;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.UserAgreement;
import com.app.util.SceneFromConst;

public interface AppConfigApi {


    void loadAppMenus(String tag,
                      RequestDataCallback<AppMenusP> callback);

    void loadPurviewGuide(
            RequestDataCallback<PurviewGuide> callback);

    void loadProductChannels(
            RequestDataCallback<ProductChannels> callback);

    void loadBaseByName(String path,
                    RequestDataCallback<BaseProtocol> callback);

    void loadInviteShare(String userId,String inviteCode,RequestDataCallback<InviteShareP> callback);

    void loadTelevisions(String radioType,
                         RequestDataCallback<TelevisionsListP> callback);

    void submitBaseByTriple(String userId, String type, String id,
                           RequestDataCallback<BaseProtocol> callback);

    /**
     * Takes a destination url and a local path. Completion goes to the WeexCallback and progress
     * to the CustomerProgress, not to a RequestDataCallback.
     */
    void uploadWithProgress(String url, String path,
                            WeexCallback callback,
                            CustomerProgress progress);

    /**
     * Identifies what to cancel by the url string alone; it returns nothing and reports no
     * outcome.
     */
    void cancelPending(String url);

    void reportAd(AdBean adBean,
                  RequestDataCallback<AdBean> callback);


    /**
     * The callback parameter here is named payments; the PaymentsP result arrives through it like
     * any other callback.
     */
    void loadPayments(
            String id,
            String apiVersion,
            String androidDevice,
            RequestDataCallback<PaymentsP> payments);

    /**
     * Six strings and an int come ahead of the callback. All are positional and several share the
     * String type, so a swapped argument still compiles; keep the declared order when calling.
     */
    void sendRedPacket(String beginDate,
                       String benefitType,
                       String centerManfrontFile,
                       String centerSidefrontFile,
                       String checkCode,
                       String address,
                       int errorCode,
                       RequestDataCallback<RedPacket> callback);

    void loadRedPacket(
            String packetCode,
            RequestDataCallback<RedPacket> callback);

    void loadPurviewNotify(
            int key,
            int notify,
            RequestDataCallback<PurviewNotify> callback);

    void loadBaseByKey(
            String apiVersion,
            RequestDataCallback<BaseProtocol> callback);

    /**
     * Returns a String built from id and androidDevice directly, with no callback involved.
     */
    String encodeParam(
            String id,
            String androidDevice);

    void loadBaseResult(String path,String source,
                         RequestDataCallback<BaseProtocol> callback);
    void loadUserAgreement(
            RequestDataCallback<UserAgreement>
                    callback);

    void loadBaseWithId(String auditStatus,RequestDataCallback<BaseProtocol> callback);

    /**
     * Takes the scene as a SceneFromConst value rather than a string, so only the values that type
     * defines can be passed.
     */
    void loadAdByScene(SceneFromConst scene,
                       RequestDataCallback<AdBean> callback);

    void loadInviteShareDetail(String userId,String inChannelId,String callDate,RequestDataCallback<InviteShareP> callback);


    void loadLatestUserAgreement(RequestDataCallback<UserAgreement> callback);

    void loadGeneralResult(String type,String activeTime,RequestDataCallback<GeneralResultP> callback);
    void loadBaseByTag(String callId,RequestDataCallback<BaseProtocol> callback);

    void loadRedPacketByCode(String bankCode,
                         RequestDataCallback<RedPacket> callback);


    void loadBanners(
            String wechatId,
            RequestDataCallback<BannerListP> bannerListP);




    /**
     * The public modifier changes nothing, since interface methods are public anyway. With no
     * callback and a void return, the caller gets neither a result nor a failure signal.
     */
    public void setNotify(boolean enabled,String string,String message,String id);


    void loadRedPacketByUser(String userId,String alipayCode,
                         RequestDataCallback<RedPacket> callback);

    void loadRedPacketList(
            String switchHost,
            RequestDataCallback<RedPacket> callback);
    /**
     * Has the same parameter types as submitBaseByTriple; only the third parameter's name differs.
     * They are separate methods, so the name at the call site decides which one runs.
     */
    void submitBaseByTriple2(String userId,String type,String key,
                           RequestDataCallback<BaseProtocol> callback);


    /**
     * The response type is written fully qualified because ClientConfigP is not among the imports.
     */
    void loadClientConfig(
            RequestDataCallback<com.app.model.protocol.ClientConfigP> callback);

    void loadPaymentsByType(
            String type,
            RequestDataCallback<PaymentsP> payments);


    void loadHomeBanners(
            RequestDataCallback<BannerListP> bannerListP);



    void submitGeneralResult(String taskId,String type, String receiverUserId,String giftBalance,
                          RequestDataCallback<GeneralResultP> callback);

    void loadRedPacketById(String redPacketId,
                       RequestDataCallback<RedPacket> callback);

    /**
     * Uploads the file on the calling thread and returns its address, or "" when it failed.
     */
    String uploadFile(String path, String kind);

    /**
     * Overload of the blocking uploadFile above. It takes the same path and kind, but returns
     * nothing and reports through the WeexCallback and the CustomerProgress instead.
     */
    void uploadFile(String path, String kind, WeexCallback callback, CustomerProgress progress);

    void reportEvent(String type, String id, RequestDataCallback<GeneralResultP> callback);
}
