/*
 * Holds integer resource identifiers for the app's mipmap images, one public static final int per
 * image name, for code that refers to those images by number. Most values are compile-time
 * constants set inline. The two fields left blank in their declarations are assigned in the static
 * block at the end, which runs once when the class is initialised. The class keeps no other state
 * and calls nothing. Listed top to bottom, the values climb as the names advance alphabetically
 * but skip numbers, so a value can be found by offset only inside runs shown to be consecutive.
 */
package c.y.l.m.fans;

/**
 * Declared final with a private constructor, so it only serves as a holder of static values:
 * nothing can subclass it or create an instance, and every access goes through the class name,
 * e.g. R$mipmap.icon_back for 2131624193.
 */
public final class R$mipmap {

	/**
	 * Apart from the two fields assigned in the static block, each field here is a compile-time
	 * constant, so Java copies its value into any class that reads it when that class is compiled;
	 * a changed number here only reaches those readers after they are recompiled. The three
	 * anim_bulingbuling entries take the consecutive values 2131623936 to 2131623938.
	 */
	public final static int anim_bulingbuling = 2131623936;

	public final static int anim_bulingbuling_star = 2131623937;

	public final static int anim_bulingbuling_wa_wa = 2131623938;

	/**
	 * The yellow variant sits one above the plain placeholder (2131623941 and 2131623942). No
	 * field in this class holds 2131623939 or 2131623940, so the numbering skips values and cannot
	 * be filled in by counting on from the previous entry.
	 */
	public final static int audio_play_placeholder = 2131623941;

	public final static int audio_play_placeholder_yellow = 2131623942;

	/**
	 * The checked and unchecked backgrounds are adjacent, 2131623945 and 2131623946, because
	 * uncheck sorts after checked; code that toggles between them should use each field by name
	 * rather than add or subtract one.
	 */
	public final static int authsdk_checkbox_checked_bg = 2131623945;

	public final static int authsdk_checkbox_uncheck_bg = 2131623946;

	public final static int bg_acl_container = 2131623947;

	public final static int bg_call_dialog = 2131623961;

	/**
	 * 聊天界面
	 */
	public final static int bg_chat_default = 2131623963;
	
	/**
	 * The free card and get backgrounds follow bg_chat_default directly, at 2131623964 and
	 * 2131623965; the next entry, bg_chat_list_empty, jumps to 2131623967.
	 */
	public final static int bg_chat_free_card = 2131623964;
	
	public final static int bg_chat_get = 2131623965;

	public final static int bg_chat_list_empty = 2131623967;

	/**
	 * Left lucky bag backgrounds run from 2131623968 to 2131623972, and the right ones from
	 * 2131623973 to 2131623977, with the same suffix order (blind, king_bottom, king, normal,
	 * select). Each right-side value therefore equals its left-side match plus five, e.g. left
	 * blind 2131623968 and right blind 2131623973.
	 */
	public final static int bg_chat_normal_lucky_bag_left_blind_normal = 2131623968;
	
	public final static int bg_chat_normal_lucky_bag_left_king_bottom_normal = 2131623969;
	
	public final static int bg_chat_normal_lucky_bag_left_king_normal = 2131623970;
	
	public final static int bg_chat_normal_lucky_bag_left_normal = 2131623971;

	public final static int bg_chat_normal_lucky_bag_left_select = 2131623972;

	public final static int bg_chat_normal_lucky_bag_right_blind_normal = 2131623973;
	
	public final static int bg_chat_normal_lucky_bag_right_king_bottom_normal = 2131623974;
	
	public final static int bg_chat_normal_lucky_bag_right_king_normal = 2131623975;
	
	public final static int bg_chat_normal_lucky_bag_right_normal = 2131623976;
	
	public final static int bg_chat_normal_lucky_bag_right_select = 2131623977;

	/**
	 * The four red packet backgrounds form a two-by-two block in which side changes the value by
	 * two and state by one: left normal 2131623978, left select 2131623979, right normal
	 * 2131623980, right select 2131623981.
	 */
	public final static int bg_chat_red_packet_left_normal = 2131623978;

	public final static int bg_chat_red_packet_left_select = 2131623979;

	public final static int bg_chat_red_packet_right_normal = 2131623980;

	public final static int bg_chat_red_packet_right_select = 2131623981;

	public final static int bg_conversation_goto_beauty = 2131623983;

	public final static int bg_exit = 2131623987;

	public final static int bg_exit_dialog_avatar = 2131623988;

	public final static int bg_exit_no_msg = 2131623989;

	public final static int bg_finish_unread = 2131623991;

	public final static int bg_first_buy_button = 2131623992;

	/**
	 * Combo box backgrounds 1 to 5 are consecutive, so number n corresponds to 2131623992 + n,
	 * e.g. 3 gives 2131623995. An n outside 1 to 5 lands on another field: n = 0 gives 2131623992,
	 * which is bg_first_buy_button, and n = 6 gives 2131623998, which is bg_gift_customtag.
	 */
	public final static int bg_gift_combox_1 = 2131623993;

	public final static int bg_gift_combox_2 = 2131623994;

	public final static int bg_gift_combox_3 = 2131623995;

	public final static int bg_gift_combox_4 = 2131623996;

	public final static int bg_gift_combox_5 = 2131623997;

	public final static int bg_gift_customtag = 2131623998;

	public final static int bg_gift_naming = 2131623999;

	public final static int bg_giftview_banner_noble = 2131624000;

	public final static int bg_grab_ball = 2131624002;

	public final static int bg_invite_see_live = 2131624010;

	public final static int bg_item_first_product = 2131624011;

	public final static int bg_launcher = 2131624012;

	public final static int bg_level_up_dialog = 2131624013;

	public final static int bg_live_upgrade_dialog = 2131624017;

	public final static int bg_medal_upgrade_dialog = 2131624021;

	/**
	 * Noble barrage suffixes are spelled-out numbers sorted as words, so their values run default,
	 * eight, five, four, seven, six (2131624025 to 2131624030). A rank number cannot be turned
	 * into one of these IDs by arithmetic and needs an explicit mapping.
	 */
	public final static int bg_noble_barrage_bg_default = 2131624025;

	public final static int bg_noble_barrage_bg_eight = 2131624026;

	public final static int bg_noble_barrage_bg_five = 2131624027;

	public final static int bg_noble_barrage_bg_four = 2131624028;

