/*
 * Maps resource names to fixed int ids, one public static final field per name, all in the single
 * class R$mipmap. Every value has the form 0x7f0e followed by a 16-bit entry number, which matches
 * the packed layout of Android resource ids: package byte, type byte, entry index. The values rise
 * strictly in declaration order, and the names run in plain character order, so an id's position
 * follows its name's spelling and not any numeric meaning in the name. No method reads or changes
 * these values, and the class cannot be instantiated.
 */
package c.y.l.m.auth;

/**
 * Holds only compile-time int constants. The Java compiler copies such constants into every class
 * that uses them, so changing a value here has no effect on already-compiled callers until they
 * are rebuilt too. Because the values are constant expressions, they can also serve as case labels
 * in a switch. The class is final and its only constructor is private, so it works purely as a
 * namespace. Its name contains a dollar sign and it is top-level, so code must name it as
 * R$mipmap.
 */
public final class R$mipmap {
    /**
     * First and smallest entry: 0x7f0e0000 has entry index 0 in its low 16 bits and equals
     * 2130706432 + 917504 = 2131623936 in decimal. The top byte 0x7f is below 0x80, so this value
     * and every later one is a positive int. Code that uses 0 or a negative number to mean "no
     * resource" cannot collide with any constant here.
     */
    public static final int anim_bulingbuling = 0x7f0e0000;
    public static final int anim_bulingbuling_star = 0x7f0e0001;
    public static final int anim_bulingbuling_wa_wa = 0x7f0e0002;
    /**
     * The values are not contiguous: the entry above ends at 0x7f0e0002 and this one starts at
     * 0x7f0e0005. An id therefore cannot be derived by adding a fixed offset to an earlier one.
     * Each resource must be named through its own field.
     */
    public static final int audio_play_placeholder = 0x7f0e0005;
    public static final int audio_play_placeholder_yellow = 0x7f0e0006;
    /**
     * The checked and unchecked pair sit at adjacent entries 0x09 and 0x0a only because "checked"
     * sorts before "uncheck" by character. Code that switches between two states should pick the
     * field by name, since the adjacency carries no meaning.
     */
    public static final int authsdk_checkbox_checked_bg = 0x7f0e0009;
    public static final int authsdk_checkbox_uncheck_bg = 0x7f0e000a;
    public static final int bg_acl_container = 0x7f0e000b;
    public static final int bg_call_dialog = 0x7f0e0019;
    public static final int bg_chat_default = 0x7f0e001b;
    public static final int bg_chat_free_card = 0x7f0e001c;
    public static final int bg_chat_get = 0x7f0e001d;
    public static final int bg_chat_list_empty = 0x7f0e001f;
    /**
     * The lucky-bag fields are grouped by side because the names are sorted. The five "left"
     * variants take entries 0x20 through 0x24 and the five "right" variants take 0x25 through
     * 0x29. Within each side, "blind", "king_bottom", "king", the bare name and "select" follow
     * character order. This is why the "king_bottom" name comes before the shorter "king" one:
     * after "king_" comes "b" in one and "n" in the other.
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
    public static final int bg_chat_red_packet_left_normal = 0x7f0e002a;
    public static final int bg_chat_red_packet_left_select = 0x7f0e002b;
    public static final int bg_chat_red_packet_right_normal = 0x7f0e002c;
    public static final int bg_chat_red_packet_right_select = 0x7f0e002d;
    public static final int bg_conversation_goto_beauty = 0x7f0e002f;
    public static final int bg_exit = 0x7f0e0033;
    public static final int bg_exit_dialog_avatar = 0x7f0e0034;
    public static final int bg_exit_no_msg = 0x7f0e0035;
    public static final int bg_finish_unread = 0x7f0e0037;
    public static final int bg_first_buy_button = 0x7f0e0038;
    /**
     * These five numbered fields are consecutive, 0x39 to 0x3d, so in this class the field
     * numbered n holds 0x7f0e0038 + n. For example, n = 3 gives 0x7f0e003b. The single-digit
     * suffixes keep character order equal to numeric order here. Any arithmetic over this run is
     * valid only while no field is added or removed between them.
     */
    public static final int bg_gift_combox_1 = 0x7f0e0039;
    public static final int bg_gift_combox_2 = 0x7f0e003a;
    public static final int bg_gift_combox_3 = 0x7f0e003b;
    public static final int bg_gift_combox_4 = 0x7f0e003c;
    public static final int bg_gift_combox_5 = 0x7f0e003d;
    public static final int bg_gift_customtag = 0x7f0e003e;
    public static final int bg_gift_naming = 0x7f0e003f;
    public static final int bg_giftview_banner_noble = 0x7f0e0040;
    public static final int bg_grab_ball = 0x7f0e0042;
    public static final int bg_invite_see_live = 0x7f0e004a;
    public static final int bg_item_first_product = 0x7f0e004b;
    public static final int bg_launcher = 0x7f0e004c;
    public static final int bg_level_up_dialog = 0x7f0e004d;
    public static final int bg_live_upgrade_dialog = 0x7f0e0051;
    public static final int bg_medal_upgrade_dialog = 0x7f0e0055;
    /**
     * The suffixes are spelled-out words, so the order is alphabetical: default, eight, five,
     * four, seven, six. The id order does not follow the numbers the words name. Code that maps a
     * numeric level to one of these fields has to spell out each case by name.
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
    /**
     * The two numbered fields take 0x65 and 0x66, and the "title" field follows at 0x67. Digits
     * sort before letters, so the numbered names come before the worded one.
     */
    public static final int bg_online_matching_01 = 0x7f0e0065;
    public static final int bg_online_matching_02 = 0x7f0e0066;
    public static final int bg_online_matching_title = 0x7f0e0067;
    public static final int bg_rab_ball = 0x7f0e006c;
    /**
     * Same alphabetical word ordering as above: eight 0x6d, five 0x6e, four 0x6f, seven 0x70, six
     * 0x71. A level-to-field mapping cannot be done by adding the level to a base value.
     */
    public static final int bg_room_chat_eight = 0x7f0e006d;
    public static final int bg_room_chat_five = 0x7f0e006e;
    public static final int bg_room_chat_four = 0x7f0e006f;
    public static final int bg_room_chat_seven = 0x7f0e0070;
    public static final int bg_room_chat_six = 0x7f0e0071;
    /**
     * The sign-in fields interleave by spelling. "bg_sign_in", "bg_sign_in_btn" and
     * "bg_sign_in_success_btn" come first, then the "bg_sign_succeed" group, because "sign_i"
     * sorts before "sign_s". A name that is a prefix of another always comes before it, as at
     * entries 0x72 and 0x73.
     */
    public static final int bg_sign_in = 0x7f0e0072;
    public static final int bg_sign_in_btn = 0x7f0e0073;
    public static final int bg_sign_in_success_btn = 0x7f0e0074;
    public static final int bg_sign_succeed = 0x7f0e0075;
    public static final int bg_sign_succeed_btn = 0x7f0e0076;
    public static final int bg_sign_succeed_cancel = 0x7f0e0077;
    public static final int bg_single_send_gift_title = 0x7f0e0078;
    public static final int bg_station_recommend_hot = 0x7f0e007c;
    public static final int bg_station_recommend_hot_eight = 0x7f0e007d;
    public static final int bg_throw_ball = 0x7f0e007f;
    public static final int bg_today_fate = 0x7f0e0080;
    public static final int bg_top_title = 0x7f0e0081;
    public static final int bg_update_version_head = 0x7f0e0083;
    /**
     * Eight worded categories run from 0x84 to 0x8b in alphabetical order: eight, five, four, one,
     * seven, six, three, two. Worked example: "one" is 0x7f0e0087 while "two" is 0x7f0e008b, four
     * entries apart. Indexing by category number would return the wrong field.
     */
    public static final int bg_user_category_eight = 0x7f0e0084;
    public static final int bg_user_category_five = 0x7f0e0085;
    public static final int bg_user_category_four = 0x7f0e0086;
    public static final int bg_user_category_one = 0x7f0e0087;
    public static final int bg_user_category_seven = 0x7f0e0088;
    public static final int bg_user_category_six = 0x7f0e0089;
    public static final int bg_user_category_three = 0x7f0e008a;
    public static final int bg_user_category_two = 0x7f0e008b;
    public static final int bg_vip_online_notice_eight = 0x7f0e008f;
    public static final int bg_vip_online_notice_seven = 0x7f0e0090;
    public static final int bg_voice_record_horn_select = 0x7f0e0095;
    public static final int bg_voice_record_horn_unselect = 0x7f0e0096;
    /**
     * Back comes before front here only because of the alphabet. The four camera fields take
     * consecutive entries 0xa4 to 0xa7.
     */
    public static final int camera_idcard_back = 0x7f0e00a4;
    public static final int camera_idcard_front = 0x7f0e00a5;
    public static final int camera_result_cancel = 0x7f0e00a6;
    public static final int camera_result_ok = 0x7f0e00a7;
    public static final int close_icon_white = 0x7f0e00a9;
    public static final int dynamic_play_audio = 0x7f0e00aa;
    public static final int dynamic_stop_audio = 0x7f0e00ac;
    public static final int emperor_2 = 0x7f0e00ad;
    /**
     * This launcher field and the "bg_launcher" field at 0x7f0e004c are separate ids with separate
     * values. A lookup that uses one where the other is meant silently gets a different resource
     * rather than failing.
     */
    public static final int ic_launcher = 0x7f0e00b6;
    public static final int icon_accost_select = 0x7f0e00b8;
    public static final int icon_accost_unselect = 0x7f0e00ba;
    public static final int icon_add_album = 0x7f0e00bd;
    public static final int icon_add_audio_cyl = 0x7f0e00c0;
    public static final int icon_add_common_words = 0x7f0e00c1;
    public static final int icon_add_cyl = 0x7f0e00c2;
    public static final int icon_add_remark_close = 0x7f0e00c3;
    public static final int icon_agreement_select = 0x7f0e00c5;
    public static final int icon_agreement_unselect = 0x7f0e00c6;
    public static final int icon_alipay = 0x7f0e00d5;
    public static final int icon_arrow_right_orange = 0x7f0e00d9;
    public static final int icon_arrow_right_white = 0x7f0e00da;
    public static final int icon_audio_duke = 0x7f0e00eb;
    public static final int icon_audio_king = 0x7f0e00ec;
    public static final int icon_audio_left = 0x7f0e00ed;
    public static final int icon_audio_marquis = 0x7f0e00ef;
    public static final int icon_audio_monarch = 0x7f0e00f0;
    public static final int icon_audio_mute_momal = 0x7f0e00f1;
    public static final int icon_audio_mute_select = 0x7f0e00f2;
    public static final int icon_audio_play = 0x7f0e00f3;
    public static final int icon_audio_type_cyl = 0x7f0e00f6;
    public static final int icon_auth = 0x7f0e00f9;
    /**
     * The four avatar-error fields are again alphabetical by word: four 0xfd, one 0xfe, three
     * 0xff, two 0x100. The run crosses the 0xff to 0x100 boundary, which shows that entry numbers
     * are full 16-bit values and not single bytes.
     */
    public static final int icon_avatar_error_four = 0x7f0e00fd;
    public static final int icon_avatar_error_one = 0x7f0e00fe;
    public static final int icon_avatar_error_three = 0x7f0e00ff;
    public static final int icon_avatar_error_two = 0x7f0e0100;
    /**
     * The bare "icon_back" sorts before its suffixed forms because a prefix always sorts first.
     * The four back fields take 0x101 to 0x104.
     */
    public static final int icon_back = 0x7f0e0101;
    public static final int icon_back_black = 0x7f0e0102;
    public static final int icon_back_chat = 0x7f0e0103;
    public static final int icon_back_white = 0x7f0e0104;
    public static final int icon_banded = 0x7f0e0105;
    public static final int icon_beauty = 0x7f0e0108;
    public static final int icon_birthday_dialog_close = 0x7f0e010d;
    public static final int icon_birthday_happy = 0x7f0e010e;
    public static final int icon_boy = 0x7f0e0113;
    public static final int icon_boy_blue = 0x7f0e0114;
    public static final int icon_bronze_medal_bg = 0x7f0e0119;
    public static final int icon_bulingbuling = 0x7f0e011a;
    /**
     * The numbered cake fields are consecutive, 0x11c to 0x120, so in this class number n maps to
     * 0x7f0e011b + n. For example, n = 5 gives 0x7f0e0120.
     */
    public static final int icon_cake_1 = 0x7f0e011c;
    public static final int icon_cake_2 = 0x7f0e011d;
    public static final int icon_cake_3 = 0x7f0e011e;
    public static final int icon_cake_4 = 0x7f0e011f;
    public static final int icon_cake_5 = 0x7f0e0120;
    public static final int icon_call_answer_audio = 0x7f0e0121;
    public static final int icon_call_answer_video = 0x7f0e0122;
    public static final int icon_call_follow = 0x7f0e0123;
    public static final int icon_call_record_audio = 0x7f0e0125;
    public static final int icon_call_record_in = 0x7f0e0126;
    public static final int icon_call_record_out = 0x7f0e0127;
    public static final int icon_call_record_video = 0x7f0e0128;
    public static final int icon_call_vip = 0x7f0e0129;
    public static final int icon_camera_open = 0x7f0e012c;
    public static final int icon_change_batch = 0x7f0e012e;
    /**
     * These chat-bubble suffixes are sorted as words (end, main, noble, start, style01, style02,
     * top), not as steps of any sequence. Only the two "style" fields carry numbers, and they are
     * adjacent at 0x13a and 0x13b.
     */
    public static final int icon_chat_bubble_end = 0x7f0e0136;
    public static final int icon_chat_bubble_main = 0x7f0e0137;
    public static final int icon_chat_bubble_noble = 0x7f0e0138;
    public static final int icon_chat_bubble_start = 0x7f0e0139;
    public static final int icon_chat_bubble_style01 = 0x7f0e013a;
    public static final int icon_chat_bubble_style02 = 0x7f0e013b;
    public static final int icon_chat_bubble_top = 0x7f0e013c;
    public static final int icon_chat_image_cyl = 0x7f0e013f;
    public static final int icon_chat_king = 0x7f0e0142;
    public static final int icon_chat_red_packet_received = 0x7f0e014b;
    public static final int icon_chat_red_packet_unreceived = 0x7f0e014c;
    public static final int icon_chat_ring = 0x7f0e014d;
    /**
     * This field at 0x156 sorts before "icon_chatinput_send_redpacket" at 0x157 because the
     * underscore character (0x5f) is lower than the letter i (0x69). The same rule decides every
     * place where an underscore meets a letter in these names.
     */
    public static final int icon_chat_white_back = 0x7f0e0156;
    public static final int icon_chatinput_send_redpacket = 0x7f0e0157;
    public static final int icon_circle_avatar_default = 0x7f0e0159;
    public static final int icon_close_add_remark_clear = 0x7f0e015b;
    public static final int icon_close_add_remark_dialog_top = 0x7f0e015c;
    public static final int icon_close_redpacket = 0x7f0e015e;
    public static final int icon_close_speeddating = 0x7f0e015f;
    public static final int icon_common_words_cyl = 0x7f0e0163;
    public static final int icon_common_words_top = 0x7f0e0164;
    public static final int icon_contrast = 0x7f0e016a;
    public static final int icon_default_avatar = 0x7f0e017b;
    public static final int icon_default_avatar_woman = 0x7f0e017c;
    public static final int icon_default_gift = 0x7f0e017d;
    public static final int icon_delete_image = 0x7f0e0181;
    public static final int icon_designation_normal = 0x7f0e0183;
    public static final int icon_designation_select = 0x7f0e0184;
    public static final int icon_dialog_bottom_close = 0x7f0e0186;
    public static final int icon_dialog_close = 0x7f0e0187;
    public static final int icon_dialog_close_x = 0x7f0e0188;
    public static final int icon_dialog_diamond = 0x7f0e0189;
    public static final int icon_dialog_loading_img = 0x7f0e018b;
    public static final int icon_dialog_narrow = 0x7f0e018d;
    public static final int icon_dialog_status_lock = 0x7f0e018e;
    public static final int icon_dialog_throwball = 0x7f0e018f;
    public static final int icon_dialog_today_fate_close = 0x7f0e0190;
    public static final int icon_dialog_upload_avatar = 0x7f0e0191;
    public static final int icon_dialog_video_fuzzy = 0x7f0e0192;
    public static final int icon_diamond_give_bg = 0x7f0e0193;
    public static final int icon_diamond_single_gift_send = 0x7f0e0194;
    public static final int icon_diamonds = 0x7f0e0195;
    public static final int icon_diamonds_alpha = 0x7f0e0196;
    public static final int icon_diamonds_p = 0x7f0e0197;
    public static final int icon_dice = 0x7f0e0198;
    public static final int icon_do_not_have_person = 0x7f0e019c;
    public static final int icon_dynamic_ablum_delete = 0x7f0e019f;
    public static final int icon_dynamic_comment = 0x7f0e01a4;
    public static final int icon_dynamic_delete = 0x7f0e01a6;
    public static final int icon_dynamic_issue = 0x7f0e01ab;
    public static final int icon_dynamic_like = 0x7f0e01ac;
    public static final int icon_dynamic_more = 0x7f0e01ad;
    public static final int icon_dynamic_unlike = 0x7f0e01b1;
    public static final int icon_edit = 0x7f0e01b5;
    public static final int icon_edit_tot_auth = 0x7f0e01be;
    public static final int icon_effects = 0x7f0e01c0;
    public static final int icon_emoticon_delete = 0x7f0e01c2;
    public static final int icon_emoticon_delete_cyl = 0x7f0e01c3;
    public static final int icon_exit_icon = 0x7f0e01cd;
    public static final int icon_expression_cyl = 0x7f0e01ce;
    public static final int icon_extension_audio = 0x7f0e01cf;
    public static final int icon_extension_camera = 0x7f0e01d0;
    public static final int icon_extension_gift = 0x7f0e01d1;
    public static final int icon_extension_image = 0x7f0e01d2;
    public static final int icon_extension_redpacket = 0x7f0e01d3;
    public static final int icon_extension_video = 0x7f0e01d4;
    public static final int icon_family_doubt = 0x7f0e01dd;
    public static final int icon_family_invitation_bg = 0x7f0e01e0;
    public static final int icon_family_upgrade_title = 0x7f0e01e7;
    public static final int icon_fast_dialog_talk = 0x7f0e01e8;
    public static final int icon_fast_dialog_talk_text = 0x7f0e01e9;
    public static final int icon_fast_reply_gift = 0x7f0e01ea;
    public static final int icon_fast_reply_red = 0x7f0e01eb;
    public static final int icon_fate_location = 0x7f0e01ec;
    public static final int icon_finish_avatar_bg = 0x7f0e01f1;
    public static final int icon_finish_title = 0x7f0e01f2;
    public static final int icon_finish_unread = 0x7f0e01f3;
    /**
     * The underscore rule explains this order. Every "icon_first_recharge_*" field (0x1f6, 0x1f8)
     * comes before every "icon_firstrecharge_*" field (0x1f9 to 0x1fe), since "_" sorts below "r".
     * The two spellings are unrelated fields and are not interchangeable.
     */
    public static final int icon_first_recharge_close = 0x7f0e01f6;
    public static final int icon_first_recharge_top = 0x7f0e01f8;
    public static final int icon_firstrecharge_alipay = 0x7f0e01f9;
    public static final int icon_firstrecharge_btn_center = 0x7f0e01fa;
    public static final int icon_firstrecharge_btn_left = 0x7f0e01fb;
    public static final int icon_firstrecharge_btn_right = 0x7f0e01fc;
    public static final int icon_firstrecharge_btn_select = 0x7f0e01fd;
    public static final int icon_firstrecharge_wechatpay = 0x7f0e01fe;
    public static final int icon_float_audio = 0x7f0e01ff;
    public static final int icon_follow = 0x7f0e0200;
    public static final int icon_fortune_group_box = 0x7f0e0205;
    /**
     * Ten zero-padded background fields run from 0x206 to 0x20f, and the ten foreground fields
     * follow directly at 0x210 to 0x219. In this class, background n = 0x7f0e0205 + n and
     * foreground n = 0x7f0e020f + n. For example, foreground 10 is 0x7f0e0219. The zero padding
     * keeps "10" after "09", which unpadded names would not do.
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
    /**
     * The six dice fields are consecutive, so die face n maps to 0x7f0e021b + n here. For example,
     * face 6 is 0x7f0e0221. The three "finger" fields continue the run at 0x222 to 0x224, so
     * values past 6 land on a different family, not on an error.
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
    public static final int icon_general_dialog_check_normal = 0x7f0e0225;
    public static final int icon_general_dialog_check_select = 0x7f0e0226;
    public static final int icon_general_dialog_close = 0x7f0e0227;
    public static final int icon_general_gift_normal = 0x7f0e0228;
    public static final int icon_general_gift_select = 0x7f0e0229;
    /**
     * The "all_select" group holds "icon_gift_all_select" (0x22a), "_cancle" (0x22b) and "_mic"
     * (0x22c), placed by suffix spelling. The names are used exactly as written; a corrected
     * spelling would refer to no field.
     */
    public static final int icon_gift_all_select = 0x7f0e022a;
    public static final int icon_gift_all_select_cancle = 0x7f0e022b;
    public static final int icon_gift_all_select_mic = 0x7f0e022c;
    public static final int icon_gift_default = 0x7f0e022d;
    public static final int icon_gift_entrance = 0x7f0e022e;
    public static final int icon_gift_item_select_bg = 0x7f0e022f;
    public static final int icon_gift_send = 0x7f0e0231;
    public static final int icon_gift_single_select = 0x7f0e0232;
    public static final int icon_gift_type_normal = 0x7f0e0233;
    public static final int icon_gift_type_select = 0x7f0e0234;
    public static final int icon_gift_view_all_users = 0x7f0e0235;
    public static final int icon_gift_vip_tag = 0x7f0e0236;
    public static final int icon_giftstreamerview_bg = 0x7f0e0239;
    public static final int icon_giftview_bag_empty = 0x7f0e023a;
    public static final int icon_giftview_more = 0x7f0e023b;
    public static final int icon_giftview_noble_open = 0x7f0e023c;
    public static final int icon_giftview_noble_right = 0x7f0e023d;
    /**
     * The two "icon_girl" fields are not adjacent: 0x23e and 0x241. Their neighbours in value
     * order are separate fields, so no offset links them.
     */
    public static final int icon_girl = 0x7f0e023e;
    public static final int icon_girl_pink = 0x7f0e0241;
    public static final int icon_give_diamonds = 0x7f0e0244;
    public static final int icon_give_phone_bill = 0x7f0e0245;
    public static final int icon_gold_medal_bg = 0x7f0e0246;
    public static final int icon_goto_chat_auth = 0x7f0e0247;
    public static final int icon_guessing_game = 0x7f0e0257;
    public static final int icon_hang_up = 0x7f0e0268;
    public static final int icon_home_default = 0x7f0e026f;
    public static final int icon_home_list_location_cyl_auth = 0x7f0e0273;
    public static final int icon_home_scroll_top = 0x7f0e0275;
    public static final int icon_home_voice_room_status = 0x7f0e0278;
    public static final int icon_hot_topic = 0x7f0e0279;
    public static final int icon_id_card_auth = 0x7f0e027b;
    public static final int icon_image_add = 0x7f0e0280;
    public static final int icon_input_cancle = 0x7f0e0283;
    public static final int icon_invitation_join_family_close = 0x7f0e0294;
    public static final int icon_invite_see_live_close = 0x7f0e0296;
    public static final int icon_item_narrow_maincolor_down = 0x7f0e029a;
    public static final int icon_item_narrow_maincolor_up = 0x7f0e029b;
    public static final int icon_item_right = 0x7f0e029c;
    public static final int icon_item_right_brown = 0x7f0e029d;
    public static final int icon_item_right_maincolor = 0x7f0e029e;
    public static final int icon_item_video_play = 0x7f0e029f;
    public static final int icon_join_family_limit_close = 0x7f0e02a2;
    public static final int icon_keyboard_cyl = 0x7f0e02a3;
    public static final int icon_keyboard_group_cyl = 0x7f0e02a5;
    public static final int icon_level_bg = 0x7f0e02a8;
    public static final int icon_level_bg2 = 0x7f0e02a9;
    public static final int icon_level_bg3 = 0x7f0e02aa;
    public static final int icon_level_diamond = 0x7f0e02ab;
    public static final int icon_level_icon = 0x7f0e02ac;
    public static final int icon_level_icon2 = 0x7f0e02ad;
    public static final int icon_level_up_close = 0x7f0e02ae;
    public static final int icon_lightening_normal = 0x7f0e02b0;
    public static final int icon_lightening_select = 0x7f0e02b1;
    public static final int icon_like_dynamic_remind_title = 0x7f0e02b2;
    public static final int icon_list_live_status = 0x7f0e02b4;
    /**
     * Fifty-one zero-padded level fields, 00 through 50, run without a break from 0x2bd to 0x2ef.
     * In this class, level n = 0x7f0e02bd + n. Worked example: level 20 gives 0x2bd + 0x14 =
     * 0x2d1, which matches the "icon_live_level_20" field. Level 50 gives 0x2bd + 0x32 = 0x2ef.
     * The next field starts at 0x2ff, so level 51 by this formula would fall on no field.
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
     * Same layout as the fortune fields: background 01 to 10 at 0x2ff to 0x308, then foreground 01
     * to 10 at 0x309 to 0x312. So in this class, background n = 0x7f0e02fe + n and foreground n =
     * 0x7f0e0308 + n.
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
    public static final int icon_live_wp = 0x7f0e0331;
    public static final int icon_login_one_key = 0x7f0e033d;
    public static final int icon_love_flower_close = 0x7f0e0343;
    public static final int icon_loving_heart_cly = 0x7f0e0349;
    public static final int icon_lucky_bag_blind_tag_left = 0x7f0e034b;
    public static final int icon_lucky_bag_blind_tag_right = 0x7f0e034c;
    public static final int icon_lucky_bag_king_tag_left = 0x7f0e0353;
    public static final int icon_lucky_bag_king_tag_right = 0x7f0e0354;
    public static final int icon_lucky_bag_normal_tag_left = 0x7f0e0356;
    public static final int icon_lucky_bag_normal_tag_right = 0x7f0e0357;
    public static final int icon_main_auth = 0x7f0e035f;
    public static final int icon_main_auth_noble = 0x7f0e0360;
    public static final int icon_main_auth_person = 0x7f0e0361;
    public static final int icon_main_auth_white = 0x7f0e0362;
    public static final int icon_main_empty = 0x7f0e0363;
    public static final int icon_main_king_cyl_auth = 0x7f0e0368;
    public static final int icon_main_location = 0x7f0e0369;
    public static final int icon_manger = 0x7f0e036e;
    public static final int icon_manger_empty = 0x7f0e036f;
    public static final int icon_medal_detail_close = 0x7f0e0372;
    public static final int icon_medal_detail_top_bg = 0x7f0e0373;
    public static final int icon_medal_example = 0x7f0e0374;
    public static final int icon_medal_light_up = 0x7f0e0375;
    public static final int icon_menu = 0x7f0e0379;
    public static final int icon_min_audio_tip = 0x7f0e0384;
    public static final int icon_money_right = 0x7f0e0387;
    public static final int icon_more_payset = 0x7f0e038a;
    /**
     * Left and right bubble fields interleave pair by pair because the side is the last part of
     * each name. The unsided "icon_msg_bubble_left" (0x391) and "icon_msg_bubble_right" (0x396)
     * fall between the titled pairs, wherever "left" and "right" sort among the title words.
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
    public static final int icon_nearby_open_location_cancel = 0x7f0e03ae;
    public static final int icon_new_user_cyl = 0x7f0e03af;
    public static final int icon_new_user_cyl_home = 0x7f0e03b0;
    /**
     * The eight noble fields are consecutive at 0x3b1 to 0x3b8, so in this class n maps to
     * 0x7f0e03b0 + n. The unpadded "icon_noble_level" and the later fields follow, because letters
     * sort after digits.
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
    public static final int icon_online_matching_close = 0x7f0e03c0;
    public static final int icon_open_red_packet = 0x7f0e03c2;
    public static final int icon_packet_normal = 0x7f0e03c9;
    public static final int icon_packet_select = 0x7f0e03ca;
    public static final int icon_permission_title_bg = 0x7f0e03ce;
    public static final int icon_picature_accost = 0x7f0e03d9;
    public static final int icon_pop_bg = 0x7f0e03e8;
    public static final int icon_popwin_top_image = 0x7f0e03e9;
    public static final int icon_present_title_bg = 0x7f0e03eb;
    public static final int icon_preview_like_select = 0x7f0e03ed;
    public static final int icon_preview_like_unselect = 0x7f0e03ef;
    public static final int icon_product_select = 0x7f0e03f2;
    public static final int icon_question_mark = 0x7f0e03f7;
    public static final int icon_rab_close = 0x7f0e03fa;
    public static final int icon_ranking_empty = 0x7f0e03ff;
    /**
     * Worked case of word order: "one" is 0x400, "three" is 0x401 and "two" is 0x402. Ranking
     * position 2 is therefore the last of the three values, not the middle one. The "empty" field
     * sits just before them at 0x3ff.
     */
    public static final int icon_ranking_one = 0x7f0e0400;
    public static final int icon_ranking_three = 0x7f0e0401;
    public static final int icon_ranking_two = 0x7f0e0402;
    public static final int icon_realperson_auth = 0x7f0e0406;
    public static final int icon_received_new_message = 0x7f0e0408;
    public static final int icon_recharge_commen_close = 0x7f0e0409;
    public static final int icon_recharge_diamonds_close = 0x7f0e040a;
    public static final int icon_recorder_cyl = 0x7f0e040c;
    public static final int icon_red_packet_bg = 0x7f0e040e;
    public static final int icon_red_packet_bg_two = 0x7f0e040f;
    public static final int icon_red_packet_expired = 0x7f0e0410;
    public static final int icon_red_packet_open_bg = 0x7f0e0411;
    public static final int icon_red_packet_sb = 0x7f0e0414;
    public static final int icon_red_packet_sb_gary = 0x7f0e0415;
    public static final int icon_red_packet_timeout_bg = 0x7f0e0416;
    public static final int icon_redness_normal = 0x7f0e0417;
    public static final int icon_redness_select = 0x7f0e0418;
    public static final int icon_refresh = 0x7f0e0420;
    public static final int icon_refresh_say_hello_view = 0x7f0e0421;
    public static final int icon_refresh_talk = 0x7f0e0422;
    public static final int icon_report = 0x7f0e0423;
    public static final int icon_resend = 0x7f0e0426;
    public static final int icon_room_close_pk = 0x7f0e0432;
    public static final int icon_room_open_pk = 0x7f0e0435;
    public static final int icon_room_pk_record = 0x7f0e0436;
    public static final int icon_say_hello_hi = 0x7f0e0439;
    public static final int icon_say_hello_location = 0x7f0e043a;
    public static final int icon_search = 0x7f0e043b;
    public static final int icon_select_number_normal = 0x7f0e043f;
    public static final int icon_select_number_unselect = 0x7f0e0440;
    public static final int icon_send_cyl = 0x7f0e0442;
    public static final int icon_send_redpacket = 0x7f0e0444;
    public static final int icon_service_camera_cyl = 0x7f0e0445;
    public static final int icon_service_emoticon_cyl = 0x7f0e0447;
    public static final int icon_service_image_cyl = 0x7f0e0448;
    public static final int icon_service_voice_cyl = 0x7f0e0449;
    public static final int icon_show_effect_bg = 0x7f0e045a;
    public static final int icon_show_tease = 0x7f0e045c;
    public static final int icon_sign_in_close = 0x7f0e045d;
    public static final int icon_sign_succeed = 0x7f0e045e;
    public static final int icon_sign_tag = 0x7f0e045f;
    public static final int icon_silver_medal_bg = 0x7f0e0460;
    public static final int icon_single_gift_close = 0x7f0e0461;
    public static final int icon_single_gift_down = 0x7f0e0462;
    public static final int icon_single_gift_up = 0x7f0e0463;
    public static final int icon_smoothness_normal = 0x7f0e0464;
    public static final int icon_smoothness_select = 0x7f0e0465;
    /**
     * The "_cyl" and "_white" variants sit right after the plain field of the same number, because
     * a prefix sorts first. So the left fields step by three (plain 1 at 0x466, plain 2 at 0x469,
     * plain 3 at 0x46c), while the right fields, which have no "_white" form, step by two (0x46f,
     * 0x471, 0x473).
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
    public static final int icon_speaker_nomal = 0x7f0e0475;
    public static final int icon_speaker_select = 0x7f0e0476;
    public static final int icon_speed_dating = 0x7f0e0479;
    public static final int icon_speed_dating_tip_top_bg = 0x7f0e047a;
    public static final int icon_status_busy = 0x7f0e0480;
    public static final int icon_status_leave = 0x7f0e0481;
    public static final int icon_status_not_disturb = 0x7f0e0482;
    public static final int icon_status_online = 0x7f0e0483;
    public static final int icon_switch_camera = 0x7f0e0485;
    public static final int icon_tag_family_list_role_elder = 0x7f0e048a;
    public static final int icon_tag_family_list_role_patriarch = 0x7f0e048b;
    public static final int icon_test = 0x7f0e04a0;
    public static final int icon_third_login = 0x7f0e04a1;
    public static final int icon_throw_ball_close_select = 0x7f0e04a2;
    public static final int icon_throw_ball_close_unselect = 0x7f0e04a3;
    public static final int icon_timeout_hangup = 0x7f0e04a6;
    public static final int icon_tippopu_close = 0x7f0e04a7;
    public static final int icon_title_back = 0x7f0e04a8;
    public static final int icon_to_chat_message = 0x7f0e04a9;
    public static final int icon_today_fate_accost_normal = 0x7f0e04ac;
    public static final int icon_today_fate_accost_select = 0x7f0e04ad;
    public static final int icon_today_fate_normal = 0x7f0e04ae;
    public static final int icon_today_fate_select = 0x7f0e04af;
    public static final int icon_today_fate_setting = 0x7f0e04b0;
    public static final int icon_top_add_cyl = 0x7f0e04b4;
    public static final int icon_top_call_cyl = 0x7f0e04b5;
    public static final int icon_top_camera_cyl = 0x7f0e04b7;
    public static final int icon_top_close_cyl = 0x7f0e04b9;
    public static final int icon_top_emoticon_cyl = 0x7f0e04ba;
    public static final int icon_top_gift_cyl = 0x7f0e04bc;
    public static final int icon_top_image_cyl = 0x7f0e04be;
    public static final int icon_top_lucky_bag_cyl = 0x7f0e04c0;
    public static final int icon_topic_chatinput = 0x7f0e04c4;
    public static final int icon_tv_luck = 0x7f0e04ca;
    public static final int icon_update_version_close = 0x7f0e04cc;
    public static final int icon_upload_avatar_tip_man = 0x7f0e04d4;
    public static final int icon_upload_avatar_tip_women = 0x7f0e04d5;
    public static final int icon_user_at = 0x7f0e04d8;
    public static final int icon_user_chat = 0x7f0e04d9;
    public static final int icon_user_datails_medal_bg = 0x7f0e04da;
    public static final int icon_user_gift = 0x7f0e04e3;
    public static final int icon_userdetail_level_20 = 0x7f0e04ea;
    public static final int icon_userdetail_level_bg_20 = 0x7f0e04eb;
    public static final int icon_video_dialog_beauty = 0x7f0e04fa;
    public static final int icon_video_dialog_close = 0x7f0e04fb;
    public static final int icon_video_dialog_close_au = 0x7f0e04fc;
    public static final int icon_video_mute = 0x7f0e04ff;
    public static final int icon_video_mute_normal = 0x7f0e0500;
    public static final int icon_video_mute_select = 0x7f0e0501;
    public static final int icon_video_smallcover_bg = 0x7f0e0502;
    public static final int icon_video_smallcover_center = 0x7f0e0503;
    public static final int icon_vip_gift_normal = 0x7f0e0509;
    public static final int icon_vip_gift_select = 0x7f0e050a;
    public static final int icon_voice_cancel = 0x7f0e050c;
    public static final int icon_voice_cyl = 0x7f0e050d;
    public static final int icon_voice_done = 0x7f0e050f;
    public static final int icon_voice_done_yellow = 0x7f0e0510;
    public static final int icon_voice_hello_normal = 0x7f0e0513;
    public static final int icon_voice_hello_select = 0x7f0e0514;
    /**
     * Seven worded levels, alphabetical from 0x515 to 0x51b: five, four, one, seven, six, three,
     * two. Level one is 0x517 and level two is 0x51b, so the spoken numbers do not predict the id
     * order.
     */
    public static final int icon_voice_level_five_cyl = 0x7f0e0515;
    public static final int icon_voice_level_four_cyl = 0x7f0e0516;
    public static final int icon_voice_level_one_cyl = 0x7f0e0517;
    public static final int icon_voice_level_seven_cyl = 0x7f0e0518;
    public static final int icon_voice_level_six_cyl = 0x7f0e0519;
    public static final int icon_voice_level_three_cyl = 0x7f0e051a;
    public static final int icon_voice_level_two_cyl = 0x7f0e051b;
    public static final int icon_voice_pause = 0x7f0e051d;
    public static final int icon_voice_play = 0x7f0e051e;
    public static final int icon_voice_record_article_cancel_voice = 0x7f0e0522;
    public static final int icon_voice_record_article_voice = 0x7f0e0523;
    public static final int icon_voice_record_cancel_select = 0x7f0e0524;
    public static final int icon_voice_record_cancel_z = 0x7f0e0525;
    public static final int icon_voice_record_horn = 0x7f0e0526;
    public static final int icon_voice_record_pour_triangle = 0x7f0e0527;
    public static final int icon_voice_record_pour_triangle_precancel = 0x7f0e0528;
    public static final int icon_voice_reload = 0x7f0e0529;
    public static final int icon_voice_reload_yellow = 0x7f0e052a;
    public static final int icon_voice_room_category_at = 0x7f0e052c;
    public static final int icon_voice_room_category_chat = 0x7f0e052d;
    public static final int icon_voice_room_category_close_mic = 0x7f0e052e;
    public static final int icon_voice_room_category_down_mic = 0x7f0e0530;
    public static final int icon_voice_room_category_gift = 0x7f0e0531;
    public static final int icon_voice_room_category_open_mic = 0x7f0e0532;
    public static final int icon_voice_room_category_up_mic = 0x7f0e0534;
    public static final int icon_voice_room_status = 0x7f0e0540;
    public static final int icon_voice_start = 0x7f0e0542;
    public static final int icon_voice_stop = 0x7f0e0543;
    public static final int icon_voice_to_short_cyl = 0x7f0e0544;
    public static final int icon_weixin_login = 0x7f0e0565;
    public static final int icon_weixinpay = 0x7f0e0566;
    public static final int icon_ws_warning = 0x7f0e0580;
    public static final int ios_thumb_disable = 0x7f0e059b;
    public static final int ios_thumb_disable_barrage_cyl = 0x7f0e059c;
    public static final int ios_thumb_disable_top_cyl = 0x7f0e059d;
    public static final int net_error = 0x7f0e05a0;
    public static final int percent_wave = 0x7f0e05a1;
    /**
     * Eight fields in normal/pressed pairs, each pair adjacent with "normal" first because "n"
     * sorts before "p". The pairs themselves run first, last, middle, single, covering 0x5a2 to
     * 0x5a9.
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
    /**
     * Character order puts "10" and "11" between "1" and "2". So spinner_0 = 0x5ac, spinner_1 =
     * 0x5ad, spinner_10 = 0x5ae, spinner_11 = 0x5af, spinner_2 = 0x5b0, and so on to spinner_9 =
     * 0x5b7. Worked example: spinner_2 minus spinner_1 is 3, not 1. Code that steps through these
     * as frames must list the fields in numeric order by name rather than add to spinner_0.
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
    /**
     * Last and largest value: 0x7f0e05b9, an entry index of 0x5b9 = 1465, or 2131623936 + 1465 =
     * 2131625401 in decimal. Any value outside 0x7f0e0000 to 0x7f0e05b9 is not one of these
     * fields.
     */
    public static final int title_bg_black = 0x7f0e05b9;

    /**
     * A private, empty constructor. No instance can be created from outside, and no subclass can
     * call it, so the fields are reached only through the class name.
     */
    private R$mipmap() {
    }
}
