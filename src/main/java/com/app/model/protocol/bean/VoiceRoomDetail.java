package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class VoiceRoomDetail extends BaseProtocol {

    private List<User> contribute_rank;

    public List<User> getContribute_rank() {
        return contribute_rank;
    }
}
