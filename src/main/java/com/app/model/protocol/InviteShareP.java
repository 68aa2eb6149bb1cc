package com.app.model.protocol;

import com.app.model.protocol.bean.InviteShare;
import com.app.model.protocol.bean.PostersShare;
import java.util.List;

public class InviteShareP extends BaseProtocol {

    private String download_url;
    private List<InviteShare> links;
    private List<PostersShare> posters;
    private String qrcode_url;

    public String getDownload_url() {
        return download_url;
    }

    public List<InviteShare> getLinks() {
        return links;
    }

    public List<PostersShare> getPosters() {
        return posters;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }
}