	public final static int bg_noble_barrage_bg_seven = 2131624029;

	public final static int bg_noble_barrage_bg_six = 2131624030;

	public final static int bg_noble_family_member_coming_default = 2131624031;

	public final static int bg_noble_id_l = 2131624032;

	/**
	 * 贵族勋章
	 */
	public final static int bg_noble_medal = 2131624033;

	public final static int bg_noble_medal_name = 2131624034;

	public final static int bg_noble_member_coming_default = 2131624035;

	/**
	 * Online matching images 01 and 02 and the title take 2131624037 to 2131624039 in that order.
	 */
	public final static int bg_online_matching_01 = 2131624037;

	public final static int bg_online_matching_02 = 2131624038;

	public final static int bg_online_matching_title = 2131624039;

	public final static int bg_rab_ball = 2131624044;

	/**
	 * 聊天背景
	 */
	public final static int bg_room_chat_eight = 2131624045;

	/**
	 * The room chat backgrounds share the word-sorted order of the barrage set: eight 2131624045,
	 * five 2131624046, four 2131624047, seven 2131624048, six 2131624049. So five is one below
	 * four, not one above it.
	 */
	public final static int bg_room_chat_five = 2131624046;

	public final static int bg_room_chat_four = 2131624047;

	public final static int bg_room_chat_seven = 2131624048;

	public final static int bg_room_chat_six = 2131624049;

	/**
	 * Sign-in images run from 2131624050 to 2131624055 with no gap, ending at
	 * bg_sign_succeed_cancel. bg_sign_in_success_btn and bg_sign_succeed_btn are separate entries
	 * with different values, 2131624052 and 2131624054.
	 */
	public final static int bg_sign_in = 2131624050;

	public final static int bg_sign_in_btn = 2131624051;

	public final static int bg_sign_in_success_btn = 2131624052;

	public final static int bg_sign_succeed = 2131624053;

	public final static int bg_sign_succeed_btn = 2131624054;

	public final static int bg_sign_succeed_cancel = 2131624055;

	public final static int bg_single_send_gift_title = 2131624056;

	public final static int bg_station_recommend_hot = 2131624060;

	public final static int bg_station_recommend_hot_eight = 2131624061;

	public final static int bg_throw_ball = 2131624063;

	public final static int bg_today_fate = 2131624064;

	public final static int bg_top_title = 2131624065;

	public final static int bg_update_version_head = 2131624067;

	/**
	 * All eight user category backgrounds occupy 2131624068 to 2131624075 in word order: eight,
	 * five, four, one, seven, six, three, two. Category one is therefore 2131624071 and category
	 * two is 2131624075, so a category number has to be matched to its field by name.
	 */
	public final static int bg_user_category_eight = 2131624068;

	public final static int bg_user_category_five = 2131624069;

	public final static int bg_user_category_four = 2131624070;

	public final static int bg_user_category_one = 2131624071;

	public final static int bg_user_category_seven = 2131624072;

	public final static int bg_user_category_six = 2131624073;

	public final static int bg_user_category_three = 2131624074;

	public final static int bg_user_category_two = 2131624075;

	/**
	 * Only the eight and seven notice images are listed, and as elsewhere eight sorts first:
	 * 2131624079 and 2131624080.
	 */
	public final static int bg_vip_online_notice_eight = 2131624079;

	public final static int bg_vip_online_notice_seven = 2131624080;

	public final static int bg_voice_record_horn_select = 2131624085;

	public final static int bg_voice_record_horn_unselect = 2131624086;

	/**
	 * The back and front ID card frames are adjacent (2131624100, 2131624101), as are the cancel
	 * and ok result icons that follow them (2131624102, 2131624103).
	 */
	public final static int camera_idcard_back = 2131624100;

	public final static int camera_idcard_front = 2131624101;

	public final static int camera_result_cancel = 2131624102;

	public final static int camera_result_ok = 2131624103;

	public final static int close_icon_white = 2131624105;

	/**
	 * The play and stop audio icons are not adjacent: play is 2131624106 and stop is 2131624108,
	 * and no field here holds 2131624107.
	 */
	public final static int dynamic_play_audio = 2131624106;

	public final static int dynamic_stop_audio = 2131624108;

	/**
	 * 皇上
	 */
	public final static int emperor_2 = 2131624109;

	public final static int ic_launcher = 2131624118;

	public final static int icon_accost_select = 2131624120;

	/**
	 * This field is a blank final that gets its value, 2131624121, in the static block below, so
	 * it is not a constant expression. It cannot serve as a switch case label or an annotation
	 * value, and each read from another class goes through this class at run time. The value lies
	 * between icon_accost_select (2131624120) and icon_accost_unselect (2131624122), which keeps
	 * the sorted run unbroken.
	 */
	public final static int icon_accost_select_dear;

	public final static int icon_accost_unselect = 2131624122;

	public final static int icon_add_album = 2131624125;

	public final static int icon_add_audio_cyl = 2131624128;

	/**
	 * 常用语页面的添加
	 */
	public final static int icon_add_common_words = 2131624129;

	public final static int icon_add_cyl = 2131624130;

	public final static int icon_add_remark_close = 2131624131;

	public final static int icon_agreement_select = 2131624133;

	public final static int icon_agreement_unselect = 2131624134;

	public final static int icon_alipay = 2131624149;

	public final static int icon_arrow_right_orange = 2131624153;

	public final static int icon_arrow_right_white = 2131624154;

	public final static int icon_audio_duke = 2131624171;

	public final static int icon_audio_king = 2131624172;

	public final static int icon_audio_left = 2131624173;

	public final static int icon_audio_marquis = 2131624175;

	public final static int icon_audio_monarch = 2131624176;

	public final static int icon_audio_mute_momal = 2131624177;

	public final static int icon_audio_mute_select = 2131624178;

	public final static int icon_audio_play = 2131624179;

	public final static int icon_audio_type_cyl = 2131624182;

	public final static int icon_auth = 2131624185;

	/**
	 * Avatar error images are named by words, so their values follow word order: four 2131624189,
	 * one 2131624190, three 2131624191, two 2131624192.
	 */
	public final static int icon_avatar_error_four = 2131624189;

	public final static int icon_avatar_error_one = 2131624190;

	public final static int icon_avatar_error_three = 2131624191;

	public final static int icon_avatar_error_two = 2131624192;

	public final static int icon_back = 2131624193;

