package com.app.model.protocol;

import com.app.model.protocol.bean.Gift;
import com.app.model.protocol.bean.GiftP;
import com.app.model.protocol.bean.Recharge;
import java.util.List;

public class GiftListP extends CoreListProtocol {

    private int diamond_amount;
    private int gift_total_num;
    private List<Gift> gifts;
    private String noble_recharge_url;
    private List<GiftP> ranks;
    private Recharge recharge;
    private int user_gift_num;

    public int getDiamond_amount() {
        return diamond_amount;
    }

    public int getGift_total_num() {
        return gift_total_num;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public String getNoble_recharge_url() {
        return noble_recharge_url;
    }

    public List<GiftP> getRanks() {
        return ranks;
    }

    public void setRanks(List<GiftP> ranks) {
        this.ranks = ranks;
    }

    public Recharge getRecharge() {
        return recharge;
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    public int getUser_gift_num() {
        return user_gift_num;
    }
}
