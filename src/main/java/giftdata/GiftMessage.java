package giftdata;

/**
 * One gift to animate: who sent what to whom, how many in a row, and the animation's state.
 */
public class GiftMessage {
    public int senderId;
    public String senderNick;
    public String senderAvatar;
    public int receiverId;
    public String receiverNick;
    public String giftName;
    public int giftNum;
    public int comboCount;
    public String imageUrl;
    public String svgaUrl;
    public String bannerSvgaUrl;
    public String content;
    public boolean priority;
    public Object highlight;
    public String scene;
    public long updateTime;
    public String latestInfo;
    public boolean exiting;
    public boolean numChanged;

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getSenderNick() {
        return senderNick;
    }

    public void setSenderNick(String senderNick) {
        this.senderNick = senderNick;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverNick() {
        return receiverNick;
    }

    public void setReceiverNick(String receiverNick) {
        this.receiverNick = receiverNick;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getComboCount() {
        return comboCount;
    }

    /**
     * A new count marks the number as changed, so the view plays its number animation once.
     */
    public void setComboCount(int comboCount) {
        if (this.comboCount != comboCount) {
            numChanged = true;
        }
        this.comboCount = comboCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public String getBannerSvgaUrl() {
        return bannerSvgaUrl;
    }

    public void setBannerSvgaUrl(String bannerSvgaUrl) {
        this.bannerSvgaUrl = bannerSvgaUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Special gifts jump the queue.
     */
    public boolean isPriority() {
        return priority;
    }

    public void setPriority(boolean priority) {
        this.priority = priority;
    }

    public Object getHighlight() {
        return highlight;
    }

    public void setHighlight(Object highlight) {
        this.highlight = highlight;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getLatestInfo() {
        return latestInfo;
    }

    public void setLatestInfo(String latestInfo) {
        this.latestInfo = latestInfo;
    }

    public boolean isExiting() {
        return exiting;
    }

    public void setExiting(boolean exiting) {
        this.exiting = exiting;
    }

    public boolean isNumChanged() {
        return numChanged;
    }

    public void setNumChanged(boolean numChanged) {
        this.numChanged = numChanged;
    }

    @Override
    public String toString() {
        return senderNick + " -> " + receiverNick + " " + giftName + " x" + giftNum + " (" + comboCount + ")";
    }
}