	public final static int icon_back_black = 2131624194;

	public final static int icon_back_chat = 2131624195;

	public final static int icon_back_white = 2131624196;

	public final static int icon_banded = 2131624197;

	public final static int icon_beauty = 2131624200;

	public final static int icon_birthday_dialog_close = 2131624205;

	public final static int icon_birthday_happy = 2131624206;

	public final static int icon_boy = 2131624211;

	public final static int icon_boy_blue = 2131624212;

	public final static int icon_bronze_medal_bg = 2131624217;

	public final static int icon_bulingbuling = 2131624218;

	/**
	 * Cake images 1 to 5 are consecutive, so image n is 2131624219 + n, e.g. 5 gives 2131624224. n
	 * = 0 would give 2131624219, which no field here holds.
	 */
	public final static int icon_cake_1 = 2131624220;

	public final static int icon_cake_2 = 2131624221;

	public final static int icon_cake_3 = 2131624222;

	public final static int icon_cake_4 = 2131624223;

	public final static int icon_cake_5 = 2131624224;

	public final static int icon_call_answer_audio = 2131624225;

	public final static int icon_call_answer_video = 2131624226;

	public final static int icon_call_follow = 2131624227;

	/**
	 * Call record icons are sorted by name (audio, in, out, video) over 2131624229 to 2131624232.
	 * As a result, the audio and video pair are three apart, while the in and out pair happen to
	 * be adjacent.
	 */
	public final static int icon_call_record_audio = 2131624229;

	public final static int icon_call_record_in = 2131624230;

	public final static int icon_call_record_out = 2131624231;

	public final static int icon_call_record_video = 2131624232;

	public final static int icon_call_vip = 2131624233;

	public final static int icon_camera_open = 2131624236;

	public final static int icon_change_batch = 2131624238;

	/**
	 * 普通 气泡
	 */
	public final static int icon_chat_bubble_end = 2131624246;

	/**
	 * The chat bubble parts sort as end, main, noble, start, style01, style02, top over 2131624246
	 * to 2131624252, so start (2131624249) is three above end (2131624246).
	 */
	public final static int icon_chat_bubble_main = 2131624247;

	public final static int icon_chat_bubble_noble = 2131624248;

	public final static int icon_chat_bubble_start = 2131624249;

	public final static int icon_chat_bubble_style01 = 2131624250;

	public final static int icon_chat_bubble_style02 = 2131624251;

	public final static int icon_chat_bubble_top = 2131624252;

	public final static int icon_chat_image_cyl = 2131624255;

	public final static int icon_chat_king = 2131624258;

	public final static int icon_chat_red_packet_received = 2131624267;

	public final static int icon_chat_red_packet_unreceived = 2131624268;

	public final static int icon_chat_ring = 2131624269;

	public final static int icon_chat_white_back = 2131624278;

	public final static int icon_chatinput_send_redpacket = 2131624279;

	/**
	 * 默认
	 */
	public final static int icon_circle_avatar_default = 2131624281;

	public final static int icon_close_add_remark_clear = 2131624283;

	public final static int icon_close_add_remark_dialog_top = 2131624284;

	public final static int icon_close_redpacket = 2131624286;

	public final static int icon_close_speeddating = 2131624287;

	public final static int icon_common_words_cyl = 2131624291;

	public final static int icon_common_words_top = 2131624292;

	public final static int icon_contrast = 2131624298;

	public final static int icon_dear_friend_empty_cyl = 2131624314;

	/**
	 * 默认头像文件
	 */
	public final static int icon_default_avatar;

	/**
	 * The woman default avatar, 2131624316, directly follows icon_default_avatar. That field is
	 * set to 2131624315 in the static block and, unlike this one, is not inlined into classes that
	 * read it.
	 */
	public final static int icon_default_avatar_woman = 2131624316;

	public final static int icon_default_gift = 2131624317;

	public final static int icon_delete_image = 2131624321;

	public final static int icon_designation_normal = 2131624323;

	public final static int icon_designation_select = 2131624324;

	public final static int icon_dialog_bottom_close = 2131624326;

	public final static int icon_dialog_close = 2131624327;

	public final static int icon_dialog_close_x = 2131624328;

	public final static int icon_dialog_diamond = 2131624329;

	public final static int icon_dialog_loading_img = 2131624331;

	public final static int icon_dialog_narrow = 2131624333;

	public final static int icon_dialog_status_lock = 2131624334;

	public final static int icon_dialog_throwball = 2131624335;

	public final static int icon_dialog_today_fate_close = 2131624336;

	public final static int icon_dialog_upload_avatar = 2131624337;

	public final static int icon_dialog_video_fuzzy = 2131624338;

	public final static int icon_diamond_give_bg = 2131624339;

	public final static int icon_diamond_single_gift_send = 2131624340;

	public final static int icon_diamonds = 2131624341;

	public final static int icon_diamonds_alpha = 2131624342;

	public final static int icon_diamonds_p = 2131624343;

	public final static int icon_dice = 2131624344;

	public final static int icon_do_not_have_person = 2131624348;

	public final static int icon_dynamic_ablum_delete = 2131624351;

	public final static int icon_dynamic_comment = 2131624356;

	public final static int icon_dynamic_delete = 2131624358;

	public final static int icon_dynamic_issue = 2131624363;

	/**
	 * dynamic
	 */
	public final static int icon_dynamic_like = 2131624364;

	public final static int icon_dynamic_more = 2131624365;

	public final static int icon_dynamic_unlike = 2131624369;

	public final static int icon_edit = 2131624373;

	public final static int icon_edit_tot_auth = 2131624382;

	public final static int icon_effects = 2131624384;

	public final static int icon_emoticon_delete = 2131624386;

	public final static int icon_emoticon_delete_cyl = 2131624387;

	public final static int icon_exit_icon = 2131624397;

	public final static int icon_expression_cyl = 2131624398;

	public final static int icon_extension_audio = 2131624399;

	public final static int icon_extension_camera = 2131624400;

	/**
	 * 礼物===========================
	 */
	public final static int icon_extension_gift = 2131624401;

	public final static int icon_extension_image = 2131624402;

	public final static int icon_extension_redpacket = 2131624403;

	public final static int icon_extension_video = 2131624404;

	public final static int icon_family_doubt = 2131624413;

	public final static int icon_family_invitation_bg = 2131624416;

