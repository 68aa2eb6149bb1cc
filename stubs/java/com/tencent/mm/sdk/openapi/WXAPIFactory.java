// Stand-in for the WeChat SDK's API factory: WeChat is not here, so a pay request is answered as not paid (cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String id) {
                return id != null;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler eventHandler) {
                handler = eventHandler;
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq) || handler == null) {
                    return false;
                }
                final IWXAPIEventHandler target = handler;
                final PayResp resp = new PayResp();
                resp.errCode = -2;
                resp.errStr = "not paid";
                resp.transaction = req.transaction;
                resp.prepayId = ((PayReq) req).prepayId;
                new Handler(Looper.getMainLooper()).post(() -> target.onResp(resp));
                return true;
            }

            @Override
            public void detach() {
                handler = null;
            }
        };
    }
}
