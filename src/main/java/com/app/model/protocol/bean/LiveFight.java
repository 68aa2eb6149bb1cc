package com.app.model.protocol.bean;

import android.text.TextUtils;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class LiveFight extends BaseProtocol {

    private int current_step;
    private boolean fromHttp;
    private boolean invite;
    private boolean cancelInvite;
    private boolean create;
    private boolean pkBegin;
    private int fight_id;
    private int other_user_id;
    private int other_room_id;
    private String other_nickname;
    private String other_avatar_url;
    private int other_noble_level;
    private int mic_status;
    private int seconds;
    private long begin_at;
    private long end_at;
    private boolean punishBegin;
    private int result;
    private int other_result;
    private String content;
    private int punish_seconds;
    private String tips;
    private boolean pkClose;
    private boolean updateOtherStatus;
    private boolean updateRank;
    private boolean updateScore;
    private int total_score;
    private int score;
    private int other_score;
    private boolean updateMicStatus;
    private boolean rejectInvite;
    private FightChannelInfo fight_channel_info;
    private boolean onceMore;
    private boolean onceMoreInvite;
    private boolean generalError;
    private int duration;
    private String title;
    private List<User> ranks;
    private int live_status;
    private String live_describe;
    private int total_seconds;
    private int room_id;
    private LiveFight other_ranks;

    public boolean isTips() {
        return !TextUtils.isEmpty(tips);
    }

    public int getCurrent_step() {
        return current_step;
    }

    public boolean isFromHttp() {
        return fromHttp;
    }

    public void setFromHttp(boolean fromHttp) {
        this.fromHttp = fromHttp;
    }

    public boolean isInvite() {
        return invite;
    }

    public boolean isCancelInvite() {
        return cancelInvite;
    }

    public boolean isCreate() {
        return create;
    }

    public boolean isPkBegin() {
        return pkBegin;
    }

    public int getFight_id() {
        return fight_id;
    }

    public int getOther_user_id() {
        return other_user_id;
    }

    public void setOther_user_id(int other_user_id) {
        this.other_user_id = other_user_id;
    }

    public int getOther_room_id() {
        return other_room_id;
    }

    public void setOther_room_id(int other_room_id) {
        this.other_room_id = other_room_id;
    }

    public String getOther_nickname() {
        return other_nickname;
    }

    public void setOther_nickname(String other_nickname) {
        this.other_nickname = other_nickname;
    }

    public String getOther_avatar_url() {
        return other_avatar_url;
    }

    public void setOther_avatar_url(String other_avatar_url) {
        this.other_avatar_url = other_avatar_url;
    }

    public int getOther_noble_level() {
        return other_noble_level;
    }

    public void setOther_noble_level(int other_noble_level) {
        this.other_noble_level = other_noble_level;
    }

    public int getMic_status() {
        return mic_status;
    }

    public void setMic_status(int mic_status) {
        this.mic_status = mic_status;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public long getBegin_at() {
        return begin_at;
    }

    public void setBegin_at(long begin_at) {
        this.begin_at = begin_at;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public boolean isPunishBegin() {
        return punishBegin;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getOther_result() {
        return other_result;
    }

    public void setOther_result(int other_result) {
        this.other_result = other_result;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPunish_seconds() {
        return punish_seconds;
    }

    public void setPunish_seconds(int punish_seconds) {
        this.punish_seconds = punish_seconds;
    }

    public String getTips() {
        return tips;
    }

    public boolean isPkClose() {
        return pkClose;
    }

    public boolean isUpdateOtherStatus() {
        return updateOtherStatus;
    }

    public boolean isUpdateRank() {
        return updateRank;
    }

    public boolean isUpdateScore() {
        return updateScore;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getOther_score() {
        return other_score;
    }

    public void setOther_score(int other_score) {
        this.other_score = other_score;
    }

    public boolean isUpdateMicStatus() {
        return updateMicStatus;
    }

    public boolean isRejectInvite() {
        return rejectInvite;
    }

    public FightChannelInfo getFight_channel_info() {
        return fight_channel_info;
    }

    public void setFight_channel_info(FightChannelInfo fight_channel_info) {
        this.fight_channel_info = fight_channel_info;
    }

    public boolean isOnceMore() {
        return onceMore;
    }

    public boolean isOnceMoreInvite() {
        return onceMoreInvite;
    }

    public boolean isGeneralError() {
        return generalError;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<User> getRanks() {
        return ranks;
    }

    public void setRanks(List<User> ranks) {
        this.ranks = ranks;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getLive_describe() {
        return live_describe;
    }

    public void setLive_describe(String live_describe) {
        this.live_describe = live_describe;
    }

    public int getTotal_seconds() {
        return total_seconds;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public LiveFight getOther_ranks() {
        return other_ranks;
    }
}
