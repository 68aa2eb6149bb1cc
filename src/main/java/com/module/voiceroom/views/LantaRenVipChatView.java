package com.module.voiceroom.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.app.model.protocol.bean.VoiceRoom;
import com.torviren.livemessage.views.VipChatView;

/**
 * Banner for a VIP entering the voice room. Banners queue up and each stays for a few seconds.
 */
public class LantaRenVipChatView extends VipChatView {

    public LantaRenVipChatView(Context context) {
        super(context);
    }

    public LantaRenVipChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        super.init();
        textView.setBackgroundColor(0x99a722ff);
    }

    public void setRoom(VoiceRoom room) {
        if (room == null) {
            return;
        }
        enqueueText(TextUtils.isEmpty(room.getContent()) ? "" : Html.fromHtml(room.getContent()));
    }

    /**
     * Stops the queue and leaves the banner as it is.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        showing = false;
    }
}
