package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class RedPacket extends BaseProtocol {

    private int id;
    private int status;
    private String status_text;
    private String description;
    private long now_at;
    private String family_id;
    private String title;
    private String name;
    private boolean available;
    private int group_id;
    private String scene;
    private String client_url;
    private String action;
    private String bottom_tip;
    private int min_amount;
    private int max_number;
    private int min_number;
    private String amount;
    private String unit_text;
    private int sender_id;
    private String nickname;
    private String avatar_url;
    private int max_amount;
    private String default_title;
    private String button_content;
    private int show_seconds;
    private String noble_frame_url;
    private String noble_icon_url;
    private Level fortune_level_info;
    private Level charm_level_info;
    private Level live_level_info;
    private int diamond_amount;
    private int red_id;
    private String message;
    private int real_person_status;
    private int sex;

    private String scene_id;

    public RedPacket() {
    }

    public RedPacket(String action, String scene, String scene_id) {
        this.action = action;
        this.scene = scene;
        this.scene_id = scene_id;
    }

    public boolean isSystemRedPacket() {
        return "system".equals(action);
    }

    public boolean isUserRedPacket() {
        return "user".equals(action);
    }

    public boolean isSendRedPacket() {
        return "send_redpacket".equals(action);
    }

    public boolean isFromFamily() {
        return "family".equals(scene);
    }

    public boolean isFromGroup() {
        return "group".equals(scene);
    }

    public boolean isFromLive() {
        return "live".equals(scene);
    }

    public boolean isFromChat() {
        return "chat".equals(scene);
    }

    public boolean isFromLantaRen() {
        return "voice_room".equals(scene);
    }

    public String getScene_id() {
        return scene_id;
    }

    public void setScene_id(String scene_id) {
        this.scene_id = scene_id;
    }

    public boolean isRealAuthPerson() {
        return real_person_status == 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getNow_at() {
        return now_at;
    }

    public void setNow_at(long now_at) {
        this.now_at = now_at;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBottom_tip() {
        return bottom_tip;
    }

    public int getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(int min_amount) {
        this.min_amount = min_amount;
    }

    public int getMax_number() {
        return max_number;
    }

    public void setMax_number(int max_number) {
        this.max_number = max_number;
    }

    public int getMin_number() {
        return min_number;
    }

    public void setMin_number(int min_number) {
        this.min_number = min_number;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit_text() {
        return unit_text;
    }

    public int getSender_id() {
        return sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(int max_amount) {
        this.max_amount = max_amount;
    }

    public String getDefault_title() {
        return default_title;
    }

    public String getButton_content() {
        return button_content;
    }

    public int getShow_seconds() {
        return show_seconds;
    }

    public String getNoble_frame_url() {
        return noble_frame_url;
    }

    public void setNoble_frame_url(String noble_frame_url) {
        this.noble_frame_url = noble_frame_url;
    }

    public String getNoble_icon_url() {
        return noble_icon_url;
    }

    public void setNoble_icon_url(String noble_icon_url) {
        this.noble_icon_url = noble_icon_url;
    }

    public Level getFortune_level_info() {
        return fortune_level_info;
    }

    public void setFortune_level_info(Level fortune_level_info) {
        this.fortune_level_info = fortune_level_info;
    }

    public Level getCharm_level_info() {
        return charm_level_info;
    }

    public void setCharm_level_info(Level charm_level_info) {
        this.charm_level_info = charm_level_info;
    }

    public Level getLive_level_info() {
        return live_level_info;
    }

    public void setLive_level_info(Level live_level_info) {
        this.live_level_info = live_level_info;
    }

    public int getDiamond_amount() {
        return diamond_amount;
    }

    public int getRed_id() {
        return red_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getReal_person_status() {
        return real_person_status;
    }

    public void setReal_person_status(int real_person_status) {
        this.real_person_status = real_person_status;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
