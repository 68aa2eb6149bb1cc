package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class AliOss extends BaseProtocol {

    private String endpoint;
    private String access_key_id;
    private String access_key_secret;
    private String security_token;
    private String bucket;
    private String upload_filename;

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccess_key_id() {
        return access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public String getBucket() {
        return bucket;
    }

    public String getUpload_filename() {
        return upload_filename;
    }
}
