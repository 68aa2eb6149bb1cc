/*
 * Gives each mipmap image name a fixed int identifier, held as public static final fields of a
 * class that cannot be instantiated or extended. Most fields are compile-time constants written in
 * hexadecimal, so any class that reads them gets the value copied in when it is compiled. Five
 * fields are blank finals filled by the static initializer at the end, so reads of those go to
 * this class at run time and first cause it to be initialized. Down the listing, names follow
 * character-by-character sort order and the hexadecimal values strictly increase, with gaps, so no
 * two hexadecimal fields share a value.
 */
package c.y.l.m.speeddating;

/**
 * The class is final and its only constructor is private, so it serves purely as a namespace for
 * int fields: it cannot be subclassed and only its own code could create an instance. Every field
 * is static final and there are no methods, so each value is fixed once the class is initialized
 * and callers only ever read them.
 */
public final class R$mipmap {
  /**
   * 0x7f0f0000 equals 2131689472 in decimal, which stays a positive int because bit 31 is clear.
   * Because the field has a constant initializer, the compiler copies this number into each class
   * that reads it, so changing it here reaches those classes only after they are recompiled too.
   */
  public static final int anim_bulingbuling = 0x7f0f0000;
  
  /**
   * anim_bulingbuling sorts before anim_bulingbuling_star and anim_bulingbuling_wa_wa because it
   * is a prefix of both, which gives the three values 0x7f0f0000, 0x7f0f0001 and 0x7f0f0002 in
   * that order.
   */
  public static final int anim_bulingbuling_star = 0x7f0f0001;
  
  public static final int anim_bulingbuling_wa_wa = 0x7f0f0002;
  
  /**
   * The step from 0x7f0f0002 to 0x7f0f0005 leaves 0x7f0f0003 and 0x7f0f0004 unused in this class.
   * Gaps like this recur all the way down, so neither the number of fields nor a field's position
   * can be worked out from the difference between two values; for example, the last value minus
   * the first is 0x5b9, or 1465.
   */
  public static final int audio_play_placeholder = 0x7f0f0005;
  
  public static final int audio_play_placeholder_yellow = 0x7f0f0006;
  
  /**
   * checked sorts before uncheck, so the pair is 0x7f0f0009 then 0x7f0f000a; the checked variant
   * is the lower value.
   */
  public static final int authsdk_checkbox_checked_bg = 0x7f0f0009;
  
  public static final int authsdk_checkbox_uncheck_bg = 0x7f0f000a;
  
  public static final int bg_acl_container = 0x7f0f000b;
  
  public static final int bg_call_dialog = 0x7f0f0019;
  
  public static final int bg_chat_default = 0x7f0f001b;
  
  public static final int bg_chat_free_card = 0x7f0f001c;
  
  public static final int bg_chat_get = 0x7f0f001d;
  
  public static final int bg_chat_list_empty = 0x7f0f001f;
  
  /**
   * The left and right lucky-bag backgrounds form two runs of five, 0x7f0f0020 to 0x7f0f0024 and
   * 0x7f0f0025 to 0x7f0f0029, with the same suffix order: blind_normal, king_bottom_normal,
   * king_normal, normal, select. A right-side id is therefore its left-side id plus 5, for example
   * 0x7f0f0022 + 5 = 0x7f0f0027 for king_normal. That offset holds only while both runs keep
   * identical suffixes.
   */
  public static final int bg_chat_normal_lucky_bag_left_blind_normal = 0x7f0f0020;
  
  public static final int bg_chat_normal_lucky_bag_left_king_bottom_normal = 0x7f0f0021;
  
  public static final int bg_chat_normal_lucky_bag_left_king_normal = 0x7f0f0022;
  
  public static final int bg_chat_normal_lucky_bag_left_normal = 0x7f0f0023;
  
  public static final int bg_chat_normal_lucky_bag_left_select = 0x7f0f0024;
  
  public static final int bg_chat_normal_lucky_bag_right_blind_normal = 0x7f0f0025;
  
  public static final int bg_chat_normal_lucky_bag_right_king_bottom_normal = 0x7f0f0026;
  
  public static final int bg_chat_normal_lucky_bag_right_king_normal = 0x7f0f0027;
  
  public static final int bg_chat_normal_lucky_bag_right_normal = 0x7f0f0028;
  
  public static final int bg_chat_normal_lucky_bag_right_select = 0x7f0f0029;
  
  /**
   * The four red-packet backgrounds are consecutive from 0x7f0f002a: left normal, left select,
   * right normal, right select. Each right id is its left id plus 2, and each select id is its
   * normal id plus 1.
   */
  public static final int bg_chat_red_packet_left_normal = 0x7f0f002a;
  
  public static final int bg_chat_red_packet_left_select = 0x7f0f002b;
  
  public static final int bg_chat_red_packet_right_normal = 0x7f0f002c;
  
  public static final int bg_chat_red_packet_right_select = 0x7f0f002d;
  
  public static final int bg_conversation_goto_beauty = 0x7f0f002f;
  
  /**
   * bg_exit, bg_exit_dialog_avatar and bg_exit_no_msg sit at 0x33, 0x34 and 0x35 in the low bits
   * because the bare name sorts before its longer extensions.
   */
  public static final int bg_exit = 0x7f0f0033;
  
  public static final int bg_exit_dialog_avatar = 0x7f0f0034;
  
  public static final int bg_exit_no_msg = 0x7f0f0035;
  
  public static final int bg_finish_unread = 0x7f0f0037;
  
  public static final int bg_first_buy_button = 0x7f0f0038;
  
  /**
   * The five combo backgrounds run from 0x7f0f0039 to 0x7f0f003d, so bg_gift_combox_n equals
   * bg_gift_combox_1 + (n - 1); for n = 4 that is 0x7f0f0039 + 3 = 0x7f0f003c. The arithmetic
   * holds only while the numbers stay single digits, since a _10 would sort between _1 and _2.
   */
  public static final int bg_gift_combox_1 = 0x7f0f0039;
  
  public static final int bg_gift_combox_2 = 0x7f0f003a;
  
  public static final int bg_gift_combox_3 = 0x7f0f003b;
  
  public static final int bg_gift_combox_4 = 0x7f0f003c;
  
  public static final int bg_gift_combox_5 = 0x7f0f003d;
  
  public static final int bg_gift_customtag = 0x7f0f003e;
  
  public static final int bg_gift_naming = 0x7f0f003f;
  
  public static final int bg_giftview_banner_noble = 0x7f0f0040;
  
  public static final int bg_grab_ball = 0x7f0f0042;
  
  public static final int bg_invite_see_live = 0x7f0f004a;
  
  public static final int bg_item_first_product = 0x7f0f004b;
  
  public static final int bg_launcher = 0x7f0f004c;
  
  public static final int bg_level_up_dialog = 0x7f0f004d;
  
  public static final int bg_live_upgrade_dialog = 0x7f0f0051;
  
  public static final int bg_medal_upgrade_dialog = 0x7f0f0055;
  
  /**
   * These names end in number words, which sort alphabetically: default 0x59, eight 0x5a, five
   * 0x5b, four 0x5c, seven 0x5d, six 0x5e in the low bits. The values do not rise with the number
   * named, so code turning a level into one of these ids needs an explicit mapping rather than
   * addition.
   */
  public static final int bg_noble_barrage_bg_default = 0x7f0f0059;
  
  public static final int bg_noble_barrage_bg_eight = 0x7f0f005a;
  
  public static final int bg_noble_barrage_bg_five = 0x7f0f005b;
  
  public static final int bg_noble_barrage_bg_four = 0x7f0f005c;
  
  public static final int bg_noble_barrage_bg_seven = 0x7f0f005d;
  
  public static final int bg_noble_barrage_bg_six = 0x7f0f005e;
  
  public static final int bg_noble_family_member_coming_default = 0x7f0f005f;
  
