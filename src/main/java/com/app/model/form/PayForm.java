package com.app.model.form;

/**
 * Pays one order: url is where the server gives the pay parameters, type the way of paying
 * (weixin_sdk, alipay_sdk, ...), serial_number the order and amount its price. showTip says
 * whether the outcome is shown to the user.
 */
public class PayForm extends Form {
    public String url;
    public String type;
    public String serial_number;
    public double amount;
    public boolean showTip;

    public PayForm() {
    }

    public PayForm(String url, String type, String serial_number, double amount) {
        this.url = url;
        this.type = type;
        this.serial_number = serial_number;
        this.amount = amount;
    }
}
