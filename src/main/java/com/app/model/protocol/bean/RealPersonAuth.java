package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class RealPersonAuth extends BaseProtocol {

    private int real_person_status;
    private String real_person_url;
    private List<Button> buttons;
    private String avatar_url;
    private String fail_type;
    private String description;
    private String real_person_oss_url;
    private List<String> auth_images;
    private List<String> auth_imageKeys;
    private String new_avatar_oss_url;

    public int getReal_person_status() {
        return real_person_status;
    }

    public void setReal_person_status(int real_person_status) {
        this.real_person_status = real_person_status;
    }

    public String getReal_person_url() {
        return real_person_url;
    }

    public void setReal_person_url(String real_person_url) {
        this.real_person_url = real_person_url;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getFail_type() {
        return fail_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReal_person_oss_url() {
        return real_person_oss_url;
    }

    public List<String> getAuth_images() {
        return auth_images;
    }

    public List<String> getAuth_imageKeys() {
        return auth_imageKeys;
    }

    public String getNew_avatar_oss_url() {
        return new_avatar_oss_url;
    }
}
