package com.app.model.protocol;

import com.app.model.protocol.bean.WishChild;
import java.util.List;

public class WishChildP extends BaseProtocol {

    private List<WishChild> gift_nums;
    private List<WishChild> return_ways;

    public List<WishChild> getGift_nums() {
        return gift_nums;
    }

    public void setGift_nums(List<WishChild> gift_nums) {
        this.gift_nums = gift_nums;
    }

    public List<WishChild> getReturn_ways() {
        return return_ways;
    }

    public void setReturn_ways(List<WishChild> return_ways) {
        this.return_ways = return_ways;
    }
}
