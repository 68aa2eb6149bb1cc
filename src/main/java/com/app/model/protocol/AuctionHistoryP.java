package com.app.model.protocol;

import java.util.List;

public class AuctionHistoryP extends CoreListProtocol {

    private List<AuctionHistory> histories;

    public List<AuctionHistory> getHistories() {
        return histories;
    }

    public void setHistories(List<AuctionHistory> histories) {
        this.histories = histories;
    }
}
