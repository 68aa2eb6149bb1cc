package com.app.model.protocol.bean;

import com.app.model.form.VideoForm;
import com.app.model.protocol.BaseProtocol;

import java.io.Serializable;

public class AgoraDialog extends BaseProtocol {

    private String call_from;
    private String childType;
    private String id;
    private String action;
    private String token;
    private String channel_no;
    private boolean is_support_guess;
    private int delay_time = 60;
    private boolean generalError;
    private String fr;
    private User receiver;
    private User sender;
    private boolean reverseCall;
    private boolean iCall;
    private boolean narrowDialog;
    private boolean speedingFast;
    private boolean belongToMe;
    private String body;
    private SmallInfo small_info;
    private int connect_wait_time;
    private boolean muteVideo;
    private boolean muteAudio;
    private boolean speakerOpen;
    private boolean localIsMe;
    private boolean remoteMuteVideo;
    private boolean remoteMuteAudio;
    private boolean audio;
    private String type;
    private String dialog_tip;
    private String remind;
    private boolean manual_close_dialog;
    private User user;
    private String close_after_tip;
    private String price_tip;
    private boolean can_comment;
    private Object heartbeat_challenge_info;
    private boolean closeSmallWindow;
    private String bg_url;
    private String bg_type;
    private String bg_video_image_url;
    private boolean close_need_guide;
    private String close_guide_content;

    private int timeout;
    private boolean hasReverseUser;

    public static class SmallInfo implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public boolean isClose() {
        return "close".equals(action);
    }

    public boolean isCancel() {
        return "cancel".equals(action);
    }

    public boolean isReject() {
        return "reject".equals(action);
    }

    public boolean isTimeout() {
        return "timeout".equals(action);
    }

    public boolean isCall() {
        return "call".equals(action);
    }

    public boolean isWait() {
        return "wait".equals(action);
    }

    public boolean isAccept() {
        return "accept".equals(action);
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean hasReverseUser() {
        return hasReverseUser;
    }

    public void setHasReverseUser(boolean hasReverseUser) {
        this.hasReverseUser = hasReverseUser;
    }

    /** The call background video when bg_type is "video": bg_url plays over bg_video_image_url. */
    public VideoForm getVideoForm() {
        VideoForm form = new VideoForm();
        form.url = bg_url;
        form.thumbUrl = bg_video_image_url;
        return form;
    }

    public void setCall_from(String call_from) {
        this.call_from = call_from;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(String channel_no) {
        this.channel_no = channel_no;
    }

    public boolean isIs_support_guess() {
        return is_support_guess;
    }

    public void setIs_support_guess(boolean is_support_guess) {
        this.is_support_guess = is_support_guess;
    }

    public int getDelay_time() {
        return delay_time;
    }

    public boolean isGeneralError() {
        return generalError;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public User getReceiver() {
        return receiver;
    }

    public void setReceiver(User receiver) {
        this.receiver = receiver;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }

    public boolean isReverseCall() {
        return reverseCall;
    }

    public void setReverseCall(boolean reverseCall) {
        this.reverseCall = reverseCall;
    }

    public boolean isICall() {
        return iCall;
    }

    public void setICall(boolean iCall) {
        this.iCall = iCall;
    }

    public boolean isNarrowDialog() {
        return narrowDialog;
    }

    public void setNarrowDialog(boolean narrowDialog) {
        this.narrowDialog = narrowDialog;
    }

    public boolean isSpeedingFast() {
        return speedingFast;
    }

    public boolean isBelongToMe() {
        return belongToMe;
    }

    public String getBody() {
        return body;
    }

    public SmallInfo getSmall_info() {
        return small_info;
    }

    public int getConnect_wait_time() {
        return connect_wait_time;
    }

    public void setConnect_wait_time(int connect_wait_time) {
        this.connect_wait_time = connect_wait_time;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public boolean isSpeakerOpen() {
        return speakerOpen;
    }

    public void setSpeakerOpen(boolean speakerOpen) {
        this.speakerOpen = speakerOpen;
    }

    public boolean isLocalIsMe() {
        return localIsMe;
    }

    public void setLocalIsMe(boolean localIsMe) {
        this.localIsMe = localIsMe;
    }

    public boolean isRemoteMuteVideo() {
        return remoteMuteVideo;
    }

    public void setRemoteMuteVideo(boolean remoteMuteVideo) {
        this.remoteMuteVideo = remoteMuteVideo;
    }

    public boolean isRemoteMuteAudio() {
        return remoteMuteAudio;
    }

    public void setRemoteMuteAudio(boolean remoteMuteAudio) {
        this.remoteMuteAudio = remoteMuteAudio;
    }

    public boolean isAudio() {
        return audio;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDialog_tip() {
        return dialog_tip;
    }

    public void setDialog_tip(String dialog_tip) {
        this.dialog_tip = dialog_tip;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public boolean isManual_close_dialog() {
        return manual_close_dialog;
    }

    public void setManual_close_dialog(boolean manual_close_dialog) {
        this.manual_close_dialog = manual_close_dialog;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getClose_after_tip() {
        return close_after_tip;
    }

    public String getPrice_tip() {
        return price_tip;
    }

    public boolean isCan_comment() {
        return can_comment;
    }

    public void setCan_comment(boolean can_comment) {
        this.can_comment = can_comment;
    }

    public Object getHeartbeat_challenge_info() {
        return heartbeat_challenge_info;
    }

    public void setHeartbeat_challenge_info(Object heartbeat_challenge_info) {
        this.heartbeat_challenge_info = heartbeat_challenge_info;
    }

    public boolean isCloseSmallWindow() {
        return closeSmallWindow;
    }

    public String getBg_url() {
        return bg_url;
    }

    public String getBg_type() {
        return bg_type;
    }

    public String getBg_video_image_url() {
        return bg_video_image_url;
    }

    public boolean isClose_need_guide() {
        return close_need_guide;
    }

    public void setClose_need_guide(boolean close_need_guide) {
        this.close_need_guide = close_need_guide;
    }

    public String getClose_guide_content() {
        return close_guide_content;
    }

    public void setClose_guide_content(String close_guide_content) {
        this.close_guide_content = close_guide_content;
    }
}