	public final static int icon_family_upgrade_title = 2131624423;

	public final static int icon_fast_dialog_talk = 2131624424;

	public final static int icon_fast_dialog_talk_text = 2131624425;

	public final static int icon_fast_reply_gift = 2131624426;

	public final static int icon_fast_reply_red = 2131624427;

	public final static int icon_fate_location = 2131624428;

	public final static int icon_finish_avatar_bg = 2131624433;

	public final static int icon_finish_title = 2131624434;

	public final static int icon_finish_unread = 2131624435;

	public final static int icon_first_recharge_close = 2131624438;

	public final static int icon_first_recharge_top = 2131624440;

	public final static int icon_firstrecharge_alipay = 2131624441;

	public final static int icon_firstrecharge_btn_center = 2131624442;

	public final static int icon_firstrecharge_btn_left = 2131624443;

	public final static int icon_firstrecharge_btn_right = 2131624444;

	public final static int icon_firstrecharge_btn_select = 2131624445;

	public final static int icon_firstrecharge_wechatpay = 2131624446;

	public final static int icon_float_audio = 2131624447;

	public final static int icon_follow = 2131624448;

	public final static int icon_fortune_group_box = 2131624453;

	/**
	 * Fortune level backgrounds 01 to 10 take 2131624454 to 2131624463, and the foregrounds 01 to
	 * 10 continue at 2131624464 to 2131624473. So level n has background 2131624453 + n and a
	 * foreground ten above it, e.g. level 7 gives 2131624460 and 2131624470.
	 */
	public final static int icon_fortune_lv_bg_01 = 2131624454;

	public final static int icon_fortune_lv_bg_02 = 2131624455;

	public final static int icon_fortune_lv_bg_03 = 2131624456;

	public final static int icon_fortune_lv_bg_04 = 2131624457;

	public final static int icon_fortune_lv_bg_05 = 2131624458;

	public final static int icon_fortune_lv_bg_06 = 2131624459;

	public final static int icon_fortune_lv_bg_07 = 2131624460;

	public final static int icon_fortune_lv_bg_08 = 2131624461;

	public final static int icon_fortune_lv_bg_09 = 2131624462;

	public final static int icon_fortune_lv_bg_10 = 2131624463;

	public final static int icon_fortune_lv_fg_01 = 2131624464;

	public final static int icon_fortune_lv_fg_02 = 2131624465;

	public final static int icon_fortune_lv_fg_03 = 2131624466;

	public final static int icon_fortune_lv_fg_04 = 2131624467;

	public final static int icon_fortune_lv_fg_05 = 2131624468;

	public final static int icon_fortune_lv_fg_06 = 2131624469;

	public final static int icon_fortune_lv_fg_07 = 2131624470;

	public final static int icon_fortune_lv_fg_08 = 2131624471;

	public final static int icon_fortune_lv_fg_09 = 2131624472;

	public final static int icon_fortune_lv_fg_10 = 2131624473;

	/**
	 * Dice faces 1 to 6 are consecutive, so a rolled value d maps to 2131624475 + d, e.g. 4 gives
	 * 2131624479. A value of 0 would reach 2131624475, which no field here holds, and 7 would
	 * reach 2131624482, which is icon_game_msg_finger_1.
	 */
	public final static int icon_game_msg_dice_1 = 2131624476;

	public final static int icon_game_msg_dice_2 = 2131624477;

	public final static int icon_game_msg_dice_3 = 2131624478;

	public final static int icon_game_msg_dice_4 = 2131624479;

	public final static int icon_game_msg_dice_5 = 2131624480;

	public final static int icon_game_msg_dice_6 = 2131624481;

	/**
	 * Finger images 1 to 3 continue straight after the dice at 2131624482 to 2131624484, so image
	 * n is 2131624481 + n.
	 */
	public final static int icon_game_msg_finger_1 = 2131624482;

	public final static int icon_game_msg_finger_2 = 2131624483;

	public final static int icon_game_msg_finger_3 = 2131624484;

	public final static int icon_general_dialog_check_normal = 2131624485;

	public final static int icon_general_dialog_check_select = 2131624486;

	public final static int icon_general_dialog_close = 2131624487;

	public final static int icon_general_gift_normal = 2131624488;

	public final static int icon_general_gift_select = 2131624489;

	/**
	 * 全选
	 */
	public final static int icon_gift_all_select = 2131624490;

	/**
	 * The cancel variant of the all-select icon is one above it (2131624490 and 2131624491), and
	 * the mic variant is one further at 2131624492.
	 */
	public final static int icon_gift_all_select_cancle = 2131624491;

	public final static int icon_gift_all_select_mic = 2131624492;

	public final static int icon_gift_default = 2131624493;

	public final static int icon_gift_entrance = 2131624494;

	public final static int icon_gift_item_select_bg = 2131624495;

	public final static int icon_gift_send = 2131624497;

	/**
	 * 单选
	 */
	public final static int icon_gift_single_select = 2131624498;

	public final static int icon_gift_type_normal = 2131624499;

	public final static int icon_gift_type_select = 2131624500;

	public final static int icon_gift_view_all_users = 2131624501;

	public final static int icon_gift_vip_tag = 2131624502;

	public final static int icon_giftstreamerview_bg = 2131624505;

	public final static int icon_giftview_bag_empty = 2131624506;

	public final static int icon_giftview_more = 2131624507;

	public final static int icon_giftview_noble_open = 2131624508;

	public final static int icon_giftview_noble_right = 2131624509;

	public final static int icon_girl = 2131624510;

	public final static int icon_girl_pink = 2131624513;

	public final static int icon_give_diamonds = 2131624516;

	public final static int icon_give_phone_bill = 2131624517;

	public final static int icon_gold_medal_bg = 2131624518;

	public final static int icon_goto_chat_auth = 2131624519;

	public final static int icon_guessing_game = 2131624535;

	public final static int icon_hang_up = 2131624552;

	public final static int icon_home_default = 2131624559;

	public final static int icon_home_scroll_top = 2131624565;

	public final static int icon_home_voice_room_status = 2131624568;

	public final static int icon_hot_topic = 2131624569;

	public final static int icon_id_card_auth = 2131624571;

	public final static int icon_image_add = 2131624576;

	public final static int icon_input_cancle = 2131624579;

	public final static int icon_invitation_join_family_close = 2131624596;

	public final static int icon_invite_see_live_close = 2131624598;

