/*
 * Starts a WeChat payment and turns WeChat's later reply into a success, cancel or fail outcome.
 * startWxPay works from a PaymentsP already in hand, while pay first loads one from form.url; both
 * copy its fields into a PayReq, call registerApp2 with the payment's app id, send the request and
 * save the app id and payment id. The result arrives separately through onResp, which picks
 * success(), cancel() or fail() and, for the last two, uploads an error report through
 * reportPayError. wxApi is rebuilt by every registerApp2 call and released by onDestroy, and
 * registerApp2 also adds "wxpay" to the app config's sdks list when WeChat can pay.
 */
package app.pay.wechat;

import android.app.Activity;
import android.text.TextUtils;

import com.app.model.PayManager;
import com.app.model.RuntimeData;
import com.app.model.form.PayForm;
import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.PaymentsP;
import com.app.model.protocol.bean.PaymentErrorB;
import com.app.util.MLog;
import com.example.wxpay.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 *
 * 微信支付
 *
 */
public class WeChatPayManager extends PayManager implements IWXAPIEventHandler {

    /**
     * Null until the first registerApp2 call and again after onDestroy; each registration replaces
     * it with a new instance.
     */
    public IWXAPI wxApi = null;

    public static WeChatPayManager instance;

    /**
     * Lazily creates one shared manager on first call; every later call returns that same object.
     */
    public static WeChatPayManager getInstance() {
        if (instance == null) {
            instance = new WeChatPayManager();
        }
        return instance;
    }

    /**
     * Creates a fresh IWXAPI for the payment's app id and hands this manager to handleIntent, so
     * responses carried by the activity's intent reach onResp. A null activity falls back to the
     * runtime's current activity.
     */
    public void registerApp2(Activity activity, String appId) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(RuntimeData.getInstance().getContext(), null);
        // 将该app注册到微信
        wxApi.registerApp(appId);

        if (activity == null) {
            activity = RuntimeData.getInstance().getCurrentActivity();
        }