  public static final int bg_noble_id_l = 0x7f0f0060;
  
  public static final int bg_noble_medal = 0x7f0f0061;
  
  public static final int bg_noble_medal_name = 0x7f0f0062;
  
  public static final int bg_noble_member_coming_default = 0x7f0f0063;
  
  /**
   * bg_online_matching_01 and _02 are consecutive at 0x65 and 0x66 in the low bits, and _title
   * follows at 0x67 because "t" sorts after the digits.
   */
  public static final int bg_online_matching_01 = 0x7f0f0065;
  
  public static final int bg_online_matching_02 = 0x7f0f0066;
  
  public static final int bg_online_matching_title = 0x7f0f0067;
  
  public static final int bg_rab_ball = 0x7f0f006c;
  
  /**
   * The number-word ordering applies here too: eight, five, four, seven, six take 0x6d through
   * 0x71, so seven (0x70) is lower than six (0x71) and eight is the lowest of all.
   */
  public static final int bg_room_chat_eight = 0x7f0f006d;
  
  public static final int bg_room_chat_five = 0x7f0f006e;
  
  public static final int bg_room_chat_four = 0x7f0f006f;
  
  public static final int bg_room_chat_seven = 0x7f0f0070;
  
  public static final int bg_room_chat_six = 0x7f0f0071;
  
  /**
   * The sign-in names interleave by spelling rather than by screen: bg_sign_in, _in_btn and
   * _in_success_btn take 0x72 to 0x74 in the low bits, then bg_sign_succeed and its _btn and
   * _cancel variants take 0x75 to 0x77.
   */
  public static final int bg_sign_in = 0x7f0f0072;
  
  public static final int bg_sign_in_btn = 0x7f0f0073;
  
  public static final int bg_sign_in_success_btn = 0x7f0f0074;
  
  public static final int bg_sign_succeed = 0x7f0f0075;
  
  public static final int bg_sign_succeed_btn = 0x7f0f0076;
  
  public static final int bg_sign_succeed_cancel = 0x7f0f0077;
  
  public static final int bg_single_send_gift_title = 0x7f0f0078;
  
  public static final int bg_speed_dating_cyl = 0x7f0f0079;
  
  public static final int bg_station_recommend_hot = 0x7f0f007c;
  
  public static final int bg_station_recommend_hot_eight = 0x7f0f007d;
  
  public static final int bg_throw_ball = 0x7f0f007f;
  
  public static final int bg_today_fate = 0x7f0f0080;
  
  public static final int bg_top_title = 0x7f0f0081;
  
  public static final int bg_update_version_head = 0x7f0f0083;
  
  /**
   * The eight user-category backgrounds fill 0x7f0f0084 to 0x7f0f008b in word order, so _one lands
   * at 0x87 and _two at 0x8b in the low bits, the highest of the group; the position within the
   * run does not match the number named.
   */
  public static final int bg_user_category_eight = 0x7f0f0084;
  
  public static final int bg_user_category_five = 0x7f0f0085;
  
  public static final int bg_user_category_four = 0x7f0f0086;
  
  public static final int bg_user_category_one = 0x7f0f0087;
  
  public static final int bg_user_category_seven = 0x7f0f0088;
  
  public static final int bg_user_category_six = 0x7f0f0089;
  
  public static final int bg_user_category_three = 0x7f0f008a;
  
  public static final int bg_user_category_two = 0x7f0f008b;
  
  public static final int bg_vip_online_notice_eight = 0x7f0f008f;
  
  public static final int bg_vip_online_notice_seven = 0x7f0f0090;
  
  public static final int bg_voice_record_horn_select = 0x7f0f0095;
  
  public static final int bg_voice_record_horn_unselect = 0x7f0f0096;
  
  /**
   * The two camera_idcard ids (back then front) and the two camera_result ids (cancel then ok) are
   * four consecutive values from 0x7f0f00a4; the order within each pair comes only from spelling.
   */
  public static final int camera_idcard_back = 0x7f0f00a4;
  
  public static final int camera_idcard_front = 0x7f0f00a5;
  
  public static final int camera_result_cancel = 0x7f0f00a6;
  
  public static final int camera_result_ok = 0x7f0f00a7;
  
  public static final int close_icon_white = 0x7f0f00a9;
  
  public static final int dynamic_play_audio = 0x7f0f00aa;
  
  public static final int dynamic_stop_audio = 0x7f0f00ac;
  
  public static final int emperor_2 = 0x7f0f00ad;
  
  /**
   * ic_launcher sorts before every icon_ name because "c" precedes "o" at the second letter, so at
   * 0x7f0f00b6 it is lower than all icon_ entries.
   */
  public static final int ic_launcher = 0x7f0f00b6;
  
  public static final int icon_accost_select = 0x7f0f00b8;
  
  public static final int icon_accost_unselect = 0x7f0f00ba;
  
  public static final int icon_add_album = 0x7f0f00bd;
  
  public static final int icon_add_audio_cyl = 0x7f0f00c0;
  
  public static final int icon_add_common_words = 0x7f0f00c1;
  
  public static final int icon_add_cyl = 0x7f0f00c2;
  
  public static final int icon_add_remark_close = 0x7f0f00c3;
  
  /**
   * Within each select/unselect pair in this class, "select" sorts before "unselect", so the
   * selected state always has the lower of the two values, here 0x7f0f00c5 against 0x7f0f00c6.
   */
  public static final int icon_agreement_select = 0x7f0f00c5;
  
  public static final int icon_agreement_unselect = 0x7f0f00c6;
  
  public static final int icon_alipay = 0x7f0f00d5;
  
  public static final int icon_arrow_right_orange = 0x7f0f00d9;
  
  public static final int icon_arrow_right_white = 0x7f0f00da;
  
  public static final int icon_audio_duke = 0x7f0f00eb;
  
  public static final int icon_audio_king = 0x7f0f00ec;
  
  public static final int icon_audio_left = 0x7f0f00ed;
  
  public static final int icon_audio_marquis = 0x7f0f00ef;
  
  public static final int icon_audio_monarch = 0x7f0f00f0;
  
  public static final int icon_audio_mute_momal = 0x7f0f00f1;
  
  public static final int icon_audio_mute_select = 0x7f0f00f2;
  
  public static final int icon_audio_play = 0x7f0f00f3;
  
  public static final int icon_audio_type_cyl = 0x7f0f00f6;
  
  public static final int icon_auth = 0x7f0f00f9;
  
  /**
   * The avatar-error ids follow word order: four 0xfd, one 0xfe, three 0xff, two 0x100 in the low
   * bits. The run crosses from 0x7f0f00ff to 0x7f0f0100 without a break, so "one" is not the
   * smallest value and "four" is.
   */
  public static final int icon_avatar_error_four = 0x7f0f00fd;
  
  public static final int icon_avatar_error_one = 0x7f0f00fe;
  
  public static final int icon_avatar_error_three = 0x7f0f00ff;
  
  public static final int icon_avatar_error_two = 0x7f0f0100;
  
  public static final int icon_back = 0x7f0f0101;
  
  public static final int icon_back_black = 0x7f0f0102;
  
  public static final int icon_back_chat = 0x7f0f0103;
  
  public static final int icon_back_white = 0x7f0f0104;
  
  public static final int icon_banded = 0x7f0f0105;
  
  public static final int icon_beauty = 0x7f0f0108;
  
  public static final int icon_birthday_dialog_close = 0x7f0f010d;
  
  public static final int icon_birthday_happy = 0x7f0f010e;
  
  /**
   * icon_boy and icon_boy_blue are 0x7f0f0113 and 0x7f0f0114; the unsuffixed name comes first
   * because it is a prefix of the other.
   */
  public static final int icon_boy = 0x7f0f0113;
  
  public static final int icon_boy_blue = 0x7f0f0114;
  
  public static final int icon_bronze_medal_bg = 0x7f0f0119;
  
