package com.app.model.protocol;

import com.app.model.protocol.bean.SignIn;
import java.util.List;

public class SignInListP extends BaseProtocol {

    private List<SignIn> sign_ins;

    public List<SignIn> getSign_ins() {
        return sign_ins;
    }
}
