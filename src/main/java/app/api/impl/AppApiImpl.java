/*
 * Turns AppConfigApi calls into HTTP requests. Most methods resolve a path with
 * RuntimeData.getURL, append query values or build NameValuePair form fields, and hand a response
 * class and callback to the shared HTTPCaller.Instance(). Uploads take two steps: a GET to
 * /upload/prepare returns an AliOss reply with bucket, object name and STS credentials, and then
 * the file is put to Alibaba Cloud OSS with up to three attempts. The asynchronous route runs from
 * uploadWithProgress through UploadPrepareCallback and UploadRunnable on a pool thread into
 * doOssUpload and uploadToOss, which reports the object name through WeexCallback; uploadImageSync
 * does both steps on the calling thread. Agreement pages go through a separate HTTPCaller kept in
 * the httpCaller field.
 */
package app.api.impl;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.model.CustomerProgress;
import com.app.model.RuntimeData;
import com.app.model.net.HTTPCaller;
import com.app.model.net.HttpConfig;
import com.app.model.net.NameValuePair;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.AppMenusP;
import com.app.model.protocol.BannerListP;
import com.app.model.protocol.BaseProtocol;
import com.app.model.protocol.ClientConfigP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.InviteShareP;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.TelevisionsListP;
import com.app.model.protocol.bean.AdBean;
import com.app.model.protocol.bean.AliOss;
import com.app.model.protocol.bean.ProductChannels;
import com.app.model.protocol.bean.PurviewGuide;
import com.app.model.protocol.bean.PurviewNotify;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.UserAgreement;
import com.app.plugin.PluginB;
import app.plugin.manager.PluginManager;
import com.app.util.FileUtil;
import com.app.util.ImageUtil;
import com.app.util.MLog;
import com.app.util.SceneFromConst;
import app.api.AppConfigApi;
import app.upload.WeexCallback;
import com.bee.beeprobe.BeeProbe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppApiImpl implements AppConfigApi {
    /**
     * Singleton holder; it is public and static, so getInstance only creates a new object while
     * this field is null.
     */
    public static AppApiImpl _instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppConfigApi getInstance() {
        if (_instance == null) {
            _instance = new AppApiImpl();
        }
        return _instance;
    }

    /**
     * Dedicated HTTP client used only by fetchUserAgreement, which creates it on first use with
     * HttpConfig(true) and reuses it afterwards; every other request here goes through
     * HTTPCaller.Instance().
     */
    public HTTPCaller httpCaller;

    /**
     * 上报用户日志
     *
     * @param adate 日志文件的OSS地址
     */
    @Override
    public void loadBaseByName(final String adate, final RequestDataCallback<BaseProtocol> requestDataCallback) {
        // The log location is posted as a form field; when adate is null or empty the request is
        // still sent, just with no fields.
        String url = RuntimeData.getInstance().getURL("/api/client/user_log");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        if (!TextUtils.isEmpty(adate)) {
            pairs.add(new NameValuePair("user_log_oss_url", adate));
        }
        HTTPCaller.Instance().post(BaseProtocol.class, url, pairs, requestDataCallback, false);
    }

    /**
     * 抢红包雨
     *
     * @param last_id 红包雨编号
     */
    @Override
    public void loadBaseWithId(String last_id, final RequestDataCallback<BaseProtocol> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("api/red_packets/rob_red_packet_rain");
        // The id goes in the query string because this endpoint is called with GET, which carries
        // no form body.
        url += "?id=" + last_id;
        HTTPCaller.Instance().get(BaseProtocol.class, url, requestDataCallback, false);
    }


    /**
     * 分享直播间
     *
     * @param adate   分享类型
     * @param last_id 房间主播编号
     */
    @Override
    public void loadBaseResult(final String adate, String last_id, final RequestDataCallback<BaseProtocol> requestDataCallback) {
        // Passes an empty first argument. last_id fills the user_id slot, which
        // submitBaseByTriple2 sends under the room_user_id key, and adate becomes the type field.
        submitBaseByTriple2("", last_id, adate, requestDataCallback);
    }

    /***
     * 分享直播间
     * @param last_id 用户编号
     */
    @Override
    public void loadBaseByKey(String last_id, RequestDataCallback<BaseProtocol> requestDataCallback) {
        // last_id fills the room_user_id slot, which submitBaseByTriple2 sends under the user_id
        // key; the other id and type are empty, so they are left out of the form.
        submitBaseByTriple2(last_id, "", "", requestDataCallback);
    }

    @Override
    public void submitGeneralResult(final String note_id, final String type, final String status, final String version, final RequestDataCallback<GeneralResultP> requestDataCallback) {
    }

    @Override
    public void loadGeneralResult(final String page_info, final String ad_slot_id, final RequestDataCallback<GeneralResultP> requestDataCallback) {
    }

    /**
     * 获取权限通知
     *
     * @param meetType meet_status
     * @param page     notify_status
     */
    @Override
    public void loadPurviewNotify(final int meetType, final int page, final RequestDataCallback<PurviewNotify> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/product_channels/purview_notify");
        // Both ints are always appended, so 0 is sent as meet_status=0 rather than dropped;
        // meetType maps to meet_status and page to notify_status.
        url += "?meet_status=" + meetType + "&notify_status=" + page;
        HTTPCaller.Instance().get(PurviewNotify.class, url, requestDataCallback);
    }

    /**
     * 获取Banner
     *
     * @param is_days_show 显示位置
     */
    @Override
    public void loadBanners(final String is_days_show, final RequestDataCallback<BannerListP> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/banners");
        // Without a location the bare /api/banners URL is requested; loadHomeBanners relies on
        // this by passing an empty string.
        if (!TextUtils.isEmpty(is_days_show)) {
            url += "?location=" + is_days_show;
        }
        HTTPCaller.Instance().get(BannerListP.class, url, requestDataCallback, false);
    }

    /**
     * 提交App体验反馈
     *
     * @param advise_type 反馈类型
     * @param content     反馈内容
     * @param file_oss_url    上传图片路径
     */
    @Override
    public void submitBaseByTriple(final String advise_type, final String content, final String file_oss_url, final RequestDataCallback<BaseProtocol> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/advises/create");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // advise_type and content are always sent, even when empty, while the image URL is added
        // only when present.
        pairs.add(new NameValuePair("advise_type", advise_type));
        pairs.add(new NameValuePair("content", content));
        if (!TextUtils.isEmpty(file_oss_url)) {
            pairs.add(new NameValuePair("file_oss_url", file_oss_url));
        }
        HTTPCaller.Instance().post(BaseProtocol.class, url, pairs, requestDataCallback);
    }

    /**
     * 获取主页页面菜单
     *
     * @param type 菜单类型
     */
    @Override
    public void loadAppMenus(final String type, final RequestDataCallback<AppMenusP> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/app_menus");
        // Adds the type query only when it is non-empty; for example type "home" gives the
        // resolved /api/app_menus URL followed by ?type=home.
        url = TextUtils.isEmpty(type) ? url : String.format("%s?type=%s", url, type);
        HTTPCaller.Instance().get(AppMenusP.class, url, requestDataCallback);
    }

    /**
     * 获取权限引导
     */
    @Override
    public void loadPurviewGuide(final RequestDataCallback<PurviewGuide> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/product_channels/purview_guide");
        HTTPCaller.Instance().get(PurviewGuide.class, url, requestDataCallback);
    }

    /**
     * 获取关于我们信息
     */
    @Override
    public void loadProductChannels(final RequestDataCallback<ProductChannels> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/product_channels/about");
        HTTPCaller.Instance().get(ProductChannels.class, url, requestDataCallback);
    }

    /**
     * 分享家庭
     *
     * @param json_info 用户编号
     */
    @Override
    public void loadBaseByTag(final String json_info, final RequestDataCallback<BaseProtocol> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/families/share");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // json_info is sent as user_id without a check, so an empty value still produces a user_id
        // field.
        pairs.add(new NameValuePair("user_id", json_info));
        HTTPCaller.Instance().post(BaseProtocol.class, url, pairs, requestDataCallback, false);
    }

    /**
     * 获取直播间分享
     */
    @Override
    public void submitBaseByTriple2(String room_user_id, String user_id, String type, final RequestDataCallback<BaseProtocol> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/live/rooms/share");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // Each field is added only when non-empty, and the keys cross over: the user_id argument
        // is sent as room_user_id and the room_user_id argument as user_id. loadBaseResult and
        // loadBaseByKey depend on this mapping.
        if (!TextUtils.isEmpty(user_id)) {
            pairs.add(new NameValuePair("room_user_id", user_id));
        }
        if (!TextUtils.isEmpty(room_user_id)) {
            pairs.add(new NameValuePair("user_id", room_user_id));
        }
        if (!TextUtils.isEmpty(type)) {
            pairs.add(new NameValuePair("type", type));
        }
        HTTPCaller.Instance().post(BaseProtocol.class, url, pairs, requestDataCallback, false);
    }

    /**
     * 获取直播间邀请分享
     *
     * @param type 分享类型 live:直播
     * @param id   类型关联编号
     */
    @Override
    public void loadInviteShare(String type, String id, final RequestDataCallback<InviteShareP> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/product_channels/share_info");
        // The id key depends on type: live sends room_id, family and voice_room both send
        // family_id, and any other type sends no id. For example, type live with id 7 yields
        // ?type=live&room_id=7.
        if (!TextUtils.isEmpty(type)) {
            url += "?type=" + type;
        }
        if (type.equals("live")) {
            url += "&room_id=" + id;
        } else if (type.equals("family") || type.equals("voice_room")) {
            url += "&family_id=" + id;
        }
        HTTPCaller.Instance().get(InviteShareP.class, url, requestDataCallback);
    }

    /**
     * 获取邀请分享信息
     *
     * @param type        分享类型
     * @param familyId    家庭编号
     * @param lantaRenId 语音房编号
     */
    @Override
    public void loadInviteShareDetail(String type, String familyId, String lantaRenId, final RequestDataCallback<InviteShareP> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/product_channels/share_info");
        // Ids are appended with & after the type query, with voice_room_id before family_id when
        // both are present. For example, type family, familyId 3 and an empty lantaRenId give
        // ?type=family&family_id=3.
        if (!TextUtils.isEmpty(type)) {
            url += "?type=" + type;
        }
        if (!TextUtils.isEmpty(lantaRenId)) {
            url += "&voice_room_id=" + lantaRenId;
        }
        if (!TextUtils.isEmpty(familyId)) {
            url += "&family_id=" + familyId;
        }
        HTTPCaller.Instance().get(InviteShareP.class, url, requestDataCallback);
    }

    /**
     * Report to /api/client/report_info whose response is discarded; the field set depends on
     * which of the inputs are present.
     */
    @Override
    public void setNotify(boolean accessibility, String code, String uid, String title) {
        String url = RuntimeData.getInstance().getURL("/api/client/report_info");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();

        boolean isAllGranted = true;

        MLog.i("report", "isAccessibility:" + accessibility + ",title:" + title);
        // There are three cases. With accessibility, type 1 is sent together with the probe info.
        // With a non-empty code and uid, type 2 is sent with r_code and r_uid but no probe info.
        // Otherwise no type is sent, and only the probe info and title go out.
        if (accessibility) {
            pairs.add(new NameValuePair("type", "1"));
        } else if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(uid)) {
            pairs.add(new NameValuePair("type", "2"));
            pairs.add(new NameValuePair("r_code", code));
            pairs.add(new NameValuePair("r_uid", uid));
            isAllGranted = false;
        } else {
            isAllGranted = true;
        }

        if (!TextUtils.isEmpty(title)) {
            pairs.add(new NameValuePair("title", title));
        }

        if (isAllGranted) {
            // BeeProbe's info string is attached only while isAllGranted stays true, which rules
            // out the type 2 case.
            pairs.add(new NameValuePair("info_json", BeeProbe.instance().getInfo(true,true)));
        }
        // The callback is null, so the GeneralResultP response is not delivered anywhere.
        HTTPCaller.Instance().post(GeneralResultP.class, url, pairs, null);
    }

    /**
     * 上传图片到OSS
     *
     * @param kind 上传位置使用标识
     */
    @Override
    public void uploadWithProgress(final String path, final String kind, final WeexCallback weexCallback, final CustomerProgress progress) {
        // First step of the asynchronous upload: a GET to /upload/prepare whose AliOss reply
        // carries the bucket, object name and temporary credentials. The filename query comes from
        // FileUtil.getFileName(path); size is added when ImageUtil.getBitmapSize returns a value,
        // and scene when kind is set.
        String url = RuntimeData.getInstance().getURL("/upload/prepare") + "?filename=" + FileUtil.getFileName(path);
        String size = ImageUtil.getBitmapSize(path);
        if (!TextUtils.isEmpty(size)) {
            url += "&size=" + size;
        }
        if (!TextUtils.isEmpty(kind)) {
            url += "&scene=" + kind;
        }
        // The reply goes to UploadPrepareCallback, which starts the transfer on a pool thread, so
        // this method returns before any bytes are sent.
        HTTPCaller.Instance().get(AliOss.class, url, new UploadPrepareCallback(this, path, weexCallback, progress));
    }

    // 供后台上传任务调用
    public static void doOssUpload(AppApiImpl appApiImpl, String path, AliOss aliOss, WeexCallback weexCallback, CustomerProgress progress) {
        // Runs uploadToOss on the given instance in the current thread, which for UploadRunnable
        // is a ThreadPoolManager thread.
        appApiImpl.uploadToOss(path, aliOss, weexCallback, progress);
    }

    // 上传文件到阿里云OSS，失败时最多重试3次
    public final void uploadToOss(final String path, final AliOss aliOss, final WeexCallback weexCallback, final CustomerProgress progress) {
        // A null or error reply returns without calling weexCallback. UploadPrepareCallback
        // screens out both cases before scheduling, so this is a second guard.
        if (aliOss == null || !aliOss.isErrorNone()) {
            return;
        }
        String endpoint = aliOss.getEndpoint();
        // A missing STS key id, secret or token ends the upload at once with an empty filename,
        // the same result a failed upload reports.
        if (TextUtils.isEmpty(aliOss.getAccess_key_id()) || TextUtils.isEmpty(aliOss.getAccess_key_secret()) || TextUtils.isEmpty(aliOss.getSecurity_token())) {
            if (weexCallback != null) {
                weexCallback.weexCallback("", null);
            }
            return;
        }
        // The STS triple signs each OSS request. A new OSSClient is built for every upload with 15
        // s connection and socket timeouts, at most 5 concurrent requests, 2 SDK-level retries and
        // HTTP DNS enabled.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliOss.getAccess_key_id(), aliOss.getAccess_key_secret(), aliOss.getSecurity_token());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        conf.setHttpDnsEnable(true);
        OSS oss = new OSSClient(RuntimeData.getInstance().getContext(), endpoint, credentialProvider, conf);
        // 构造上传请求
        final PutObjectRequest put = new PutObjectRequest(aliOss.getBucket(), aliOss.getUpload_filename(), path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                // Bytes sent and the total are forwarded as ints; a null progress simply drops the
                // updates.
                if (progress != null) {
                    progress.onProgress((int) currentSize, (int) totalSize);
                }
            }
        });
        // i counts failed attempts, so the loop ends after three failures or returns on the first
        // success with a non-empty name. Trace: attempt 1 throws ClientException, so filename is
        // empty and i becomes 1; attempt 2 succeeds, so weexCallback gets the name and the method
        // returns.
        int i = 0;
        String filename;
        do {
            try {
                // putObject is the blocking SDK call, which is why this method runs on a pool
                // thread rather than in the request callback.
                PutObjectResult putResult = oss.putObject(put);
                MLog.e("PutObject", "UploadSuccess " + aliOss.getUpload_filename());
                if (putResult != null) {
                    Log.d("ETag", String.valueOf(putResult.getETag()));
                    Log.d("RequestId", String.valueOf(putResult.getRequestId()));
                }
                // Success is judged by the name in the AliOss reply, not by putResult; an empty
                // name counts as a failure and leads to another attempt.
                filename = aliOss.getUpload_filename();
                if (!TextUtils.isEmpty(filename)) {
                    if (weexCallback != null) {
                        weexCallback.weexCallback(filename, null);
                    }
                    return;
                }
            } catch (ClientException e) {
                // 本地异常如网络异常等
                MLog.e("Alios ClientException", e.getMessage() + "");
                // Clearing filename makes the check below count this attempt as a failure.
                filename = "";
            } catch (ServiceException e) {
                // 服务异常
                MLog.e("RequestId", e.getRequestId() + "");
                MLog.e("ErrorCode", e.getErrorCode() + "");
                MLog.e("HostId", e.getHostId() + "");
                MLog.e("RawMessage", e.getRawMessage() + "");
                filename = "";
            } catch (Exception e) {
                MLog.e("Alios Exception", e.getMessage() + "");
                filename = "";
            }
            if (TextUtils.isEmpty(filename)) {
                i++;
                MLog.e("upload", "阿里云上传失败 " + i);
            }
        } while (i < 3);
        // Reached only after three failed attempts, so filename is empty here, and weexCallback
        // receives it as the failure signal.
        if (weexCallback != null) {
            weexCallback.weexCallback(filename, null);
        }
    }

    /**
     * Synchronous path: delegates to uploadImageSync without progress and returns the object name,
     * or an empty string.
     */
    @Deprecated
    @Override
    public String encodeParam(String path, String kind) {
        return uploadImageSync(path, null, kind);
    }

    /**
     * 获取红包配置
     *
     * @param user_id 场景
     * @param g       来源
     */
    @Override
    public void loadRedPacketByUser(String user_id, String g, RequestDataCallback<RedPacket> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/red_packets/config");
        // scene is added first, and the contains check then picks ? or & for from. For example, an
        // empty user_id with g "chat" gives ?from=chat, while both set give
        // ?scene=<user_id>&from=chat.
        if (!TextUtils.isEmpty(user_id)) {
            url += "?scene=" + user_id;
        }
        if (!TextUtils.isEmpty(g)) {
            if (url.contains("?")) {
                url += "&from=" + g;
            } else {
                url += "?from=" + g;
            }
        }
        HTTPCaller.Instance().get(RedPacket.class, url, requestDataCallback);
    }

    /**
     * 发红包
     *
     * @param user_id      红包场景
     * @param family_id    场景编号
     * @param rob_limit    领取限制
     * @param amount       红包金额
     * @param title        红包标题
     * @param num          红包份数
     * @param red_packet_g 红包来源
     */
    @Override
    public void sendRedPacket(String user_id, String family_id, String red_packet_g, String num, String amount, String title, int rob_limit, RequestDataCallback<RedPacket> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/red_packets/create");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // Only from is optional. scene, scene_id, amount, num and title are always sent, and
        // rob_limit is turned into text such as "0".
        if (!TextUtils.isEmpty(red_packet_g)) {
            pairs.add(new NameValuePair("from", red_packet_g));
        }
        pairs.add(new NameValuePair("scene", user_id));
        pairs.add(new NameValuePair("scene_id", family_id));
        pairs.add(new NameValuePair("amount", amount));
        pairs.add(new NameValuePair("num", num));
        pairs.add(new NameValuePair("title", title));
        pairs.add(new NameValuePair("rob_limit", rob_limit + ""));
        HTTPCaller.Instance().post(RedPacket.class, url, pairs, requestDataCallback);
    }

    /**
     * 打开红包
     *
     * @param id 编号
     */
    @Override
    public void loadRedPacketById(String id, RequestDataCallback<RedPacket> requestDataCallback) {
        // This method, loadRedPacketList and loadRedPacketByCode have the same shape: a POST with
        // a single id field, each to its own red_packets path.
        String url = RuntimeData.getInstance().getURL("/api/red_packets/open");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("id", id));
        HTTPCaller.Instance().post(RedPacket.class, url, pairs, requestDataCallback);
    }

    /**
     * 关闭红包
     *
     * @param id 编号
     */
    @Override
    public void loadRedPacketList(String id, RequestDataCallback<RedPacket> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/red_packets/close");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("id", id));
        HTTPCaller.Instance().post(RedPacket.class, url, pairs, requestDataCallback);
    }

    /**
     * 获取红包雨结果
     *
     * @param id 编号
     */
    @Override
    public void loadRedPacket(String id, RequestDataCallback<RedPacket> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("api/red_packets/red_packet_rain_result");
        // GET with the id in the query, like the rain request in loadBaseWithId.
        url += "?id=" + id;
        HTTPCaller.Instance().get(RedPacket.class, url, requestDataCallback, false);
    }

    /**
     * 抢红包
     *
     * @param id 编号
     */
    @Override
    public void loadRedPacketByCode(String id, RequestDataCallback<RedPacket> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/red_packets/rob");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("id", id));
        HTTPCaller.Instance().post(RedPacket.class, url, pairs, requestDataCallback);
    }

    /**
     * 创建订单
     *
     * @param type          支付渠道编号
     * @param recharge_type 商品编号
     * @param num           费用来源
     */
    @Override
    public void loadPayments(String type, String recharge_type, String num, RequestDataCallback<PaymentsP> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/orders/create");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // payment_channel_id and product_id are always sent; fee_fr is sent only when num is
        // non-empty.
        pairs.add(new NameValuePair("payment_channel_id", type));
        pairs.add(new NameValuePair("product_id", recharge_type));
        if (!TextUtils.isEmpty(num)) {
            pairs.add(new NameValuePair("fee_fr", num));
        }
        HTTPCaller.Instance().post(PaymentsP.class, url, pairs, requestDataCallback);
    }

    /**
     * 获取支付信息
     *
     * @param url 请求地址
     */
    @Override
    public void loadPaymentsByType(String url, RequestDataCallback<PaymentsP> requestDataCallback) {
        // url is used as given, without getURL, so the caller must pass a complete request
        // address.
        HTTPCaller.Instance().get(PaymentsP.class, url, requestDataCallback);
    }

    /**
     * 获取客户端配置
     */
    @Override
    public void loadClientConfig(RequestDataCallback<ClientConfigP> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("api/client/config");
        List<NameValuePair> pairs = new ArrayList<>();
        // Plugin data is added only when PluginManager returns a non-empty list; with no plugins
        // the config request is posted with an empty form.
        List<PluginB> plugins = PluginManager.getInstance().getPlugins();
        if (plugins != null && plugins.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append('{');
            for (PluginB plugin : plugins) {
                // A length of 1 means only the opening brace is present, so a comma goes before
                // every entry but the first. Example: plugins a at version 2 and b at version 5
                // yield {"a":"2","b":"5"}.
                if (buffer.length() > 1) {
                    buffer.append(',');
                }
                buffer.append("\"");
                buffer.append(plugin.key);
                buffer.append("\":");
                buffer.append("\"");
                buffer.append(plugin.version);
                buffer.append("\"");
            }
            buffer.append('}');
            MLog.i("plugin_keys", buffer.toString() + " Build.SUPPORTED_ABIS ：" + Arrays.toString(Build.SUPPORTED_ABIS));
            pairs.add(new NameValuePair("plugin_keys", buffer.toString()));

            String[] abiArray64 = Build.SUPPORTED_64_BIT_ABIS;
            // cpu is the fixed value armeabi-v7a and is sent only together with plugin_keys.
            pairs.add(new NameValuePair("cpu", "armeabi-v7a"));
        }
        HTTPCaller.Instance().post(ClientConfigP.class, url, pairs, requestDataCallback);
    }

    /**
     * Blocking counterpart of uploadWithProgress: runs the prepare request with getSync and the
     * OSS put on the calling thread. It returns the uploaded object name, or an empty string for
     * an empty path, a null prepare reply, missing credentials or three failed attempts.
     */
    @Deprecated
    public String uploadImageSync(String path, final CustomerProgress progress, String kind) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String filename = "";
        String url = RuntimeData.getInstance().getURL("/upload/prepare") + "?filename=" + FileUtil.getFileName(path);
        String size = ImageUtil.getBitmapSize(path);
        if (!TextUtils.isEmpty(size)) {
            url += "&size=" + size;
        }
        if (!TextUtils.isEmpty(kind)) {
            url += "&scene=" + kind;
        }
        // Only a null reply or empty credential fields stop the upload here; otherwise the OSS
        // client is set up exactly as in uploadToOss.
        AliOss aliOss = HTTPCaller.Instance().getSync(AliOss.class, url);
        MLog.i("upload_debug", "aliOss:" + aliOss);
        if (aliOss != null) {
            String endpoint = aliOss.getEndpoint();
            if (TextUtils.isEmpty(aliOss.getAccess_key_id()) || TextUtils.isEmpty(aliOss.getAccess_key_secret()) || TextUtils.isEmpty(aliOss.getSecurity_token())) {
                return "";
            }
            MLog.i("upload_debug", "开始请求图片");
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliOss.getAccess_key_id(), aliOss.getAccess_key_secret(), aliOss.getSecurity_token());
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
            conf.setHttpDnsEnable(true);
            OSS oss = new OSSClient(RuntimeData.getInstance().getContext(), endpoint, credentialProvider, conf);
            MLog.i("upload_debug", "aliOss:" + aliOss.toString());
            // 构造上传请求
            final PutObjectRequest put = new PutObjectRequest(aliOss.getBucket(), aliOss.getUpload_filename(), path);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                    if (progress != null) {
                        progress.onProgress((int) currentSize, (int) totalSize);
                    }
                }
            });
            // Up to three attempts. A non-empty server filename breaks out early, and exceptions
            // are logged and swallowed so the next attempt runs. For example, two
            // ServiceExceptions followed by a success return the name after the third try.
            for (int i = 0; i < 3; i++) {
                try {
                    PutObjectResult putResult = oss.putObject(put);
                    MLog.e("PutObject", "UploadSuccess " + aliOss.getUpload_filename());
                    if (putResult != null) {
                        Log.d("ETag", String.valueOf(putResult.getETag()));
                        Log.d("RequestId", String.valueOf(putResult.getRequestId()));
                    }
                    filename = aliOss.getUpload_filename();
                    MLog.i("upload_debug", "获取文件名称:" + filename);
                    if (!TextUtils.isEmpty(filename)) {
                        break;
                    }
                } catch (ClientException e) {
                    // 本地异常如网络异常等
                    MLog.e("ClientException ", e.getMessage() + "");
                } catch (ServiceException e) {
                    // 服务异常
                    MLog.e("RequestId", e.getRequestId() + "");
                    MLog.e("ErrorCode", e.getErrorCode() + "");
                    MLog.e("HostId", e.getHostId() + "");
                    MLog.e("RawMessage", e.getRawMessage() + "");
                } catch (Exception e) {
                    MLog.e("Exception ", e.getMessage() + "", e);

                }
                if (TextUtils.isEmpty(filename)) {
                    MLog.d("oss_retry", "oss重试");
                }
            }
        }
        return filename;
    }


    /**
     * 获取默认位置的Banner
     */
    @Override
    public void loadHomeBanners(RequestDataCallback<BannerListP> requestDataCallback) {
        // An empty location makes loadBanners request the bare /api/banners URL.
        loadBanners("", requestDataCallback);
    }

    /**
     * 用户举报
     */
    @Override
    public void cancelPending(String type) {
        // Sends only the type field; reportEvent posts to the same endpoint with an id and a
        // callback.
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("type", type));
        // The path is resolved through getURL, and the null callback discards the
        // response.
        HTTPCaller.Instance().post(GeneralResultP.class, RuntimeData.getInstance().getURL("/api/users/report"), pairs, null);
    }

    /**
     * 上报广告数据
     */
    @Override
    public void reportAd(AdBean adBean, RequestDataCallback<AdBean> callback) {
        String url = RuntimeData.getInstance().getURL("/api/ads/notify");
        // adBean must be non-null, because toString is called on it before any field is read.
        MLog.d("ad_notify", "notifyAds----" + adBean.toString());
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // ad_slot_id, code_slot_id and ecpm are optional, while source_type, ad_history_id and
        // status are always sent through String.valueOf.
        if (!TextUtils.isEmpty(adBean.getAd_slot_id())) {
            pairs.add(new NameValuePair("ad_slot_id", adBean.getAd_slot_id()));
        }
        if (!TextUtils.isEmpty(adBean.getCode_slot_id())) {
            pairs.add(new NameValuePair("code_slot_id", adBean.getCode_slot_id()));
        }
        if (!TextUtils.isEmpty(adBean.getEcpm())) {
            pairs.add(new NameValuePair("ecpm", adBean.getEcpm()));
        }
        pairs.add(new NameValuePair("source_type", String.valueOf(adBean.getSource_type())));
        pairs.add(new NameValuePair("ad_history_id", String.valueOf(adBean.getAd_history_id())));
        pairs.add(new NameValuePair("status", String.valueOf(adBean.getStatus())));
        HTTPCaller.Instance().post(AdBean.class, url, pairs, callback, true);
    }

    /**
     * 请求广告接口
     */
    @Override
    public void loadAdByScene(SceneFromConst sf, RequestDataCallback<AdBean> callback) {
        String url = RuntimeData.getInstance().getURL("/api/ads");
        // sf must be non-null; its getValue supplies the from query for the ad request.
        url += "?from=" + sf.getValue();
        HTTPCaller.Instance().get(AdBean.class, url, callback, true);
    }

    /**
     * 拉取电视列表
     *
     * @param last_id 上一页的最后一个编号
     */
    @Override
    public void loadTelevisions(String last_id, final RequestDataCallback<TelevisionsListP> requestDataCallback) {
        String url = RuntimeData.getInstance().getURL("/api/television");
        // Paging: the first page omits last_id, and later pages pass the last id of the previous
        // page.
        if (!TextUtils.isEmpty(last_id)) {
            url += "?last_id=" + last_id;
        }
        HTTPCaller.Instance().get(TelevisionsListP.class, url, requestDataCallback, true);
    }

    /**
     * 获取平台协议
     */
    public final void fetchUserAgreement(String url, RequestDataCallback<UserAgreement> callback) {
        // Builds the dedicated client on first use; later agreement requests reuse it.
        if (httpCaller == null) {
            HttpConfig config = new HttpConfig(true);
            httpCaller = HTTPCaller.newInstance(config);
        }
        httpCaller.get(UserAgreement.class, url, null, callback, true, false);
    }


    /**
     * 获取用户协议
     */
    @Override
    public void loadUserAgreement(RequestDataCallback<UserAgreement> callback) {
        // code and fr come from the app config's xCode and channel values; loadLatestUserAgreement
        // builds the same query for the privacy path.
        String url = RuntimeData.getInstance().getURL("/product_channels/agree") + "?code=" + RuntimeData.getInstance().getAppConfig().xCode + "&fr=" + RuntimeData.getInstance().getAppConfig().channel;
        fetchUserAgreement(url, callback);
    }

    /**
     * 获取隐私协议
     */
    @Override
    public void loadLatestUserAgreement(RequestDataCallback<UserAgreement> callback) {
        // Same query as loadUserAgreement; only the path differs.
        String url = RuntimeData.getInstance().getURL("/product_channels/privacy") + "?code=" + RuntimeData.getInstance().getAppConfig().xCode + "&fr=" + RuntimeData.getInstance().getAppConfig().channel;
        fetchUserAgreement(url, callback);
    }

    @Override
    public String uploadFile(String path, String kind) {
        // Synchronous variant: blocks the caller and returns the uploaded object name, or an empty
        // string.
        return uploadImageSync(path, null, kind);
    }

    @Override
    public void uploadFile(String path, String kind, WeexCallback callback, CustomerProgress progress) {
        // Asynchronous variant: the name arrives later through callback, and progress receives the
        // byte counts.
        uploadWithProgress(path, kind, callback, progress);
    }

    @Override
    public void reportEvent(String type, String id, RequestDataCallback<GeneralResultP> callback) {
        // Posts type and id to the endpoint cancelPending also uses, but delivers the
        // GeneralResultP result to callback.
        String url = RuntimeData.getInstance().getURL("/api/users/report");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("type", type));
        pairs.add(new NameValuePair("id", id));
        HTTPCaller.Instance().post(GeneralResultP.class, url, pairs, callback);
    }
}