	public final static int icon_item_narrow_maincolor_down = 2131624602;

	public final static int icon_item_narrow_maincolor_up = 2131624603;

	public final static int icon_item_right = 2131624604;

	public final static int icon_item_right_brown = 2131624605;

	public final static int icon_item_right_maincolor = 2131624606;

	public final static int icon_item_video_play = 2131624607;

	public final static int icon_join_family_limit_close = 2131624610;

	public final static int icon_keyboard_cyl = 2131624611;

	public final static int icon_keyboard_group_cyl = 2131624613;

	/**
	 * icon_level_bg, bg2 and bg3 are consecutive at 2131624616 to 2131624618. icon_level_icon and
	 * icon_level_icon2 are 2131624620 and 2131624621, with icon_level_diamond (2131624619) between
	 * the two groups.
	 */
	public final static int icon_level_bg = 2131624616;

	public final static int icon_level_bg2 = 2131624617;

	public final static int icon_level_bg3 = 2131624618;

	public final static int icon_level_diamond = 2131624619;

	public final static int icon_level_icon = 2131624620;

	public final static int icon_level_icon2 = 2131624621;

	public final static int icon_level_up_close = 2131624622;

	/**
	 * The normal and select states sit one apart here, at 2131624624 and 2131624625. Redness
	 * (2131624983 and 2131624984) and smoothness (2131625060 and 2131625061) follow the same
	 * pattern.
	 */
	public final static int icon_lightening_normal = 2131624624;

	public final static int icon_lightening_select = 2131624625;

	/**
	 * 动态点赞提醒标题
	 */
	public final static int icon_like_dynamic_remind_title = 2131624626;

	/**
	 * 列表状态
	 */
	public final static int icon_list_live_status = 2131624628;

	/**
	 * Live levels 00 to 50 form an unbroken run from 2131624637 to 2131624687, so level n in that
	 * range maps to 2131624637 + n, e.g. level 37 gives 2131624674. The two-digit suffix keeps
	 * word order and numeric order the same here, unlike the spinner frames at the end of the
	 * class.
	 */
	public final static int icon_live_level_00 = 2131624637;

	public final static int icon_live_level_01 = 2131624638;

	public final static int icon_live_level_02 = 2131624639;

	public final static int icon_live_level_03 = 2131624640;

	public final static int icon_live_level_04 = 2131624641;

	public final static int icon_live_level_05 = 2131624642;

	public final static int icon_live_level_06 = 2131624643;

	public final static int icon_live_level_07 = 2131624644;

	public final static int icon_live_level_08 = 2131624645;

	public final static int icon_live_level_09 = 2131624646;

	public final static int icon_live_level_10 = 2131624647;

	public final static int icon_live_level_11 = 2131624648;

	public final static int icon_live_level_12 = 2131624649;

	public final static int icon_live_level_13 = 2131624650;

	public final static int icon_live_level_14 = 2131624651;

	public final static int icon_live_level_15 = 2131624652;

	public final static int icon_live_level_16 = 2131624653;

	public final static int icon_live_level_17 = 2131624654;

	public final static int icon_live_level_18 = 2131624655;

	public final static int icon_live_level_19 = 2131624656;

	public final static int icon_live_level_20 = 2131624657;

	public final static int icon_live_level_21 = 2131624658;

	public final static int icon_live_level_22 = 2131624659;

	public final static int icon_live_level_23 = 2131624660;

	public final static int icon_live_level_24 = 2131624661;

	public final static int icon_live_level_25 = 2131624662;

	public final static int icon_live_level_26 = 2131624663;

	public final static int icon_live_level_27 = 2131624664;

	public final static int icon_live_level_28 = 2131624665;

	public final static int icon_live_level_29 = 2131624666;

	public final static int icon_live_level_30 = 2131624667;

	public final static int icon_live_level_31 = 2131624668;

	public final static int icon_live_level_32 = 2131624669;

	public final static int icon_live_level_33 = 2131624670;

	public final static int icon_live_level_34 = 2131624671;

	public final static int icon_live_level_35 = 2131624672;

	public final static int icon_live_level_36 = 2131624673;

	public final static int icon_live_level_37 = 2131624674;

	public final static int icon_live_level_38 = 2131624675;

	public final static int icon_live_level_39 = 2131624676;

	public final static int icon_live_level_40 = 2131624677;

	public final static int icon_live_level_41 = 2131624678;

	public final static int icon_live_level_42 = 2131624679;

	public final static int icon_live_level_43 = 2131624680;

	public final static int icon_live_level_44 = 2131624681;

	public final static int icon_live_level_45 = 2131624682;

	public final static int icon_live_level_46 = 2131624683;

	public final static int icon_live_level_47 = 2131624684;

	public final static int icon_live_level_48 = 2131624685;

	public final static int icon_live_level_49 = 2131624686;

	public final static int icon_live_level_50 = 2131624687;

	/**
	 * Live level backgrounds 01 to 10 run from 2131624703 to 2131624712, and foregrounds 01 to 10
	 * run from 2131624713 to 2131624722. So badge n uses 2131624702 + n behind and 2131624712 + n
	 * in front. The jump from icon_live_level_50 at 2131624687 means these values cannot be
	 * reached by counting past level 50.
	 */
	public final static int icon_live_lv_bg_01 = 2131624703;

	public final static int icon_live_lv_bg_02 = 2131624704;

	public final static int icon_live_lv_bg_03 = 2131624705;

	public final static int icon_live_lv_bg_04 = 2131624706;

	public final static int icon_live_lv_bg_05 = 2131624707;

	public final static int icon_live_lv_bg_06 = 2131624708;

	public final static int icon_live_lv_bg_07 = 2131624709;

	public final static int icon_live_lv_bg_08 = 2131624710;

	public final static int icon_live_lv_bg_09 = 2131624711;

	public final static int icon_live_lv_bg_10 = 2131624712;

	public final static int icon_live_lv_fg_01 = 2131624713;

	public final static int icon_live_lv_fg_02 = 2131624714;

	public final static int icon_live_lv_fg_03 = 2131624715;

	public final static int icon_live_lv_fg_04 = 2131624716;

	public final static int icon_live_lv_fg_05 = 2131624717;

	public final static int icon_live_lv_fg_06 = 2131624718;

	public final static int icon_live_lv_fg_07 = 2131624719;