  public static final int icon_bulingbuling = 0x7f0f011a;
  
  /**
   * The five cake ids are consecutive from 0x7f0f011c, so icon_cake_n equals icon_cake_1 + (n -
   * 1); for example, cake 5 is 0x7f0f011c + 4 = 0x7f0f0120.
   */
  public static final int icon_cake_1 = 0x7f0f011c;
  
  public static final int icon_cake_2 = 0x7f0f011d;
  
  public static final int icon_cake_3 = 0x7f0f011e;
  
  public static final int icon_cake_4 = 0x7f0f011f;
  
  public static final int icon_cake_5 = 0x7f0f0120;
  
  /**
   * The call ids are icon_call_answer_audio and _video at 0x121 and 0x122 in the low bits,
   * icon_call_follow at 0x123, then a one-value gap at 0x124 before the record ids start at 0x125.
   */
  public static final int icon_call_answer_audio = 0x7f0f0121;
  
  public static final int icon_call_answer_video = 0x7f0f0122;
  
  public static final int icon_call_follow = 0x7f0f0123;
  
  public static final int icon_call_record_audio = 0x7f0f0125;
  
  public static final int icon_call_record_in = 0x7f0f0126;
  
  public static final int icon_call_record_out = 0x7f0f0127;
  
  public static final int icon_call_record_video = 0x7f0f0128;
  
  public static final int icon_call_vip = 0x7f0f0129;
  
  public static final int icon_camera_open = 0x7f0f012c;
  
  public static final int icon_change_batch = 0x7f0f012e;
  
  /**
   * The seven chat-bubble ids run from 0x7f0f0136 to 0x7f0f013c in spelling order (end, main,
   * noble, start, style01, style02, top), so style02 is style01 plus 1 and top is the last of the
   * group.
   */
  public static final int icon_chat_bubble_end = 0x7f0f0136;
  
  public static final int icon_chat_bubble_main = 0x7f0f0137;
  
  public static final int icon_chat_bubble_noble = 0x7f0f0138;
  
  public static final int icon_chat_bubble_start = 0x7f0f0139;
  
  public static final int icon_chat_bubble_style01 = 0x7f0f013a;
  
  public static final int icon_chat_bubble_style02 = 0x7f0f013b;
  
  public static final int icon_chat_bubble_top = 0x7f0f013c;
  
  public static final int icon_chat_image_cyl = 0x7f0f013f;
  
  public static final int icon_chat_king = 0x7f0f0142;
  
  public static final int icon_chat_red_packet_received = 0x7f0f014b;
  
  public static final int icon_chat_red_packet_unreceived = 0x7f0f014c;
  
  public static final int icon_chat_ring = 0x7f0f014d;
  
  public static final int icon_chat_white_back = 0x7f0f0156;
  
  public static final int icon_chatinput_send_redpacket = 0x7f0f0157;
  
  public static final int icon_circle_avatar_default = 0x7f0f0159;
  
  public static final int icon_close_add_remark_clear = 0x7f0f015b;
  
  public static final int icon_close_add_remark_dialog_top = 0x7f0f015c;
  
  public static final int icon_close_redpacket = 0x7f0f015e;
  
  public static final int icon_close_speeddating = 0x7f0f015f;
  
  public static final int icon_close_speeddating_cyl = 0x7f0f0160;
  
  public static final int icon_common_words_cyl = 0x7f0f0163;
  
  public static final int icon_common_words_top = 0x7f0f0164;
  
  public static final int icon_contrast = 0x7f0f016a;
  
  /**
   * icon_default_avatar at 0x7f0f017b is followed directly by icon_default_avatar_woman and
   * icon_default_gift, so the gendered variant is the base avatar id plus 1.
   */
  public static final int icon_default_avatar = 0x7f0f017b;
  
  public static final int icon_default_avatar_woman = 0x7f0f017c;
  
  public static final int icon_default_gift = 0x7f0f017d;
  
  public static final int icon_delete_image = 0x7f0f0181;
  
  public static final int icon_designation_normal = 0x7f0f0183;
  
  public static final int icon_designation_select = 0x7f0f0184;
  
  public static final int icon_dialog_bottom_close = 0x7f0f0186;
  
  public static final int icon_dialog_close = 0x7f0f0187;
  
  public static final int icon_dialog_close_x = 0x7f0f0188;
  
  public static final int icon_dialog_diamond = 0x7f0f0189;
  
  public static final int icon_dialog_loading_img = 0x7f0f018b;
  
  public static final int icon_dialog_narrow = 0x7f0f018d;
  
  public static final int icon_dialog_status_lock = 0x7f0f018e;
  
  public static final int icon_dialog_throwball = 0x7f0f018f;
  
  public static final int icon_dialog_today_fate_close = 0x7f0f0190;
  
  public static final int icon_dialog_upload_avatar = 0x7f0f0191;
  
  public static final int icon_dialog_video_fuzzy = 0x7f0f0192;
  
  public static final int icon_diamond_give_bg = 0x7f0f0193;
  
  public static final int icon_diamond_single_gift_send = 0x7f0f0194;
  
  public static final int icon_diamonds = 0x7f0f0195;
  
  public static final int icon_diamonds_alpha = 0x7f0f0196;
  
  public static final int icon_diamonds_p = 0x7f0f0197;
  
  public static final int icon_dice = 0x7f0f0198;
  
  public static final int icon_do_not_have_person = 0x7f0f019c;
  
  /**
   * The dynamic-feed icons have irregular gaps between them (0x19f, 0x1a4, 0x1a6, 0x1ab, 0x1ac,
   * 0x1ad, 0x1b1 in the low bits), so an id in this group cannot be reached from a neighbour by a
   * fixed offset.
   */
  public static final int icon_dynamic_ablum_delete = 0x7f0f019f;
  
  public static final int icon_dynamic_comment = 0x7f0f01a4;
  
  public static final int icon_dynamic_delete = 0x7f0f01a6;
  
  public static final int icon_dynamic_issue = 0x7f0f01ab;
  
  public static final int icon_dynamic_like = 0x7f0f01ac;
  
  public static final int icon_dynamic_more = 0x7f0f01ad;
  
  public static final int icon_dynamic_unlike = 0x7f0f01b1;
  
  public static final int icon_edit = 0x7f0f01b5;
  
  public static final int icon_edit_tot_auth = 0x7f0f01be;
  
  public static final int icon_effects = 0x7f0f01c0;
  
  public static final int icon_emoticon_delete = 0x7f0f01c2;
  
  public static final int icon_emoticon_delete_cyl = 0x7f0f01c3;
  
  public static final int icon_exit_icon = 0x7f0f01cd;
  
  public static final int icon_expression_cyl = 0x7f0f01ce;
  
  public static final int icon_extension_audio = 0x7f0f01cf;
  
  public static final int icon_extension_camera = 0x7f0f01d0;
  
  public static final int icon_extension_gift = 0x7f0f01d1;
  
  public static final int icon_extension_image = 0x7f0f01d2;
  
  public static final int icon_extension_redpacket = 0x7f0f01d3;
  
  public static final int icon_extension_video = 0x7f0f01d4;
  
  public static final int icon_family_doubt = 0x7f0f01dd;
  
  public static final int icon_family_invitation_bg = 0x7f0f01e0;
  
  public static final int icon_family_upgrade_title = 0x7f0f01e7;
  
  public static final int icon_fast_dialog_talk = 0x7f0f01e8;
  
  public static final int icon_fast_dialog_talk_text = 0x7f0f01e9;
  
  public static final int icon_fast_reply_gift = 0x7f0f01ea;
  
  public static final int icon_fast_reply_red = 0x7f0f01eb;
  
  public static final int icon_fate_location = 0x7f0f01ec;
  
  public static final int icon_finish_avatar_bg = 0x7f0f01f1;
  
