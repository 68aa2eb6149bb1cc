package com.app.model.protocol;

import com.app.model.protocol.bean.TopicSquare;

public class TopicSquareDetailP extends BaseProtocol {

    private TopicSquare talk;

    public TopicSquare getTalk() {
        return talk;
    }
}