	public final static int icon_live_lv_fg_08 = 2131624720;

	public final static int icon_live_lv_fg_09 = 2131624721;

	public final static int icon_live_lv_fg_10 = 2131624722;

	public final static int icon_live_wp = 2131624753;

	public final static int icon_login_one_key = 2131624765;

	public final static int icon_love_flower_close = 2131624771;

	public final static int icon_loving_heart_cly = 2131624777;

	/**
	 * Lucky bag tags come in left and right pairs one apart, with gaps between the pairs: blind
	 * 2131624779 and 2131624780, king 2131624787 and 2131624788, normal 2131624790 and 2131624791.
	 */
	public final static int icon_lucky_bag_blind_tag_left = 2131624779;

	public final static int icon_lucky_bag_blind_tag_right = 2131624780;

	public final static int icon_lucky_bag_king_tag_left = 2131624787;

	public final static int icon_lucky_bag_king_tag_right = 2131624788;

	public final static int icon_lucky_bag_normal_tag_left = 2131624790;

	public final static int icon_lucky_bag_normal_tag_right = 2131624791;

	public final static int icon_main_auth = 2131624799;

	public final static int icon_main_auth_noble = 2131624800;

	public final static int icon_main_auth_person = 2131624801;

	public final static int icon_main_auth_white = 2131624802;

	public final static int icon_main_empty = 2131624803;

	public final static int icon_main_location = 2131624809;

	public final static int icon_manger = 2131624814;

	public final static int icon_manger_empty = 2131624815;

	public final static int icon_medal_detail_close = 2131624818;

	public final static int icon_medal_detail_top_bg = 2131624819;

	public final static int icon_medal_example = 2131624820;

	public final static int icon_medal_light_up = 2131624821;

	public final static int icon_menu = 2131624825;

	public final static int icon_min_audio_tip = 2131624836;

	public final static int icon_money_right = 2131624839;

	public final static int icon_more_payset = 2131624842;

	/**
	 * Ranked message bubbles list left before right, and each pair is adjacent (duke 2131624843
	 * and 2131624844, king 2131624847 and 2131624848). The plain left bubble (2131624849) and
	 * plain right bubble (2131624854) are five apart, because the marquis and monarch pairs sort
	 * between them.
	 */
	public final static int icon_msg_bubble_duke_left = 2131624843;

	public final static int icon_msg_bubble_duke_right = 2131624844;

	public final static int icon_msg_bubble_eight_left = 2131624845;

	public final static int icon_msg_bubble_eight_right = 2131624846;

	public final static int icon_msg_bubble_king_left = 2131624847;

	public final static int icon_msg_bubble_king_right = 2131624848;

	public final static int icon_msg_bubble_left = 2131624849;

	public final static int icon_msg_bubble_marquis_left = 2131624850;

	public final static int icon_msg_bubble_marquis_right = 2131624851;

	public final static int icon_msg_bubble_monarch_left = 2131624852;

	public final static int icon_msg_bubble_monarch_right = 2131624853;

	public final static int icon_msg_bubble_right = 2131624854;

	public final static int icon_msg_bubble_right_white = 2131624855;

	public final static int icon_nearby_open_location_cancel = 2131624878;

	public final static int icon_new_user_cyl = 2131624879;

	public final static int icon_new_user_cyl_home = 2131624880;

	/**
	 * Noble images 01 to 08 are consecutive, so number n from 1 to 8 maps to 2131624880 + n, e.g.
	 * 8 gives 2131624888. A 9 would give 2131624889, which is icon_noble_level.
	 */
	public final static int icon_noble_01 = 2131624881;

	public final static int icon_noble_02 = 2131624882;

	public final static int icon_noble_03 = 2131624883;

	public final static int icon_noble_04 = 2131624884;

	public final static int icon_noble_05 = 2131624885;

	public final static int icon_noble_06 = 2131624886;

	public final static int icon_noble_07 = 2131624887;

	public final static int icon_noble_08 = 2131624888;

	public final static int icon_noble_level = 2131624889;

	public final static int icon_noble_medal_go_to_live = 2131624890;

	public final static int icon_noble_medal_up_to = 2131624891;

	public final static int icon_noble_small = 2131624892;

	public final static int icon_online_matching_close = 2131624896;

	/**
	 * 红包品===========================
	 */
	public final static int icon_open_red_packet = 2131624898;

	public final static int icon_packet_normal = 2131624905;

	public final static int icon_packet_select = 2131624906;

	public final static int icon_permission_title_bg = 2131624910;

	public final static int icon_picature_accost = 2131624921;

	public final static int icon_pop_bg = 2131624936;

	public final static int icon_popwin_top_image = 2131624937;

	public final static int icon_present_title_bg = 2131624939;

	public final static int icon_preview_like_select = 2131624941;

	public final static int icon_preview_like_unselect = 2131624943;

	/**
	 * 商品==========================
	 */
	public final static int icon_product_select = 2131624946;

	public final static int icon_question_mark = 2131624951;

	public final static int icon_rab_close = 2131624954;

	public final static int icon_ranking_empty = 2131624959;

	/**
	 * Ranking medals are named by words, so first place is 2131624960, third is 2131624961 and
	 * second is 2131624962; value order does not follow rank.
	 */
	public final static int icon_ranking_one = 2131624960;

	public final static int icon_ranking_three = 2131624961;

	public final static int icon_ranking_two = 2131624962;

	public final static int icon_realperson_auth = 2131624966;

	public final static int icon_received_new_message = 2131624968;

	public final static int icon_recharge_commen_close = 2131624969;

	public final static int icon_recharge_diamonds_close = 2131624970;

	public final static int icon_recorder_cyl = 2131624972;

	/**
	 * The red packet images from icon_red_packet_bg (2131624974) to icon_red_packet_timeout_bg
	 * (2131624982) share one prefix, but the run skips 2131624978 and 2131624979, which sit
	 * between open_bg and sb.
	 */
	public final static int icon_red_packet_bg = 2131624974;

	public final static int icon_red_packet_bg_two = 2131624975;

	public final static int icon_red_packet_expired = 2131624976;

	public final static int icon_red_packet_open_bg = 2131624977;

	public final static int icon_red_packet_sb = 2131624980;

	public final static int icon_red_packet_sb_gary = 2131624981;

	public final static int icon_red_packet_timeout_bg = 2131624982;

	public final static int icon_redness_normal = 2131624983;

