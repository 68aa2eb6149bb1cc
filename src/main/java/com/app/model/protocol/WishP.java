package com.app.model.protocol;

import com.app.model.protocol.bean.WishChild;
import com.app.model.protocol.bean.Wish;
import java.util.List;

public class WishP extends BaseProtocol {

    private List<Wish> wishes;
    private List<Wish> generated_wishes;
    private List<WishChild> gift_num;

    public List<Wish> getWishes() {
        return wishes;
    }

    public void setWishes(List<Wish> wishes) {
        this.wishes = wishes;
    }

    public List<Wish> getGenerated_wishes() {
        return generated_wishes;
    }

    public List<WishChild> getGift_num() {
        return gift_num;
    }
}