  public static final int icon_finish_title = 0x7f0f01f2;
  
  public static final int icon_finish_unread = 0x7f0f01f3;
  
  public static final int icon_first_recharge_close = 0x7f0f01f6;
  
  public static final int icon_first_recharge_top = 0x7f0f01f8;
  
  /**
   * The first-recharge button ids center, left, right and select are consecutive from 0x7f0f01fa,
   * which puts center below left only because of spelling; the payment icons on either side
   * bracket the run.
   */
  public static final int icon_firstrecharge_alipay = 0x7f0f01f9;
  
  public static final int icon_firstrecharge_btn_center = 0x7f0f01fa;
  
  public static final int icon_firstrecharge_btn_left = 0x7f0f01fb;
  
  public static final int icon_firstrecharge_btn_right = 0x7f0f01fc;
  
  public static final int icon_firstrecharge_btn_select = 0x7f0f01fd;
  
  public static final int icon_firstrecharge_wechatpay = 0x7f0f01fe;
  
  public static final int icon_float_audio = 0x7f0f01ff;
  
  public static final int icon_follow = 0x7f0f0200;
  
  public static final int icon_fortune_group_box = 0x7f0f0205;
  
  /**
   * The ten fortune background ids are consecutive from 0x7f0f0206 to 0x7f0f020f. Zero-padding
   * keeps _10 after _09 in sort order, and the matching foreground run starts right after at
   * 0x7f0f0210, so each fg_n is bg_n plus 10; for example, 0x7f0f020a + 10 = 0x7f0f0214 for level
   * 05.
   */
  public static final int icon_fortune_lv_bg_01 = 0x7f0f0206;
  
  public static final int icon_fortune_lv_bg_02 = 0x7f0f0207;
  
  public static final int icon_fortune_lv_bg_03 = 0x7f0f0208;
  
  public static final int icon_fortune_lv_bg_04 = 0x7f0f0209;
  
  public static final int icon_fortune_lv_bg_05 = 0x7f0f020a;
  
  public static final int icon_fortune_lv_bg_06 = 0x7f0f020b;
  
  public static final int icon_fortune_lv_bg_07 = 0x7f0f020c;
  
  public static final int icon_fortune_lv_bg_08 = 0x7f0f020d;
  
  public static final int icon_fortune_lv_bg_09 = 0x7f0f020e;
  
  public static final int icon_fortune_lv_bg_10 = 0x7f0f020f;
  
  public static final int icon_fortune_lv_fg_01 = 0x7f0f0210;
  
  public static final int icon_fortune_lv_fg_02 = 0x7f0f0211;
  
  public static final int icon_fortune_lv_fg_03 = 0x7f0f0212;
  
  public static final int icon_fortune_lv_fg_04 = 0x7f0f0213;
  
  public static final int icon_fortune_lv_fg_05 = 0x7f0f0214;
  
  public static final int icon_fortune_lv_fg_06 = 0x7f0f0215;
  
  public static final int icon_fortune_lv_fg_07 = 0x7f0f0216;
  
  public static final int icon_fortune_lv_fg_08 = 0x7f0f0217;
  
  public static final int icon_fortune_lv_fg_09 = 0x7f0f0218;
  
  public static final int icon_fortune_lv_fg_10 = 0x7f0f0219;
  
  /**
   * Dice faces 1 to 6 take 0x7f0f021c to 0x7f0f0221, so face n is 0x7f0f021b + n. The finger ids
   * follow immediately from 0x7f0f0222, which means dice_6 + 1 lands on finger_1 rather than on
   * anything outside the group.
   */
  public static final int icon_game_msg_dice_1 = 0x7f0f021c;
  
  public static final int icon_game_msg_dice_2 = 0x7f0f021d;
  
  public static final int icon_game_msg_dice_3 = 0x7f0f021e;
  
  public static final int icon_game_msg_dice_4 = 0x7f0f021f;
  
  public static final int icon_game_msg_dice_5 = 0x7f0f0220;
  
  public static final int icon_game_msg_dice_6 = 0x7f0f0221;
  
  public static final int icon_game_msg_finger_1 = 0x7f0f0222;
  
  public static final int icon_game_msg_finger_2 = 0x7f0f0223;
  
  public static final int icon_game_msg_finger_3 = 0x7f0f0224;
  
  /**
   * The general-dialog check ids, normal then select, sit at 0x225 and 0x226 in the low bits, and
   * the dialog close and general gift pair continue the same run without a gap up to 0x229.
   */
  public static final int icon_general_dialog_check_normal = 0x7f0f0225;
  
  public static final int icon_general_dialog_check_select = 0x7f0f0226;
  
  public static final int icon_general_dialog_close = 0x7f0f0227;
  
  public static final int icon_general_gift_normal = 0x7f0f0228;
  
  public static final int icon_general_gift_select = 0x7f0f0229;
  
  /**
   * icon_gift_all_select, _all_select_cancle and _all_select_mic take 0x22a to 0x22c in the low
   * bits; the names are used as they stand, and any reference must match the spelling exactly.
   */
  public static final int icon_gift_all_select = 0x7f0f022a;
  
  public static final int icon_gift_all_select_cancle = 0x7f0f022b;
  
  public static final int icon_gift_all_select_mic = 0x7f0f022c;
  
  public static final int icon_gift_default = 0x7f0f022d;
  
  public static final int icon_gift_entrance = 0x7f0f022e;
  
  public static final int icon_gift_item_select_bg = 0x7f0f022f;
  
  public static final int icon_gift_send = 0x7f0f0231;
  
  public static final int icon_gift_single_select = 0x7f0f0232;
  
  public static final int icon_gift_type_normal = 0x7f0f0233;
  
  public static final int icon_gift_type_select = 0x7f0f0234;
  
  public static final int icon_gift_view_all_users = 0x7f0f0235;
  
  public static final int icon_gift_vip_tag = 0x7f0f0236;
  
  public static final int icon_giftstreamerview_bg = 0x7f0f0239;
  
  public static final int icon_giftview_bag_empty = 0x7f0f023a;
  
  public static final int icon_giftview_more = 0x7f0f023b;
  
  public static final int icon_giftview_noble_open = 0x7f0f023c;
  
  public static final int icon_giftview_noble_right = 0x7f0f023d;
  
  public static final int icon_girl = 0x7f0f023e;
  
  public static final int icon_girl_pink = 0x7f0f0241;
  
  public static final int icon_give_diamonds = 0x7f0f0244;
  
  public static final int icon_give_phone_bill = 0x7f0f0245;
  
  public static final int icon_gold_medal_bg = 0x7f0f0246;
  
  public static final int icon_goto_chat_auth = 0x7f0f0247;
  
  public static final int icon_guessing_game = 0x7f0f0257;
  
  public static final int icon_hang_up = 0x7f0f0268;
  
  public static final int icon_home_default = 0x7f0f026f;
  
  public static final int icon_home_scroll_top = 0x7f0f0275;
  
  public static final int icon_home_voice_room_status = 0x7f0f0278;
  
  public static final int icon_hot_topic = 0x7f0f0279;
  
  public static final int icon_id_card_auth = 0x7f0f027b;
  
  public static final int icon_image_add = 0x7f0f0280;
  
  public static final int icon_input_cancle = 0x7f0f0283;
  
  public static final int icon_invitation_join_family_close = 0x7f0f0294;
  
  public static final int icon_invite_see_live_close = 0x7f0f0296;
  
  public static final int icon_item_narrow_maincolor_down = 0x7f0f029a;
  
  public static final int icon_item_narrow_maincolor_up = 0x7f0f029b;
  
  public static final int icon_item_right = 0x7f0f029c;
  
  public static final int icon_item_right_brown = 0x7f0f029d;
  
  public static final int icon_item_right_maincolor = 0x7f0f029e;
  
  public static final int icon_item_video_play = 0x7f0f029f;
  
