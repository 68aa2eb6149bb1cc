package com.app.model.protocol.bean;

import java.io.Serializable;

public class ProductChannels implements Serializable {

    private String service_time;
    private String service_mobile;

    public String getService_time() {
        return service_time;
    }

    public String getService_mobile() {
        return service_mobile;
    }
}
