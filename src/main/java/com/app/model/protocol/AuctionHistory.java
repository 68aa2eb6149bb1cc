package com.app.model.protocol;

public class AuctionHistory extends BaseProtocol {

    private String avatar_url;
    private String nickname;
    private String image_url;
    private int num;
    private String relation_text;
    private String expired_text;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getRelation_text() {
        return relation_text;
    }

    public String getExpired_text() {
        return expired_text;
    }
}