  public static final int icon_join_family_limit_close = 0x7f0f02a2;
  
  public static final int icon_keyboard_cyl = 0x7f0f02a3;
  
  public static final int icon_keyboard_group_cyl = 0x7f0f02a5;
  
  /**
   * icon_level_bg, icon_level_bg2 and icon_level_bg3 are consecutive at 0x2a8 to 0x2aa in the low
   * bits; the unnumbered name sorts first because it is a prefix of the numbered ones.
   */
  public static final int icon_level_bg = 0x7f0f02a8;
  
  public static final int icon_level_bg2 = 0x7f0f02a9;
  
  public static final int icon_level_bg3 = 0x7f0f02aa;
  
  public static final int icon_level_diamond = 0x7f0f02ab;
  
  public static final int icon_level_icon = 0x7f0f02ac;
  
  public static final int icon_level_icon2 = 0x7f0f02ad;
  
  public static final int icon_level_up_close = 0x7f0f02ae;
  
  public static final int icon_lightening_normal = 0x7f0f02b0;
  
  public static final int icon_lightening_select = 0x7f0f02b1;
  
  public static final int icon_like_dynamic_remind_title = 0x7f0f02b2;
  
  public static final int icon_list_live_status = 0x7f0f02b4;
  
  /**
   * The fifty-one live-level ids from _00 to _50 are consecutive, 0x7f0f02bd to 0x7f0f02ef, a span
   * of 0x32 or 50. Level n is therefore 0x7f0f02bd + n; for example, level 20 is 0x7f0f02bd + 0x14
   * = 0x7f0f02d1. The two-digit names keep numeric and sort order the same.
   */
  public static final int icon_live_level_00 = 0x7f0f02bd;
  
  public static final int icon_live_level_01 = 0x7f0f02be;
  
  public static final int icon_live_level_02 = 0x7f0f02bf;
  
  public static final int icon_live_level_03 = 0x7f0f02c0;
  
  public static final int icon_live_level_04 = 0x7f0f02c1;
  
  public static final int icon_live_level_05 = 0x7f0f02c2;
  
  public static final int icon_live_level_06 = 0x7f0f02c3;
  
  public static final int icon_live_level_07 = 0x7f0f02c4;
  
  public static final int icon_live_level_08 = 0x7f0f02c5;
  
  public static final int icon_live_level_09 = 0x7f0f02c6;
  
  public static final int icon_live_level_10 = 0x7f0f02c7;
  
  public static final int icon_live_level_11 = 0x7f0f02c8;
  
  public static final int icon_live_level_12 = 0x7f0f02c9;
  
  public static final int icon_live_level_13 = 0x7f0f02ca;
  
  public static final int icon_live_level_14 = 0x7f0f02cb;
  
  public static final int icon_live_level_15 = 0x7f0f02cc;
  
  public static final int icon_live_level_16 = 0x7f0f02cd;
  
  public static final int icon_live_level_17 = 0x7f0f02ce;
  
  public static final int icon_live_level_18 = 0x7f0f02cf;
  
  public static final int icon_live_level_19 = 0x7f0f02d0;
  
  public static final int icon_live_level_20 = 0x7f0f02d1;
  
  public static final int icon_live_level_21 = 0x7f0f02d2;
  
  public static final int icon_live_level_22 = 0x7f0f02d3;
  
  public static final int icon_live_level_23 = 0x7f0f02d4;
  
  public static final int icon_live_level_24 = 0x7f0f02d5;
  
  public static final int icon_live_level_25 = 0x7f0f02d6;
  
  public static final int icon_live_level_26 = 0x7f0f02d7;
  
  public static final int icon_live_level_27 = 0x7f0f02d8;
  
  public static final int icon_live_level_28 = 0x7f0f02d9;
  
  public static final int icon_live_level_29 = 0x7f0f02da;
  
  public static final int icon_live_level_30 = 0x7f0f02db;
  
  public static final int icon_live_level_31 = 0x7f0f02dc;
  
  public static final int icon_live_level_32 = 0x7f0f02dd;
  
  public static final int icon_live_level_33 = 0x7f0f02de;
  
  public static final int icon_live_level_34 = 0x7f0f02df;
  
  public static final int icon_live_level_35 = 0x7f0f02e0;
  
  public static final int icon_live_level_36 = 0x7f0f02e1;
  
  public static final int icon_live_level_37 = 0x7f0f02e2;
  
  public static final int icon_live_level_38 = 0x7f0f02e3;
  
  public static final int icon_live_level_39 = 0x7f0f02e4;
  
  public static final int icon_live_level_40 = 0x7f0f02e5;
  
  public static final int icon_live_level_41 = 0x7f0f02e6;
  
  public static final int icon_live_level_42 = 0x7f0f02e7;
  
  public static final int icon_live_level_43 = 0x7f0f02e8;
  
  public static final int icon_live_level_44 = 0x7f0f02e9;
  
  public static final int icon_live_level_45 = 0x7f0f02ea;
  
  public static final int icon_live_level_46 = 0x7f0f02eb;
  
  public static final int icon_live_level_47 = 0x7f0f02ec;
  
  public static final int icon_live_level_48 = 0x7f0f02ed;
  
  public static final int icon_live_level_49 = 0x7f0f02ee;
  
  public static final int icon_live_level_50 = 0x7f0f02ef;
  
  /**
   * After a gap following level 50, the live background run fills 0x7f0f02ff to 0x7f0f0308 and the
   * foreground run fills 0x7f0f0309 to 0x7f0f0312. As with the fortune pair, fg_n equals bg_n plus
   * 10, for example 0x7f0f0303 + 10 = 0x7f0f030d for level 05.
   */
  public static final int icon_live_lv_bg_01 = 0x7f0f02ff;
  
  public static final int icon_live_lv_bg_02 = 0x7f0f0300;
  
  public static final int icon_live_lv_bg_03 = 0x7f0f0301;
  
  public static final int icon_live_lv_bg_04 = 0x7f0f0302;
  
  public static final int icon_live_lv_bg_05 = 0x7f0f0303;
  
  public static final int icon_live_lv_bg_06 = 0x7f0f0304;
  
  public static final int icon_live_lv_bg_07 = 0x7f0f0305;
  
  public static final int icon_live_lv_bg_08 = 0x7f0f0306;
  
  public static final int icon_live_lv_bg_09 = 0x7f0f0307;
  
  public static final int icon_live_lv_bg_10 = 0x7f0f0308;
  
  public static final int icon_live_lv_fg_01 = 0x7f0f0309;
  
  public static final int icon_live_lv_fg_02 = 0x7f0f030a;
  
  public static final int icon_live_lv_fg_03 = 0x7f0f030b;
  
  public static final int icon_live_lv_fg_04 = 0x7f0f030c;
  
  public static final int icon_live_lv_fg_05 = 0x7f0f030d;
  
  public static final int icon_live_lv_fg_06 = 0x7f0f030e;
  
  public static final int icon_live_lv_fg_07 = 0x7f0f030f;
  
  public static final int icon_live_lv_fg_08 = 0x7f0f0310;
  
  public static final int icon_live_lv_fg_09 = 0x7f0f0311;
  
  public static final int icon_live_lv_fg_10 = 0x7f0f0312;
  
  public static final int icon_live_wp = 0x7f0f0331;
  
  public static final int icon_login_one_key = 0x7f0f033d;
  
  public static final int icon_love_flower_close = 0x7f0f0343;
  
  public static final int icon_loving_heart_cly = 0x7f0f0349;
  
  public static final int icon_lucky_bag_blind_tag_left = 0x7f0f034b;
  
  public static final int icon_lucky_bag_blind_tag_right = 0x7f0f034c;
  
  public static final int icon_lucky_bag_king_tag_left = 0x7f0f0353;
  
  public static final int icon_lucky_bag_king_tag_right = 0x7f0f0354;
  
