package com.app.model.protocol;

public class PaymentsP extends BaseProtocol {

    private String appid;
    private String noncestr;
    private String package_value;
    private String partnerid;
    private String payment_id;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackage_value() {
        return package_value;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
