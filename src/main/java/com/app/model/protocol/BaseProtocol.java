package com.app.model.protocol;

import com.app.model.protocol.bean.Recharge;
import com.app.model.protocol.bean.RedPacket;
import com.app.model.protocol.bean.TipPopup;

/**
 * A server answer with no data beyond its status. Any answer may carry a red packet to show, what
 * to recharge when the balance is short (error -401 or -402) and a tip to pop up.
 */
public class BaseProtocol extends CoreProtocol {
    private String sid;
    private RedPacket red;
    private Recharge recharge;
    private TipPopup tip_popup;
    private long expired_at;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public RedPacket getRed() {
        return red;
    }

    public Recharge getRecharge() {
        return recharge;
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    public TipPopup getTip_popup() {
        return tip_popup;
    }

    public long getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(long expired_at) {
        this.expired_at = expired_at;
    }

    public boolean isSuccess() {
        return isErrorNone();
    }

    /**
     * An answer that is not paged is its own first page.
     */
    public boolean isFirstPage() {
        return true;
    }

    /**
     * A failed answer that brings a tip for the user.
     */
    public boolean isTipPopupError() {
        return !isErrorNone() && tip_popup != null;
    }
}