	public final static int icon_redness_select = 2131624984;

	/**
	 * 通用刷新
	 */
	public final static int icon_refresh = 2131624992;

	public final static int icon_refresh_say_hello_view = 2131624993;

	public final static int icon_refresh_talk = 2131624994;

	public final static int icon_report = 2131624995;

	/**
	 * 重新发送
	 */
	public final static int icon_resend = 2131624998;

	public final static int icon_room_close_pk = 2131625010;

	public final static int icon_room_open_pk = 2131625013;

	public final static int icon_room_pk_record = 2131625014;

	public final static int icon_say_hello_hi = 2131625017;

	public final static int icon_say_hello_location = 2131625018;

	public final static int icon_search = 2131625019;

	public final static int icon_select_number_normal = 2131625023;

	public final static int icon_select_number_unselect = 2131625024;

	public final static int icon_send_cyl = 2131625026;

	public final static int icon_send_redpacket = 2131625028;

	public final static int icon_service_camera_cyl = 2131625029;

	public final static int icon_service_emoticon_cyl = 2131625031;

	public final static int icon_service_image_cyl = 2131625032;

	public final static int icon_service_voice_cyl = 2131625033;

	public final static int icon_show_effect_bg = 2131625050;

	public final static int icon_show_tease = 2131625052;

	public final static int icon_sign_in_close = 2131625053;

	public final static int icon_sign_succeed = 2131625054;

	public final static int icon_sign_tag = 2131625055;

	public final static int icon_silver_medal_bg = 2131625056;

	public final static int icon_single_gift_close = 2131625057;

	public final static int icon_single_gift_down = 2131625058;

	public final static int icon_single_gift_up = 2131625059;

	public final static int icon_smoothness_normal = 2131625060;

	public final static int icon_smoothness_select = 2131625061;

	/**
	 * Left sound frames come in three variants each (plain, cyl and white). Frame k (1 to 3) is
	 * 2131625059 + 3k for the plain image, one more for cyl and two more for white, e.g. frame 2
	 * gives 2131625065, 2131625066 and 2131625067.
	 */
	public final static int icon_sound_left_1 = 2131625062;

	public final static int icon_sound_left_1_cyl = 2131625063;

	public final static int icon_sound_left_1_white = 2131625064;

	public final static int icon_sound_left_2 = 2131625065;

	public final static int icon_sound_left_2_cyl = 2131625066;

	public final static int icon_sound_left_2_white = 2131625067;

	public final static int icon_sound_left_3 = 2131625068;

	public final static int icon_sound_left_3_cyl = 2131625069;

	public final static int icon_sound_left_3_white = 2131625070;

	/**
	 * sound
	 */
	public final static int icon_sound_right_1 = 2131625071;

	/**
	 * Right sound frames have only plain and cyl variants, so the step per frame is two, not the
	 * three used on the left. Frame k plain is 2131625069 + 2k, e.g. frame 3 gives 2131625075 and
	 * its cyl variant 2131625076.
	 */
	public final static int icon_sound_right_1_cyl = 2131625072;

	public final static int icon_sound_right_2 = 2131625073;

	public final static int icon_sound_right_2_cyl = 2131625074;

	public final static int icon_sound_right_3 = 2131625075;

	public final static int icon_sound_right_3_cyl = 2131625076;

	public final static int icon_speaker_nomal = 2131625077;

	public final static int icon_speaker_select = 2131625078;

	public final static int icon_speed_dating = 2131625081;

	public final static int icon_speed_dating_tip_top_bg = 2131625082;

	/**
	 * status
	 */
	public final static int icon_status_busy = 2131625088;

	/**
	 * The status icons sort busy, leave, not_disturb, online at 2131625088 to 2131625091. A status
	 * code can index them only if its own order matches this word order.
	 */
	public final static int icon_status_leave = 2131625089;

	public final static int icon_status_not_disturb = 2131625090;

	public final static int icon_status_online = 2131625091;

	public final static int icon_switch_camera = 2131625093;

	public final static int icon_tag_family_list_role_elder = 2131625098;

	public final static int icon_tag_family_list_role_patriarch = 2131625099;

	public final static int icon_test = 2131625120;

	public final static int icon_third_login = 2131625121;

	public final static int icon_throw_ball_close_select = 2131625122;

	public final static int icon_throw_ball_close_unselect = 2131625123;

	public final static int icon_timeout_hangup = 2131625126;

	public final static int icon_tippopu_close = 2131625127;

	public final static int icon_title_back = 2131625128;

	public final static int icon_to_chat_message = 2131625129;

	/**
	 * Today fate icons pair normal and select one apart: accost at 2131625132 and 2131625133,
	 * plain at 2131625134 and 2131625135. So select is normal plus one in both pairs.
	 */
	public final static int icon_today_fate_accost_normal = 2131625132;

	public final static int icon_today_fate_accost_select = 2131625133;

	public final static int icon_today_fate_normal = 2131625134;

	public final static int icon_today_fate_select = 2131625135;

	/**
	 * 设置
	 */
	public final static int icon_today_fate_setting = 2131625136;

	public final static int icon_top_add_cyl = 2131625140;

	public final static int icon_top_call_cyl = 2131625141;

	public final static int icon_top_camera_cyl = 2131625143;

	public final static int icon_top_close_cyl = 2131625145;

	public final static int icon_top_emoticon_cyl = 2131625146;

	public final static int icon_top_gift_cyl = 2131625148;

	public final static int icon_top_image_cyl = 2131625150;

	public final static int icon_top_lucky_bag_cyl = 2131625152;

	public final static int icon_topic_chatinput = 2131625156;

	public final static int icon_tv_luck = 2131625162;

	public final static int icon_update_version_close = 2131625164;

	public final static int icon_upload_avatar_tip_man = 2131625172;

	public final static int icon_upload_avatar_tip_women = 2131625173;

	public final static int icon_user_at = 2131625176;

	public final static int icon_user_chat = 2131625177;

	public final static int icon_user_datails_medal_bg = 2131625178;

	public final static int icon_user_gift = 2131625187;

	/**
	 * userLevel
	 */
	public final static int icon_userdetail_level_20 = 2131625194;

	/**
	 * Only level 20 has a user detail icon and background here, at 2131625194 and 2131625195;
	 * unlike the live level run, there is no series to index into.
	 */
	public final static int icon_userdetail_level_bg_20 = 2131625195;

