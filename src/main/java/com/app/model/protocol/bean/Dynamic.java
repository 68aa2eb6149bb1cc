package com.app.model.protocol.bean;

import android.text.TextUtils;

import com.app.model.form.VideoForm;
import com.app.model.protocol.BaseProtocol;

public class Dynamic extends BaseProtocol {

    private boolean changed;
    private String id;
    private String like_num;
    private boolean is_like;
    private String comment_num;
    private boolean is_ringed;
    private int status;
    private User user;
    private String show_at_text;
    private TopicSquare talk;
    private boolean is_monologue;
    private String monologue_at_text;
    private String content;
    private String city_name;
    private String audio_url;
    private String duration;
    private String[] preview_urls;
    private boolean is_official;
    private String click_url;
    private String official_tag_url;
    private String[] file_urls;
    private int comment_length;

    private String video_url;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(video_url);
    }

    public String getVideoPreviewUrl() {
        return preview_urls != null && preview_urls.length > 0 ? preview_urls[0] : null;
    }

    public VideoForm getVideoForm() {
        VideoForm form = new VideoForm();
        form.url = video_url;
        form.thumbUrl = getVideoPreviewUrl();
        form.from = "feed";
        return form;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public boolean isIs_ringed() {
        return is_ringed;
    }

    public void setIs_ringed(boolean is_ringed) {
        this.is_ringed = is_ringed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getShow_at_text() {
        return show_at_text;
    }

    public TopicSquare getTalk() {
        return talk;
    }

    public boolean isIs_monologue() {
        return is_monologue;
    }

    public String getMonologue_at_text() {
        return monologue_at_text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String[] getPreview_urls() {
        return preview_urls;
    }

    public boolean isIs_official() {
        return is_official;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getOfficial_tag_url() {
        return official_tag_url;
    }

    public String[] getFile_urls() {
        return file_urls;
    }

    public int getComment_length() {
        return comment_length;
    }
}
