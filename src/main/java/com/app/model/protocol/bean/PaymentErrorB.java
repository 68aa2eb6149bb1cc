package com.app.model.protocol.bean;

import java.io.Serializable;

public class PaymentErrorB implements Serializable {

    public String error_code;
    public String error_string;
}