	public final static int icon_video_dialog_beauty = 2131625210;

	public final static int icon_video_dialog_close = 2131625211;

	public final static int icon_video_dialog_close_au = 2131625212;

	public final static int icon_video_mute = 2131625215;

	public final static int icon_video_mute_normal = 2131625216;

	public final static int icon_video_mute_select = 2131625217;

	public final static int icon_video_smallcover_bg = 2131625218;

	public final static int icon_video_smallcover_center = 2131625219;

	public final static int icon_vip_gift_normal = 2131625225;

	public final static int icon_vip_gift_select = 2131625226;

	public final static int icon_voice_cancel = 2131625228;

	/**
	 * 语音
	 */
	public final static int icon_voice_cyl = 2131625229;

	public final static int icon_voice_done = 2131625231;

	public final static int icon_voice_done_yellow = 2131625232;

	public final static int icon_voice_hello_normal = 2131625235;

	public final static int icon_voice_hello_select = 2131625236;

	/**
	 * Voice level frames use word suffixes, so their values follow word order: five 2131625237,
	 * four 2131625238, one 2131625239, seven 2131625240, six 2131625241, three 2131625242, two
	 * 2131625243. Stepping through levels one to seven means reading the fields by name, since one
	 * to two is a jump of four.
	 */
	public final static int icon_voice_level_five_cyl = 2131625237;

	public final static int icon_voice_level_four_cyl = 2131625238;

	public final static int icon_voice_level_one_cyl = 2131625239;

	public final static int icon_voice_level_seven_cyl = 2131625240;

	public final static int icon_voice_level_six_cyl = 2131625241;

	public final static int icon_voice_level_three_cyl = 2131625242;

	public final static int icon_voice_level_two_cyl = 2131625243;

	public final static int icon_voice_pause = 2131625245;

	public final static int icon_voice_play = 2131625246;

	public final static int icon_voice_record_article_cancel_voice = 2131625250;

	public final static int icon_voice_record_article_voice = 2131625251;

	public final static int icon_voice_record_cancel_select = 2131625252;

	public final static int icon_voice_record_cancel_z = 2131625253;

	/**
	 * record========================
	 */
	public final static int icon_voice_record_horn = 2131625254;

	public final static int icon_voice_record_pour_triangle = 2131625255;

	public final static int icon_voice_record_pour_triangle_precancel = 2131625256;

	public final static int icon_voice_reload = 2131625257;

	public final static int icon_voice_reload_yellow = 2131625258;

	/**
	 * 语音聊天室
	 */
	public final static int icon_voice_room_category_at = 2131625260;

	public final static int icon_voice_room_category_chat = 2131625261;

	/**
	 * The voice room category icons sort at, chat, close_mic, down_mic, gift, open_mic, up_mic.
	 * close_mic (2131625262) and open_mic (2131625266) are four apart, and so are down_mic
	 * (2131625264) and up_mic (2131625268).
	 */
	public final static int icon_voice_room_category_close_mic = 2131625262;

	public final static int icon_voice_room_category_down_mic = 2131625264;

	public final static int icon_voice_room_category_gift = 2131625265;

	public final static int icon_voice_room_category_open_mic = 2131625266;

	public final static int icon_voice_room_category_up_mic = 2131625268;

	public final static int icon_voice_room_status = 2131625280;

	public final static int icon_voice_start = 2131625282;

	public final static int icon_voice_stop = 2131625283;

	public final static int icon_voice_to_short_cyl = 2131625284;

	public final static int icon_weixin_login = 2131625317;

	public final static int icon_weixinpay = 2131625318;

	public final static int icon_ws_warning = 2131625344;

	public final static int ios_thumb_disable = 2131625371;

	public final static int ios_thumb_disable_barrage_cyl = 2131625372;

	public final static int ios_thumb_disable_top_cyl = 2131625373;

	public final static int net_error = 2131625376;

	public final static int percent_wave = 2131625377;

	/**
	 * The popup pieces first, last, middle and single each have a normal and a pressed image one
	 * apart, starting at 2131625378. A pressed image is its normal value plus one, e.g. middle is
	 * 2131625382 and 2131625383.
	 */
	public final static int pop_first_normal = 2131625378;

	public final static int pop_first_pressed = 2131625379;

	public final static int pop_last_normal = 2131625380;

	public final static int pop_last_pressed = 2131625381;

	public final static int pop_middle_normal = 2131625382;

	public final static int pop_middle_pressed = 2131625383;

	public final static int pop_single_normal = 2131625384;

	public final static int pop_single_pressed = 2131625385;

	public final static int refresh = 2131625386;

	/**
	 * Spinner frames 0 to 11 lack zero padding, so they sort as text: 0, 1, 10, 11, then 2 to 9.
	 * Frame 10 is 2131625390 and frame 2 is 2131625392, so spinner_0 + n only matches frames 0 and
	 * 1. Other frames must be read by field name, for example from an array written out in frame
	 * order.
	 */
	public final static int spinner_0 = 2131625388;

	public final static int spinner_1 = 2131625389;

	public final static int spinner_10 = 2131625390;

	public final static int spinner_11 = 2131625391;

	public final static int spinner_2 = 2131625392;

	public final static int spinner_3 = 2131625393;

	public final static int spinner_4 = 2131625394;

	public final static int spinner_5 = 2131625395;

	public final static int spinner_6 = 2131625396;

	public final static int spinner_7 = 2131625397;

	public final static int spinner_8 = 2131625398;

	public final static int spinner_9 = 2131625399;

	/**
	 * title_bg_black, at 2131625401, is the highest value listed; 2131625400, between it and
	 * spinner_9 at 2131625399, belongs to no field here.
	 */
	public final static int title_bg_black = 2131625401;

	// 这两个值不是编译期常量，在类初始化时赋值
	static {
		// Java's definite assignment rules require each blank static final to be assigned exactly
		// once in static initialisation, so deleting either line here fails compilation.
		// icon_default_avatar gets 2131624315, between icon_dear_friend_empty_cyl (2131624314) and
		// icon_default_avatar_woman (2131624316).
		icon_accost_select_dear = 2131624121;
		icon_default_avatar = 2131624315;
	}

	/**
	 * This is the only constructor and it is private, so no instance can be made from outside the
	 * class and none is made inside it; all values are read statically.
	 */
	private R$mipmap() {
	}
}
