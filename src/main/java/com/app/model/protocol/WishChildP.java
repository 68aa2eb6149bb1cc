package com.app.model.protocol;

import com.app.model.protocol.bean.WishChild;
import java.util.List;

public class WishChildP extends BaseProtocol {

    private List<WishChild> gift_nums;
    private List<WishChild> return_ways;

    public List<WishChild> getGift_nums() {
        return gift_nums;
    }

    public List<WishChild> getReturn_ways() {
        return return_ways;
    }
}
