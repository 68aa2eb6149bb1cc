package com.app.model.protocol.bean;

import java.io.Serializable;

public class VoiceRoom implements Serializable {

    private boolean upperMic;
    private int user_id;
    private boolean lowerMic;
    private boolean changeMicStatus;
    private int mic_status;
    private boolean authRemind;
    private int num;
    private boolean invite;
    private boolean tips;
    private String content;
    private boolean authResult;
    private int status;
    private boolean micFrameUpdate;
    private String mic_frame_url;
    private boolean micScore;
    private String score_text;
    private boolean micEmoticon;
    private String emoticon_url;
    private boolean auction;
    private AuctionInfo auction_info;
    private boolean updateBidAuction;
    private int family_id;
    private boolean close;
    private String svga_url;
    private String avatar_url;
    private String other_avatar_url;
    private String avatar_click_url;
    private String other_avatar_click_url;
    private int id;
    private int type;
    private int inviter_id;

    private String nickname;
    private int sex;
    private int number;

    public SeatUser toSeatUser() {
        SeatUser seatUser = new SeatUser();
        seatUser.setUser_id(user_id);
        seatUser.setNickname(nickname);
        seatUser.setSex(sex);
        seatUser.setNumber(number);
        seatUser.setAvatar_url(avatar_url);
        seatUser.setMic_status(mic_status);
        seatUser.setMic_frame_url(mic_frame_url);
        seatUser.setScore_text(score_text);
        seatUser.setEmoticon_url(emoticon_url);
        return seatUser;
    }

    public boolean isUpperMic() {
        return upperMic;
    }

    public void setUpperMic(boolean upperMic) {
        this.upperMic = upperMic;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public boolean isLowerMic() {
        return lowerMic;
    }

    public void setLowerMic(boolean lowerMic) {
        this.lowerMic = lowerMic;
    }

    public boolean isChangeMicStatus() {
        return changeMicStatus;
    }

    public void setChangeMicStatus(boolean changeMicStatus) {
        this.changeMicStatus = changeMicStatus;
    }

    public int getMic_status() {
        return mic_status;
    }

    public void setMic_status(int mic_status) {
        this.mic_status = mic_status;
    }

    public boolean isAuthRemind() {
        return authRemind;
    }

    public void setAuthRemind(boolean authRemind) {
        this.authRemind = authRemind;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public boolean isTips() {
        return tips;
    }

    public void setTips(boolean tips) {
        this.tips = tips;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAuthResult() {
        return authResult;
    }

    public void setAuthResult(boolean authResult) {
        this.authResult = authResult;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isMicFrameUpdate() {
        return micFrameUpdate;
    }

    public void setMicFrameUpdate(boolean micFrameUpdate) {
        this.micFrameUpdate = micFrameUpdate;
    }

    public String getMic_frame_url() {
        return mic_frame_url;
    }

    public void setMic_frame_url(String mic_frame_url) {
        this.mic_frame_url = mic_frame_url;
    }

    public boolean isMicScore() {
        return micScore;
    }

    public void setMicScore(boolean micScore) {
        this.micScore = micScore;
    }

    public String getScore_text() {
        return score_text;
    }

    public void setScore_text(String score_text) {
        this.score_text = score_text;
    }

    public boolean isMicEmoticon() {
        return micEmoticon;
    }

    public void setMicEmoticon(boolean micEmoticon) {
        this.micEmoticon = micEmoticon;
    }

    public String getEmoticon_url() {
        return emoticon_url;
    }

    public void setEmoticon_url(String emoticon_url) {
        this.emoticon_url = emoticon_url;
    }

    public boolean isAuction() {
        return auction;
    }

    public void setAuction(boolean auction) {
        this.auction = auction;
    }

    public AuctionInfo getAuction_info() {
        return auction_info;
    }

    public void setAuction_info(AuctionInfo auction_info) {
        this.auction_info = auction_info;
    }

    public boolean isUpdateBidAuction() {
        return updateBidAuction;
    }

    public void setUpdateBidAuction(boolean updateBidAuction) {
        this.updateBidAuction = updateBidAuction;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getOther_avatar_url() {
        return other_avatar_url;
    }

    public void setOther_avatar_url(String other_avatar_url) {
        this.other_avatar_url = other_avatar_url;
    }

    public String getAvatar_click_url() {
        return avatar_click_url;
    }

    public void setAvatar_click_url(String avatar_click_url) {
        this.avatar_click_url = avatar_click_url;
    }

    public String getOther_avatar_click_url() {
        return other_avatar_click_url;
    }

    public void setOther_avatar_click_url(String other_avatar_click_url) {
        this.other_avatar_click_url = other_avatar_click_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInviter_id() {
        return inviter_id;
    }

    public void setInviter_id(int inviter_id) {
        this.inviter_id = inviter_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
