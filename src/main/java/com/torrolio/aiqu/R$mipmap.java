/*
 * Maps image names to int resource IDs for the app's mipmap resources, with one public static
 * final int per name, from 0x7f0e0000 at anim_bulingbuling up to 0x7f0e05bb at
 * userdetail_no_guard_cyl. Callers read a field by name and pass the int to whatever code loads
 * the image. The only constructor is private, so the class is never instantiated and holds no
 * state that changes. In Android's resource ID layout the top byte 0x7f marks the app package and
 * the next byte, 0x0e here, the resource type, so these fields differ only in their low 16 bits.
 * Every value is a literal; no field is computed from another.
 */
package com.torrolio.aiqu;

/** @noinspection ALL*/
public final class R$mipmap {
  /**
   * Each field is a constant variable in the Java sense, so a class that reads one gets the
   * literal copied in when that class is compiled. A changed value here only reaches callers that
   * are compiled again. The same rule lets these fields serve as switch case labels. This entry
   * holds index 0x0000, the lowest in the class, and the three anim_ fields take 0x0000 through
   * 0x0002.
   */
  public static final int anim_bulingbuling = 0x7f0e0000;
  public static final int anim_bulingbuling_star = 0x7f0e0001;
  public static final int anim_bulingbuling_wa_wa = 0x7f0e0002;
  /**
   * audio_play_audio_cly is 0x7f0e0003 and audio_stop_audio_cly is 0x7f0e0007, a gap of 4. The
   * kiwi pair, 0x0004 and 0x0008, shows the same gap only because the two placeholder fields sit
   * inside the play run. Nothing in this class ties a stop ID to its play ID, so read each one by
   * its name.
   */
  public static final int audio_play_audio_cly = 0x7f0e0003;
  public static final int audio_play_audio_kiwi = 0x7f0e0004;
  public static final int audio_play_placeholder = 0x7f0e0005;
  public static final int audio_play_placeholder_yellow = 0x7f0e0006;
  public static final int audio_stop_audio_cly = 0x7f0e0007;
  public static final int audio_stop_audio_kiwi = 0x7f0e0008;
  /**
   * The checkbox pair is adjacent, checked at 0x7f0e0009 and uncheck at 0x7f0e000a, so showing the
   * other state means naming the other field rather than toggling a value.
   */
  public static final int authsdk_checkbox_checked_bg = 0x7f0e0009;
  public static final int authsdk_checkbox_uncheck_bg = 0x7f0e000a;
  /**
   * The bg_ names start here at 0x7f0e000b and end at bg_yuanfen_night_chat_meiliao, 0x7f0e00a0.
   * Any value in that span that comes from this class belongs to a bg_ name.
   */
  public static final int bg_acl_container = 0x7f0e000b;
  public static final int bg_activity_notify = 0x7f0e000c;
  public static final int bg_add_full_cyl = 0x7f0e000d;
  public static final int bg_aduio_speed_dating_cyl = 0x7f0e000e;
  public static final int bg_air_drop = 0x7f0e000f;
  public static final int bg_airdrop_gift = 0x7f0e0010;
  /**
   * The auction pay fields come in empty/normal pairs per place. For place k from 1 to 3, the
   * empty ID is 0x7f0e000f + 2k and the normal ID is one higher. Place 2 gives
   * bg_auction_pay_no2_empty at 0x7f0e0013 and bg_auction_pay_no2_normal at 0x7f0e0014.
   */
  public static final int bg_auction_pay_no1_empty = 0x7f0e0011;
  public static final int bg_auction_pay_no1_normal = 0x7f0e0012;
  public static final int bg_auction_pay_no2_empty = 0x7f0e0013;
  public static final int bg_auction_pay_no2_normal = 0x7f0e0014;
  public static final int bg_auction_pay_no3_empty = 0x7f0e0015;
  public static final int bg_auction_pay_no3_normal = 0x7f0e0016;
  public static final int bg_auction_price_gift = 0x7f0e0017;
  public static final int bg_blacklist_empty_kiwi = 0x7f0e0018;
  public static final int bg_call_dialog = 0x7f0e0019;
  public static final int bg_chat_audio_left_banner_cyl = 0x7f0e001a;
  public static final int bg_chat_default = 0x7f0e001b;
  public static final int bg_chat_free_card = 0x7f0e001c;
  public static final int bg_chat_get = 0x7f0e001d;
  public static final int bg_chat_guide_cyl = 0x7f0e001e;
  public static final int bg_chat_list_empty = 0x7f0e001f;
  /**
   * The lucky bag chat backgrounds form two runs of five with the same suffixes in the same order:
   * left at 0x7f0e0020–0x7f0e0024 and right at 0x7f0e0025–0x7f0e0029. Each right field is its left
   * twin plus 5. For example, left_normal at 0x7f0e0023 pairs with right_normal at 0x7f0e0028.
   */
  public static final int bg_chat_normal_lucky_bag_left_blind_normal = 0x7f0e0020;
  public static final int bg_chat_normal_lucky_bag_left_king_bottom_normal = 0x7f0e0021;
  public static final int bg_chat_normal_lucky_bag_left_king_normal = 0x7f0e0022;
  public static final int bg_chat_normal_lucky_bag_left_normal = 0x7f0e0023;
  public static final int bg_chat_normal_lucky_bag_left_select = 0x7f0e0024;
  public static final int bg_chat_normal_lucky_bag_right_blind_normal = 0x7f0e0025;
  public static final int bg_chat_normal_lucky_bag_right_king_bottom_normal = 0x7f0e0026;
  public static final int bg_chat_normal_lucky_bag_right_king_normal = 0x7f0e0027;
  public static final int bg_chat_normal_lucky_bag_right_normal = 0x7f0e0028;
  public static final int bg_chat_normal_lucky_bag_right_select = 0x7f0e0029;
  /**
   * The red packet chat backgrounds follow the same left/right scheme with a stride of 2:
   * left_normal 0x7f0e002a, left_select 0x7f0e002b, then right_normal 0x7f0e002c and right_select
   * 0x7f0e002d.
   */
  public static final int bg_chat_red_packet_left_normal = 0x7f0e002a;
  public static final int bg_chat_red_packet_left_select = 0x7f0e002b;
  public static final int bg_chat_red_packet_right_normal = 0x7f0e002c;
  public static final int bg_chat_red_packet_right_select = 0x7f0e002d;
  public static final int bg_chat_video_left_banner_cyl = 0x7f0e002e;
  public static final int bg_conversation_goto_beauty = 0x7f0e002f;
  public static final int bg_create_lantaren_birthday_cyl = 0x7f0e0030;
  public static final int bg_create_lantaren_normal_cyl = 0x7f0e0031;
  public static final int bg_encounter_cyl = 0x7f0e0032;
  public static final int bg_exit = 0x7f0e0033;
  public static final int bg_exit_dialog_avatar = 0x7f0e0034;
  public static final int bg_exit_no_msg = 0x7f0e0035;
  public static final int bg_fans_empty_kiwi = 0x7f0e0036;
  public static final int bg_finish_unread = 0x7f0e0037;
  public static final int bg_first_buy_button = 0x7f0e0038;
  /**
   * bg_gift_combox_n equals 0x7f0e0038 + n for n from 1 to 5, so bg_gift_combox_1 is 0x7f0e0039
   * and bg_gift_combox_5 is 0x7f0e003d. Adding n = 6 to that base would land on bg_gift_customtag
   * at 0x7f0e003e, not on another combox field.
   */
  public static final int bg_gift_combox_1 = 0x7f0e0039;
  public static final int bg_gift_combox_2 = 0x7f0e003a;
  public static final int bg_gift_combox_3 = 0x7f0e003b;
  public static final int bg_gift_combox_4 = 0x7f0e003c;
  public static final int bg_gift_combox_5 = 0x7f0e003d;
  public static final int bg_gift_customtag = 0x7f0e003e;
  public static final int bg_gift_naming = 0x7f0e003f;
  public static final int bg_giftview_banner_noble = 0x7f0e0040;
  public static final int bg_goto_auction = 0x7f0e0041;
  public static final int bg_grab_ball = 0x7f0e0042;
  public static final int bg_group_chat_patty_cyl = 0x7f0e0043;
  public static final int bg_group_mask_cyl = 0x7f0e0044;
  public static final int bg_guard_setting_cyl = 0x7f0e0045;
  public static final int bg_icon_create_lantaren_auction_cyl = 0x7f0e0046;
  public static final int bg_intimacy_tip_cyl = 0x7f0e0047;
  public static final int bg_intimacy_top_cyl = 0x7f0e0048;
  public static final int bg_intimacy_top_end_cyl = 0x7f0e0049;
  public static final int bg_invite_see_live = 0x7f0e004a;
  public static final int bg_item_first_product = 0x7f0e004b;
  public static final int bg_launcher = 0x7f0e004c;
  public static final int bg_level_up_dialog = 0x7f0e004d;
  public static final int bg_live = 0x7f0e004e;
  public static final int bg_live_empty = 0x7f0e004f;
  public static final int bg_live_room_empty = 0x7f0e0050;
  public static final int bg_live_upgrade_dialog = 0x7f0e0051;
  public static final int bg_login = 0x7f0e0052;
  public static final int bg_lucky_bag_king_select = 0x7f0e0053;
  public static final int bg_lucky_bag_popup = 0x7f0e0054;
  public static final int bg_medal_upgrade_dialog = 0x7f0e0055;
  public static final int bg_mic_num_boy = 0x7f0e0056;
  public static final int bg_mic_num_girl = 0x7f0e0057;
  public static final int bg_mic_num_normal = 0x7f0e0058;
  /**
   * The barrage backgrounds use number words, and their IDs follow the text order of those words:
   * default 0x7f0e0059, eight 0x7f0e005a, five 0x7f0e005b, four 0x7f0e005c, seven 0x7f0e005d, six
   * 0x7f0e005e. So four sits above five and eight sits below both. A level has to be mapped to a
   * name, not added to a base. This class has no one, two or three variant of this name.
   */
  public static final int bg_noble_barrage_bg_default = 0x7f0e0059;
  public static final int bg_noble_barrage_bg_eight = 0x7f0e005a;
  public static final int bg_noble_barrage_bg_five = 0x7f0e005b;
  public static final int bg_noble_barrage_bg_four = 0x7f0e005c;
  public static final int bg_noble_barrage_bg_seven = 0x7f0e005d;
  public static final int bg_noble_barrage_bg_six = 0x7f0e005e;
  public static final int bg_noble_family_member_coming_default = 0x7f0e005f;
  public static final int bg_noble_id_l = 0x7f0e0060;
  public static final int bg_noble_medal = 0x7f0e0061;
  public static final int bg_noble_medal_name = 0x7f0e0062;
  public static final int bg_noble_member_coming_default = 0x7f0e0063;
  public static final int bg_one_key_login_top = 0x7f0e0064;
  /**
   * bg_online_matching_01 and _02 are 0x7f0e0065 and 0x7f0e0066, and bg_online_matching_title
   * follows at 0x7f0e0067. A third numbered field would need its own name, since adding 3 to the
   * _01 base lands on the title.
   */
  public static final int bg_online_matching_01 = 0x7f0e0065;
  public static final int bg_online_matching_02 = 0x7f0e0066;
  public static final int bg_online_matching_title = 0x7f0e0067;
  public static final int bg_p2p_video_cyl = 0x7f0e0068;
  public static final int bg_perfect_info_head = 0x7f0e0069;
  public static final int bg_pk_rank = 0x7f0e006a;
  public static final int bg_punishment_time = 0x7f0e006b;
  public static final int bg_rab_ball = 0x7f0e006c;
  /**
   * bg_room_chat_ uses the same word order as the barrage set: eight 0x7f0e006d, five 0x7f0e006e,
   * four 0x7f0e006f, seven 0x7f0e0070, six 0x7f0e0071. Name for name, the two sets are 0x13 apart.
   * Because default exists only in the barrage set, that gap holds for these five words alone.
   */
  public static final int bg_room_chat_eight = 0x7f0e006d;
  public static final int bg_room_chat_five = 0x7f0e006e;
  public static final int bg_room_chat_four = 0x7f0e006f;
  public static final int bg_room_chat_seven = 0x7f0e0070;
  public static final int bg_room_chat_six = 0x7f0e0071;
  /**
   * The sign backgrounds run 0x7f0e0072 to 0x7f0e0077 in the listed order. bg_sign_in_success_btn
   * at 0x7f0e0074 and bg_sign_succeed_btn at 0x7f0e0076 are two separate fields, so code that
   * needs one of them must name it exactly.
   */
  public static final int bg_sign_in = 0x7f0e0072;
  public static final int bg_sign_in_btn = 0x7f0e0073;
  public static final int bg_sign_in_success_btn = 0x7f0e0074;
  public static final int bg_sign_succeed = 0x7f0e0075;
  public static final int bg_sign_succeed_btn = 0x7f0e0076;
  public static final int bg_sign_succeed_cancel = 0x7f0e0077;
  public static final int bg_single_send_gift_title = 0x7f0e0078;
  public static final int bg_speed_dating_cyl = 0x7f0e0079;
  public static final int bg_station_cover_cyl = 0x7f0e007a;
  public static final int bg_station_gift = 0x7f0e007b;
  public static final int bg_station_recommend_hot = 0x7f0e007c;
  public static final int bg_station_recommend_hot_eight = 0x7f0e007d;
  public static final int bg_tab_select_cly = 0x7f0e007e;
  public static final int bg_throw_ball = 0x7f0e007f;
  public static final int bg_today_fate = 0x7f0e0080;
  public static final int bg_top_title = 0x7f0e0081;
  public static final int bg_top_users = 0x7f0e0082;
  public static final int bg_update_version_head = 0x7f0e0083;
  /**
   * bg_user_category_ covers one to eight as words, with IDs from 0x7f0e0084 to 0x7f0e008b in text
   * order. One is 0x7f0e0087, two 0x7f0e008b, three 0x7f0e008a, four 0x7f0e0086, five 0x7f0e0085,
   * six 0x7f0e0089, seven 0x7f0e0088 and eight 0x7f0e0084. Category numbers therefore reach their
   * IDs only through a table or a switch.
   */
  public static final int bg_user_category_eight = 0x7f0e0084;
  public static final int bg_user_category_five = 0x7f0e0085;
  public static final int bg_user_category_four = 0x7f0e0086;
  public static final int bg_user_category_one = 0x7f0e0087;
  public static final int bg_user_category_seven = 0x7f0e0088;
  public static final int bg_user_category_six = 0x7f0e0089;
  public static final int bg_user_category_three = 0x7f0e008a;
  public static final int bg_user_category_two = 0x7f0e008b;
  public static final int bg_user_detail_cyl = 0x7f0e008c;
  public static final int bg_video_goddess_top_cyl = 0x7f0e008d;
  public static final int bg_video_speed_dating_cyl = 0x7f0e008e;
  /**
   * Here eight, 0x7f0e008f, comes before seven, 0x7f0e0090, following the same text order as the
   * other word-numbered sets.
   */
  public static final int bg_vip_online_notice_eight = 0x7f0e008f;
  public static final int bg_vip_online_notice_seven = 0x7f0e0090;
  public static final int bg_voice_close_top = 0x7f0e0091;
  /**
   * The three voice rank backgrounds take charm 0x7f0e0092, fortune 0x7f0e0093 and online
   * 0x7f0e0094. A rank kind is turned into one of these by its name.
   */
  public static final int bg_voice_rank_charm = 0x7f0e0092;
  public static final int bg_voice_rank_fortune = 0x7f0e0093;
  public static final int bg_voice_rank_online = 0x7f0e0094;
  /**
   * The horn pair is select 0x7f0e0095 and unselect 0x7f0e0096. icon_voice_record_horn, at
   * 0x7f0e0526, is a separate field and not a third state of this pair.
   */
  public static final int bg_voice_record_horn_select = 0x7f0e0095;
  public static final int bg_voice_record_horn_unselect = 0x7f0e0096;
  /**
   * The bg_lantaren_ run spans 0x7f0e0097 to 0x7f0e009d. bg_lantaren_fold at 0x7f0e0098 and
   * bg_lantaren_unfold at 0x7f0e009c are four apart because the three top fields sit between them,
   * so a fold toggle reads both names rather than stepping from one to the other.
   */
  public static final int bg_lantaren = 0x7f0e0097;
  public static final int bg_lantaren_fold = 0x7f0e0098;
  public static final int bg_lantaren_top_bronze = 0x7f0e0099;
  public static final int bg_lantaren_top_gold = 0x7f0e009a;
  public static final int bg_lantaren_top_silver = 0x7f0e009b;
  public static final int bg_lantaren_unfold = 0x7f0e009c;
  public static final int bg_lantaren_view = 0x7f0e009d;
  /**
   * bg_wish and bg_wish_banner take 0x7f0e009e and 0x7f0e009f. The icon_wish_ fields are far away,
   * starting at 0x7f0e0568, so the wish images do not share one run.
   */
  public static final int bg_wish = 0x7f0e009e;
  public static final int bg_wish_banner = 0x7f0e009f;
  /**
   * At 0x7f0e00a0 this is the highest bg_ ID in the class. camera_close follows directly at
   * 0x7f0e00a1.
   */
  public static final int bg_yuanfen_night_chat_meiliao = 0x7f0e00a0;
  /**
   * The camera fields, 0x7f0e00a1–0x7f0e00a8, hold pairs at adjacent IDs: flash_off 0x7f0e00a2
   * then flash_on 0x7f0e00a3, idcard_back 0x7f0e00a4 then idcard_front 0x7f0e00a5, and
   * result_cancel 0x7f0e00a6 then result_ok 0x7f0e00a7.
   */
  public static final int camera_close = 0x7f0e00a1;
  public static final int camera_flash_off = 0x7f0e00a2;
  public static final int camera_flash_on = 0x7f0e00a3;
  public static final int camera_idcard_back = 0x7f0e00a4;
  public static final int camera_idcard_front = 0x7f0e00a5;
  public static final int camera_result_cancel = 0x7f0e00a6;
  public static final int camera_result_ok = 0x7f0e00a7;
  public static final int camera_take = 0x7f0e00a8;
  public static final int close_icon_white = 0x7f0e00a9;
  /**
   * dynamic_play_audio at 0x7f0e00aa and dynamic_stop_audio at 0x7f0e00ac are two apart because
   * dynamic_play_audio_cyl takes 0x7f0e00ab. A play/stop switch here names both fields.
   */
  public static final int dynamic_play_audio = 0x7f0e00aa;
  public static final int dynamic_play_audio_cyl = 0x7f0e00ab;
  public static final int dynamic_stop_audio = 0x7f0e00ac;
  public static final int emperor_2 = 0x7f0e00ad;
  public static final int gift_wall_bg_cyl = 0x7f0e00ae;
  public static final int guard_header_bg_cyl = 0x7f0e00af;
  /**
   * heartN equals 0x7f0e00b0 + N for N from 0 to 5, so heart3 is 0x7f0e00b3. N = 6 would reach
   * ic_launcher at 0x7f0e00b6, so a frame loop over these must stop at 5.
   */
  public static final int heart0 = 0x7f0e00b0;
  public static final int heart1 = 0x7f0e00b1;
  public static final int heart2 = 0x7f0e00b2;
  public static final int heart3 = 0x7f0e00b3;
  public static final int heart4 = 0x7f0e00b4;
  public static final int heart5 = 0x7f0e00b5;
  public static final int ic_launcher = 0x7f0e00b6;
  public static final int ic_launcher_round = 0x7f0e00b7;
  /**
   * From here up to icon_yuanfen_tab_redpacket_webp_cyl at 0x7f0e0582 the names begin with icon_.
   * The accost trio opens that run with select at 0x7f0e00b8, select_dear at 0x7f0e00b9 and
   * unselect at 0x7f0e00ba, so unselect is two above select, not one.
   */
  public static final int icon_accost_select = 0x7f0e00b8;
  public static final int icon_accost_select_dear = 0x7f0e00b9;
  public static final int icon_accost_unselect = 0x7f0e00ba;
  public static final int icon_active_cly = 0x7f0e00bb;
  public static final int icon_activitynotify_avatar = 0x7f0e00bc;
  public static final int icon_add_album = 0x7f0e00bd;
  public static final int icon_add_album_auth = 0x7f0e00be;
  public static final int icon_add_album_big_cly = 0x7f0e00bf;
  public static final int icon_add_audio_cyl = 0x7f0e00c0;
  public static final int icon_add_common_words = 0x7f0e00c1;
  public static final int icon_add_cyl = 0x7f0e00c2;
  public static final int icon_add_remark_close = 0x7f0e00c3;
  public static final int icon_aduio_speed_dating_cyl = 0x7f0e00c4;
  /**
   * The agreement pair is select 0x7f0e00c5 and unselect 0x7f0e00c6, one apart, unlike the accost
   * pair just above. Each pair is read by its own names.
   */
  public static final int icon_agreement_select = 0x7f0e00c5;
  public static final int icon_agreement_unselect = 0x7f0e00c6;
  /**
   * The air drop fields span 0x7f0e00c7 to 0x7f0e00d4. icon_airdrop_boom at 0x7f0e00ca and
   * icon_airdrop_unboom at 0x7f0e00d2 lie eight apart. The go_left/go_right pair is adjacent, at
   * 0x7f0e00cd and 0x7f0e00ce.
   */
  public static final int icon_air_drop = 0x7f0e00c7;
  public static final int icon_air_drop_help = 0x7f0e00c8;
  public static final int icon_airdop_top_to_center = 0x7f0e00c9;
  public static final int icon_airdrop_boom = 0x7f0e00ca;
  public static final int icon_airdrop_gift_bg = 0x7f0e00cb;
  public static final int icon_airdrop_gift_close = 0x7f0e00cc;
  public static final int icon_airdrop_gift_go_left = 0x7f0e00cd;
  public static final int icon_airdrop_gift_go_right = 0x7f0e00ce;
  public static final int icon_airdrop_guide = 0x7f0e00cf;
  public static final int icon_airdrop_pb = 0x7f0e00d0;
  public static final int icon_airdrop_pb_bg = 0x7f0e00d1;
  public static final int icon_airdrop_unboom = 0x7f0e00d2;
  public static final int icon_airdrop_user_empty = 0x7f0e00d3;
  public static final int icon_airdrop_view_pb_bg = 0x7f0e00d4;
  public static final int icon_alipay = 0x7f0e00d5;
  public static final int icon_announcement_vdc = 0x7f0e00d6;
  public static final int icon_app_login = 0x7f0e00d7;
  public static final int icon_apply_cly = 0x7f0e00d8;
  public static final int icon_arrow_right_orange = 0x7f0e00d9;
  public static final int icon_arrow_right_white = 0x7f0e00da;
  public static final int icon_assistant_tag = 0x7f0e00db;
  /**
   * The auction apply pair takes normal 0x7f0e00dc and select 0x7f0e00dd. icon_auction_current_pay
   * follows at 0x7f0e00de.
   */
  public static final int icon_auction_apply_normal = 0x7f0e00dc;
  public static final int icon_auction_apply_select = 0x7f0e00dd;
  public static final int icon_auction_current_pay = 0x7f0e00de;
  public static final int icon_auction_history_empy = 0x7f0e00df;
  public static final int icon_auction_pay_title = 0x7f0e00e0;
  public static final int icon_auction_price_gift = 0x7f0e00e1;
  public static final int icon_auction_question = 0x7f0e00e2;
  public static final int icon_auction_result_success = 0x7f0e00e3;
  public static final int icon_audio_call_cyl = 0x7f0e00e4;
  public static final int icon_audio_call_now_cyl = 0x7f0e00e5;
  public static final int icon_audio_change_cyl = 0x7f0e00e6;
  /**
   * The audio choose list states take delete 0x7f0e00e7, select 0x7f0e00e8 and unselect
   * 0x7f0e00e9, three adjacent IDs in text order.
   */
  public static final int icon_audio_choose_list_delete = 0x7f0e00e7;
  public static final int icon_audio_choose_list_select = 0x7f0e00e8;
  public static final int icon_audio_choose_list_unselect = 0x7f0e00e9;
  public static final int icon_audio_delete__cly = 0x7f0e00ea;
  /**
   * icon_audio_duke at 0x7f0e00eb and icon_audio_king at 0x7f0e00ec are adjacent. icon_audio_left
   * and icon_audio_list_empty_cly, at 0x7f0e00ed and 0x7f0e00ee, separate them from
   * icon_audio_marquis at 0x7f0e00ef and icon_audio_monarch at 0x7f0e00f0, so these four do not
   * form one run.
   */
  public static final int icon_audio_duke = 0x7f0e00eb;
  public static final int icon_audio_king = 0x7f0e00ec;
  public static final int icon_audio_left = 0x7f0e00ed;
  public static final int icon_audio_list_empty_cly = 0x7f0e00ee;
  public static final int icon_audio_marquis = 0x7f0e00ef;
  public static final int icon_audio_monarch = 0x7f0e00f0;
  public static final int icon_audio_mute_momal = 0x7f0e00f1;
  public static final int icon_audio_mute_select = 0x7f0e00f2;
  public static final int icon_audio_play = 0x7f0e00f3;
  public static final int icon_audio_play_placeholder_cly = 0x7f0e00f4;
  public static final int icon_audio_speed_dating_cyl = 0x7f0e00f5;
  public static final int icon_audio_type_cyl = 0x7f0e00f6;
  public static final int icon_audiotag_refresh_cyl = 0x7f0e00f7;
  public static final int icon_audiotag_start_cyl = 0x7f0e00f8;
  public static final int icon_auth = 0x7f0e00f9;
  public static final int icon_authinfo_back_default = 0x7f0e00fa;
  public static final int icon_authinfo_front_default = 0x7f0e00fb;
  public static final int icon_authinfo_upload_cyl = 0x7f0e00fc;
  /**
   * The avatar error set numbers its fields with words whose IDs follow text order: four
   * 0x7f0e00fd, one 0x7f0e00fe, three 0x7f0e00ff, two 0x7f0e0100. So error 1 maps to 0x7f0e00fe
   * and error 2 to 0x7f0e0100. The step from 0x00ff to 0x0100 shows that the entry index is 16
   * bits wide, not one byte.
   */
  public static final int icon_avatar_error_four = 0x7f0e00fd;
  public static final int icon_avatar_error_one = 0x7f0e00fe;
  public static final int icon_avatar_error_three = 0x7f0e00ff;
  public static final int icon_avatar_error_two = 0x7f0e0100;
  /**
   * The back icons take icon_back 0x7f0e0101, black 0x7f0e0102, chat 0x7f0e0103 and white
   * 0x7f0e0104. A color variant is chosen by naming it.
   */
  public static final int icon_back = 0x7f0e0101;
  public static final int icon_back_black = 0x7f0e0102;
  public static final int icon_back_chat = 0x7f0e0103;
  public static final int icon_back_white = 0x7f0e0104;
  public static final int icon_banded = 0x7f0e0105;
  public static final int icon_bannner_close_cyl = 0x7f0e0106;
  public static final int icon_base_info_auth = 0x7f0e0107;
  public static final int icon_beauty = 0x7f0e0108;
  public static final int icon_beauty_live_prepare_cyl = 0x7f0e0109;
  public static final int icon_bind_mobile_tip_cyl = 0x7f0e010a;
  public static final int icon_birthday_cake = 0x7f0e010b;
  public static final int icon_birthday_cake_guide = 0x7f0e010c;
  public static final int icon_birthday_dialog_close = 0x7f0e010d;
  public static final int icon_birthday_happy = 0x7f0e010e;
  public static final int icon_blacklist_cyl_empty = 0x7f0e010f;
  /**
   * The bottom pk icon has three states at adjacent IDs: inviting 0x7f0e0110, nomal 0x7f0e0111 and
   * select 0x7f0e0112.
   */
  public static final int icon_bottom_pk_inviting = 0x7f0e0110;
  public static final int icon_bottom_pk_nomal = 0x7f0e0111;
  public static final int icon_bottom_pk_select = 0x7f0e0112;
  /**
   * In the boy icons, each _auth twin is one above its base name, and select_cyl is normal_cyl
   * plus 2: normal_cyl 0x7f0e0115, normal_cyl_auth 0x7f0e0116, select_cyl 0x7f0e0117,
   * select_cyl_auth 0x7f0e0118. The girl set later does not keep the plus 2 step, because
   * icon_girl_pink sits between its normal and select fields.
   */
  public static final int icon_boy = 0x7f0e0113;
  public static final int icon_boy_blue = 0x7f0e0114;
  public static final int icon_boy_normal_cyl = 0x7f0e0115;
  public static final int icon_boy_normal_cyl_auth = 0x7f0e0116;
  public static final int icon_boy_select_cyl = 0x7f0e0117;
  public static final int icon_boy_select_cyl_auth = 0x7f0e0118;
  /**
   * The medal backgrounds are far apart: icon_bronze_medal_bg 0x7f0e0119, icon_gold_medal_bg
   * 0x7f0e0246 and icon_silver_medal_bg 0x7f0e0460. A medal tier must map to its ID by name.
   */
  public static final int icon_bronze_medal_bg = 0x7f0e0119;
  public static final int icon_bulingbuling = 0x7f0e011a;
  public static final int icon_buy_bg_close = 0x7f0e011b;
  /**
   * icon_cake_n equals 0x7f0e011b + n for n from 1 to 5, so icon_cake_3 is 0x7f0e011e. n = 6 would
   * give icon_call_answer_audio at 0x7f0e0121.
   */
  public static final int icon_cake_1 = 0x7f0e011c;
  public static final int icon_cake_2 = 0x7f0e011d;
  public static final int icon_cake_3 = 0x7f0e011e;
  public static final int icon_cake_4 = 0x7f0e011f;
  public static final int icon_cake_5 = 0x7f0e0120;
  /**
   * The answer pair takes audio 0x7f0e0121 and video 0x7f0e0122. The call record fields then run
   * au 0x7f0e0124, audio 0x7f0e0125, in 0x7f0e0126, out 0x7f0e0127 and video 0x7f0e0128, so in and
   * out sit side by side.
   */
  public static final int icon_call_answer_audio = 0x7f0e0121;
  public static final int icon_call_answer_video = 0x7f0e0122;
  public static final int icon_call_follow = 0x7f0e0123;
  public static final int icon_call_record_au = 0x7f0e0124;
  public static final int icon_call_record_audio = 0x7f0e0125;
  public static final int icon_call_record_in = 0x7f0e0126;
  public static final int icon_call_record_out = 0x7f0e0127;
  public static final int icon_call_record_video = 0x7f0e0128;
  public static final int icon_call_vip = 0x7f0e0129;
  public static final int icon_camera_avatar_cyl = 0x7f0e012a;
  public static final int icon_camera_buttom_cyl = 0x7f0e012b;
  public static final int icon_camera_open = 0x7f0e012c;
  public static final int icon_change_another_one_cyl = 0x7f0e012d;
  public static final int icon_change_batch = 0x7f0e012e;
  public static final int icon_change_batch_cyl = 0x7f0e012f;
  public static final int icon_change_batch_topic = 0x7f0e0130;
  /**
   * The chat icon fields span 0x7f0e0131, icon_chat_audio_cyl, to 0x7f0e0156,
   * icon_chat_white_back. Audio and video variants are not paired by a fixed offset inside that
   * span.
   */
  public static final int icon_chat_audio_cyl = 0x7f0e0131;
  public static final int icon_chat_audio_left_banner_white = 0x7f0e0132;
  public static final int icon_chat_audio_left_cyl = 0x7f0e0133;
  public static final int icon_chat_audio_right_cyl = 0x7f0e0134;
  public static final int icon_chat_birthday_cyl = 0x7f0e0135;
  /**
   * The bubble pieces follow text order, so icon_chat_bubble_end at 0x7f0e0136 is below
   * icon_chat_bubble_start at 0x7f0e0139, and icon_chat_bubble_top comes last at 0x7f0e013c.
   * style01 and style02 are adjacent, at 0x7f0e013a and 0x7f0e013b.
   */
  public static final int icon_chat_bubble_end = 0x7f0e0136;
  public static final int icon_chat_bubble_main = 0x7f0e0137;
  public static final int icon_chat_bubble_noble = 0x7f0e0138;
  public static final int icon_chat_bubble_start = 0x7f0e0139;
  public static final int icon_chat_bubble_style01 = 0x7f0e013a;
  public static final int icon_chat_bubble_style02 = 0x7f0e013b;
  public static final int icon_chat_bubble_top = 0x7f0e013c;
  public static final int icon_chat_follow_close_cyl = 0x7f0e013d;
  public static final int icon_chat_gift_cyl = 0x7f0e013e;
  public static final int icon_chat_image_cyl = 0x7f0e013f;
  public static final int icon_chat_item_right_cyl = 0x7f0e0140;
  public static final int icon_chat_item_right_cyl_au = 0x7f0e0141;
  public static final int icon_chat_king = 0x7f0e0142;
  public static final int icon_chat_list_auth = 0x7f0e0143;
  public static final int icon_chat_list_auth_cyl = 0x7f0e0144;
  public static final int icon_chat_list_gift_cyl = 0x7f0e0145;
  public static final int icon_chat_list_intimacy_cyl = 0x7f0e0146;
  public static final int icon_chat_location_cyl = 0x7f0e0147;
  public static final int icon_chat_match_cyl = 0x7f0e0148;
  public static final int icon_chat_more_cyl = 0x7f0e0149;
  /**
   * icon_chat_red_package_cyl at 0x7f0e014a is followed by the red packet received/unreceived pair
   * at 0x7f0e014b and 0x7f0e014c. The pair is read by name, according to the packet's state.
   */
  public static final int icon_chat_red_package_cyl = 0x7f0e014a;
  public static final int icon_chat_red_packet_received = 0x7f0e014b;
  public static final int icon_chat_red_packet_unreceived = 0x7f0e014c;
  public static final int icon_chat_ring = 0x7f0e014d;
  public static final int icon_chat_tag_cyl = 0x7f0e014e;
  public static final int icon_chat_throw_ball_cyl = 0x7f0e014f;
  public static final int icon_chat_tip_close_cyl = 0x7f0e0150;
  public static final int icon_chat_tip_close_cyl_au = 0x7f0e0151;
  public static final int icon_chat_video_cyl = 0x7f0e0152;
  public static final int icon_chat_video_left_banner_white = 0x7f0e0153;
  public static final int icon_chat_video_left_cyl = 0x7f0e0154;
  public static final int icon_chat_video_right_cyl = 0x7f0e0155;
  public static final int icon_chat_white_back = 0x7f0e0156;
  public static final int icon_chatinput_send_redpacket = 0x7f0e0157;
  public static final int icon_cht_intimacy_cyl = 0x7f0e0158;
  public static final int icon_circle_avatar_default = 0x7f0e0159;
  public static final int icon_clear_all_message = 0x7f0e015a;
  public static final int icon_close_add_remark_clear = 0x7f0e015b;
  public static final int icon_close_add_remark_dialog_top = 0x7f0e015c;
  public static final int icon_close_gray = 0x7f0e015d;
  public static final int icon_close_redpacket = 0x7f0e015e;
  public static final int icon_close_speeddating = 0x7f0e015f;
  public static final int icon_close_speeddating_cyl = 0x7f0e0160;
  public static final int icon_close_voice_room = 0x7f0e0161;
  public static final int icon_close_white_cyl = 0x7f0e0162;
  public static final int icon_common_words_cyl = 0x7f0e0163;
  public static final int icon_common_words_top = 0x7f0e0164;
  public static final int icon_common_words_top_cyl = 0x7f0e0165;
  /**
   * The condition pair takes normal 0x7f0e0166 and select 0x7f0e0167. The voice room create pair
   * further on takes normal 0x7f0e0170 and select 0x7f0e0171.
   */
  public static final int icon_condition_normal = 0x7f0e0166;
  public static final int icon_condition_select = 0x7f0e0167;
  public static final int icon_contact_person_cyl = 0x7f0e0168;
  public static final int icon_content_play_cover_cyl = 0x7f0e0169;
  public static final int icon_contrast = 0x7f0e016a;
  public static final int icon_contribution_tag = 0x7f0e016b;
  public static final int icon_cover_video_add_cyl = 0x7f0e016c;
  public static final int icon_create_dynamic_guide_cyl = 0x7f0e016d;
  public static final int icon_create_dynamic_tip_cyl = 0x7f0e016e;
  public static final int icon_create_family_cly = 0x7f0e016f;
  public static final int icon_create_voice_room_normal = 0x7f0e0170;
  public static final int icon_create_voice_room_select = 0x7f0e0171;
  /**
   * The data card fields run 0x7f0e0172 through 0x7f0e0179, with two no_auth variants at
   * 0x7f0e0175 and 0x7f0e0176.
   */
  public static final int icon_data_card_info = 0x7f0e0172;
  public static final int icon_data_card_info_status = 0x7f0e0173;
  public static final int icon_data_card_location = 0x7f0e0174;
  public static final int icon_data_card_no_auth = 0x7f0e0175;
  public static final int icon_data_card_realname_no_auth = 0x7f0e0176;
  public static final int icon_data_card_right = 0x7f0e0177;
  public static final int icon_data_card_topic = 0x7f0e0178;
  public static final int icon_data_card_upload_album = 0x7f0e0179;
  public static final int icon_dear_friend_empty_cyl = 0x7f0e017a;
  /**
   * icon_default_avatar at 0x7f0e017b and icon_default_avatar_woman at 0x7f0e017c are adjacent. So
   * are icon_default_gift at 0x7f0e017d and icon_default_gift_airdrop at 0x7f0e017e.
   */
  public static final int icon_default_avatar = 0x7f0e017b;
  public static final int icon_default_avatar_woman = 0x7f0e017c;
  public static final int icon_default_gift = 0x7f0e017d;
  public static final int icon_default_gift_airdrop = 0x7f0e017e;
  public static final int icon_default_top_user_avatar = 0x7f0e017f;
  public static final int icon_delete_dynamic = 0x7f0e0180;
  public static final int icon_delete_image = 0x7f0e0181;
  public static final int icon_delete_topic = 0x7f0e0182;
  /**
   * The designation pair takes normal 0x7f0e0183 and select 0x7f0e0184.
   */
  public static final int icon_designation_normal = 0x7f0e0183;
  public static final int icon_designation_select = 0x7f0e0184;
  public static final int icon_detail_anonymous_eye_cyl = 0x7f0e0185;
  /**
   * The dialog icons run from 0x7f0e0186 to 0x7f0e0192. The two loading images,
   * icon_dialog_loading_img and its _cyl twin, are adjacent at 0x7f0e018b and 0x7f0e018c.
   */
  public static final int icon_dialog_bottom_close = 0x7f0e0186;
  public static final int icon_dialog_close = 0x7f0e0187;
  public static final int icon_dialog_close_x = 0x7f0e0188;
  public static final int icon_dialog_diamond = 0x7f0e0189;
  public static final int icon_dialog_exit_live_cyl = 0x7f0e018a;
  public static final int icon_dialog_loading_img = 0x7f0e018b;
  public static final int icon_dialog_loading_img_cyl = 0x7f0e018c;
  public static final int icon_dialog_narrow = 0x7f0e018d;
  public static final int icon_dialog_status_lock = 0x7f0e018e;
  public static final int icon_dialog_throwball = 0x7f0e018f;
  public static final int icon_dialog_today_fate_close = 0x7f0e0190;
  public static final int icon_dialog_upload_avatar = 0x7f0e0191;
  public static final int icon_dialog_video_fuzzy = 0x7f0e0192;
  /**
   * The diamond fields span 0x7f0e0193 to 0x7f0e0197. icon_diamonds, _alpha and _p take the last
   * three IDs in that order.
   */
  public static final int icon_diamond_give_bg = 0x7f0e0193;
  public static final int icon_diamond_single_gift_send = 0x7f0e0194;
  public static final int icon_diamonds = 0x7f0e0195;
  public static final int icon_diamonds_alpha = 0x7f0e0196;
  public static final int icon_diamonds_p = 0x7f0e0197;
  public static final int icon_dice = 0x7f0e0198;
  /**
   * The normal_cyl/select_cyl pairs do not share one gap: discovery 0x7f0e0199 to 0x7f0e019a (1),
   * family 0x7f0e01e4 to 0x7f0e01e5 (1), mailbox 0x7f0e035d to 0x7f0e035e (1), home 0x7f0e0274 to
   * 0x7f0e0276 (2), person 0x7f0e03cf to 0x7f0e03d2 (3) and live 0x7f0e0315 to 0x7f0e0329 (20). A
   * select ID has to come from its own name.
   */
  public static final int icon_discovery_normal_cyl = 0x7f0e0199;
  public static final int icon_discovery_select_cyl = 0x7f0e019a;
  public static final int icon_dkplayer_pause_cyl = 0x7f0e019b;
  public static final int icon_do_not_have_person = 0x7f0e019c;
  public static final int icon_dont_disturb_cyl = 0x7f0e019d;
  public static final int icon_download_cyl = 0x7f0e019e;
  /**
   * The dynamic fields span 0x7f0e019f to 0x7f0e01b4. icon_dynamic_like at 0x7f0e01ac and
   * icon_dynamic_unlike at 0x7f0e01b1 are five apart, so a like toggle reads both names.
   */
  public static final int icon_dynamic_ablum_delete = 0x7f0e019f;
  public static final int icon_dynamic_ablum_delete_cyl = 0x7f0e01a0;
  public static final int icon_dynamic_audio_cyl = 0x7f0e01a1;
  public static final int icon_dynamic_auth_cyl = 0x7f0e01a2;
  public static final int icon_dynamic_camera_cyl = 0x7f0e01a3;
  public static final int icon_dynamic_comment = 0x7f0e01a4;
  public static final int icon_dynamic_comment_tip_close = 0x7f0e01a5;
  public static final int icon_dynamic_delete = 0x7f0e01a6;
  public static final int icon_dynamic_delete_cyl = 0x7f0e01a7;
  public static final int icon_dynamic_ding_cyl = 0x7f0e01a8;
  public static final int icon_dynamic_empty_cyl = 0x7f0e01a9;
  public static final int icon_dynamic_empty_meiliao = 0x7f0e01aa;
  public static final int icon_dynamic_issue = 0x7f0e01ab;
  public static final int icon_dynamic_like = 0x7f0e01ac;
  public static final int icon_dynamic_more = 0x7f0e01ad;
  public static final int icon_dynamic_notice_empty_cyl = 0x7f0e01ae;
  public static final int icon_dynamic_official = 0x7f0e01af;
  public static final int icon_dynamic_right = 0x7f0e01b0;
  public static final int icon_dynamic_unlike = 0x7f0e01b1;
  public static final int icon_dynamic_video_cyl = 0x7f0e01b2;
  public static final int icon_dynamic_video_play_cyl = 0x7f0e01b3;
  public static final int icon_dynamic_watch_cyl = 0x7f0e01b4;
  /**
   * The edit icons take 0x7f0e01b5 through 0x7f0e01bf. icon_edit_cyl and icon_edit_cyl_auth are
   * adjacent, at 0x7f0e01ba and 0x7f0e01bb.
   */
  public static final int icon_edit = 0x7f0e01b5;
  public static final int icon_edit_audio_remark_cly = 0x7f0e01b6;
  public static final int icon_edit_avatar_warning_cyl = 0x7f0e01b7;
  public static final int icon_edit_complete_cyl = 0x7f0e01b8;
  public static final int icon_edit_cover_video_play_cyl = 0x7f0e01b9;
  public static final int icon_edit_cyl = 0x7f0e01ba;
  public static final int icon_edit_cyl_auth = 0x7f0e01bb;
  public static final int icon_edit_family_info = 0x7f0e01bc;
  public static final int icon_edit_profile_cyl = 0x7f0e01bd;
  public static final int icon_edit_tot_auth = 0x7f0e01be;
  public static final int icon_editinfo_noaudio_cyl = 0x7f0e01bf;
  public static final int icon_effects = 0x7f0e01c0;
  public static final int icon_effects_vdc = 0x7f0e01c1;
  public static final int icon_emoticon_delete = 0x7f0e01c2;
  public static final int icon_emoticon_delete_cyl = 0x7f0e01c3;
  public static final int icon_empty_dynamic_comment_cyl = 0x7f0e01c4;
  public static final int icon_empty_topic_square_kiwi = 0x7f0e01c5;
  public static final int icon_encounter_cyl = 0x7f0e01c6;
  public static final int icon_error_front_cyl = 0x7f0e01c7;
  public static final int icon_error_head_cyl = 0x7f0e01c8;
  public static final int icon_error_post_cyl = 0x7f0e01c9;
  public static final int icon_examine_count_right = 0x7f0e01ca;
  public static final int icon_examine_count_right_cly = 0x7f0e01cb;
  public static final int icon_examples_play_cyl = 0x7f0e01cc;
  public static final int icon_exit_icon = 0x7f0e01cd;
  public static final int icon_expression_cyl = 0x7f0e01ce;
  /**
   * The extension fields take 0x7f0e01cf through 0x7f0e01d4 in text order: audio, camera, gift,
   * image, redpacket, video.
   */
  public static final int icon_extension_audio = 0x7f0e01cf;
  public static final int icon_extension_camera = 0x7f0e01d0;
  public static final int icon_extension_gift = 0x7f0e01d1;
  public static final int icon_extension_image = 0x7f0e01d2;
  public static final int icon_extension_redpacket = 0x7f0e01d3;
  public static final int icon_extension_video = 0x7f0e01d4;
  public static final int icon_fail_contribution_avatar = 0x7f0e01d5;
  /**
   * The family fields run 0x7f0e01d6 to 0x7f0e01e7. icon_family_checked_cly at 0x7f0e01d8 and
   * icon_family_unchecked_cly at 0x7f0e01e6 are fourteen apart.
   */
  public static final int icon_family_chat_default_cyl = 0x7f0e01d6;
  public static final int icon_family_chat_home_cly = 0x7f0e01d7;
  public static final int icon_family_checked_cly = 0x7f0e01d8;
  public static final int icon_family_detail_back_cly = 0x7f0e01d9;
  public static final int icon_family_detail_guide = 0x7f0e01da;
  public static final int icon_family_detail_more_cly = 0x7f0e01db;
  public static final int icon_family_details_voice_room_status = 0x7f0e01dc;
  public static final int icon_family_doubt = 0x7f0e01dd;
  public static final int icon_family_group_sign_cly = 0x7f0e01de;
  public static final int icon_family_ignore_cly = 0x7f0e01df;
  public static final int icon_family_invitation_bg = 0x7f0e01e0;
  public static final int icon_family_invite_cly = 0x7f0e01e1;
  public static final int icon_family_memer_num = 0x7f0e01e2;
  public static final int icon_family_memer_num_cly = 0x7f0e01e3;
  public static final int icon_family_normal_cyl = 0x7f0e01e4;
  public static final int icon_family_select_cyl = 0x7f0e01e5;
  public static final int icon_family_unchecked_cly = 0x7f0e01e6;
  public static final int icon_family_upgrade_title = 0x7f0e01e7;
  public static final int icon_fast_dialog_talk = 0x7f0e01e8;
  public static final int icon_fast_dialog_talk_text = 0x7f0e01e9;
  public static final int icon_fast_reply_gift = 0x7f0e01ea;
  public static final int icon_fast_reply_red = 0x7f0e01eb;
  public static final int icon_fate_location = 0x7f0e01ec;
  /**
   * The feed sync pair puts checked at 0x7f0e01ed and unchecked at 0x7f0e01ef, with
   * icon_feed_sync_quotation between them at 0x7f0e01ee.
   */
  public static final int icon_feed_sync_checked = 0x7f0e01ed;
  public static final int icon_feed_sync_quotation = 0x7f0e01ee;
  public static final int icon_feed_sync_unchecked = 0x7f0e01ef;
  public static final int icon_filtrate_meiliao = 0x7f0e01f0;
  public static final int icon_finish_avatar_bg = 0x7f0e01f1;
  public static final int icon_finish_title = 0x7f0e01f2;
  public static final int icon_finish_unread = 0x7f0e01f3;
  public static final int icon_finish_voice_room_empty = 0x7f0e01f4;
  public static final int icon_first_chat_common_guide_mqjy = 0x7f0e01f5;
  public static final int icon_first_recharge_close = 0x7f0e01f6;
  public static final int icon_first_recharge_guide_cyl = 0x7f0e01f7;
  public static final int icon_first_recharge_top = 0x7f0e01f8;
  /**
   * The first-recharge fields span 0x7f0e01f9 to 0x7f0e01fe. The button pieces take center
   * 0x7f0e01fa, left 0x7f0e01fb, right 0x7f0e01fc and select 0x7f0e01fd, so center sorts before
   * left.
   */
  public static final int icon_firstrecharge_alipay = 0x7f0e01f9;
  public static final int icon_firstrecharge_btn_center = 0x7f0e01fa;
  public static final int icon_firstrecharge_btn_left = 0x7f0e01fb;
  public static final int icon_firstrecharge_btn_right = 0x7f0e01fc;
  public static final int icon_firstrecharge_btn_select = 0x7f0e01fd;
  public static final int icon_firstrecharge_wechatpay = 0x7f0e01fe;
  public static final int icon_float_audio = 0x7f0e01ff;
  public static final int icon_follow = 0x7f0e0200;
  public static final int icon_follow_live_empty = 0x7f0e0201;
  public static final int icon_follow_user_transition_cyl = 0x7f0e0202;
  public static final int icon_fortune_default_content = 0x7f0e0203;
  public static final int icon_fortune_default_content_cly = 0x7f0e0204;
  public static final int icon_fortune_group_box = 0x7f0e0205;
  /**
   * In the fortune level fields, bg_NN equals 0x7f0e0205 + NN for NN 01..10, and fg_NN equals
   * bg_NN + 10, so level 7 gives 0x7f0e020c and 0x7f0e0216. The two-digit suffix keeps 10 after
   * 09. NN = 11 would land on icon_fortune_lv_fg_01.
   */
  public static final int icon_fortune_lv_bg_01 = 0x7f0e0206;
  public static final int icon_fortune_lv_bg_02 = 0x7f0e0207;
  public static final int icon_fortune_lv_bg_03 = 0x7f0e0208;
  public static final int icon_fortune_lv_bg_04 = 0x7f0e0209;
  public static final int icon_fortune_lv_bg_05 = 0x7f0e020a;
  public static final int icon_fortune_lv_bg_06 = 0x7f0e020b;
  public static final int icon_fortune_lv_bg_07 = 0x7f0e020c;
  public static final int icon_fortune_lv_bg_08 = 0x7f0e020d;
  public static final int icon_fortune_lv_bg_09 = 0x7f0e020e;
  public static final int icon_fortune_lv_bg_10 = 0x7f0e020f;
  public static final int icon_fortune_lv_fg_01 = 0x7f0e0210;
  public static final int icon_fortune_lv_fg_02 = 0x7f0e0211;
  public static final int icon_fortune_lv_fg_03 = 0x7f0e0212;
  public static final int icon_fortune_lv_fg_04 = 0x7f0e0213;
  public static final int icon_fortune_lv_fg_05 = 0x7f0e0214;
  public static final int icon_fortune_lv_fg_06 = 0x7f0e0215;
  public static final int icon_fortune_lv_fg_07 = 0x7f0e0216;
  public static final int icon_fortune_lv_fg_08 = 0x7f0e0217;
  public static final int icon_fortune_lv_fg_09 = 0x7f0e0218;
  public static final int icon_fortune_lv_fg_10 = 0x7f0e0219;
  public static final int icon_fragment_guard_empty = 0x7f0e021a;
  public static final int icon_full_play_back_cyl = 0x7f0e021b;
  /**
   * icon_game_msg_dice_n equals 0x7f0e021b + n for n from 1 to 6, and the finger fields equal
   * 0x7f0e0221 + n for n from 1 to 3. finger_1 at 0x7f0e0222 follows dice_6 directly, so a dice
   * value of 7 would fetch a finger field.
   */
  public static final int icon_game_msg_dice_1 = 0x7f0e021c;
  public static final int icon_game_msg_dice_2 = 0x7f0e021d;
  public static final int icon_game_msg_dice_3 = 0x7f0e021e;
  public static final int icon_game_msg_dice_4 = 0x7f0e021f;
  public static final int icon_game_msg_dice_5 = 0x7f0e0220;
  public static final int icon_game_msg_dice_6 = 0x7f0e0221;
  public static final int icon_game_msg_finger_1 = 0x7f0e0222;
  public static final int icon_game_msg_finger_2 = 0x7f0e0223;
  public static final int icon_game_msg_finger_3 = 0x7f0e0224;
  /**
   * The general dialog check pair takes normal 0x7f0e0225 and select 0x7f0e0226, with close next
   * at 0x7f0e0227. The general gift pair follows at 0x7f0e0228 and 0x7f0e0229.
   */
  public static final int icon_general_dialog_check_normal = 0x7f0e0225;
  public static final int icon_general_dialog_check_select = 0x7f0e0226;
  public static final int icon_general_dialog_close = 0x7f0e0227;
  public static final int icon_general_gift_normal = 0x7f0e0228;
  public static final int icon_general_gift_select = 0x7f0e0229;
  /**
   * The gift fields run 0x7f0e022a to 0x7f0e023d. The gift type pair is normal 0x7f0e0233 and
   * select 0x7f0e0234. In the wall pair, end at 0x7f0e0237 sorts before start at 0x7f0e0238.
   */
  public static final int icon_gift_all_select = 0x7f0e022a;
  public static final int icon_gift_all_select_cancle = 0x7f0e022b;
  public static final int icon_gift_all_select_mic = 0x7f0e022c;
  public static final int icon_gift_default = 0x7f0e022d;
  public static final int icon_gift_entrance = 0x7f0e022e;
  public static final int icon_gift_item_select_bg = 0x7f0e022f;
  public static final int icon_gift_rain_title_bg = 0x7f0e0230;
  public static final int icon_gift_send = 0x7f0e0231;
  public static final int icon_gift_single_select = 0x7f0e0232;
  public static final int icon_gift_type_normal = 0x7f0e0233;
  public static final int icon_gift_type_select = 0x7f0e0234;
  public static final int icon_gift_view_all_users = 0x7f0e0235;
  public static final int icon_gift_vip_tag = 0x7f0e0236;
  public static final int icon_gift_wall_gift_end = 0x7f0e0237;
  public static final int icon_gift_wall_gift_start = 0x7f0e0238;
  public static final int icon_giftstreamerview_bg = 0x7f0e0239;
  public static final int icon_giftview_bag_empty = 0x7f0e023a;
  public static final int icon_giftview_more = 0x7f0e023b;
  public static final int icon_giftview_noble_open = 0x7f0e023c;
  public static final int icon_giftview_noble_right = 0x7f0e023d;
  /**
   * The girl set is icon_girl 0x7f0e023e, normal_cyl 0x7f0e023f, normal_cyl_auth 0x7f0e0240, pink
   * 0x7f0e0241, select_cyl 0x7f0e0242 and select_cyl_auth 0x7f0e0243. Here select_cyl is
   * normal_cyl plus 3, unlike the boy and man sets.
   */
  public static final int icon_girl = 0x7f0e023e;
  public static final int icon_girl_normal_cyl = 0x7f0e023f;
  public static final int icon_girl_normal_cyl_auth = 0x7f0e0240;
  public static final int icon_girl_pink = 0x7f0e0241;
  public static final int icon_girl_select_cyl = 0x7f0e0242;
  public static final int icon_girl_select_cyl_auth = 0x7f0e0243;
  public static final int icon_give_diamonds = 0x7f0e0244;
  public static final int icon_give_phone_bill = 0x7f0e0245;
  public static final int icon_gold_medal_bg = 0x7f0e0246;
  public static final int icon_goto_chat_auth = 0x7f0e0247;
  public static final int icon_group_chat_patty_cyl = 0x7f0e0248;
  public static final int icon_group_member_cyl = 0x7f0e0249;
  public static final int icon_group_rank_default_cyl = 0x7f0e024a;
  public static final int icon_groupmember_gift_cyl = 0x7f0e024b;
  public static final int icon_groupmember_normal_cyl = 0x7f0e024c;
  public static final int icon_groupmember_select_cyl = 0x7f0e024d;
  public static final int icon_grpup_chat_cyl = 0x7f0e024e;
  public static final int icon_grpup_chat_list_user_num_cyl = 0x7f0e024f;
  /**
   * The guard icons run 0x7f0e0250 to 0x7f0e0256. Each plain name and its _eye or _empty form are
   * adjacent, for example anonymous at 0x7f0e0250 and anonymous_eye at 0x7f0e0251.
   */
  public static final int icon_guard_anonymous_cyl = 0x7f0e0250;
  public static final int icon_guard_anonymous_eye_cyl = 0x7f0e0251;
  public static final int icon_guard_knight_cyl = 0x7f0e0252;
  public static final int icon_guard_me_avatar_bg_cyl = 0x7f0e0253;
  public static final int icon_guard_me_empty_bg_cyl = 0x7f0e0254;
  public static final int icon_guard_question_cyl = 0x7f0e0255;
  public static final int icon_guard_question_empty_cyl = 0x7f0e0256;
  public static final int icon_guessing_game = 0x7f0e0257;
  /**
   * The guide fields span 0x7f0e0258 to 0x7f0e0267. close_microphone 0x7f0e0259 and its _full at
   * 0x7f0e025a, close_voice 0x7f0e025b and 0x7f0e025c, and on_wheat 0x7f0e025f and 0x7f0e0260 are
   * each one apart.
   */
  public static final int icon_guide_click_more_operation = 0x7f0e0258;
  public static final int icon_guide_close_microphone = 0x7f0e0259;
  public static final int icon_guide_close_microphone_full = 0x7f0e025a;
  public static final int icon_guide_close_voice = 0x7f0e025b;
  public static final int icon_guide_close_voice_full = 0x7f0e025c;
  public static final int icon_guide_narrow_down = 0x7f0e025d;
  public static final int icon_guide_narrow_up = 0x7f0e025e;
  public static final int icon_guide_on_wheat = 0x7f0e025f;
  public static final int icon_guide_on_wheat_full = 0x7f0e0260;
  /**
   * on_wheat_manger at 0x7f0e0261 and on_wheat_manger_full at 0x7f0e0264 are three apart, because
   * the apply pair at 0x7f0e0262 and 0x7f0e0263 sits between them. So a _full field cannot be
   * found by adding one.
   */
  public static final int icon_guide_on_wheat_manger = 0x7f0e0261;
  public static final int icon_guide_on_wheat_manger_apply = 0x7f0e0262;
  public static final int icon_guide_on_wheat_manger_apply_full = 0x7f0e0263;
  public static final int icon_guide_on_wheat_manger_full = 0x7f0e0264;
  public static final int icon_guide_switch_voice_room = 0x7f0e0265;
  public static final int icon_guide_voice_quick_reply1 = 0x7f0e0266;
  public static final int icon_guide_lantaren_iknown = 0x7f0e0267;
  public static final int icon_hang_up = 0x7f0e0268;
  public static final int icon_have_red_packet_02_cyl = 0x7f0e0269;
  public static final int icon_have_red_packet_02_cyl_auth = 0x7f0e026a;
  public static final int icon_heart_lookme_cyl = 0x7f0e026b;
  public static final int icon_hide_hot_word = 0x7f0e026c;
  public static final int icon_hold_identity_authentication_cly = 0x7f0e026d;
  public static final int icon_hold_identity_authentication_cly_auth = 0x7f0e026e;
  /**
   * The home run spans 0x7f0e026f to 0x7f0e0278. The location quartet takes list_location
   * 0x7f0e0270, _auth 0x7f0e0271, _cyl 0x7f0e0272 and _cyl_auth 0x7f0e0273, so each _auth is its
   * base plus 1.
   */
  public static final int icon_home_default = 0x7f0e026f;
  public static final int icon_home_list_location = 0x7f0e0270;
  public static final int icon_home_list_location_auth = 0x7f0e0271;
  public static final int icon_home_list_location_cyl = 0x7f0e0272;
  public static final int icon_home_list_location_cyl_auth = 0x7f0e0273;
  public static final int icon_home_normal_cyl = 0x7f0e0274;
  public static final int icon_home_scroll_top = 0x7f0e0275;
  public static final int icon_home_select_cyl = 0x7f0e0276;
  public static final int icon_home_video_dating = 0x7f0e0277;
  public static final int icon_home_voice_room_status = 0x7f0e0278;
  public static final int icon_hot_topic = 0x7f0e0279;
  public static final int icon_i_guard_avatar_bg_cyl = 0x7f0e027a;
  public static final int icon_id_card_auth = 0x7f0e027b;
  /**
   * The identity authentication icons pair each _cly name with its _auth twin one above it: avatar
   * at 0x7f0e027c and 0x7f0e027d, upload at 0x7f0e027e and 0x7f0e027f.
   */
  public static final int icon_identity_authentication_avatar_cly = 0x7f0e027c;
  public static final int icon_identity_authentication_avatar_cly_auth = 0x7f0e027d;
  public static final int icon_identity_authentication_upload_cly = 0x7f0e027e;
  public static final int icon_identity_authentication_upload_cly_auth = 0x7f0e027f;
  public static final int icon_image_add = 0x7f0e0280;
  public static final int icon_image_add_black = 0x7f0e0281;
  public static final int icon_image_in_review_cyl = 0x7f0e0282;
  public static final int icon_input_cancle = 0x7f0e0283;
  public static final int icon_input_close_cly = 0x7f0e0284;
  public static final int icon_input_close_cyl = 0x7f0e0285;
  public static final int icon_input_name_close_cyl = 0x7f0e0286;
  public static final int icon_inputbox_fake_emj = 0x7f0e0287;
  /**
   * The intimacy fields run 0x7f0e0288 to 0x7f0e0292. down/down_deep at 0x7f0e0288/0x7f0e0289 and
   * radius/radius_deep at 0x7f0e028c/0x7f0e028d are each adjacent.
   */
  public static final int icon_intimacy_down_cyl = 0x7f0e0288;
  public static final int icon_intimacy_down_deep_cyl = 0x7f0e0289;
  public static final int icon_intimacy_guide_cyl = 0x7f0e028a;
  public static final int icon_intimacy_pick_up_cyl = 0x7f0e028b;
  public static final int icon_intimacy_radius_cyl = 0x7f0e028c;
  public static final int icon_intimacy_radius_deep_cyl = 0x7f0e028d;
  /**
   * The start tag states follow text order: current 0x7f0e028e, done 0x7f0e028f, phase 0x7f0e0290,
   * residue 0x7f0e0291. A state must be mapped to its field, not to a step count.
   */
  public static final int icon_intimacy_start_tag_current_cyl = 0x7f0e028e;
  public static final int icon_intimacy_start_tag_done_cyl = 0x7f0e028f;
  public static final int icon_intimacy_start_tag_phase_cyl = 0x7f0e0290;
  public static final int icon_intimacy_start_tag_residue_cyl = 0x7f0e0291;
  public static final int icon_intimacy_tip_heart_cyl = 0x7f0e0292;
  public static final int icon_invitation_friend_cly = 0x7f0e0293;
  public static final int icon_invitation_join_family_close = 0x7f0e0294;
  public static final int icon_invite_again_top = 0x7f0e0295;
  public static final int icon_invite_see_live_close = 0x7f0e0296;
  public static final int icon_item_airdrop_bg = 0x7f0e0297;
  public static final int icon_item_airdrop_bg_big = 0x7f0e0298;
  public static final int icon_item_birthday_happy = 0x7f0e0299;
  /**
   * The maincolor arrows take down 0x7f0e029a and up 0x7f0e029b. icon_item_right follows at
   * 0x7f0e029c.
   */
  public static final int icon_item_narrow_maincolor_down = 0x7f0e029a;
  public static final int icon_item_narrow_maincolor_up = 0x7f0e029b;
  public static final int icon_item_right = 0x7f0e029c;
  public static final int icon_item_right_brown = 0x7f0e029d;
  public static final int icon_item_right_maincolor = 0x7f0e029e;
  public static final int icon_item_video_play = 0x7f0e029f;
  public static final int icon_item_video_play_cyl = 0x7f0e02a0;
  public static final int icon_join_chat_cly = 0x7f0e02a1;
  public static final int icon_join_family_limit_close = 0x7f0e02a2;
  public static final int icon_keyboard_cyl = 0x7f0e02a3;
  public static final int icon_keyboard_cyl_au = 0x7f0e02a4;
  public static final int icon_keyboard_group_cyl = 0x7f0e02a5;
  /**
   * The left wing pair sits at 0x7f0e02a6 (cly) and 0x7f0e02a7 (cyl). The right wing pair sits at
   * 0x7f0e042b and 0x7f0e042c, so left and right are 0x185 apart and are read by name.
   */
  public static final int icon_left_wing_cly = 0x7f0e02a6;
  public static final int icon_left_wing_cyl = 0x7f0e02a7;
  /**
   * The level background fields take bg 0x7f0e02a8, bg2 0x7f0e02a9 and bg3 0x7f0e02aa. The level
   * icon pair follows at 0x7f0e02ac and 0x7f0e02ad, with icon_level_diamond between them at
   * 0x7f0e02ab.
   */
  public static final int icon_level_bg = 0x7f0e02a8;
  public static final int icon_level_bg2 = 0x7f0e02a9;
  public static final int icon_level_bg3 = 0x7f0e02aa;
  public static final int icon_level_diamond = 0x7f0e02ab;
  public static final int icon_level_icon = 0x7f0e02ac;
  public static final int icon_level_icon2 = 0x7f0e02ad;
  public static final int icon_level_up_close = 0x7f0e02ae;
  public static final int icon_lift_user_cyl = 0x7f0e02af;
  /**
   * The lightening pair takes normal 0x7f0e02b0 and select 0x7f0e02b1, one apart like the redness
   * and smoothness pairs further down.
   */
  public static final int icon_lightening_normal = 0x7f0e02b0;
  public static final int icon_lightening_select = 0x7f0e02b1;
  public static final int icon_like_dynamic_remind_title = 0x7f0e02b2;
  public static final int icon_limit_right = 0x7f0e02b3;
  public static final int icon_list_live_status = 0x7f0e02b4;
  public static final int icon_live_answer_cyl = 0x7f0e02b5;
  public static final int icon_live_barrage_vip_cyl = 0x7f0e02b6;
  public static final int icon_live_call_bg_cyl = 0x7f0e02b7;
  public static final int icon_live_close_cyl = 0x7f0e02b8;
  public static final int icon_live_close_guide = 0x7f0e02b9;
  public static final int icon_live_close_guide_message = 0x7f0e02ba;
  public static final int icon_live_follow_cyl = 0x7f0e02bb;
  public static final int icon_live_guide_cyl = 0x7f0e02bc;
  /**
   * icon_live_level_NN equals 0x7f0e02bd + NN for NN 00..50; level 37 gives 0x7f0e02bd + 37 =
   * 0x7f0e02e2. The zero-padded two-digit suffix keeps these in numeric order.
   */
  public static final int icon_live_level_00 = 0x7f0e02bd;
  public static final int icon_live_level_01 = 0x7f0e02be;
  public static final int icon_live_level_02 = 0x7f0e02bf;
  public static final int icon_live_level_03 = 0x7f0e02c0;
  public static final int icon_live_level_04 = 0x7f0e02c1;
  public static final int icon_live_level_05 = 0x7f0e02c2;
  public static final int icon_live_level_06 = 0x7f0e02c3;
  public static final int icon_live_level_07 = 0x7f0e02c4;
  public static final int icon_live_level_08 = 0x7f0e02c5;
  public static final int icon_live_level_09 = 0x7f0e02c6;
  public static final int icon_live_level_10 = 0x7f0e02c7;
  public static final int icon_live_level_11 = 0x7f0e02c8;
  public static final int icon_live_level_12 = 0x7f0e02c9;
  public static final int icon_live_level_13 = 0x7f0e02ca;
  public static final int icon_live_level_14 = 0x7f0e02cb;
  public static final int icon_live_level_15 = 0x7f0e02cc;
  public static final int icon_live_level_16 = 0x7f0e02cd;
  public static final int icon_live_level_17 = 0x7f0e02ce;
  public static final int icon_live_level_18 = 0x7f0e02cf;
  public static final int icon_live_level_19 = 0x7f0e02d0;
  public static final int icon_live_level_20 = 0x7f0e02d1;
  public static final int icon_live_level_21 = 0x7f0e02d2;
  public static final int icon_live_level_22 = 0x7f0e02d3;
  public static final int icon_live_level_23 = 0x7f0e02d4;
  public static final int icon_live_level_24 = 0x7f0e02d5;
  public static final int icon_live_level_25 = 0x7f0e02d6;
  public static final int icon_live_level_26 = 0x7f0e02d7;
  public static final int icon_live_level_27 = 0x7f0e02d8;
  public static final int icon_live_level_28 = 0x7f0e02d9;
  public static final int icon_live_level_29 = 0x7f0e02da;
  public static final int icon_live_level_30 = 0x7f0e02db;
  public static final int icon_live_level_31 = 0x7f0e02dc;
  public static final int icon_live_level_32 = 0x7f0e02dd;
  public static final int icon_live_level_33 = 0x7f0e02de;
  public static final int icon_live_level_34 = 0x7f0e02df;
  public static final int icon_live_level_35 = 0x7f0e02e0;
  public static final int icon_live_level_36 = 0x7f0e02e1;
  public static final int icon_live_level_37 = 0x7f0e02e2;
  public static final int icon_live_level_38 = 0x7f0e02e3;
  public static final int icon_live_level_39 = 0x7f0e02e4;
  public static final int icon_live_level_40 = 0x7f0e02e5;
  public static final int icon_live_level_41 = 0x7f0e02e6;
  public static final int icon_live_level_42 = 0x7f0e02e7;
  public static final int icon_live_level_43 = 0x7f0e02e8;
  public static final int icon_live_level_44 = 0x7f0e02e9;
  public static final int icon_live_level_45 = 0x7f0e02ea;
  public static final int icon_live_level_46 = 0x7f0e02eb;
  public static final int icon_live_level_47 = 0x7f0e02ec;
  public static final int icon_live_level_48 = 0x7f0e02ed;
  public static final int icon_live_level_49 = 0x7f0e02ee;
  public static final int icon_live_level_50 = 0x7f0e02ef;
  /**
   * These word-named levels follow straight after level 50 in text order: eight 0x7f0e02f0, five
   * 0x7f0e02f1, four 0x7f0e02f2, nine 0x7f0e02f3, one 0x7f0e02f4, seven 0x7f0e02f5, six
   * 0x7f0e02f6, ten 0x7f0e02f7, three 0x7f0e02f8, two 0x7f0e02f9. Adding 51 to the level base
   * therefore yields icon_live_level_eight, not level 51.
   */
  public static final int icon_live_level_eight = 0x7f0e02f0;
  public static final int icon_live_level_five = 0x7f0e02f1;
  public static final int icon_live_level_four = 0x7f0e02f2;
  public static final int icon_live_level_nine = 0x7f0e02f3;
  public static final int icon_live_level_one = 0x7f0e02f4;
  public static final int icon_live_level_seven = 0x7f0e02f5;
  public static final int icon_live_level_six = 0x7f0e02f6;
  public static final int icon_live_level_ten = 0x7f0e02f7;
  public static final int icon_live_level_three = 0x7f0e02f8;
  public static final int icon_live_level_two = 0x7f0e02f9;
  public static final int icon_live_list_empty_cyl = 0x7f0e02fa;
  public static final int icon_live_list_empty_kiwi = 0x7f0e02fb;
  public static final int icon_live_list_pk_status = 0x7f0e02fc;
  public static final int icon_live_location_cyl = 0x7f0e02fd;
  public static final int icon_live_location_kiwi = 0x7f0e02fe;
  /**
   * The live level backgrounds have the same shape as the fortune set: bg_NN equals 0x7f0e02fe +
   * NN for NN 01..10, and fg_NN equals bg_NN + 10. Level 10 gives 0x7f0e0308 and 0x7f0e0312. The
   * live base sits 0xf9 above the fortune base.
   */
  public static final int icon_live_lv_bg_01 = 0x7f0e02ff;
  public static final int icon_live_lv_bg_02 = 0x7f0e0300;
  public static final int icon_live_lv_bg_03 = 0x7f0e0301;
  public static final int icon_live_lv_bg_04 = 0x7f0e0302;
  public static final int icon_live_lv_bg_05 = 0x7f0e0303;
  public static final int icon_live_lv_bg_06 = 0x7f0e0304;
  public static final int icon_live_lv_bg_07 = 0x7f0e0305;
  public static final int icon_live_lv_bg_08 = 0x7f0e0306;
  public static final int icon_live_lv_bg_09 = 0x7f0e0307;
  public static final int icon_live_lv_bg_10 = 0x7f0e0308;
  public static final int icon_live_lv_fg_01 = 0x7f0e0309;
  public static final int icon_live_lv_fg_02 = 0x7f0e030a;
  public static final int icon_live_lv_fg_03 = 0x7f0e030b;
  public static final int icon_live_lv_fg_04 = 0x7f0e030c;
  public static final int icon_live_lv_fg_05 = 0x7f0e030d;
  public static final int icon_live_lv_fg_06 = 0x7f0e030e;
  public static final int icon_live_lv_fg_07 = 0x7f0e030f;
  public static final int icon_live_lv_fg_08 = 0x7f0e0310;
  public static final int icon_live_lv_fg_09 = 0x7f0e0311;
  public static final int icon_live_lv_fg_10 = 0x7f0e0312;
  public static final int icon_live_manager = 0x7f0e0313;
  public static final int icon_live_normal = 0x7f0e0314;
  public static final int icon_live_normal_cyl = 0x7f0e0315;
  /**
   * The online backgrounds use words in text order, one 0x7f0e0316, three 0x7f0e0317, two
   * 0x7f0e0318, so index 2 and index 3 are swapped relative to their IDs.
   */
  public static final int icon_live_online_bg_one = 0x7f0e0316;
  public static final int icon_live_online_bg_three = 0x7f0e0317;
  public static final int icon_live_online_bg_two = 0x7f0e0318;
  public static final int icon_live_person_num = 0x7f0e0319;
  public static final int icon_live_pk_finger = 0x7f0e031a;
  public static final int icon_live_pk_guide = 0x7f0e031b;
  public static final int icon_live_pk_guide_message = 0x7f0e031c;
  public static final int icon_live_pk_ranking_first_avatar_bg = 0x7f0e031d;
  public static final int icon_live_pk_user = 0x7f0e031e;
  public static final int icon_live_prepare_dialog_top_img_cyl = 0x7f0e031f;
  public static final int icon_live_recommed = 0x7f0e0320;
  public static final int icon_live_recommend_hot_cyl = 0x7f0e0321;
  public static final int icon_live_reject_cyl = 0x7f0e0322;
  public static final int icon_live_right_white_cyl = 0x7f0e0323;
  public static final int icon_live_room_close = 0x7f0e0324;
  public static final int icon_live_room_close_black = 0x7f0e0325;
  public static final int icon_live_room_search = 0x7f0e0326;
  public static final int icon_live_search = 0x7f0e0327;
  public static final int icon_live_select = 0x7f0e0328;
  public static final int icon_live_select_cyl = 0x7f0e0329;
  public static final int icon_live_send_gift_cyl = 0x7f0e032a;
  public static final int icon_live_share_cyl = 0x7f0e032b;
  public static final int icon_live_unfollow_cyl = 0x7f0e032c;
  public static final int icon_live_violations_cyl = 0x7f0e032d;
  public static final int icon_live_weixin_cyl = 0x7f0e032e;
  public static final int icon_live_wish_guide = 0x7f0e032f;
  public static final int icon_live_wish_guide_message = 0x7f0e0330;
  public static final int icon_live_wp = 0x7f0e0331;
  public static final int icon_livelist_title_refresh = 0x7f0e0332;
  /**
   * The living certification fields take 0x7f0e0333 through 0x7f0e0338. The related not_same,
   * posture_box and unqualified fields follow at 0x7f0e0339 to 0x7f0e033b.
   */
  public static final int icon_living_certif_example_big = 0x7f0e0333;
  public static final int icon_living_certif_example_cyl = 0x7f0e0334;
  public static final int icon_living_certif_fail_tip_cyl = 0x7f0e0335;
  public static final int icon_living_certif_success_tip_cyl = 0x7f0e0336;
  public static final int icon_living_certif_up_head_cyl = 0x7f0e0337;
  public static final int icon_living_certif_wait_tip_cyl = 0x7f0e0338;
  public static final int icon_living_not_same = 0x7f0e0339;
  public static final int icon_living_posture_box_cyl = 0x7f0e033a;
  public static final int icon_living_unqualified = 0x7f0e033b;
  public static final int icon_login_back_cyl = 0x7f0e033c;
  public static final int icon_login_one_key = 0x7f0e033d;
  public static final int icon_login_weixin = 0x7f0e033e;
  public static final int icon_login_weixin_auth = 0x7f0e033f;
  /**
   * In the love icons each _cly and _cyl pair is adjacent: box 0x7f0e0340/0x7f0e0341, man
   * 0x7f0e0344/0x7f0e0345 and women 0x7f0e0347/0x7f0e0348.
   */
  public static final int icon_love_box_cly = 0x7f0e0340;
  public static final int icon_love_box_cyl = 0x7f0e0341;
  public static final int icon_love_flower = 0x7f0e0342;
  public static final int icon_love_flower_close = 0x7f0e0343;
  public static final int icon_love_man_cly = 0x7f0e0344;
  public static final int icon_love_man_cyl = 0x7f0e0345;
  public static final int icon_love_story_item_right_cyl = 0x7f0e0346;
  public static final int icon_love_women_cly = 0x7f0e0347;
  public static final int icon_love_women_cyl = 0x7f0e0348;
  public static final int icon_loving_heart_cly = 0x7f0e0349;
  /**
   * The lucky bag fields span 0x7f0e034a to 0x7f0e035a. Each tag_left has its tag_right one above
   * it: blind 0x7f0e034b/0x7f0e034c, king 0x7f0e0353/0x7f0e0354, normal 0x7f0e0356/0x7f0e0357. The
   * diamonds and grab select/unselect pairs are adjacent as well.
   */
  public static final int icon_lucky_bag_blind = 0x7f0e034a;
  public static final int icon_lucky_bag_blind_tag_left = 0x7f0e034b;
  public static final int icon_lucky_bag_blind_tag_right = 0x7f0e034c;
  public static final int icon_lucky_bag_diamonds_select = 0x7f0e034d;
  public static final int icon_lucky_bag_diamonds_unselect = 0x7f0e034e;
  public static final int icon_lucky_bag_empty = 0x7f0e034f;
  public static final int icon_lucky_bag_gift_spline = 0x7f0e0350;
  public static final int icon_lucky_bag_grab_select = 0x7f0e0351;
  public static final int icon_lucky_bag_grab_unselect = 0x7f0e0352;
  public static final int icon_lucky_bag_king_tag_left = 0x7f0e0353;
  public static final int icon_lucky_bag_king_tag_right = 0x7f0e0354;
  public static final int icon_lucky_bag_name_tag = 0x7f0e0355;
  public static final int icon_lucky_bag_normal_tag_left = 0x7f0e0356;
  public static final int icon_lucky_bag_normal_tag_right = 0x7f0e0357;
  public static final int icon_lucky_bag_question = 0x7f0e0358;
  public static final int icon_lucky_bag_tag = 0x7f0e0359;
  public static final int icon_lucky_view_special = 0x7f0e035a;
  public static final int icon_valnoto_help_close = 0x7f0e035b;
  public static final int icon_mailbox_fate_cyl = 0x7f0e035c;
  public static final int icon_mailbox_normal_cyl = 0x7f0e035d;
  public static final int icon_mailbox_select_cyl = 0x7f0e035e;
  /**
   * The main fields run 0x7f0e035f to 0x7f0e0369. The king quartet takes main_king 0x7f0e0365,
   * _auth 0x7f0e0366, _cyl 0x7f0e0367 and _cyl_auth 0x7f0e0368.
   */
  public static final int icon_main_auth = 0x7f0e035f;
  public static final int icon_main_auth_noble = 0x7f0e0360;
  public static final int icon_main_auth_person = 0x7f0e0361;
  public static final int icon_main_auth_white = 0x7f0e0362;
  public static final int icon_main_empty = 0x7f0e0363;
  public static final int icon_main_empty_auth = 0x7f0e0364;
  public static final int icon_main_king = 0x7f0e0365;
  public static final int icon_main_king_auth = 0x7f0e0366;
  public static final int icon_main_king_cyl = 0x7f0e0367;
  public static final int icon_main_king_cyl_auth = 0x7f0e0368;
  public static final int icon_main_location = 0x7f0e0369;
  /**
   * The man set keeps the boy set's shape: normal_cyl 0x7f0e036a, normal_cyl_auth 0x7f0e036b,
   * select_cyl 0x7f0e036c, select_cyl_auth 0x7f0e036d. So select equals normal plus 2 and _auth
   * equals base plus 1.
   */
  public static final int icon_man_normal_cyl = 0x7f0e036a;
  public static final int icon_man_normal_cyl_auth = 0x7f0e036b;
  public static final int icon_man_select_cyl = 0x7f0e036c;
  public static final int icon_man_select_cyl_auth = 0x7f0e036d;
  public static final int icon_manger = 0x7f0e036e;
  public static final int icon_manger_empty = 0x7f0e036f;
  public static final int icon_matching_degree = 0x7f0e0370;
  /**
   * The medal icons take 0x7f0e0371 through 0x7f0e0378. icon_medal_no_possess at 0x7f0e0376 and
   * icon_medal_possess at 0x7f0e0377 are adjacent.
   */
  public static final int icon_medal_bg = 0x7f0e0371;
  public static final int icon_medal_detail_close = 0x7f0e0372;
  public static final int icon_medal_detail_top_bg = 0x7f0e0373;
  public static final int icon_medal_example = 0x7f0e0374;
  public static final int icon_medal_light_up = 0x7f0e0375;
  public static final int icon_medal_no_possess = 0x7f0e0376;
  public static final int icon_medal_possess = 0x7f0e0377;
  public static final int icon_medal_title_bg = 0x7f0e0378;
  public static final int icon_menu = 0x7f0e0379;
  public static final int icon_mic_family_chat_tip_voice_room = 0x7f0e037a;
  public static final int icon_mic_model_vdc = 0x7f0e037b;
  public static final int icon_mic_sear_apply_normal = 0x7f0e037c;
  public static final int icon_mic_seat_apply_select = 0x7f0e037d;
  /**
   * icon_mic_vdc at 0x7f0e037e and its _gray twin at 0x7f0e037f are adjacent. icon_voice_vdc and
   * its _gray twin follow the same scheme at 0x7f0e0546 and 0x7f0e0547.
   */
  public static final int icon_mic_vdc = 0x7f0e037e;
  public static final int icon_mic_vdc_gray = 0x7f0e037f;
  /**
   * The mic voice quartet takes close 0x7f0e0380, close_new 0x7f0e0381, open 0x7f0e0382 and
   * open_new 0x7f0e0383. So _new equals base plus 1 and open equals close plus 2. The lantaren mic
   * and speaker quartets repeat this layout.
   */
  public static final int icon_mic_voice_close = 0x7f0e0380;
  public static final int icon_mic_voice_close_new = 0x7f0e0381;
  public static final int icon_mic_voice_open = 0x7f0e0382;
  public static final int icon_mic_voice_open_new = 0x7f0e0383;
  public static final int icon_min_audio_tip = 0x7f0e0384;
  public static final int icon_min_voice_room = 0x7f0e0385;
  public static final int icon_mo_auth = 0x7f0e0386;
  public static final int icon_money_right = 0x7f0e0387;
  public static final int icon_month_rank_cly = 0x7f0e0388;
  public static final int icon_more_cyl = 0x7f0e0389;
  public static final int icon_more_payset = 0x7f0e038a;
  /**
   * The message bubbles run 0x7f0e038b to 0x7f0e0397. In the ranked bubbles right equals left plus
   * 1 (duke 0x7f0e038b/0x7f0e038c, king 0x7f0e038f/0x7f0e0390). The plain left at 0x7f0e0391 and
   * right at 0x7f0e0396 are five apart.
   */
  public static final int icon_msg_bubble_duke_left = 0x7f0e038b;
  public static final int icon_msg_bubble_duke_right = 0x7f0e038c;
  public static final int icon_msg_bubble_eight_left = 0x7f0e038d;
  public static final int icon_msg_bubble_eight_right = 0x7f0e038e;
  public static final int icon_msg_bubble_king_left = 0x7f0e038f;
  public static final int icon_msg_bubble_king_right = 0x7f0e0390;
  public static final int icon_msg_bubble_left = 0x7f0e0391;
  public static final int icon_msg_bubble_marquis_left = 0x7f0e0392;
  public static final int icon_msg_bubble_marquis_right = 0x7f0e0393;
  public static final int icon_msg_bubble_monarch_left = 0x7f0e0394;
  public static final int icon_msg_bubble_monarch_right = 0x7f0e0395;
  public static final int icon_msg_bubble_right = 0x7f0e0396;
  public static final int icon_msg_bubble_right_white = 0x7f0e0397;
  public static final int icon_msg_intimacy_change_tip_audio = 0x7f0e0398;
  public static final int icon_msg_intimacy_change_tip_video = 0x7f0e0399;
  /**
   * The music fields span 0x7f0e039a to 0x7f0e03a5. is_start and is_stop are adjacent at
   * 0x7f0e039b and 0x7f0e039c. The volume pairs take max gray/light 0x7f0e03a2/0x7f0e03a3 and min
   * gray/light 0x7f0e03a4/0x7f0e03a5.
   */
  public static final int icon_music_cycle_play = 0x7f0e039a;
  public static final int icon_music_is_start = 0x7f0e039b;
  public static final int icon_music_is_stop = 0x7f0e039c;
  public static final int icon_music_list = 0x7f0e039d;
  public static final int icon_music_manage_thumb_sb = 0x7f0e039e;
  public static final int icon_music_manage_thumb_trans = 0x7f0e039f;
  public static final int icon_music_order_play = 0x7f0e03a0;
  public static final int icon_music_vdc = 0x7f0e03a1;
  public static final int icon_music_volume_max_gray = 0x7f0e03a2;
  public static final int icon_music_volume_max_light = 0x7f0e03a3;
  public static final int icon_music_volume_min_gray = 0x7f0e03a4;
  public static final int icon_music_volume_min_light = 0x7f0e03a5;
  /**
   * The six my_*_auth icons occupy 0x7f0e03a6 through 0x7f0e03ab in text order: album, diamom,
   * follow, realname, serice, setting.
   */
  public static final int icon_my_album_auth = 0x7f0e03a6;
  public static final int icon_my_diamom_auth = 0x7f0e03a7;
  public static final int icon_my_follow_auth = 0x7f0e03a8;
  public static final int icon_my_realname_auth = 0x7f0e03a9;
  public static final int icon_my_serice_auth = 0x7f0e03aa;
  public static final int icon_my_setting_auth = 0x7f0e03ab;
  /**
   * icon_nearby_empty at 0x7f0e03ac and its _auth twin at 0x7f0e03ad are adjacent. The cancel
   * field follows at 0x7f0e03ae.
   */
  public static final int icon_nearby_empty = 0x7f0e03ac;
  public static final int icon_nearby_empty_auth = 0x7f0e03ad;
  public static final int icon_nearby_open_location_cancel = 0x7f0e03ae;
  public static final int icon_new_user_cyl = 0x7f0e03af;
  public static final int icon_new_user_cyl_home = 0x7f0e03b0;
  /**
   * icon_noble_NN equals 0x7f0e03b0 + NN for NN 01..08, so icon_noble_05 is 0x7f0e03b5. NN = 09
   * would reach icon_noble_level at 0x7f0e03b9.
   */
  public static final int icon_noble_01 = 0x7f0e03b1;
  public static final int icon_noble_02 = 0x7f0e03b2;
  public static final int icon_noble_03 = 0x7f0e03b3;
  public static final int icon_noble_04 = 0x7f0e03b4;
  public static final int icon_noble_05 = 0x7f0e03b5;
  public static final int icon_noble_06 = 0x7f0e03b6;
  public static final int icon_noble_07 = 0x7f0e03b7;
  public static final int icon_noble_08 = 0x7f0e03b8;
  public static final int icon_noble_level = 0x7f0e03b9;
  public static final int icon_noble_medal_go_to_live = 0x7f0e03ba;
  public static final int icon_noble_medal_up_to = 0x7f0e03bb;
  public static final int icon_noble_small = 0x7f0e03bc;
  public static final int icon_onekey_login = 0x7f0e03bd;
  public static final int icon_onekey_login_white = 0x7f0e03be;
  public static final int icon_onkey_login = 0x7f0e03bf;
  public static final int icon_online_matching_close = 0x7f0e03c0;
  public static final int icon_online_matching_cyl = 0x7f0e03c1;
  public static final int icon_open_red_packet = 0x7f0e03c2;
  public static final int icon_open_voice_room_famliy_details = 0x7f0e03c3;
  /**
   * The contribution avatars take other 0x7f0e03c4, our 0x7f0e03c5 and our_vip 0x7f0e03c6.
   * icon_fail_contribution_avatar is far away, at 0x7f0e01d5.
   */
  public static final int icon_other_contribution_avatar = 0x7f0e03c4;
  public static final int icon_our_contribution_avatar = 0x7f0e03c5;
  public static final int icon_our_contribution_vip = 0x7f0e03c6;
  public static final int icon_out_voice_room = 0x7f0e03c7;
  public static final int icon_p2p_video_cyl = 0x7f0e03c8;
  /**
   * The packet and page pairs each take adjacent normal/select IDs: packet at
   * 0x7f0e03c9/0x7f0e03ca and page at 0x7f0e03cb/0x7f0e03cc.
   */
  public static final int icon_packet_normal = 0x7f0e03c9;
  public static final int icon_packet_select = 0x7f0e03ca;
  public static final int icon_page_normal_cyl = 0x7f0e03cb;
  public static final int icon_page_select_cyl = 0x7f0e03cc;
  public static final int icon_perfect_information_cyl_auth = 0x7f0e03cd;
  public static final int icon_permission_title_bg = 0x7f0e03ce;
  public static final int icon_person_normal_cyl = 0x7f0e03cf;
  public static final int icon_person_open_vip_cyl = 0x7f0e03d0;
  public static final int icon_person_open_vip_cyl_auth = 0x7f0e03d1;
  public static final int icon_person_select_cyl = 0x7f0e03d2;
  /**
   * The personal banner, recharge and wallet pairs each put _auth one above the base:
   * 0x7f0e03d3/0x7f0e03d4, 0x7f0e03d5/0x7f0e03d6 and 0x7f0e03d7/0x7f0e03d8.
   */
  public static final int icon_personal_banner_cyl = 0x7f0e03d3;
  public static final int icon_personal_banner_cyl_auth = 0x7f0e03d4;
  public static final int icon_personal_recharge_cyl = 0x7f0e03d5;
  public static final int icon_personal_recharge_cyl_auth = 0x7f0e03d6;
  public static final int icon_personal_wallet_cyl = 0x7f0e03d7;
  public static final int icon_personal_wallet_cyl_auth = 0x7f0e03d8;
  public static final int icon_picature_accost = 0x7f0e03d9;
  /**
   * The pk fields run 0x7f0e03da to 0x7f0e03e6. The result icons are scattered, lose 0x7f0e03de,
   * tie 0x7f0e03e3, win 0x7f0e03e6, so a result code maps to them only through a switch or a
   * table.
   */
  public static final int icon_pk_ace = 0x7f0e03da;
  public static final int icon_pk_center = 0x7f0e03db;
  public static final int icon_pk_contribution = 0x7f0e03dc;
  public static final int icon_pk_invite_empty = 0x7f0e03dd;
  public static final int icon_pk_lose = 0x7f0e03de;
  public static final int icon_pk_mute_nomal = 0x7f0e03df;
  public static final int icon_pk_mute_select = 0x7f0e03e0;
  public static final int icon_pk_rank_empty = 0x7f0e03e1;
  public static final int icon_pk_rank_title = 0x7f0e03e2;
  public static final int icon_pk_tie = 0x7f0e03e3;
  public static final int icon_pk_time_punishment = 0x7f0e03e4;
  public static final int icon_pk_time_tag = 0x7f0e03e5;
  public static final int icon_pk_win = 0x7f0e03e6;
  public static final int icon_pkrank_close = 0x7f0e03e7;
  public static final int icon_pop_bg = 0x7f0e03e8;
  public static final int icon_popwin_top_image = 0x7f0e03e9;
  public static final int icon_prepare_close_cyl = 0x7f0e03ea;
  public static final int icon_present_title_bg = 0x7f0e03eb;
  /**
   * The preview like states take select 0x7f0e03ed, select_cyl 0x7f0e03ee, unselect 0x7f0e03ef and
   * unselect_cyl 0x7f0e03f0. So each _cyl equals its base plus 1, and unselect equals select plus
   * 2.
   */
  public static final int icon_preview_accost_cyl = 0x7f0e03ec;
  public static final int icon_preview_like_select = 0x7f0e03ed;
  public static final int icon_preview_like_select_cyl = 0x7f0e03ee;
  public static final int icon_preview_like_unselect = 0x7f0e03ef;
  public static final int icon_preview_like_unselect_cyl = 0x7f0e03f0;
  public static final int icon_private_message_cyl = 0x7f0e03f1;
  public static final int icon_product_select = 0x7f0e03f2;
  public static final int icon_profile_next_cyl = 0x7f0e03f3;
  public static final int icon_profile_next_cyl_auth = 0x7f0e03f4;
  public static final int icon_push_the_topic_meiliao = 0x7f0e03f5;
  public static final int icon_qr_code_cyl = 0x7f0e03f6;
  public static final int icon_question_mark = 0x7f0e03f7;
  public static final int icon_quickchat_manager = 0x7f0e03f8;
  public static final int icon_quik_common_words_send = 0x7f0e03f9;
  public static final int icon_rab_close = 0x7f0e03fa;
  public static final int icon_random_no_freinds = 0x7f0e03fb;
  public static final int icon_random_pk_face = 0x7f0e03fc;
  public static final int icon_rank_diamond_cyl = 0x7f0e03fd;
  public static final int icon_ranking_diamon_cyl = 0x7f0e03fe;
  public static final int icon_ranking_empty = 0x7f0e03ff;
  /**
   * The ranking places use words in text order, one 0x7f0e0400, three 0x7f0e0401, two 0x7f0e0402,
   * so place 2 has the highest ID. The voice ranking headers and top crowns further down are in
   * place order instead.
   */
  public static final int icon_ranking_one = 0x7f0e0400;
  public static final int icon_ranking_three = 0x7f0e0401;
  public static final int icon_ranking_two = 0x7f0e0402;
  public static final int icon_real_person_add_cyl = 0x7f0e0403;
  public static final int icon_real_person_delete_cyl = 0x7f0e0404;
  public static final int icon_realname_photo_cover = 0x7f0e0405;
  public static final int icon_realperson_auth = 0x7f0e0406;
  public static final int icon_receive_blessing = 0x7f0e0407;
  public static final int icon_received_new_message = 0x7f0e0408;
  public static final int icon_recharge_commen_close = 0x7f0e0409;
  public static final int icon_recharge_diamonds_close = 0x7f0e040a;
  public static final int icon_recordcall_cyl_au = 0x7f0e040b;
  public static final int icon_recorder_cyl = 0x7f0e040c;
  public static final int icon_red_package_vdc = 0x7f0e040d;
  /**
   * The red packet fields run 0x7f0e040e to 0x7f0e0416. bg and bg_two are adjacent, at 0x7f0e040e
   * and 0x7f0e040f.
   */
  public static final int icon_red_packet_bg = 0x7f0e040e;
  public static final int icon_red_packet_bg_two = 0x7f0e040f;
  public static final int icon_red_packet_expired = 0x7f0e0410;
  public static final int icon_red_packet_open_bg = 0x7f0e0411;
  public static final int icon_red_packet_rain_bg = 0x7f0e0412;
  public static final int icon_red_packet_rain_diamond = 0x7f0e0413;
  public static final int icon_red_packet_sb = 0x7f0e0414;
  public static final int icon_red_packet_sb_gary = 0x7f0e0415;
  public static final int icon_red_packet_timeout_bg = 0x7f0e0416;
  /**
   * The redness pair takes normal 0x7f0e0417 and select 0x7f0e0418. Immediately after,
   * icon_redpacket_n equals 0x7f0e0418 + n for n from 1 to 4.
   */
  public static final int icon_redness_normal = 0x7f0e0417;
  public static final int icon_redness_select = 0x7f0e0418;
  public static final int icon_redpacket_1 = 0x7f0e0419;
  public static final int icon_redpacket_2 = 0x7f0e041a;
  public static final int icon_redpacket_3 = 0x7f0e041b;
  public static final int icon_redpacket_4 = 0x7f0e041c;
  public static final int icon_redpacket_rain_start_bg = 0x7f0e041d;
  public static final int icon_redpacket_task_cyl = 0x7f0e041e;
  public static final int icon_redpacket_task_tip_cyl = 0x7f0e041f;
  public static final int icon_refresh = 0x7f0e0420;
  public static final int icon_refresh_say_hello_view = 0x7f0e0421;
  public static final int icon_refresh_talk = 0x7f0e0422;
  public static final int icon_report = 0x7f0e0423;
  /**
   * The report type pair takes normal_cyl 0x7f0e0424 and select_cyl 0x7f0e0425.
   */
  public static final int icon_report_type_normal_cyl = 0x7f0e0424;
  public static final int icon_report_type_select_cyl = 0x7f0e0425;
  public static final int icon_resend = 0x7f0e0426;
  public static final int icon_review_auth = 0x7f0e0427;
  public static final int icon_right_arrow_cyl = 0x7f0e0428;
  public static final int icon_right_arrow_cyl_auth = 0x7f0e0429;
  public static final int icon_right_userdetail_item_cyl = 0x7f0e042a;
  public static final int icon_right_wing_cly = 0x7f0e042b;
  public static final int icon_right_wing_cyl = 0x7f0e042c;
  /**
   * The ring gift pair puts the plain field at 0x7f0e042d and the gray one at 0x7f0e042e.
   */
  public static final int icon_ring_gift_cyl = 0x7f0e042d;
  public static final int icon_ring_gift_gray_cyl = 0x7f0e042e;
  public static final int icon_room_bg_vdc = 0x7f0e042f;
  public static final int icon_room_chat_vip = 0x7f0e0430;
  public static final int icon_room_chats_red_packet_icon = 0x7f0e0431;
  /**
   * icon_room_close_pk at 0x7f0e0432 and icon_room_open_pk at 0x7f0e0435 are three apart, so the
   * pk switch reads each by name.
   */
  public static final int icon_room_close_pk = 0x7f0e0432;
  public static final int icon_room_management_vdc = 0x7f0e0433;
  public static final int icon_room_model_vdc = 0x7f0e0434;
  public static final int icon_room_open_pk = 0x7f0e0435;
  public static final int icon_room_pk_record = 0x7f0e0436;
  public static final int icon_room_unread_message = 0x7f0e0437;
  public static final int icon_say_hello_empty_cyl = 0x7f0e0438;
  public static final int icon_say_hello_hi = 0x7f0e0439;
  public static final int icon_say_hello_location = 0x7f0e043a;
  public static final int icon_search = 0x7f0e043b;
  public static final int icon_search_live = 0x7f0e043c;
  public static final int icon_see_live_black_tip = 0x7f0e043d;
  public static final int icon_see_live_kick_out_tip = 0x7f0e043e;
  /**
   * The select number pair takes normal 0x7f0e043f and unselect 0x7f0e0440.
   */
  public static final int icon_select_number_normal = 0x7f0e043f;
  public static final int icon_select_number_unselect = 0x7f0e0440;
  public static final int icon_select_topic_cyl = 0x7f0e0441;
  public static final int icon_send_cyl = 0x7f0e0442;
  public static final int icon_send_gift_vr = 0x7f0e0443;
  public static final int icon_send_redpacket = 0x7f0e0444;
  public static final int icon_service_camera_cyl = 0x7f0e0445;
  public static final int icon_service_cyl_au = 0x7f0e0446;
  public static final int icon_service_emoticon_cyl = 0x7f0e0447;
  public static final int icon_service_image_cyl = 0x7f0e0448;
  public static final int icon_service_voice_cyl = 0x7f0e0449;
  public static final int icon_setting_vdc = 0x7f0e044a;
  public static final int icon_share_family_kiwi = 0x7f0e044b;
  public static final int icon_share_family_live = 0x7f0e044c;
  public static final int icon_share_friends_cyl = 0x7f0e044d;
  public static final int icon_share_friends_kiwi = 0x7f0e044e;
  public static final int icon_share_friends_live = 0x7f0e044f;
  public static final int icon_share_link_cyl = 0x7f0e0450;
  public static final int icon_share_qq_cyl = 0x7f0e0451;
  public static final int icon_share_qq_live = 0x7f0e0452;
  /**
   * The share user pair takes check 0x7f0e0453 and uncheck 0x7f0e0454, inside the share fields
   * that span 0x7f0e044b to 0x7f0e0459.
   */
  public static final int icon_share_user_check = 0x7f0e0453;
  public static final int icon_share_user_uncheck = 0x7f0e0454;
  public static final int icon_share_vdc = 0x7f0e0455;
  public static final int icon_share_wechat_cyl = 0x7f0e0456;
  public static final int icon_share_wechat_friend_cyl = 0x7f0e0457;
  public static final int icon_share_wechat_friend_live = 0x7f0e0458;
  public static final int icon_share_wechat_live = 0x7f0e0459;
  public static final int icon_show_effect_bg = 0x7f0e045a;
  public static final int icon_show_hot_word = 0x7f0e045b;
  public static final int icon_show_tease = 0x7f0e045c;
  public static final int icon_sign_in_close = 0x7f0e045d;
  public static final int icon_sign_succeed = 0x7f0e045e;
  public static final int icon_sign_tag = 0x7f0e045f;
  public static final int icon_silver_medal_bg = 0x7f0e0460;
  public static final int icon_single_gift_close = 0x7f0e0461;
  /**
   * The single gift arrows are adjacent, down 0x7f0e0462 and up 0x7f0e0463. The wish gift arrows
   * at 0x7f0e0571 and 0x7f0e0573 are two apart, with select between them.
   */
  public static final int icon_single_gift_down = 0x7f0e0462;
  public static final int icon_single_gift_up = 0x7f0e0463;
  /**
   * The smoothness pair takes normal 0x7f0e0464 and select 0x7f0e0465.
   */
  public static final int icon_smoothness_normal = 0x7f0e0464;
  public static final int icon_smoothness_select = 0x7f0e0465;
  /**
   * In the sound frames, left frame n equals 0x7f0e0466 + 3(n−1), with _cyl one above and _white
   * two above, so left_3 is 0x7f0e046c. Right frame n equals 0x7f0e046f + 2(n−1), with _cyl one
   * above, so right_3 is 0x7f0e0473. The two sides have different strides.
   */
  public static final int icon_sound_left_1 = 0x7f0e0466;
  public static final int icon_sound_left_1_cyl = 0x7f0e0467;
  public static final int icon_sound_left_1_white = 0x7f0e0468;
  public static final int icon_sound_left_2 = 0x7f0e0469;
  public static final int icon_sound_left_2_cyl = 0x7f0e046a;
  public static final int icon_sound_left_2_white = 0x7f0e046b;
  public static final int icon_sound_left_3 = 0x7f0e046c;
  public static final int icon_sound_left_3_cyl = 0x7f0e046d;
  public static final int icon_sound_left_3_white = 0x7f0e046e;
  public static final int icon_sound_right_1 = 0x7f0e046f;
  public static final int icon_sound_right_1_cyl = 0x7f0e0470;
  public static final int icon_sound_right_2 = 0x7f0e0471;
  public static final int icon_sound_right_2_cyl = 0x7f0e0472;
  public static final int icon_sound_right_3 = 0x7f0e0473;
  public static final int icon_sound_right_3_cyl = 0x7f0e0474;
  /**
   * The speaker pair takes nomal 0x7f0e0475 and select 0x7f0e0476.
   */
  public static final int icon_speaker_nomal = 0x7f0e0475;
  public static final int icon_speaker_select = 0x7f0e0476;
  /**
   * The speed fields take audio 0x7f0e0477, audio_yellow 0x7f0e0478, dating 0x7f0e0479, tip_top_bg
   * 0x7f0e047a, video 0x7f0e047b and video_yellow 0x7f0e047c. So each video field equals its audio
   * twin plus 4.
   */
  public static final int icon_speed_audio = 0x7f0e0477;
  public static final int icon_speed_audio_yellow = 0x7f0e0478;
  public static final int icon_speed_dating = 0x7f0e0479;
  public static final int icon_speed_dating_tip_top_bg = 0x7f0e047a;
  public static final int icon_speed_video = 0x7f0e047b;
  public static final int icon_speed_video_yellow = 0x7f0e047c;
  /**
   * The star pair takes normal_cyl 0x7f0e047d and select_cyl 0x7f0e047e.
   */
  public static final int icon_star_normal_cyl = 0x7f0e047d;
  public static final int icon_star_select_cyl = 0x7f0e047e;
  public static final int icon_start_live_prepare_cyl = 0x7f0e047f;
  /**
   * The status icons take busy 0x7f0e0480, leave 0x7f0e0481, not_disturb 0x7f0e0482, online
   * 0x7f0e0483 and online_cyl 0x7f0e0484. A status value maps to them by name.
   */
  public static final int icon_status_busy = 0x7f0e0480;
  public static final int icon_status_leave = 0x7f0e0481;
  public static final int icon_status_not_disturb = 0x7f0e0482;
  public static final int icon_status_online = 0x7f0e0483;
  public static final int icon_status_online_cyl = 0x7f0e0484;
  public static final int icon_switch_camera = 0x7f0e0485;
  public static final int icon_switch_voice_room_finger_01 = 0x7f0e0486;
  public static final int icon_system_avatar_auth = 0x7f0e0487;
  public static final int icon_system_message_cyl_au = 0x7f0e0488;
  /**
   * The tag fields run 0x7f0e0489 to 0x7f0e0492. The two family list role fields, elder 0x7f0e048a
   * and patriarch 0x7f0e048b, sit among them.
   */
  public static final int icon_tag_books_cyl = 0x7f0e0489;
  public static final int icon_tag_family_list_role_elder = 0x7f0e048a;
  public static final int icon_tag_family_list_role_patriarch = 0x7f0e048b;
  public static final int icon_tag_foots_cyl = 0x7f0e048c;
  public static final int icon_tag_movies_cyl = 0x7f0e048d;
  public static final int icon_tag_musics_cyl = 0x7f0e048e;
  public static final int icon_tag_personal_cyl = 0x7f0e048f;
  public static final int icon_tag_select_cyl = 0x7f0e0490;
  public static final int icon_tag_sports_cyl = 0x7f0e0491;
  public static final int icon_tag_tours_cyl = 0x7f0e0492;
  /**
   * In each back/front pair here the back field is one below the front field: takephoto guide
   * 0x7f0e0493/0x7f0e0494, authinfo default 0x7f0e00fa/0x7f0e00fb and camera idcard
   * 0x7f0e00a4/0x7f0e00a5.
   */
  public static final int icon_takephoto_guide_back = 0x7f0e0493;
  public static final int icon_takephoto_guide_front = 0x7f0e0494;
  public static final int icon_task_guide_cyl = 0x7f0e0495;
  /**
   * The teenager fields run 0x7f0e0496 to 0x7f0e049c. The status pair takes no 0x7f0e049b and yes
   * 0x7f0e049c.
   */
  public static final int icon_teenager_diaolg_top_cyl = 0x7f0e0496;
  public static final int icon_teenager_guid_cyl = 0x7f0e0497;
  public static final int icon_teenager_safe_cyl = 0x7f0e0498;
  public static final int icon_teenager_tag_cyl = 0x7f0e0499;
  public static final int icon_teenagers_enter_cyl = 0x7f0e049a;
  public static final int icon_teenagers_status_no_cyl = 0x7f0e049b;
  public static final int icon_teenagers_status_yes_cyl = 0x7f0e049c;
  public static final int icon_televisions_lock_cyl = 0x7f0e049d;
  public static final int icon_televisions_right_cyl = 0x7f0e049e;
  public static final int icon_televisions_tv_cyl = 0x7f0e049f;
  public static final int icon_test = 0x7f0e04a0;
  public static final int icon_third_login = 0x7f0e04a1;
  /**
   * The throw ball fields take close_select 0x7f0e04a2, close_unselect 0x7f0e04a3, cyl 0x7f0e04a4
   * and matching_cyl 0x7f0e04a5.
   */
  public static final int icon_throw_ball_close_select = 0x7f0e04a2;
  public static final int icon_throw_ball_close_unselect = 0x7f0e04a3;
  public static final int icon_throw_ball_cyl = 0x7f0e04a4;
  public static final int icon_throw_ball_matching_cyl = 0x7f0e04a5;
  public static final int icon_timeout_hangup = 0x7f0e04a6;
  public static final int icon_tippopu_close = 0x7f0e04a7;
  public static final int icon_title_back = 0x7f0e04a8;
  public static final int icon_to_chat_message = 0x7f0e04a9;
  public static final int icon_to_chat_message_live = 0x7f0e04aa;
  public static final int icon_to_family_chat_cly = 0x7f0e04ab;
  /**
   * The today fate fields span 0x7f0e04ac to 0x7f0e04b0. The accost normal/select pair
   * (0x7f0e04ac/0x7f0e04ad) and the plain normal/select pair (0x7f0e04ae/0x7f0e04af) are each
   * adjacent.
   */
  public static final int icon_today_fate_accost_normal = 0x7f0e04ac;
  public static final int icon_today_fate_accost_select = 0x7f0e04ad;
  public static final int icon_today_fate_normal = 0x7f0e04ae;
  public static final int icon_today_fate_select = 0x7f0e04af;
  public static final int icon_today_fate_setting = 0x7f0e04b0;
  /**
   * These three carry digits, so their IDs follow place order: top_1_frame 0x7f0e04b1, top_2_crown
   * 0x7f0e04b2, top_3_crown 0x7f0e04b3.
   */
  public static final int icon_top_1_frame = 0x7f0e04b1;
  public static final int icon_top_2_crown = 0x7f0e04b2;
  public static final int icon_top_3_crown = 0x7f0e04b3;
  public static final int icon_top_add_cyl = 0x7f0e04b4;
  /**
   * Wherever a top icon has an _au twin, the twin sits one above it: call 0x7f0e04b5/0x7f0e04b6,
   * camera 0x7f0e04b7/0x7f0e04b8, emoticon 0x7f0e04ba/0x7f0e04bb, gift 0x7f0e04bc/0x7f0e04bd,
   * image 0x7f0e04be/0x7f0e04bf. icon_top_close_cyl at 0x7f0e04b9 has no twin.
   */
  public static final int icon_top_call_cyl = 0x7f0e04b5;
  public static final int icon_top_call_cyl_au = 0x7f0e04b6;
  public static final int icon_top_camera_cyl = 0x7f0e04b7;
  public static final int icon_top_camera_cyl_au = 0x7f0e04b8;
  public static final int icon_top_close_cyl = 0x7f0e04b9;
  public static final int icon_top_emoticon_cyl = 0x7f0e04ba;
  public static final int icon_top_emoticon_cyl_au = 0x7f0e04bb;
  public static final int icon_top_gift_cyl = 0x7f0e04bc;
  public static final int icon_top_gift_cyl_au = 0x7f0e04bd;
  public static final int icon_top_image_cyl = 0x7f0e04be;
  public static final int icon_top_image_cyl_au = 0x7f0e04bf;
  public static final int icon_top_lucky_bag_cyl = 0x7f0e04c0;
  /**
   * The top option share pair takes normal_cyl 0x7f0e04c1 and select_cyl 0x7f0e04c2.
   */
  public static final int icon_top_option_share_normal_cyl = 0x7f0e04c1;
  public static final int icon_top_option_share_select_cyl = 0x7f0e04c2;
  public static final int icon_topic_auth = 0x7f0e04c3;
  public static final int icon_topic_chatinput = 0x7f0e04c4;
  public static final int icon_topic_right_back = 0x7f0e04c5;
  public static final int icon_topic_square_back = 0x7f0e04c6;
  public static final int icon_topic_square_details_back = 0x7f0e04c7;
  public static final int icon_topic_video_play_kiwi = 0x7f0e04c8;
  public static final int icon_tourists_vdc = 0x7f0e04c9;
  public static final int icon_tv_luck = 0x7f0e04ca;
  public static final int icon_un_auth_cyl = 0x7f0e04cb;
  public static final int icon_update_version_close = 0x7f0e04cc;
  /**
   * The album examples use words in text order after bg at 0x7f0e04cd: four 0x7f0e04ce, one
   * 0x7f0e04cf, three 0x7f0e04d0, two 0x7f0e04d1. So example 1 maps to 0x7f0e04cf and example 4 to
   * 0x7f0e04ce.
   */
  public static final int icon_upload_album_example_bg_cyl = 0x7f0e04cd;
  public static final int icon_upload_album_example_four_cyl = 0x7f0e04ce;
  public static final int icon_upload_album_example_one_cyl = 0x7f0e04cf;
  public static final int icon_upload_album_example_three_cyl = 0x7f0e04d0;
  public static final int icon_upload_album_example_two_cyl = 0x7f0e04d1;
  public static final int icon_upload_avatar_cyl = 0x7f0e04d2;
  public static final int icon_upload_avatar_cyl_auth = 0x7f0e04d3;
  /**
   * The upload avatar tip pair takes man 0x7f0e04d4 and women 0x7f0e04d5.
   */
  public static final int icon_upload_avatar_tip_man = 0x7f0e04d4;
  public static final int icon_upload_avatar_tip_women = 0x7f0e04d5;
  public static final int icon_upload_cover_video_cyl = 0x7f0e04d6;
  public static final int icon_upload_family_avatar_cly = 0x7f0e04d7;
  public static final int icon_user_at = 0x7f0e04d8;
  public static final int icon_user_chat = 0x7f0e04d9;
  public static final int icon_user_datails_medal_bg = 0x7f0e04da;
  public static final int icon_user_detail_back_cyl = 0x7f0e04db;
  public static final int icon_user_detail_bottom_gift_cyl = 0x7f0e04dc;
  public static final int icon_user_detail_location_cyl = 0x7f0e04dd;
  public static final int icon_user_detail_right_top_more_cyl = 0x7f0e04de;
  public static final int icon_user_detail_un_open_noble_cyl = 0x7f0e04df;
  public static final int icon_user_detail_un_realperson_auth_cyl = 0x7f0e04e0;
  /**
   * The user detail voice pair takes like 0x7f0e04e1 and unlike 0x7f0e04e2. The separate
   * icon_voice_like_cyl at 0x7f0e051c and icon_voice_unlike_cyl at 0x7f0e0545 are not adjacent.
   */
  public static final int icon_user_detail_voice_like_cyl = 0x7f0e04e1;
  public static final int icon_user_detail_voice_unlike_cyl = 0x7f0e04e2;
  public static final int icon_user_gift = 0x7f0e04e3;
  public static final int icon_userdetail_auth_cyl = 0x7f0e04e4;
  public static final int icon_userdetail_call_cyl = 0x7f0e04e5;
  public static final int icon_userdetail_follow_cyl = 0x7f0e04e6;
  public static final int icon_userdetail_free_chat_num_bottom_cyl = 0x7f0e04e7;
  public static final int icon_userdetail_free_chat_num_head_cyl = 0x7f0e04e8;
  public static final int icon_userdetail_gift_cyl = 0x7f0e04e9;
  public static final int icon_userdetail_level_20 = 0x7f0e04ea;
  public static final int icon_userdetail_level_bg_20 = 0x7f0e04eb;
  public static final int icon_userdetail_make_call_cyl = 0x7f0e04ec;
  public static final int icon_userdetail_msg_cyl = 0x7f0e04ed;
  public static final int icon_userdetail_no_auth_cyl = 0x7f0e04ee;
  public static final int icon_userdetail_unfollow_cyl = 0x7f0e04ef;
  /**
   * The userdetail voice controls take play 0x7f0e04f0, record 0x7f0e04f1 and stop 0x7f0e04f2.
   */
  public static final int icon_userdetail_voice_play_cyl = 0x7f0e04f0;
  public static final int icon_userdetail_voice_record_cyl = 0x7f0e04f1;
  public static final int icon_userdetail_voice_stop_cyl = 0x7f0e04f2;
  public static final int icon_userdetail_wait_auth_cyl = 0x7f0e04f3;
  public static final int icon_usertransition_video_call_cyl = 0x7f0e04f4;
  /**
   * The video call guide pieces take center 0x7f0e04f5, finger 0x7f0e04f6 and left 0x7f0e04f7.
   */
  public static final int icon_video_call_guide_center_cyl = 0x7f0e04f5;
  public static final int icon_video_call_guide_finger_cyl = 0x7f0e04f6;
  public static final int icon_video_call_guide_left_cyl = 0x7f0e04f7;
  public static final int icon_video_call_now_cyl = 0x7f0e04f8;
  public static final int icon_video_cyl = 0x7f0e04f9;
  public static final int icon_video_dialog_beauty = 0x7f0e04fa;
  public static final int icon_video_dialog_close = 0x7f0e04fb;
  public static final int icon_video_dialog_close_au = 0x7f0e04fc;
  public static final int icon_video_goddess_guide_cyl = 0x7f0e04fd;
  public static final int icon_video_goddess_know_guide_cyl = 0x7f0e04fe;
  /**
   * The video mute fields take mute 0x7f0e04ff, mute_normal 0x7f0e0500 and mute_select 0x7f0e0501.
   */
  public static final int icon_video_mute = 0x7f0e04ff;
  public static final int icon_video_mute_normal = 0x7f0e0500;
  public static final int icon_video_mute_select = 0x7f0e0501;
  public static final int icon_video_smallcover_bg = 0x7f0e0502;
  public static final int icon_video_smallcover_center = 0x7f0e0503;
  /**
   * The video speed dating _01 to _03 equal 0x7f0e0503 + NN, and the plain _cyl field follows at
   * 0x7f0e0507.
   */
  public static final int icon_video_speed_dating_01_cyl = 0x7f0e0504;
  public static final int icon_video_speed_dating_02_cyl = 0x7f0e0505;
  public static final int icon_video_speed_dating_03_cyl = 0x7f0e0506;
  public static final int icon_video_speed_dating_cyl = 0x7f0e0507;
  public static final int icon_video_tag_cyl = 0x7f0e0508;
  /**
   * The vip gift pair takes normal 0x7f0e0509 and select 0x7f0e050a.
   */
  public static final int icon_vip_gift_normal = 0x7f0e0509;
  public static final int icon_vip_gift_select = 0x7f0e050a;
  public static final int icon_voice_acution_history = 0x7f0e050b;
  public static final int icon_voice_cancel = 0x7f0e050c;
  public static final int icon_voice_cyl = 0x7f0e050d;
  public static final int icon_voice_cyl_au = 0x7f0e050e;
  /**
   * Each voice done and voice reload field has a _yellow twin one above it: done
   * 0x7f0e050f/0x7f0e0510 and reload 0x7f0e0529/0x7f0e052a.
   */
  public static final int icon_voice_done = 0x7f0e050f;
  public static final int icon_voice_done_yellow = 0x7f0e0510;
  /**
   * The voice hall pair takes close 0x7f0e0511 and open 0x7f0e0512. The voice hello pair takes
   * normal 0x7f0e0513 and select 0x7f0e0514.
   */
  public static final int icon_voice_hall_close = 0x7f0e0511;
  public static final int icon_voice_hall_open = 0x7f0e0512;
  public static final int icon_voice_hello_normal = 0x7f0e0513;
  public static final int icon_voice_hello_select = 0x7f0e0514;
  /**
   * The voice levels use words in text order: five 0x7f0e0515, four 0x7f0e0516, one 0x7f0e0517,
   * seven 0x7f0e0518, six 0x7f0e0519, three 0x7f0e051a, two 0x7f0e051b. So level 1 maps to
   * 0x7f0e0517 and level 7 to 0x7f0e0518.
   */
  public static final int icon_voice_level_five_cyl = 0x7f0e0515;
  public static final int icon_voice_level_four_cyl = 0x7f0e0516;
  public static final int icon_voice_level_one_cyl = 0x7f0e0517;
  public static final int icon_voice_level_seven_cyl = 0x7f0e0518;
  public static final int icon_voice_level_six_cyl = 0x7f0e0519;
  public static final int icon_voice_level_three_cyl = 0x7f0e051a;
  public static final int icon_voice_level_two_cyl = 0x7f0e051b;
  public static final int icon_voice_like_cyl = 0x7f0e051c;
  /**
   * Here pause at 0x7f0e051d sorts before play at 0x7f0e051e. voice_start at 0x7f0e0542 and
   * voice_stop at 0x7f0e0543 form a separate pair.
   */
  public static final int icon_voice_pause = 0x7f0e051d;
  public static final int icon_voice_play = 0x7f0e051e;
  /**
   * The ranking headers follow place order: first 0x7f0e051f, second 0x7f0e0520, third 0x7f0e0521.
   */
  public static final int icon_voice_ranking_header_first = 0x7f0e051f;
  public static final int icon_voice_ranking_header_second = 0x7f0e0520;
  public static final int icon_voice_ranking_header_third = 0x7f0e0521;
  /**
   * The voice record fields run 0x7f0e0522 to 0x7f0e0528. The pour triangle and its _precancel
   * form sit at 0x7f0e0527 and 0x7f0e0528.
   */
  public static final int icon_voice_record_article_cancel_voice = 0x7f0e0522;
  public static final int icon_voice_record_article_voice = 0x7f0e0523;
  public static final int icon_voice_record_cancel_select = 0x7f0e0524;
  public static final int icon_voice_record_cancel_z = 0x7f0e0525;
  public static final int icon_voice_record_horn = 0x7f0e0526;
  public static final int icon_voice_record_pour_triangle = 0x7f0e0527;
  public static final int icon_voice_record_pour_triangle_precancel = 0x7f0e0528;
  public static final int icon_voice_reload = 0x7f0e0529;
  public static final int icon_voice_reload_yellow = 0x7f0e052a;
  /**
   * The voice room fields span 0x7f0e052b to 0x7f0e0541. icon_voice_room_status, at 0x7f0e0540, is
   * a different ID from icon_home_voice_room_status at 0x7f0e0278.
   */
  public static final int icon_voice_room__elder_manage_empty = 0x7f0e052b;
  public static final int icon_voice_room_category_at = 0x7f0e052c;
  public static final int icon_voice_room_category_chat = 0x7f0e052d;
  /**
   * Within the category fields each opposite is four higher: close_mic 0x7f0e052e and open_mic
   * 0x7f0e0532, down_auction_mic 0x7f0e052f and up_auction_mic 0x7f0e0533, down_mic 0x7f0e0530 and
   * up_mic 0x7f0e0534. Each one is still read by name.
   */
  public static final int icon_voice_room_category_close_mic = 0x7f0e052e;
  public static final int icon_voice_room_category_down_auction_mic = 0x7f0e052f;
  public static final int icon_voice_room_category_down_mic = 0x7f0e0530;
  public static final int icon_voice_room_category_gift = 0x7f0e0531;
  public static final int icon_voice_room_category_open_mic = 0x7f0e0532;
  public static final int icon_voice_room_category_up_auction_mic = 0x7f0e0533;
  public static final int icon_voice_room_category_up_mic = 0x7f0e0534;
  public static final int icon_voice_room_change_mic_mode = 0x7f0e0535;
  public static final int icon_voice_room_check_mode = 0x7f0e0536;
  public static final int icon_voice_room_expire = 0x7f0e0537;
  public static final int icon_voice_room_finger_full = 0x7f0e0538;
  public static final int icon_voice_room_finger_full_to_right = 0x7f0e0539;
  public static final int icon_voice_room_manage_forbidden_empty = 0x7f0e053a;
  public static final int icon_voice_room_mode_birthday = 0x7f0e053b;
  public static final int icon_voice_room_notice_bg = 0x7f0e053c;
  public static final int icon_voice_room_notify = 0x7f0e053d;
  public static final int icon_voice_room_preview_mode = 0x7f0e053e;
  public static final int icon_voice_room_ranking_empty = 0x7f0e053f;
  public static final int icon_voice_room_status = 0x7f0e0540;
  public static final int icon_voice_room_tag_title = 0x7f0e0541;
  public static final int icon_voice_start = 0x7f0e0542;
  public static final int icon_voice_stop = 0x7f0e0543;
  public static final int icon_voice_to_short_cyl = 0x7f0e0544;
  public static final int icon_voice_unlike_cyl = 0x7f0e0545;
  public static final int icon_voice_vdc = 0x7f0e0546;
  public static final int icon_voice_vdc_gray = 0x7f0e0547;
  public static final int icon_voicefloat_bg = 0x7f0e0548;
  public static final int icon_voicefloat_wave = 0x7f0e0549;
  /**
   * The icon_lantaren_ fields span 0x7f0e054a to 0x7f0e0562. close and close_kiwi are adjacent, at
   * 0x7f0e054a and 0x7f0e054b.
   */
  public static final int icon_lantaren_close = 0x7f0e054a;
  public static final int icon_lantaren_close_kiwi = 0x7f0e054b;
  public static final int icon_lantaren_detail_setting = 0x7f0e054c;
  public static final int icon_lantaren_fold = 0x7f0e054d;
  public static final int icon_lantaren_menu = 0x7f0e054e;
  /**
   * The lantaren mic quartet takes close 0x7f0e054f, close_new 0x7f0e0550, open 0x7f0e0551 and
   * open_new 0x7f0e0552. The speaker quartet takes 0x7f0e055a through 0x7f0e055d in the same
   * order.
   */
  public static final int icon_lantaren_mic_close = 0x7f0e054f;
  public static final int icon_lantaren_mic_close_new = 0x7f0e0550;
  public static final int icon_lantaren_mic_open = 0x7f0e0551;
  public static final int icon_lantaren_mic_open_new = 0x7f0e0552;
  /**
   * The five seat variants occupy 0x7f0e0553 to 0x7f0e0557. seat_new at 0x7f0e0555 is followed by
   * its two auction forms.
   */
  public static final int icon_lantaren_seat = 0x7f0e0553;
  public static final int icon_lantaren_seat_heart = 0x7f0e0554;
  public static final int icon_lantaren_seat_new = 0x7f0e0555;
  public static final int icon_lantaren_seat_new_auction = 0x7f0e0556;
  public static final int icon_lantaren_seat_new_guest_auction = 0x7f0e0557;
  public static final int icon_lantaren_setting = 0x7f0e0558;
  public static final int icon_lantaren_setting_new = 0x7f0e0559;
  public static final int icon_lantaren_speaker_close = 0x7f0e055a;
  public static final int icon_lantaren_speaker_close_new = 0x7f0e055b;
  public static final int icon_lantaren_speaker_open = 0x7f0e055c;
  public static final int icon_lantaren_speaker_open_new = 0x7f0e055d;
  /**
   * These sort the same way as the bg_lantaren_top series: bronze 0x55e, gold 0x55f, silver
   * 0x560.
   */
  public static final int icon_lantaren_top_bronze = 0x7f0e055e;
  public static final int icon_lantaren_top_gold = 0x7f0e055f;
  public static final int icon_lantaren_top_silver = 0x7f0e0560;
  /**
   * icon_lantaren_unfold at 0x7f0e0561 is 0x14 above icon_lantaren_fold at 0x7f0e054d, so a fold
   * toggle names both fields.
   */
  public static final int icon_lantaren_unfold = 0x7f0e0561;
  public static final int icon_lantaren_window_close = 0x7f0e0562;
  public static final int icon_wait_pk = 0x7f0e0563;
  public static final int icon_week_rank_cly = 0x7f0e0564;
  public static final int icon_weixin_login = 0x7f0e0565;
  public static final int icon_weixinpay = 0x7f0e0566;
  public static final int icon_who_audio_cyl = 0x7f0e0567;
  /**
   * The wish fields span 0x7f0e0568 to 0x7f0e057f. The gift arrows inside put down at 0x7f0e0571,
   * select at 0x7f0e0572 and up at 0x7f0e0573.
   */
  public static final int icon_wish_back = 0x7f0e0568;
  public static final int icon_wish_close = 0x7f0e0569;
  public static final int icon_wish_complete = 0x7f0e056a;
  /**
   * The wish contribution places use words in text order: one 0x7f0e056b, three 0x7f0e056c, two
   * 0x7f0e056d. So place 2 holds the highest ID.
   */
  public static final int icon_wish_contribution_one = 0x7f0e056b;
  public static final int icon_wish_contribution_three = 0x7f0e056c;
  public static final int icon_wish_contribution_two = 0x7f0e056d;
  public static final int icon_wish_entrance = 0x7f0e056e;
  public static final int icon_wish_gift_close = 0x7f0e056f;
  public static final int icon_wish_gift_diamond = 0x7f0e0570;
  public static final int icon_wish_gift_down = 0x7f0e0571;
  public static final int icon_wish_gift_select = 0x7f0e0572;
  public static final int icon_wish_gift_up = 0x7f0e0573;
  public static final int icon_wish_goto_continue = 0x7f0e0574;
  public static final int icon_wish_goto_help = 0x7f0e0575;
  public static final int icon_wish_heart = 0x7f0e0576;
  public static final int icon_wish_manage_tip_title = 0x7f0e0577;
  public static final int icon_wish_manage_tip_title_min = 0x7f0e0578;
  public static final int icon_wish_next = 0x7f0e0579;
  public static final int icon_wish_send_gift_title = 0x7f0e057a;
  /**
   * The wish star pair takes big 0x7f0e057b and min 0x7f0e057c.
   */
  public static final int icon_wish_star_big = 0x7f0e057b;
  public static final int icon_wish_star_min = 0x7f0e057c;
  public static final int icon_wish_title = 0x7f0e057d;
  /**
   * The wish title tip pair puts the plain field at 0x7f0e057e and _unselect at 0x7f0e057f.
   */
  public static final int icon_wish_title_tip = 0x7f0e057e;
  public static final int icon_wish_title_tip_unselect = 0x7f0e057f;
  public static final int icon_ws_warning = 0x7f0e0580;
  /**
   * icon_yuanfen_tab_redpacket_cyl at 0x7f0e0581 and its webp_cyl form at 0x7f0e0582 are adjacent.
   * The second is the last icon_ ID.
   */
  public static final int icon_yuanfen_tab_redpacket_cyl = 0x7f0e0581;
  public static final int icon_yuanfen_tab_redpacket_webp_cyl = 0x7f0e0582;
  /**
   * img takes 0x7f0e0583, between the last icon_ field and the red packet frames.
   */
  public static final int img = 0x7f0e0583;
  /**
   * The boom frames follow text order, not frame order: _1 0x7f0e0584, _10 to _13
   * 0x7f0e0585–0x7f0e0588, then _2 to _9 0x7f0e0589–0x7f0e0590. Frame n equals 0x7f0e0587 + n for
   * n 2..9 and 0x7f0e057b + n for n 10..13. A frame list must be written out by name.
   */
  public static final int img_red_packet_boom_1 = 0x7f0e0584;
  public static final int img_red_packet_boom_10 = 0x7f0e0585;
  public static final int img_red_packet_boom_11 = 0x7f0e0586;
  public static final int img_red_packet_boom_12 = 0x7f0e0587;
  public static final int img_red_packet_boom_13 = 0x7f0e0588;
  public static final int img_red_packet_boom_2 = 0x7f0e0589;
  public static final int img_red_packet_boom_3 = 0x7f0e058a;
  public static final int img_red_packet_boom_4 = 0x7f0e058b;
  public static final int img_red_packet_boom_5 = 0x7f0e058c;
  public static final int img_red_packet_boom_6 = 0x7f0e058d;
  public static final int img_red_packet_boom_7 = 0x7f0e058e;
  public static final int img_red_packet_boom_8 = 0x7f0e058f;
  public static final int img_red_packet_boom_9 = 0x7f0e0590;
  /**
   * The ribbon frames have one digit each, so ribbon_n equals 0x7f0e0590 + n for n from 1 to 9, in
   * frame order.
   */
  public static final int img_red_packet_ribbon_1 = 0x7f0e0591;
  public static final int img_red_packet_ribbon_2 = 0x7f0e0592;
  public static final int img_red_packet_ribbon_3 = 0x7f0e0593;
  public static final int img_red_packet_ribbon_4 = 0x7f0e0594;
  public static final int img_red_packet_ribbon_5 = 0x7f0e0595;
  public static final int img_red_packet_ribbon_6 = 0x7f0e0596;
  public static final int img_red_packet_ribbon_7 = 0x7f0e0597;
  public static final int img_red_packet_ribbon_8 = 0x7f0e0598;
  public static final int img_red_packet_ribbon_9 = 0x7f0e0599;
  /**
   * iocn_voice_room_status, at 0x7f0e059a, is its own ID, distinct from icon_voice_room_status at
   * 0x7f0e0540. The two are not interchangeable.
   */
  public static final int iocn_voice_room_status = 0x7f0e059a;
  public static final int ios_thumb_disable = 0x7f0e059b;
  public static final int ios_thumb_disable_barrage_cyl = 0x7f0e059c;
  public static final int ios_thumb_disable_top_cyl = 0x7f0e059d;
  public static final int live_rank_view_right = 0x7f0e059e;
  public static final int medal_tab_bg = 0x7f0e059f;
  public static final int net_error = 0x7f0e05a0;
  public static final int percent_wave = 0x7f0e05a1;
  /**
   * The pop fields pair each normal with pressed one above it. The positions follow text order:
   * first 0x7f0e05a2, last 0x7f0e05a4, middle 0x7f0e05a6, single 0x7f0e05a8. So last sits below
   * middle.
   */
  public static final int pop_first_normal = 0x7f0e05a2;
  public static final int pop_first_pressed = 0x7f0e05a3;
  public static final int pop_last_normal = 0x7f0e05a4;
  public static final int pop_last_pressed = 0x7f0e05a5;
  public static final int pop_middle_normal = 0x7f0e05a6;
  public static final int pop_middle_pressed = 0x7f0e05a7;
  public static final int pop_single_normal = 0x7f0e05a8;
  public static final int pop_single_pressed = 0x7f0e05a9;
  public static final int refresh = 0x7f0e05aa;
  public static final int speed_dating_stop_audio = 0x7f0e05ab;
  /**
   * The spinner frames follow text order: _0 0x7f0e05ac, _1 0x7f0e05ad, _10 0x7f0e05ae, _11
   * 0x7f0e05af, then _2 to _9 0x7f0e05b0–0x7f0e05b7. Frame n for n 2..9 equals 0x7f0e05ae + n. A
   * loop that adds n to spinner_0 would show frame 10 in place of frame 2.
   */
  public static final int spinner_0 = 0x7f0e05ac;
  public static final int spinner_1 = 0x7f0e05ad;
  public static final int spinner_10 = 0x7f0e05ae;
  public static final int spinner_11 = 0x7f0e05af;
  public static final int spinner_2 = 0x7f0e05b0;
  public static final int spinner_3 = 0x7f0e05b1;
  public static final int spinner_4 = 0x7f0e05b2;
  public static final int spinner_5 = 0x7f0e05b3;
  public static final int spinner_6 = 0x7f0e05b4;
  public static final int spinner_7 = 0x7f0e05b5;
  public static final int spinner_8 = 0x7f0e05b6;
  public static final int spinner_9 = 0x7f0e05b7;
  public static final int teenager_bg_cyl = 0x7f0e05b8;
  public static final int title_bg_black = 0x7f0e05b9;
  /**
   * The guard tag at 0x7f0e05ba and no_guard at 0x7f0e05bb close the class. 0x05bb is the highest
   * entry index here.
   */
  public static final int userdetail_guard_tag_cyl = 0x7f0e05ba;
  public static final int userdetail_no_guard_cyl = 0x7f0e05bb;

  /**
   * The private constructor blocks instances, so the fields are only read statically, through the
   * class name.
   */
  private R$mipmap() {}
}
