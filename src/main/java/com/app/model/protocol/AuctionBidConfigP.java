package com.app.model.protocol;

public class AuctionBidConfigP extends BaseProtocol {
}