  public static final int icon_lucky_bag_normal_tag_left = 0x7f0f0356;
  
  public static final int icon_lucky_bag_normal_tag_right = 0x7f0f0357;
  
  /**
   * icon_main_auth, _auth_noble, _auth_person and _auth_white run from 0x35f to 0x362 in the low
   * bits, with icon_main_empty directly after at 0x363.
   */
  public static final int icon_main_auth = 0x7f0f035f;
  
  public static final int icon_main_auth_noble = 0x7f0f0360;
  
  public static final int icon_main_auth_person = 0x7f0f0361;
  
  public static final int icon_main_auth_white = 0x7f0f0362;
  
  public static final int icon_main_empty = 0x7f0f0363;
  
  public static final int icon_main_location = 0x7f0f0369;
  
  public static final int icon_manger = 0x7f0f036e;
  
  public static final int icon_manger_empty = 0x7f0f036f;
  
  public static final int icon_medal_detail_close = 0x7f0f0372;
  
  public static final int icon_medal_detail_top_bg = 0x7f0f0373;
  
  public static final int icon_medal_example = 0x7f0f0374;
  
  public static final int icon_medal_light_up = 0x7f0f0375;
  
  public static final int icon_menu = 0x7f0f0379;
  
  public static final int icon_min_audio_tip = 0x7f0f0384;
  
  public static final int icon_money_right = 0x7f0f0387;
  
  public static final int icon_more_payset = 0x7f0f038a;
  
  /**
   * The message-bubble ids run unbroken from 0x7f0f038b to 0x7f0f0397. The plain
   * icon_msg_bubble_left (0x391) falls between the king and marquis pairs because "left" sorts
   * after "king", and the plain _right (0x396) falls after monarch. So the plain left and right
   * differ by 5, while each named pair such as duke differs by 1.
   */
  public static final int icon_msg_bubble_duke_left = 0x7f0f038b;
  
  public static final int icon_msg_bubble_duke_right = 0x7f0f038c;
  
  public static final int icon_msg_bubble_eight_left = 0x7f0f038d;
  
  public static final int icon_msg_bubble_eight_right = 0x7f0f038e;
  
  public static final int icon_msg_bubble_king_left = 0x7f0f038f;
  
  public static final int icon_msg_bubble_king_right = 0x7f0f0390;
  
  public static final int icon_msg_bubble_left = 0x7f0f0391;
  
  public static final int icon_msg_bubble_marquis_left = 0x7f0f0392;
  
  public static final int icon_msg_bubble_marquis_right = 0x7f0f0393;
  
  public static final int icon_msg_bubble_monarch_left = 0x7f0f0394;
  
  public static final int icon_msg_bubble_monarch_right = 0x7f0f0395;
  
  public static final int icon_msg_bubble_right = 0x7f0f0396;
  
  public static final int icon_msg_bubble_right_white = 0x7f0f0397;
  
  public static final int icon_nearby_open_location_cancel = 0x7f0f03ae;
  
  public static final int icon_new_user_cyl = 0x7f0f03af;
  
  public static final int icon_new_user_cyl_home = 0x7f0f03b0;
  
  /**
   * The eight noble ids are consecutive from 0x7f0f03b1 to 0x7f0f03b8, so noble n is 0x7f0f03b0 +
   * n. icon_noble_level follows at 0x7f0f03b9, so adding 9 leaves the numbered run.
   */
  public static final int icon_noble_01 = 0x7f0f03b1;
  
  public static final int icon_noble_02 = 0x7f0f03b2;
  
  public static final int icon_noble_03 = 0x7f0f03b3;
  
  public static final int icon_noble_04 = 0x7f0f03b4;
  
  public static final int icon_noble_05 = 0x7f0f03b5;
  
  public static final int icon_noble_06 = 0x7f0f03b6;
  
  public static final int icon_noble_07 = 0x7f0f03b7;
  
  public static final int icon_noble_08 = 0x7f0f03b8;
  
  public static final int icon_noble_level = 0x7f0f03b9;
  
  public static final int icon_noble_medal_go_to_live = 0x7f0f03ba;
  
  public static final int icon_noble_medal_up_to = 0x7f0f03bb;
  
  public static final int icon_noble_small = 0x7f0f03bc;
  
  public static final int icon_online_matching_close = 0x7f0f03c0;
  
  public static final int icon_open_red_packet = 0x7f0f03c2;
  
  public static final int icon_packet_normal = 0x7f0f03c9;
  
  public static final int icon_packet_select = 0x7f0f03ca;
  
  public static final int icon_permission_title_bg = 0x7f0f03ce;
  
  public static final int icon_picature_accost = 0x7f0f03d9;
  
  public static final int icon_pop_bg = 0x7f0f03e8;
  
  public static final int icon_popwin_top_image = 0x7f0f03e9;
  
  public static final int icon_present_title_bg = 0x7f0f03eb;
  
  public static final int icon_preview_like_select = 0x7f0f03ed;
  
  public static final int icon_preview_like_unselect = 0x7f0f03ef;
  
  public static final int icon_product_select = 0x7f0f03f2;
  
  public static final int icon_question_mark = 0x7f0f03f7;
  
  public static final int icon_rab_close = 0x7f0f03fa;
  
  public static final int icon_ranking_empty = 0x7f0f03ff;
  
  /**
   * icon_ranking_empty takes 0x3ff in the low bits, and the place ids follow in word order: one
   * 0x400, three 0x401, two 0x402. As a result, second place has a higher id than third.
   */
  public static final int icon_ranking_one = 0x7f0f0400;
  
  public static final int icon_ranking_three = 0x7f0f0401;
  
  public static final int icon_ranking_two = 0x7f0f0402;
  
  public static final int icon_realperson_auth = 0x7f0f0406;
  
  public static final int icon_received_new_message = 0x7f0f0408;
  
  public static final int icon_recharge_commen_close = 0x7f0f0409;
  
  public static final int icon_recharge_diamonds_close = 0x7f0f040a;
  
  public static final int icon_recorder_cyl = 0x7f0f040c;
  
  public static final int icon_red_packet_bg = 0x7f0f040e;
  
  public static final int icon_red_packet_bg_two = 0x7f0f040f;
  
  public static final int icon_red_packet_expired = 0x7f0f0410;
  
  public static final int icon_red_packet_open_bg = 0x7f0f0411;
  
  public static final int icon_red_packet_sb = 0x7f0f0414;
  
  public static final int icon_red_packet_sb_gary = 0x7f0f0415;
  
  public static final int icon_red_packet_timeout_bg = 0x7f0f0416;
  
  public static final int icon_redness_normal = 0x7f0f0417;
  
  public static final int icon_redness_select = 0x7f0f0418;
  
  public static final int icon_refresh = 0x7f0f0420;
  
  public static final int icon_refresh_say_hello_view = 0x7f0f0421;
  
  public static final int icon_refresh_talk = 0x7f0f0422;
  
  public static final int icon_report = 0x7f0f0423;
  
  public static final int icon_resend = 0x7f0f0426;
  
  public static final int icon_room_close_pk = 0x7f0f0432;
  
  public static final int icon_room_open_pk = 0x7f0f0435;
  
  public static final int icon_room_pk_record = 0x7f0f0436;
  
  public static final int icon_say_hello_hi = 0x7f0f0439;
  
  public static final int icon_say_hello_location = 0x7f0f043a;
  
  public static final int icon_search = 0x7f0f043b;
  
  /**
   * The number-selection icons are icon_select_number_normal and _unselect at 0x43f and 0x440 in
   * the low bits; this pair has no "select" variant, so the suffix order differs from the other
   * select/unselect pairs.
   */
  public static final int icon_select_number_normal = 0x7f0f043f;
  
  public static final int icon_select_number_unselect = 0x7f0f0440;
  
  public static final int icon_send_cyl = 0x7f0f0442;
  
