package app.gift;

import giftdata.GiftMessage;

/**
 * A gift shown by the room's gift animation, filled from a received Gift one field at a time.
 */
public class GiftInfo extends GiftMessage {

    public GiftInfo senderNickname(String nickname) {
        setSenderNick(nickname);
        return this;
    }

    public GiftInfo senderAvatar(String avatarUrl) {
        setSenderAvatar(avatarUrl);
        return this;
    }

    public GiftInfo senderId(int id) {
        setSenderId(id);
        return this;
    }

    public GiftInfo receiverId(int id) {
        setReceiverId(id);
        return this;
    }

    public GiftInfo receiverNickname(String nickname) {
        setReceiverNick(nickname);
        return this;
    }

    public GiftInfo giftName(String name) {
        setGiftName(name);
        return this;
    }

    public GiftInfo num(int num) {
        setGiftNum(num);
        return this;
    }

    public GiftInfo count(int count) {
        setComboCount(count);
        return this;
    }

    public GiftInfo imageUrl(String url) {
        setImageUrl(url);
        return this;
    }

    public GiftInfo svgaUrl(String url) {
        setSvgaUrl(url);
        return this;
    }

    public GiftInfo bannerSvgaUrl(String url) {
        setBannerSvgaUrl(url);
        return this;
    }

    public GiftInfo content(String content) {
        setContent(content);
        return this;
    }

    public GiftInfo special(boolean special) {
        setPriority(special);
        return this;
    }

    public GiftInfo highlight(Object highlight) {
        setHighlight(highlight);
        return this;
    }

    public GiftInfo from(String from) {
        setScene(from);
        return this;
    }
}
