package com.app.model.protocol.bean;

import android.text.TextUtils;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class User extends BaseProtocol {

    private boolean hidden_fraction;
    private boolean hiddenMyGuard;
    private boolean hiddenMedal;
    private boolean hidden_gift;
    private String guide_complete_data_text;
    private UserItem diamond_info;
    private int id;
    private int user_id;
    private boolean forbidden;
    private boolean is_operator;
    private boolean following;
    private NewbieTaskGuide newbie_task_guide;
    private GuideProfileInfo guide_complete_profile_info_v1;
    private List<Banner> banners;
    private String avatar_url;
    private int sex;
    private String avatar_frame_url;
    private boolean is_new_user;
    private String nickname;
    private String nickname_color;
    private String age;
    private String city_name;
    private String height_text;
    private String income;
    private String occupation;
    private boolean is_ringed;
    private String audio_url;
    private int audio_duration;
    private String monologue;
    private String description;
    private boolean fullLantaRen;
    private String noble_icon_url;
    private TagInfo tag;
    private String click_url;
    private boolean giftSpecialEffectShieldingClose;
    private String special_effects_type;
    private int disturb_status;
    private int video_price;
    private int audio_price;
    private int day_score;
    private String role_text;
    private String nameplate_url;
    private boolean is_active_visitor;
    private String visitor_active_at_text;
    private int role;
    private boolean select;
    private boolean blacking;
    private String remark;
    private Family family;
    private Level fortune_level_info;
    private Level live_level_info;
    private int noble_level;
    private String noble_frame_url;
    private GuardInfo guard_info;
    private boolean anchor;
    private String punish_free_num_text;
    private Mount mount_info;
    private List<Medals> medals;
    private int medal_num;
    private List<String> nameplate_urls;
    private List<TagInfo> noble_big_tags;
    private boolean can_forbidden;
    private boolean can_kick;
    private String kick_surplus_num_text;
    private String kick_tip;
    private int feed_notice_status;
    private int gift_svga_status;
    private int mount_svga_status;
    private int close_chat_matching;
    private int today_fate_status;
    private int hidden_chat_profit;
    private boolean vivid;
    private String score_text;
    private AvatarFrameInfo avatar_frame_info;
    private String showName;
    private int real_person_status;
    private boolean is_support_quick_reply;
    private String chat_noble_icon_url;
    private DataCard profile_card_info;
    private int now_at;
    private String designation;
    private String noble_icon_svga_url;
    private String full_noble_icon_url;
    private boolean visitor;
    private boolean is_visitor;
    private String online_status_text;
    private int online_status;
    private int live_status;
    private int rank_value;
    private IntimacyInfo intimacy_info;
    private int guard_status;
    private TaskGuide task_guide;
    private String sub_noble_icon_url;
    private String location_text;
    private Level charm_level_info;
    private String praise_num;
    private String super_number;
    private boolean is_like_audio;
    private int audio_like_num;
    private int audio_status;
    private String audio_status_text;
    private boolean guide_ring;
    private boolean sealAccount;
    private String status_text;
    private List<Gift> user_gifts;
    private List<Album> albums;
    private int free_chat_num;
    private String sex_text;
    private String home_province_name;
    private String home_city_name;
    private String weight_text;
    private String physique;
    private String attractive_part;
    private String education;
    private String marriage;
    private int user_gift_num;
    private int gift_total_num;
    private UserTag personal_tags;
    private UserTag sports;
    private UserTag musics;
    private UserTag foots;
    private UserTag movies;
    private UserTag books;
    private UserTag tours;
    private List<WishChild> gift_num_list;
    private String real_person_status_text;
    private int score;
    private String rank_value_text;
    private int anonymous_status;
    private boolean friends;
    private int visit_at;
    private String visit_at_text;
    private String nickname_guide;
    private int avatar_status;
    private int intimacy_num;
    private int my_follow_num;
    private int follow_me_num;
    private int friend_num;
    private int new_follow_me_num;
    private UserItem gold_info;
    private boolean videoCover;
    private String cover_url;
    private int call_guide_delay_time;
    private int call_guide_time;
    private ChatRewardGuide chat_reward_guide;
    private LoveTreeTag love_tree_tag;
    private String live_url;
    private String live_avatar_url;
    private boolean show_quick_reply;
    private boolean hidden_dialog_icon;
    private UserDynamic newest_feed;
    private boolean guide_follow;
    private boolean is_support_love_tree;
    private String chat_placeholder;
    private long gift_version_code;
    private String chat_assistant_menu_svga_url;
    private List<String> chat_top_tags;
    private String anti_fraud_tip;
    private int id_card_status;
    private String noble_client_url;
    private String invitation_code;
    private int video_goddess_status;
    private String video_goddess_status_text;
    private String video_goddess_tips;
    private int cover_status;
    private int album_status;
    private String cover_status_text;
    private String album_status_text;
    private String rank_icon_url;
    private int notify_sound_status;
    private int notify_vibration_status;
    private Level liveInfo;
    private Menu chat_assistant_menu;
    private boolean show_quick_reply_tab;
    private boolean lantaRenListener;
    private boolean inFamily;
    private int mic_status;
    private String redirect_url;
    private TagInfo id_tag;
    private List<String> super_numbers;
    private String content;
    private boolean is_bind_mobile;
    private boolean is_bind_weixin;
    private RealPersonInfo real_person_info;
    private String sub_avatar_title;
    private String sub_album_title;
    private String sub_audio_title;
    private String sub_base_profile_title;
    private String mobile;
    private int status;
    private boolean is_greet;
    private String id_card_status_text;

    private List<AppMenu> menus;

    public String getShowName() {
        return TextUtils.isEmpty(remark) ? nickname : remark;
    }

    public boolean isMan() {
        return sex == 1;
    }

    public boolean isWomen() {
        return sex == 0;
    }

    public boolean isNoble() {
        return noble_level > 0;
    }

    public boolean isRealAuthPerson() {
        return real_person_status == 1;
    }

    public boolean isAuthIdCard() {
        return id_card_status == 1;
    }

    public boolean isLiving() {
        return live_status == 1;
    }

    public boolean isMicOpen() {
        return mic_status == 1;
    }

    public boolean isPatriarch() {
        return role == Family.ROLE_PATRIARCH;
    }

    public boolean isElder() {
        return role == Family.ROLE_ELDER;
    }

    public boolean isManager() {
        return isPatriarch() || isElder();
    }

    public List<AppMenu> getMenus() {
        return menus;
    }

    public void setMenus(List<AppMenu> menus) {
        this.menus = menus;
    }

    public Room toRoom() {
        Room room = new Room();
        room.setId(String.valueOf(id));
        room.setUser_id(id);
        room.setNickname(nickname);
        room.setAvatar_url(avatar_url);
        room.setSex(sex);
        return room;
    }

    public static final int NOBLE_KING = 6;
    public static final int NOBLE_EMPEROR = 7;

    public boolean isKing() {
        return noble_level >= NOBLE_KING;
    }

    public boolean isEmperor() {
        return noble_level >= NOBLE_EMPEROR;
    }

    /** The new-user tag shows on new users other than the current one. */
    public boolean shouldShowNewUserTag(int currentUserId) {
        return is_new_user && id != currentUserId;
    }

    /** Gold income is shown on chat messages unless the user hid it (hidden_chat_profit 1). */
    public boolean isShowGoldProfit() {
        return hidden_chat_profit == 0;
    }

    public boolean isHidden_fraction() {
        return hidden_fraction;
    }

    public void setHidden_fraction(boolean hidden_fraction) {
        this.hidden_fraction = hidden_fraction;
    }

    public boolean isHiddenMyGuard() {
        return hiddenMyGuard;
    }

    public void setHiddenMyGuard(boolean hiddenMyGuard) {
        this.hiddenMyGuard = hiddenMyGuard;
    }

    public boolean isHiddenMedal() {
        return hiddenMedal;
    }

    public void setHiddenMedal(boolean hiddenMedal) {
        this.hiddenMedal = hiddenMedal;
    }

    public boolean isHidden_gift() {
        return hidden_gift;
    }

    public void setHidden_gift(boolean hidden_gift) {
        this.hidden_gift = hidden_gift;
    }

    public String getGuide_complete_data_text() {
        return guide_complete_data_text;
    }

    public void setGuide_complete_data_text(String guide_complete_data_text) {
        this.guide_complete_data_text = guide_complete_data_text;
    }

    public UserItem getDiamond_info() {
        return diamond_info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public boolean isIs_operator() {
        return is_operator;
    }

    public void setIs_operator(boolean is_operator) {
        this.is_operator = is_operator;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public NewbieTaskGuide getNewbie_task_guide() {
        return newbie_task_guide;
    }

    public void setNewbie_task_guide(NewbieTaskGuide newbie_task_guide) {
        this.newbie_task_guide = newbie_task_guide;
    }

    public GuideProfileInfo getGuide_complete_profile_info_v1() {
        return guide_complete_profile_info_v1;
    }

    public void setGuide_complete_profile_info_v1(GuideProfileInfo guide_complete_profile_info_v1) {
        this.guide_complete_profile_info_v1 = guide_complete_profile_info_v1;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar_frame_url() {
        return avatar_frame_url;
    }

    public boolean isIs_new_user() {
        return is_new_user;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname_color() {
        return nickname_color;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getHeight_text() {
        return height_text;
    }

    public String getIncome() {
        return income;
    }

    public String getOccupation() {
        return occupation;
    }

    public boolean isIs_ringed() {
        return is_ringed;
    }

    public void setIs_ringed(boolean is_ringed) {
        this.is_ringed = is_ringed;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public int getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(int audio_duration) {
        this.audio_duration = audio_duration;
    }

    public String getMonologue() {
        return monologue;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFullLantaRen() {
        return fullLantaRen;
    }

    public String getNoble_icon_url() {
        return noble_icon_url;
    }

    public void setNoble_icon_url(String noble_icon_url) {
        this.noble_icon_url = noble_icon_url;
    }

    public TagInfo getTag() {
        return tag;
    }

    public void setTag(TagInfo tag) {
        this.tag = tag;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public boolean isGiftSpecialEffectShieldingClose() {
        return giftSpecialEffectShieldingClose;
    }

    public void setGiftSpecialEffectShieldingClose(boolean giftSpecialEffectShieldingClose) {
        this.giftSpecialEffectShieldingClose = giftSpecialEffectShieldingClose;
    }

    public String getSpecial_effects_type() {
        return special_effects_type;
    }

    public void setSpecial_effects_type(String special_effects_type) {
        this.special_effects_type = special_effects_type;
    }

    public int getDisturb_status() {
        return disturb_status;
    }

    public void setDisturb_status(int disturb_status) {
        this.disturb_status = disturb_status;
    }

    public int getVideo_price() {
        return video_price;
    }

    public int getAudio_price() {
        return audio_price;
    }

    public int getDay_score() {
        return day_score;
    }

    public String getRole_text() {
        return role_text;
    }

    public void setRole_text(String role_text) {
        this.role_text = role_text;
    }

    public String getNameplate_url() {
        return nameplate_url;
    }

    public void setNameplate_url(String nameplate_url) {
        this.nameplate_url = nameplate_url;
    }

    public boolean isIs_active_visitor() {
        return is_active_visitor;
    }

    public String getVisitor_active_at_text() {
        return visitor_active_at_text;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isBlacking() {
        return blacking;
    }

    public void setBlacking(boolean blacking) {
        this.blacking = blacking;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Family getFamily() {
        return family;
    }

    public void setFamily(Family family) {
        this.family = family;
    }

    public Level getFortune_level_info() {
        return fortune_level_info;
    }

    public void setFortune_level_info(Level fortune_level_info) {
        this.fortune_level_info = fortune_level_info;
    }

    public Level getLive_level_info() {
        return live_level_info;
    }

    public void setLive_level_info(Level live_level_info) {
        this.live_level_info = live_level_info;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public String getNoble_frame_url() {
        return noble_frame_url;
    }

    public void setNoble_frame_url(String noble_frame_url) {
        this.noble_frame_url = noble_frame_url;
    }

    public GuardInfo getGuard_info() {
        return guard_info;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public String getPunish_free_num_text() {
        return punish_free_num_text;
    }

    public Mount getMount_info() {
        return mount_info;
    }

    public List<Medals> getMedals() {
        return medals;
    }

    public void setMedals(List<Medals> medals) {
        this.medals = medals;
    }

    public int getMedal_num() {
        return medal_num;
    }

    public List<String> getNameplate_urls() {
        return nameplate_urls;
    }

    public List<TagInfo> getNoble_big_tags() {
        return noble_big_tags;
    }

    public boolean isCan_forbidden() {
        return can_forbidden;
    }

    public boolean isCan_kick() {
        return can_kick;
    }

    public String getKick_surplus_num_text() {
        return kick_surplus_num_text;
    }

    public String getKick_tip() {
        return kick_tip;
    }

    public int getFeed_notice_status() {
        return feed_notice_status;
    }

    public int getGift_svga_status() {
        return gift_svga_status;
    }

    public int getMount_svga_status() {
        return mount_svga_status;
    }

    public int getClose_chat_matching() {
        return close_chat_matching;
    }

    public int getToday_fate_status() {
        return today_fate_status;
    }

    public int getHidden_chat_profit() {
        return hidden_chat_profit;
    }

    public boolean isVivid() {
        return vivid;
    }

    public String getScore_text() {
        return score_text;
    }

    public void setScore_text(String score_text) {
        this.score_text = score_text;
    }

    public AvatarFrameInfo getAvatar_frame_info() {
        return avatar_frame_info;
    }

    public void setAvatar_frame_info(AvatarFrameInfo avatar_frame_info) {
        this.avatar_frame_info = avatar_frame_info;
    }

    public int getReal_person_status() {
        return real_person_status;
    }

    public void setReal_person_status(int real_person_status) {
        this.real_person_status = real_person_status;
    }

    public boolean isIs_support_quick_reply() {
        return is_support_quick_reply;
    }

    public String getChat_noble_icon_url() {
        return chat_noble_icon_url;
    }

    public DataCard getProfile_card_info() {
        return profile_card_info;
    }

    public int getNow_at() {
        return now_at;
    }

    public String getDesignation() {
        return designation;
    }

    public String getNoble_icon_svga_url() {
        return noble_icon_svga_url;
    }

    public String getFull_noble_icon_url() {
        return full_noble_icon_url;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public boolean isIs_visitor() {
        return is_visitor;
    }

    public String getOnline_status_text() {
        return online_status_text;
    }

    public int getOnline_status() {
        return online_status;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getRank_value() {
        return rank_value;
    }

    public IntimacyInfo getIntimacy_info() {
        return intimacy_info;
    }

    public int getGuard_status() {
        return guard_status;
    }

    public TaskGuide getTask_guide() {
        return task_guide;
    }

    public String getSub_noble_icon_url() {
        return sub_noble_icon_url;
    }

    public String getLocation_text() {
        return location_text;
    }

    public Level getCharm_level_info() {
        return charm_level_info;
    }

    public void setCharm_level_info(Level charm_level_info) {
        this.charm_level_info = charm_level_info;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getSuper_number() {
        return super_number;
    }

    public boolean isIs_like_audio() {
        return is_like_audio;
    }

    public int getAudio_like_num() {
        return audio_like_num;
    }

    public int getAudio_status() {
        return audio_status;
    }

    public String getAudio_status_text() {
        return audio_status_text;
    }

    public boolean isGuide_ring() {
        return guide_ring;
    }

    public boolean isSealAccount() {
        return sealAccount;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public List<Gift> getUser_gifts() {
        return user_gifts;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public int getFree_chat_num() {
        return free_chat_num;
    }

    public void setFree_chat_num(int free_chat_num) {
        this.free_chat_num = free_chat_num;
    }

    public String getSex_text() {
        return sex_text;
    }

    public String getHome_province_name() {
        return home_province_name;
    }

    public String getHome_city_name() {
        return home_city_name;
    }

    public String getWeight_text() {
        return weight_text;
    }

    public String getPhysique() {
        return physique;
    }

    public String getAttractive_part() {
        return attractive_part;
    }

    public String getEducation() {
        return education;
    }

    public String getMarriage() {
        return marriage;
    }

    public int getUser_gift_num() {
        return user_gift_num;
    }

    public int getGift_total_num() {
        return gift_total_num;
    }

    public UserTag getPersonal_tags() {
        return personal_tags;
    }

    public UserTag getSports() {
        return sports;
    }

    public UserTag getMusics() {
        return musics;
    }

    public UserTag getFoots() {
        return foots;
    }

    public UserTag getMovies() {
        return movies;
    }

    public UserTag getBooks() {
        return books;
    }

    public UserTag getTours() {
        return tours;
    }

    public List<WishChild> getGift_num_list() {
        return gift_num_list;
    }

    public String getReal_person_status_text() {
        return real_person_status_text;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRank_value_text() {
        return rank_value_text;
    }

    public int getAnonymous_status() {
        return anonymous_status;
    }

    public boolean isFriends() {
        return friends;
    }

    public int getVisit_at() {
        return visit_at;
    }

    public String getVisit_at_text() {
        return visit_at_text;
    }

    public String getNickname_guide() {
        return nickname_guide;
    }

    public int getAvatar_status() {
        return avatar_status;
    }

    public int getIntimacy_num() {
        return intimacy_num;
    }

    public int getMy_follow_num() {
        return my_follow_num;
    }

    public int getFollow_me_num() {
        return follow_me_num;
    }

    public int getFriend_num() {
        return friend_num;
    }

    public int getNew_follow_me_num() {
        return new_follow_me_num;
    }

    public void setNew_follow_me_num(int new_follow_me_num) {
        this.new_follow_me_num = new_follow_me_num;
    }

    public UserItem getGold_info() {
        return gold_info;
    }

    public boolean isVideoCover() {
        return videoCover;
    }

    public String getCover_url() {
        return cover_url;
    }

    public int getCall_guide_delay_time() {
        return call_guide_delay_time;
    }

    public int getCall_guide_time() {
        return call_guide_time;
    }

    public ChatRewardGuide getChat_reward_guide() {
        return chat_reward_guide;
    }

    public LoveTreeTag getLove_tree_tag() {
        return love_tree_tag;
    }

    public String getLive_url() {
        return live_url;
    }

    public String getLive_avatar_url() {
        return live_avatar_url;
    }

    public boolean isShow_quick_reply() {
        return show_quick_reply;
    }

    public boolean isHidden_dialog_icon() {
        return hidden_dialog_icon;
    }

    public UserDynamic getNewest_feed() {
        return newest_feed;
    }

    public boolean isGuide_follow() {
        return guide_follow;
    }

    public boolean isIs_support_love_tree() {
        return is_support_love_tree;
    }

    public String getChat_placeholder() {
        return chat_placeholder;
    }

    public long getGift_version_code() {
        return gift_version_code;
    }

    public String getChat_assistant_menu_svga_url() {
        return chat_assistant_menu_svga_url;
    }

    public List<String> getChat_top_tags() {
        return chat_top_tags;
    }

    public String getAnti_fraud_tip() {
        return anti_fraud_tip;
    }

    public int getId_card_status() {
        return id_card_status;
    }

    public void setId_card_status(int id_card_status) {
        this.id_card_status = id_card_status;
    }

    public String getNoble_client_url() {
        return noble_client_url;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public int getVideo_goddess_status() {
        return video_goddess_status;
    }

    public String getVideo_goddess_status_text() {
        return video_goddess_status_text;
    }

    public String getVideo_goddess_tips() {
        return video_goddess_tips;
    }

    public int getCover_status() {
        return cover_status;
    }

    public int getAlbum_status() {
        return album_status;
    }

    public String getCover_status_text() {
        return cover_status_text;
    }

    public String getAlbum_status_text() {
        return album_status_text;
    }

    public String getRank_icon_url() {
        return rank_icon_url;
    }

    public int getNotify_sound_status() {
        return notify_sound_status;
    }

    public int getNotify_vibration_status() {
        return notify_vibration_status;
    }

    public Level getLiveInfo() {
        return liveInfo;
    }

    public Menu getChat_assistant_menu() {
        return chat_assistant_menu;
    }

    public boolean isShow_quick_reply_tab() {
        return show_quick_reply_tab;
    }

    public boolean isLantaRenListener() {
        return lantaRenListener;
    }

    public boolean isInFamily() {
        return inFamily;
    }

    public int getMic_status() {
        return mic_status;
    }

    public void setMic_status(int mic_status) {
        this.mic_status = mic_status;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public TagInfo getId_tag() {
        return id_tag;
    }

    public List<String> getSuper_numbers() {
        return super_numbers;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIs_bind_mobile() {
        return is_bind_mobile;
    }

    public void setIs_bind_mobile(boolean is_bind_mobile) {
        this.is_bind_mobile = is_bind_mobile;
    }

    public boolean isIs_bind_weixin() {
        return is_bind_weixin;
    }

    public void setIs_bind_weixin(boolean is_bind_weixin) {
        this.is_bind_weixin = is_bind_weixin;
    }

    public RealPersonInfo getReal_person_info() {
        return real_person_info;
    }

    public String getSub_avatar_title() {
        return sub_avatar_title;
    }

    public String getSub_album_title() {
        return sub_album_title;
    }

    public String getSub_audio_title() {
        return sub_audio_title;
    }

    public String getSub_base_profile_title() {
        return sub_base_profile_title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIs_greet() {
        return is_greet;
    }

    public void setIs_greet(boolean is_greet) {
        this.is_greet = is_greet;
    }

    public void setId_card_status_text(String id_card_status_text) {
        this.id_card_status_text = id_card_status_text;
    }
}
