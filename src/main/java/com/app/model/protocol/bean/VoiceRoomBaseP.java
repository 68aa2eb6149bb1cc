package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class VoiceRoomBaseP extends BaseProtocol {

    private int id;
    private SeatUser host;
    private SeatUser guest_mics;
    private List<SeatUser> mics;
    private AuctionInfo auction_info;
    private int default_mic_status;
    private int auth_num;
    private String channel_no;
    private String token;
    private boolean birthdayMode;
    private boolean auction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public SeatUser getHost() {
        return host;
    }

    public void setHost(SeatUser host) {
        this.host = host;
    }

    public SeatUser getGuest_mics() {
        return guest_mics;
    }

    public void setGuest_mics(SeatUser guest_mics) {
        this.guest_mics = guest_mics;
    }

    public List<SeatUser> getMics() {
        return mics;
    }

    public void setMics(List<SeatUser> mics) {
        this.mics = mics;
    }

    public AuctionInfo getAuction_info() {
        return auction_info;
    }

    public void setAuction_info(AuctionInfo auction_info) {
        this.auction_info = auction_info;
    }

    public int getDefault_mic_status() {
        return default_mic_status;
    }

    public int getAuth_num() {
        return auth_num;
    }

    public void setAuth_num(int auth_num) {
        this.auth_num = auth_num;
    }

    public String getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(String channel_no) {
        this.channel_no = channel_no;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isBirthdayMode() {
        return birthdayMode;
    }

    public boolean isAuction() {
        return auction;
    }
}
