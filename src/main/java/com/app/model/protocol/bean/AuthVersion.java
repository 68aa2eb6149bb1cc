package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class AuthVersion extends BaseProtocol {

    private boolean is_auth_version;
    private boolean is_auth_block_district;

    public boolean isIs_auth_version() {
        return is_auth_version;
    }

    public boolean isIs_auth_block_district() {
        return is_auth_block_district;
    }
}