  public static final int icon_send_redpacket = 0x7f0f0444;
  
  public static final int icon_service_camera_cyl = 0x7f0f0445;
  
  public static final int icon_service_emoticon_cyl = 0x7f0f0447;
  
  public static final int icon_service_image_cyl = 0x7f0f0448;
  
  public static final int icon_service_voice_cyl = 0x7f0f0449;
  
  public static final int icon_show_effect_bg = 0x7f0f045a;
  
  public static final int icon_show_tease = 0x7f0f045c;
  
  public static final int icon_sign_in_close = 0x7f0f045d;
  
  public static final int icon_sign_succeed = 0x7f0f045e;
  
  public static final int icon_sign_tag = 0x7f0f045f;
  
  public static final int icon_silver_medal_bg = 0x7f0f0460;
  
  public static final int icon_single_gift_close = 0x7f0f0461;
  
  public static final int icon_single_gift_down = 0x7f0f0462;
  
  public static final int icon_single_gift_up = 0x7f0f0463;
  
  public static final int icon_smoothness_normal = 0x7f0f0464;
  
  public static final int icon_smoothness_select = 0x7f0f0465;
  
  /**
   * Each left sound level has three variants (plain, _cyl, _white), so the plain ids step by 3:
   * left_n is 0x7f0f0466 + 3(n - 1), for example left_3 = 0x7f0f046c. The right series has no
   * _white variant and steps by 2: right_n is 0x7f0f046f + 2(n - 1), giving right_3 = 0x7f0f0473.
   */
  public static final int icon_sound_left_1 = 0x7f0f0466;
  
  public static final int icon_sound_left_1_cyl = 0x7f0f0467;
  
  public static final int icon_sound_left_1_white = 0x7f0f0468;
  
  public static final int icon_sound_left_2 = 0x7f0f0469;
  
  public static final int icon_sound_left_2_cyl = 0x7f0f046a;
  
  public static final int icon_sound_left_2_white = 0x7f0f046b;
  
  public static final int icon_sound_left_3 = 0x7f0f046c;
  
  public static final int icon_sound_left_3_cyl = 0x7f0f046d;
  
  public static final int icon_sound_left_3_white = 0x7f0f046e;
  
  public static final int icon_sound_right_1 = 0x7f0f046f;
  
  public static final int icon_sound_right_1_cyl = 0x7f0f0470;
  
  public static final int icon_sound_right_2 = 0x7f0f0471;
  
  public static final int icon_sound_right_2_cyl = 0x7f0f0472;
  
  public static final int icon_sound_right_3 = 0x7f0f0473;
  
  public static final int icon_sound_right_3_cyl = 0x7f0f0474;
  
  public static final int icon_speaker_nomal = 0x7f0f0475;
  
  public static final int icon_speaker_select = 0x7f0f0476;
  
  /**
   * This field has no initializer, so it is a blank final that the static block at the end must
   * assign. It is not a compile-time constant, so readers fetch it from this class at run time
   * instead of having it copied in, and it cannot be used as a case label in a switch, unlike the
   * hexadecimal fields.
   */
  public static final int icon_speed_audio;
  
  /**
   * This is also a blank final, set only in the static block; the first read of it from outside
   * triggers initialization of the class.
   */
  public static final int icon_speed_audio_yellow;
  
  public static final int icon_speed_dating = 0x7f0f0479;
  
  public static final int icon_speed_dating_tip_top_bg = 0x7f0f047a;
  
  /**
   * This is a blank final like icon_speed_audio, so its value is whatever the static block
   * assigns, and it is not usable where a constant expression is required.
   */
  public static final int icon_speed_video;
  
  /**
   * This is a blank final; its value lives in the static block, not on this line.
   */
  public static final int icon_speed_video_yellow;
  
  /**
   * The four status ids busy, leave, not_disturb and online run from 0x7f0f0480 to 0x7f0f0483 in
   * spelling order; a state cannot be inferred from its id without this table.
   */
  public static final int icon_status_busy = 0x7f0f0480;
  
  public static final int icon_status_leave = 0x7f0f0481;
  
  public static final int icon_status_not_disturb = 0x7f0f0482;
  
  public static final int icon_status_online = 0x7f0f0483;
  
  public static final int icon_switch_camera = 0x7f0f0485;
  
  public static final int icon_tag_family_list_role_elder = 0x7f0f048a;
  
  public static final int icon_tag_family_list_role_patriarch = 0x7f0f048b;
  
  public static final int icon_test = 0x7f0f04a0;
  
  public static final int icon_third_login = 0x7f0f04a1;
  
  /**
   * icon_throw_ball_close_select and _close_unselect are consecutive at 0x4a2 and 0x4a3 in the low
   * bits, with select lower, matching the other select/unselect pairs.
   */
  public static final int icon_throw_ball_close_select = 0x7f0f04a2;
  
  public static final int icon_throw_ball_close_unselect = 0x7f0f04a3;
  
  public static final int icon_timeout_hangup = 0x7f0f04a6;
  
  public static final int icon_tippopu_close = 0x7f0f04a7;
  
  public static final int icon_title_back = 0x7f0f04a8;
  
  public static final int icon_to_chat_message = 0x7f0f04a9;
  
  /**
   * The today_fate ids interleave accost and plain states: accost_normal 0x4ac, accost_select
   * 0x4ad, normal 0x4ae, select 0x4af and setting 0x4b0 in the low bits, so each select id is its
   * normal id plus 1.
   */
  public static final int icon_today_fate_accost_normal = 0x7f0f04ac;
  
  public static final int icon_today_fate_accost_select = 0x7f0f04ad;
  
  public static final int icon_today_fate_normal = 0x7f0f04ae;
  
  public static final int icon_today_fate_select = 0x7f0f04af;
  
  public static final int icon_today_fate_setting = 0x7f0f04b0;
  
  /**
   * The icon_top_*_cyl ids have gaps between them (0x4b4, 0x4b5, 0x4b7, 0x4b9, 0x4ba, 0x4bc,
   * 0x4be, 0x4c0 in the low bits), so no fixed step links one to the next.
   */
  public static final int icon_top_add_cyl = 0x7f0f04b4;
  
  public static final int icon_top_call_cyl = 0x7f0f04b5;
  
  public static final int icon_top_camera_cyl = 0x7f0f04b7;
  
  public static final int icon_top_close_cyl = 0x7f0f04b9;
  
  public static final int icon_top_emoticon_cyl = 0x7f0f04ba;
  
  public static final int icon_top_gift_cyl = 0x7f0f04bc;
  
  public static final int icon_top_image_cyl = 0x7f0f04be;
  
  public static final int icon_top_lucky_bag_cyl = 0x7f0f04c0;
  
  public static final int icon_topic_chatinput = 0x7f0f04c4;
  
  public static final int icon_tv_luck = 0x7f0f04ca;
  
  public static final int icon_update_version_close = 0x7f0f04cc;
  
  public static final int icon_upload_avatar_tip_man = 0x7f0f04d4;
  
  public static final int icon_upload_avatar_tip_women = 0x7f0f04d5;
  
  public static final int icon_user_at = 0x7f0f04d8;
  
  public static final int icon_user_chat = 0x7f0f04d9;
  
  public static final int icon_user_datails_medal_bg = 0x7f0f04da;
  
  public static final int icon_user_gift = 0x7f0f04e3;
  
  public static final int icon_userdetail_level_20 = 0x7f0f04ea;
  
  public static final int icon_userdetail_level_bg_20 = 0x7f0f04eb;
  
  public static final int icon_video_dialog_beauty = 0x7f0f04fa;
  
  public static final int icon_video_dialog_close = 0x7f0f04fb;
  
  public static final int icon_video_dialog_close_au = 0x7f0f04fc;
  