        wxApi.handleIntent(activity.getIntent(), this);
        // 已安装微信且版本支持支付时，登记 wxpay
        if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= 570425345) {
            // sdks is a comma-separated list: an empty value becomes just "wxpay".
            if (TextUtils.isEmpty(appController.getAppConfig2().sdks)) {
                appController.getAppConfig2().sdks = "wxpay";
            } else {
                // The leading comma lets ",wxpay" match the first entry as well as later ones, so
                // it is never appended twice; e.g. "alipay" becomes "alipay,wxpay", while
                // "alipay,wxpay" stays unchanged.
                if (("," + appController.getAppConfig2().sdks).indexOf(",wxpay") == -1) {
                    appController.getAppConfig2().sdks += ",wxpay";
                }
            }
        }
    }

    /**
     * pcode stays "-1000" for codes -4, -5 and -9999 and for unknown codes; unknown codes also
     * have error_code replaced by "-10000".
     */
    public final void reportPayError(int errCode) {
        String pcode = "-1000";

        PaymentErrorB errorB = new PaymentErrorB();
        errorB.error_code = errCode + "";
        switch (errCode) {
            case -2:
                pcode = "-2";
                errorB.error_string = "用户取消支付";
                break;
            case -3:
                pcode = "-3";
                errorB.error_string = "支付失败";
                break;
            case -4:
                errorB.error_string = "拒绝支付";
                break;
            case -5:
                errorB.error_string = "不支持";
                break;
            case -1:
                pcode = "-1";
                errorB.error_string = "开发参数配置错误";
                break;
            // onResp passes -9999 when the response is not a payment response.
            case -9999://非普通支付错误码
                errorB.error_string = "非普通微信支付错误";
                break;
            default:
                errorB.error_code = "-10000";
                errorB.error_string = "其它支付错误";
                break;
        }
        MLog.i("pay ", errorB.toString());
        // Reads back the payment id that startWxPay or pay saved before sending, so the report is
        // tied to the last payment sent.
        String paymentid = String.valueOf((Object) appController.getOption("wxpay_paymentid", true));
        paymentid = "" + paymentid;
        appController.getSessionStore().uploadFile("wxpay_sdk", paymentid, pcode, errorB.toString(), null);
    }

    /**
     * 发起支付
     */
    public boolean startWxPay(PaymentsP payment) {
        setCurrentActivity();
        // A missing or errored payment fails at once with the tip shown, and nothing is sent to
        // WeChat.
        if (payment == null || !payment.isErrorNone()) {
            payForm.showTip = true;
            fail();
            return false;
        }
        this.payment = payment;
        PayReq request = new PayReq();
        request.appId = payment.getAppid();
        request.nonceStr = payment.getNoncestr();
        request.packageValue = payment.getPackage_value();
        request.sign = payment.getSign();
        request.partnerId = payment.getPartnerid();
        request.prepayId = payment.getPrepayid();
        request.timeStamp = payment.getTimestamp();
        // Registration runs on every payment with that payment's own app id, so sendReq below uses
        // an API built for it.
        registerApp2(currentActivity, payment.getAppid());


        // checkArgs' result only goes into the log; the request is sent either way.
        boolean isArg = request.checkArgs();

        // true means only that the request was handed to WeChat; whether the user paid is learned
        // later in onResp.
        boolean isPayReq = wxApi.sendReq(request);

        MLog.i("paytrace", "微信支付:" + payment.toString());
        MLog.i("paytrace", "发起微信支付:" + isPayReq + " isArgs:" + isArg);
        // These saved values are what reportPayError reads when reporting a failed payment.
        appController.saveValue("wxpay_appid", request.appId);
        appController.saveValue("wxpay_paymentid", payment.getPayment_id());


        if (isPayReq) {
            MLog.e("mx", "send");
        } else {
            payForm.showTip = true;
            fail();
            return false;
        }
        return true;
    }


    /**
     * After detaching, wxApi is null, so any later payment must register again, which both
     * startWxPay and pay do before sending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.detach();
        }
        wxApi = null;
    }

    /**
     * 成功：0
     * 取消：-2
     * 失败：其它
     */
    @Override
    public void onResp(BaseResp resp) {
        MLog.e("wxpay", "onResp");
        String error = "resp.errStr " + resp.errStr;
        String openid = "resp.openId " + resp.openId;
        String errcode = "resp.errCode " + resp.errCode;
        String errtype = "resp.getType() " + resp.getType();
        String trans = "resp.transaction " + resp.transaction;

        MLog.i("wxpay", "onResp" + error + "\\t" + openid + "\\t" + errcode + "\\t" + errtype + "\\t" + trans + "\\t");
        // Only type 5 responses are read as payment results; any other type is reported as -9999
        // and failed.
        if (resp.getType() == 5) {
            // 0 succeeds with no report; -2 reports and cancels; every other code reports and
            // fails.
            if (resp.errCode == 0) {
                MLog.i("wxpay", "resp success");
                success();
            } else if (resp.errCode == -2) {
                MLog.i("wxpay", "resp cancel");
                reportPayError(resp.errCode);
                cancel();
            } else {
                MLog.i("wxpay", "resp fail 1");
                reportPayError(resp.errCode);
                fail();
            }
        } else {
            MLog.i("wxpay", "resp fail 2");
            reportPayError(-9999);
            fail();
        }

    }

    /**
     * The progress dialog and the three toasts below use this module's wxpay string resources.
     */
    @Override
    public void startProcess() {
        startProcess(R.string.wxpay_process);
    }

    @Override
    public void showSuccessTip() {
        showToast(R.string.wxpay_success);
    }

    @Override
    public void showFailTip() {
        showToast(R.string.wxpay_fail);
    }

    @Override
    public void showCancelTip() {
        showToast(R.string.wxpay_cancel);
    }

    /**
     * Returns true as soon as the load is started, before the payment is fetched or sent; any
     * failure later surfaces only through fail().
     */
    @Override
    public boolean pay(PayForm form) {
        super.pay(form);
        appController.getSessionStore().loadPayments(form.url, new RequestDataCallback<PaymentsP>() {
            @Override
            public void dataCallback(PaymentsP payment) {
                // The payment is stored even when it is null or carries an error, replacing the
                // previous one.
                WeChatPayManager.this.payment = payment;
                if (payment == null) {
                    payForm.showTip = true;
                    WeChatPayManager.this.fail();
                    return;
                }

                if (!payment.isErrorNone()) {
                    payForm.showTip = true;
                    WeChatPayManager.this.fail();
                    return;
                }
                PayReq request = new PayReq();
                request.appId = payment.getAppid();
                request.nonceStr = payment.getNoncestr();
                request.packageValue = payment.getPackage_value();
                request.sign = payment.getSign();
                request.partnerId = payment.getPartnerid();
                request.prepayId = payment.getPrepayid();
                request.timeStamp = payment.getTimestamp();
                registerApp2(currentActivity, payment.getAppid());


                boolean isArg = request.checkArgs();

                boolean isPayReq = wxApi.sendReq(request);

                MLog.i("paytrace", "微信支付:" + payment.toString());
                MLog.i("paytrace", "发起微信支付:" + isPayReq + " isArgs:" + isArg);
                appController.saveValue("wxpay_appid", request.appId);
                appController.saveValue("wxpay_paymentid", payment.getPayment_id());


                // The callback cannot return a status, so a refused send is raised only as fail()
                // with the tip shown.
                if (isPayReq) {
                    MLog.e("mx", "send");
                } else {
                    payForm.showTip = true;
                    WeChatPayManager.this.fail();
                }

            }
        });

        return true;
    }

    /**
     * Requests started from WeChat's side are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq req) {
    }
}