  /**
   * icon_video_mute at 0x4ff is followed by _mute_normal and _mute_select at 0x500 and 0x501. The
   * bare name sorts first as a prefix, and the run crosses 0x4ff to 0x500 without a gap.
   */
  public static final int icon_video_mute = 0x7f0f04ff;
  
  public static final int icon_video_mute_normal = 0x7f0f0500;
  
  public static final int icon_video_mute_select = 0x7f0f0501;
  
  public static final int icon_video_smallcover_bg = 0x7f0f0502;
  
  public static final int icon_video_smallcover_center = 0x7f0f0503;
  
  public static final int icon_vip_gift_normal = 0x7f0f0509;
  
  public static final int icon_vip_gift_select = 0x7f0f050a;
  
  public static final int icon_voice_cancel = 0x7f0f050c;
  
  public static final int icon_voice_cyl = 0x7f0f050d;
  
  public static final int icon_voice_done = 0x7f0f050f;
  
  public static final int icon_voice_done_yellow = 0x7f0f0510;
  
  public static final int icon_voice_hello_normal = 0x7f0f0513;
  
  public static final int icon_voice_hello_select = 0x7f0f0514;
  
  /**
   * The voice-level ids use number words in alphabetical order, from five at 0x515 through four,
   * one, seven, six and three to two at 0x51b in the low bits. Level one is therefore the third
   * value, not the first.
   */
  public static final int icon_voice_level_five_cyl = 0x7f0f0515;
  
  public static final int icon_voice_level_four_cyl = 0x7f0f0516;
  
  public static final int icon_voice_level_one_cyl = 0x7f0f0517;
  
  public static final int icon_voice_level_seven_cyl = 0x7f0f0518;
  
  public static final int icon_voice_level_six_cyl = 0x7f0f0519;
  
  public static final int icon_voice_level_three_cyl = 0x7f0f051a;
  
  public static final int icon_voice_level_two_cyl = 0x7f0f051b;
  
  public static final int icon_voice_pause = 0x7f0f051d;
  
  public static final int icon_voice_play = 0x7f0f051e;
  
  /**
   * The voice-record ids form one unbroken run from 0x7f0f0522 to 0x7f0f0528, with the article,
   * cancel, horn and pour_triangle variants ordered only by spelling.
   */
  public static final int icon_voice_record_article_cancel_voice = 0x7f0f0522;
  
  public static final int icon_voice_record_article_voice = 0x7f0f0523;
  
  public static final int icon_voice_record_cancel_select = 0x7f0f0524;
  
  public static final int icon_voice_record_cancel_z = 0x7f0f0525;
  
  public static final int icon_voice_record_horn = 0x7f0f0526;
  
  public static final int icon_voice_record_pour_triangle = 0x7f0f0527;
  
  public static final int icon_voice_record_pour_triangle_precancel = 0x7f0f0528;
  
  public static final int icon_voice_reload = 0x7f0f0529;
  
  public static final int icon_voice_reload_yellow = 0x7f0f052a;
  
  /**
   * The voice-room category ids leave 0x52f and 0x533 in the low bits unused, so close_mic (0x52e)
   * and down_mic (0x530) are not adjacent even though nothing is listed between them.
   */
  public static final int icon_voice_room_category_at = 0x7f0f052c;
  
  public static final int icon_voice_room_category_chat = 0x7f0f052d;
  
  public static final int icon_voice_room_category_close_mic = 0x7f0f052e;
  
  public static final int icon_voice_room_category_down_mic = 0x7f0f0530;
  
  public static final int icon_voice_room_category_gift = 0x7f0f0531;
  
  public static final int icon_voice_room_category_open_mic = 0x7f0f0532;
  
  public static final int icon_voice_room_category_up_mic = 0x7f0f0534;
  
  public static final int icon_voice_room_status = 0x7f0f0540;
  
  public static final int icon_voice_start = 0x7f0f0542;
  
  public static final int icon_voice_stop = 0x7f0f0543;
  
  public static final int icon_voice_to_short_cyl = 0x7f0f0544;
  
  public static final int icon_weixin_login = 0x7f0f0565;
  
  public static final int icon_weixinpay = 0x7f0f0566;
  
  public static final int icon_ws_warning = 0x7f0f0580;
  
  /**
   * The three ios_thumb_disable ids are consecutive from 0x7f0f059b: the plain name first, then
   * _barrage_cyl, then _top_cyl.
   */
  public static final int ios_thumb_disable = 0x7f0f059b;
  
  public static final int ios_thumb_disable_barrage_cyl = 0x7f0f059c;
  
  public static final int ios_thumb_disable_top_cyl = 0x7f0f059d;
  
  public static final int net_error = 0x7f0f05a0;
  
  public static final int percent_wave = 0x7f0f05a1;
  
  /**
   * The popup backgrounds form four normal/pressed pairs (first, last, middle, single) from
   * 0x7f0f05a2 to 0x7f0f05a9, so each pressed id is its normal id plus 1 and each position is 2
   * above the one before it.
   */
  public static final int pop_first_normal = 0x7f0f05a2;
  
  public static final int pop_first_pressed = 0x7f0f05a3;
  
  public static final int pop_last_normal = 0x7f0f05a4;
  
  public static final int pop_last_pressed = 0x7f0f05a5;
  
  public static final int pop_middle_normal = 0x7f0f05a6;
  
  public static final int pop_middle_pressed = 0x7f0f05a7;
  
  public static final int pop_single_normal = 0x7f0f05a8;
  
  public static final int pop_single_pressed = 0x7f0f05a9;
  
  public static final int refresh = 0x7f0f05aa;
  
  /**
   * This is the fifth blank final, assigned in the static block; like the other four, it is read
   * through this class at run time rather than copied into callers.
   */
  public static final int speed_dating_stop_audio;
  
  /**
   * Digits sort as text, so the spinner ids go 0, 1, 10, 11, 2 to 9: spinner_10 is 0x7f0f05ae and
   * spinner_2 is 0x7f0f05b0. Adding 2 to spinner_0 therefore yields spinner_10, not spinner_2, and
   * frame n cannot be computed by offset from spinner_0.
   */
  public static final int spinner_0 = 0x7f0f05ac;
  
  public static final int spinner_1 = 0x7f0f05ad;
  
  public static final int spinner_10 = 0x7f0f05ae;
  
  public static final int spinner_11 = 0x7f0f05af;
  
  public static final int spinner_2 = 0x7f0f05b0;
  
  public static final int spinner_3 = 0x7f0f05b1;
  
  public static final int spinner_4 = 0x7f0f05b2;
  
  public static final int spinner_5 = 0x7f0f05b3;
  
  public static final int spinner_6 = 0x7f0f05b4;
  
  public static final int spinner_7 = 0x7f0f05b5;
  
  public static final int spinner_8 = 0x7f0f05b6;
  
  public static final int spinner_9 = 0x7f0f05b7;
  
  /**
   * This is the last and highest value, 0x7f0f05b9; 0x7f0f05b8 after spinner_9 is left unused.
   */
  public static final int title_bg_black = 0x7f0f05b9;
  
  static {
    // The static block runs once, when the class is initialized; the first read of any of these
    // five fields triggers that, while reads of the hexadecimal constants do not, because their
    // values are already copied into the reader. Each blank final must be assigned exactly once
    // here, so dropping or repeating a line fails compilation. The values are decimal int literals
    // below the int maximum of 2147483647.
    icon_speed_audio = 2131625079;
    icon_speed_audio_yellow = 2131625080;
    // The assignments have no order dependence on each other; each line only stores a literal into
    // its own field.
    icon_speed_video = 2131625083;
    icon_speed_video_yellow = 2131625084;
    // This is the last assignment in the block; once it completes, initialization of the class
    // finishes and all five blank finals hold their values.
    speed_dating_stop_audio = 2131625387;
  }
  
  /**
   * The private constructor takes the place of the default public one, so no outside code can call
   * new on this class; nothing in the class calls it either.
   */
  private R$mipmap() {}
}
