/*
 * Gives each of the app's mipmap images an int identifier, one public static final field per
 * image, so code can name an image by field rather than by raw number. Nothing here runs: there
 * are no methods, and the only constructor is private, so the fields are read statically, as in
 * R$mipmap.icon_back. The values are the kind of int that Android's resource-taking calls, such as
 * ImageView.setImageResource or Resources.getDrawable, accept. Each field is a compile-time
 * constant, so javac copies its number into every class that reads it; a change here only reaches
 * classes that are compiled again. Values rise in the order of the names below, so numbered
 * families can sometimes be reached by offset, as noted at each group.
 */
package c.y.l.m.groupchat;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated. Its fields are only ever reached through the class itself. Adding, removing or
 * renaming a field breaks every reference to that name at compile time, which is the intended way
 * to catch a lost image.
 */
public final class R$mipmap
{

    /**
     * These three values are consecutive: anim_bulingbuling is 2131623936 and
     * anim_bulingbuling_wa_wa is 2131623938. Only the name sort puts them next to each other. Code
     * that steps through them should still list the fields explicitly, because the distance
     * between them follows from the names and would change if any name moved.
     */
    public static final int anim_bulingbuling = 2131623936;
    public static final int anim_bulingbuling_star = 2131623937;
    public static final int anim_bulingbuling_wa_wa = 2131623938;
    /**
     * The plain and _yellow placeholders are adjacent values, 2131623941 and 2131623942. Code that
     * picks one of the two by a flag has to select between the two fields; it should not add 1 to
     * the plain value.
     */
    public static final int audio_play_placeholder = 2131623941;
    public static final int audio_play_placeholder_yellow = 2131623942;
    /**
     * These are a checked and an unchecked pair for one checkbox. Code that swaps a drawable on
     * toggle reads one field or the other. Swapping the two values in such a call shows the
     * opposite state, and nothing at compile time catches that.
     */
    public static final int authsdk_checkbox_checked_bg = 2131623945;
    public static final int authsdk_checkbox_uncheck_bg = 2131623946;
    public static final int bg_acl_container = 2131623947;
    public static final int bg_call_dialog = 2131623961;
    public static final int bg_chat_default = 2131623963;
    public static final int bg_chat_free_card = 2131623964;
    public static final int bg_chat_get = 2131623965;
    public static final int bg_chat_list_empty = 2131623967;
    /**
     * The lucky-bag chat backgrounds come in left and right mirror sets, each with normal, select,
     * blind and king variants. The left set runs from 2131623968 to 2131623972 and the right set
     * from 2131623973 to 2131623977. The same variant on the two sides is 5 apart; for example,
     * left_normal 2131623971 plus 5 gives right_normal 2131623976. That spacing holds only while
     * both sides keep the same five names.
     */
    public static final int bg_chat_normal_lucky_bag_left_blind_normal = 2131623968;
    public static final int bg_chat_normal_lucky_bag_left_king_bottom_normal = 2131623969;
    public static final int bg_chat_normal_lucky_bag_left_king_normal = 2131623970;
    public static final int bg_chat_normal_lucky_bag_left_normal = 2131623971;
    public static final int bg_chat_normal_lucky_bag_left_select = 2131623972;
    public static final int bg_chat_normal_lucky_bag_right_blind_normal = 2131623973;
    public static final int bg_chat_normal_lucky_bag_right_king_bottom_normal = 2131623974;
    public static final int bg_chat_normal_lucky_bag_right_king_normal = 2131623975;
    public static final int bg_chat_normal_lucky_bag_right_normal = 2131623976;
    public static final int bg_chat_normal_lucky_bag_right_select = 2131623977;
    /**
     * The red-packet bubbles form a two-by-two grid of side and state. left_normal is 2131623978
     * and left_select is 2131623979; right_normal is 2131623980 and right_select is 2131623981.
     * Within a side, select is normal plus 1, and the same state on the right is 2 above the left.
     */
    public static final int bg_chat_red_packet_left_normal = 2131623978;
    public static final int bg_chat_red_packet_left_select = 2131623979;
    public static final int bg_chat_red_packet_right_normal = 2131623980;
    public static final int bg_chat_red_packet_right_select = 2131623981;
    public static final int bg_conversation_goto_beauty = 2131623983;
    public static final int bg_exit = 2131623987;
    public static final int bg_exit_dialog_avatar = 2131623988;
    public static final int bg_exit_no_msg = 2131623989;
    public static final int bg_finish_unread = 2131623991;
    public static final int bg_first_buy_button = 2131623992;
    /**
     * The combo backgrounds _1 to _5 are consecutive, from 2131623993 to 2131623997. For a combo
     * index n from 1 to 5, bg_gift_combox_1 + (n - 1) gives the field for n; for example, n = 4
     * gives 2131623996, which is bg_gift_combox_4. An n of 0 or 6 would land on an unrelated
     * image, because the neighbouring values belong to other names.
     */
    public static final int bg_gift_combox_1 = 2131623993;
    public static final int bg_gift_combox_2 = 2131623994;
    public static final int bg_gift_combox_3 = 2131623995;
    public static final int bg_gift_combox_4 = 2131623996;
    public static final int bg_gift_combox_5 = 2131623997;
    public static final int bg_gift_customtag = 2131623998;
    public static final int bg_gift_naming = 2131623999;
    public static final int bg_giftview_banner_noble = 2131624000;
    public static final int bg_grab_ball = 2131624002;
    public static final int bg_invite_see_live = 2131624010;
    public static final int bg_item_first_product = 2131624011;
    public static final int bg_launcher = 2131624012;
    public static final int bg_level_up_dialog = 2131624013;
    public static final int bg_live_upgrade_dialog = 2131624017;
    public static final int bg_lucky_bag_king_select = 2131624019;
    public static final int bg_lucky_bag_popup = 2131624020;
    public static final int bg_medal_upgrade_dialog = 2131624021;
    /**
     * These numbered barrage backgrounds use spelled-out numbers, so their values follow
     * alphabetical order rather than numeric order. eight is 2131624026, five is 2131624027, four
     * is 2131624028, seven is 2131624029 and six is 2131624030. As a result, level 5 plus 1 lands
     * on four, not six. Mapping a level number to one of these needs an explicit switch or table.
     */
    public static final int bg_noble_barrage_bg_default = 2131624025;
    public static final int bg_noble_barrage_bg_eight = 2131624026;
    public static final int bg_noble_barrage_bg_five = 2131624027;
    public static final int bg_noble_barrage_bg_four = 2131624028;
    public static final int bg_noble_barrage_bg_seven = 2131624029;
    public static final int bg_noble_barrage_bg_six = 2131624030;
    /**
     * default is the fallback entry among the coming backgrounds. Its value, 2131624031, sits
     * right after the barrage set only because of the name sort, so it should be named directly
     * and not reached by offset from the barrage fields.
     */
    public static final int bg_noble_family_member_coming_default = 2131624031;
    public static final int bg_noble_id_l = 2131624032;
    public static final int bg_noble_medal = 2131624033;
    public static final int bg_noble_medal_name = 2131624034;
    public static final int bg_noble_member_coming_default = 2131624035;
    public static final int bg_online_matching_01 = 2131624037;
    public static final int bg_online_matching_02 = 2131624038;
    public static final int bg_online_matching_title = 2131624039;
    public static final int bg_rab_ball = 2131624044;
    /**
     * The room chat backgrounds are word-numbered like the barrage set. eight is 2131624045, five
     * is 2131624046, four is 2131624047, seven is 2131624048 and six is 2131624049. Their order is
     * alphabetical, so any numeric level has to be mapped through the field names.
     */
    public static final int bg_room_chat_eight = 2131624045;
    public static final int bg_room_chat_five = 2131624046;
    public static final int bg_room_chat_four = 2131624047;
    public static final int bg_room_chat_seven = 2131624048;
    public static final int bg_room_chat_six = 2131624049;
    /**
     * The sign-in and sign-succeed backgrounds and buttons form one alphabetical run, from
     * 2131624050 to 2131624055. They are separate images, and nothing in their values ties a
     * button to its dialog background.
     */
    public static final int bg_sign_in = 2131624050;
    public static final int bg_sign_in_btn = 2131624051;
    public static final int bg_sign_in_success_btn = 2131624052;
    public static final int bg_sign_succeed = 2131624053;
    public static final int bg_sign_succeed_btn = 2131624054;
    public static final int bg_sign_succeed_cancel = 2131624055;
    public static final int bg_single_send_gift_title = 2131624056;
    public static final int bg_station_recommend_hot = 2131624060;
    public static final int bg_station_recommend_hot_eight = 2131624061;
    public static final int bg_throw_ball = 2131624063;
    public static final int bg_today_fate = 2131624064;
    public static final int bg_top_title = 2131624065;
    public static final int bg_update_version_head = 2131624067;
    /**
     * The user category backgrounds one to eight sort alphabetically. eight is 2131624068, five
     * 2131624069, four 2131624070, one 2131624071, seven 2131624072, six 2131624073, three
     * 2131624074 and two 2131624075. So one plus 1 is seven, not two. A category number has to be
     * translated by an explicit lookup over these eight fields.
     */
    public static final int bg_user_category_eight = 2131624068;
    public static final int bg_user_category_five = 2131624069;
    public static final int bg_user_category_four = 2131624070;
    public static final int bg_user_category_one = 2131624071;
    public static final int bg_user_category_seven = 2131624072;
    public static final int bg_user_category_six = 2131624073;
    public static final int bg_user_category_three = 2131624074;
    public static final int bg_user_category_two = 2131624075;
    public static final int bg_vip_online_notice_eight = 2131624079;
    public static final int bg_vip_online_notice_seven = 2131624080;
    public static final int bg_voice_record_horn_select = 2131624085;
    public static final int bg_voice_record_horn_unselect = 2131624086;
    /**
     * The front and back images of the ID card are a pair. back is 2131624100 and front is
     * 2131624101, because "back" sorts first. Any code that takes index 0 for the front would get
     * back instead.
     */
    public static final int camera_idcard_back = 2131624100;
    public static final int camera_idcard_front = 2131624101;
    /**
     * cancel is 2131624102 and ok is 2131624103. Together they are the two results shown after a
     * capture.
     */
    public static final int camera_result_cancel = 2131624102;
    public static final int camera_result_ok = 2131624103;
    public static final int close_icon_white = 2131624105;
    public static final int dynamic_play_audio = 2131624106;
    public static final int dynamic_stop_audio = 2131624108;
    public static final int emperor_2 = 2131624109;
    public static final int ic_launcher = 2131624118;
    public static final int icon_accost_select = 2131624120;
    public static final int icon_accost_unselect = 2131624122;
    public static final int icon_add_album = 2131624125;
    public static final int icon_add_audio_cyl = 2131624128;
    public static final int icon_add_common_words = 2131624129;
    public static final int icon_add_cyl = 2131624130;
    public static final int icon_add_remark_close = 2131624131;
    public static final int icon_agreement_select = 2131624133;
    public static final int icon_agreement_unselect = 2131624134;
    public static final int icon_alipay = 2131624149;
    public static final int icon_arrow_right_orange = 2131624153;
    public static final int icon_arrow_right_white = 2131624154;
    public static final int icon_audio_duke = 2131624171;
    public static final int icon_audio_king = 2131624172;
    public static final int icon_audio_left = 2131624173;
    public static final int icon_audio_marquis = 2131624175;
    public static final int icon_audio_monarch = 2131624176;
    public static final int icon_audio_mute_momal = 2131624177;
    public static final int icon_audio_mute_select = 2131624178;
    public static final int icon_audio_play = 2131624179;
    public static final int icon_audio_type_cyl = 2131624182;
    public static final int icon_auth = 2131624185;
    /**
     * The avatar error images four, one, three and two are word-numbered, so they run from
     * 2131624189 to 2131624192 in that alphabetical order. An index from 1 to 4 needs a lookup,
     * not icon_avatar_error_one + (n - 1).
     */
    public static final int icon_avatar_error_four = 2131624189;
    public static final int icon_avatar_error_one = 2131624190;
    public static final int icon_avatar_error_three = 2131624191;
    public static final int icon_avatar_error_two = 2131624192;
    public static final int icon_back = 2131624193;
    public static final int icon_back_black = 2131624194;
    public static final int icon_back_chat = 2131624195;
    public static final int icon_back_white = 2131624196;
    public static final int icon_banded = 2131624197;
    public static final int icon_beauty = 2131624200;
    public static final int icon_birthday_dialog_close = 2131624205;
    public static final int icon_birthday_happy = 2131624206;
    public static final int icon_boy = 2131624211;
    public static final int icon_boy_blue = 2131624212;
    public static final int icon_bronze_medal_bg = 2131624217;
    public static final int icon_bulingbuling = 2131624218;
    /**
     * The cake images _1 to _5 are consecutive, from 2131624220 to 2131624224. The offset
     * icon_cake_1 + (n - 1) is valid for n from 1 to 5; n = 3 gives 2131624222, which is
     * icon_cake_3.
     */
    public static final int icon_cake_1 = 2131624220;
    public static final int icon_cake_2 = 2131624221;
    public static final int icon_cake_3 = 2131624222;
    public static final int icon_cake_4 = 2131624223;
    public static final int icon_cake_5 = 2131624224;
    public static final int icon_call_answer_audio = 2131624225;
    public static final int icon_call_answer_video = 2131624226;
    public static final int icon_call_follow = 2131624227;
    /**
     * The call record icons are audio 2131624229, in 2131624230, out 2131624231 and video
     * 2131624232. They pair two choices, call type and direction. The type and the direction icon
     * are chosen independently, so no arithmetic links them.
     */
    public static final int icon_call_record_audio = 2131624229;
    public static final int icon_call_record_in = 2131624230;
    public static final int icon_call_record_out = 2131624231;
    public static final int icon_call_record_video = 2131624232;
    public static final int icon_call_vip = 2131624233;
    public static final int icon_camera_open = 2131624236;
    public static final int icon_change_batch = 2131624238;
    public static final int icon_chat_bubble_end = 2131624246;
    public static final int icon_chat_bubble_main = 2131624247;
    public static final int icon_chat_bubble_noble = 2131624248;
    public static final int icon_chat_bubble_start = 2131624249;
    public static final int icon_chat_bubble_style01 = 2131624250;
    public static final int icon_chat_bubble_style02 = 2131624251;
    public static final int icon_chat_bubble_top = 2131624252;
    public static final int icon_chat_image_cyl = 2131624255;
    public static final int icon_chat_king = 2131624258;
    public static final int icon_chat_red_packet_received = 2131624267;
    public static final int icon_chat_red_packet_unreceived = 2131624268;
    public static final int icon_chat_ring = 2131624269;
    public static final int icon_chat_white_back = 2131624278;
    public static final int icon_chatinput_send_redpacket = 2131624279;
    public static final int icon_circle_avatar_default = 2131624281;
    public static final int icon_close_add_remark_clear = 2131624283;
    public static final int icon_close_add_remark_dialog_top = 2131624284;
    public static final int icon_close_redpacket = 2131624286;
    public static final int icon_close_speeddating = 2131624287;
    public static final int icon_common_words_cyl = 2131624291;
    public static final int icon_common_words_top = 2131624292;
    public static final int icon_contrast = 2131624298;
    public static final int icon_default_avatar = 2131624315;
    public static final int icon_default_avatar_woman = 2131624316;
    public static final int icon_default_gift = 2131624317;
    public static final int icon_delete_image = 2131624321;
    public static final int icon_designation_normal = 2131624323;
    public static final int icon_designation_select = 2131624324;
    public static final int icon_dialog_bottom_close = 2131624326;
    public static final int icon_dialog_close = 2131624327;
    public static final int icon_dialog_close_x = 2131624328;
    public static final int icon_dialog_diamond = 2131624329;
    public static final int icon_dialog_loading_img = 2131624331;
    public static final int icon_dialog_narrow = 2131624333;
    public static final int icon_dialog_status_lock = 2131624334;
    public static final int icon_dialog_throwball = 2131624335;
    public static final int icon_dialog_today_fate_close = 2131624336;
    public static final int icon_dialog_upload_avatar = 2131624337;
    public static final int icon_dialog_video_fuzzy = 2131624338;
    public static final int icon_diamond_give_bg = 2131624339;
    public static final int icon_diamond_single_gift_send = 2131624340;
    public static final int icon_diamonds = 2131624341;
    public static final int icon_diamonds_alpha = 2131624342;
    public static final int icon_diamonds_p = 2131624343;
    public static final int icon_dice = 2131624344;
    public static final int icon_do_not_have_person = 2131624348;
    public static final int icon_dynamic_ablum_delete = 2131624351;
    public static final int icon_dynamic_comment = 2131624356;
    public static final int icon_dynamic_delete = 2131624358;
    public static final int icon_dynamic_issue = 2131624363;
    public static final int icon_dynamic_like = 2131624364;
    public static final int icon_dynamic_more = 2131624365;
    public static final int icon_dynamic_unlike = 2131624369;
    public static final int icon_edit = 2131624373;
    public static final int icon_edit_tot_auth = 2131624382;
    public static final int icon_effects = 2131624384;
    public static final int icon_emoticon_delete = 2131624386;
    public static final int icon_emoticon_delete_cyl = 2131624387;
    public static final int icon_exit_icon = 2131624397;
    public static final int icon_expression_cyl = 2131624398;
    public static final int icon_extension_audio = 2131624399;
    public static final int icon_extension_camera = 2131624400;
    public static final int icon_extension_gift = 2131624401;
    public static final int icon_extension_image = 2131624402;
    public static final int icon_extension_redpacket = 2131624403;
    public static final int icon_extension_video = 2131624404;
    public static final int icon_family_doubt = 2131624413;
    public static final int icon_family_invitation_bg = 2131624416;
    public static final int icon_family_upgrade_title = 2131624423;
    public static final int icon_fast_dialog_talk = 2131624424;
    public static final int icon_fast_dialog_talk_text = 2131624425;
    public static final int icon_fast_reply_gift = 2131624426;
    public static final int icon_fast_reply_red = 2131624427;
    public static final int icon_fate_location = 2131624428;
    public static final int icon_finish_avatar_bg = 2131624433;
    public static final int icon_finish_title = 2131624434;
    public static final int icon_finish_unread = 2131624435;
    public static final int icon_first_recharge_close = 2131624438;
    public static final int icon_first_recharge_top = 2131624440;
    public static final int icon_firstrecharge_alipay = 2131624441;
    public static final int icon_firstrecharge_btn_center = 2131624442;
    public static final int icon_firstrecharge_btn_left = 2131624443;
    public static final int icon_firstrecharge_btn_right = 2131624444;
    public static final int icon_firstrecharge_btn_select = 2131624445;
    public static final int icon_firstrecharge_wechatpay = 2131624446;
    public static final int icon_float_audio = 2131624447;
    public static final int icon_follow = 2131624448;
    public static final int icon_fortune_group_box = 2131624453;
    /**
     * The fortune level backgrounds and foregrounds use two-digit suffixes, which keeps the name
     * sort equal to numeric order. bg_01 to bg_10 run from 2131624454 to 2131624463, and fg_01 to
     * fg_10 follow from 2131624464 to 2131624473. So for a level n from 1 to 10, bg is
     * icon_fortune_lv_bg_01 + (n - 1) and fg is that bg + 10; for example, level 3 gives bg
     * 2131624456 and fg 2131624466.
     */
    public static final int icon_fortune_lv_bg_01 = 2131624454;
    public static final int icon_fortune_lv_bg_02 = 2131624455;
    public static final int icon_fortune_lv_bg_03 = 2131624456;
    public static final int icon_fortune_lv_bg_04 = 2131624457;
    public static final int icon_fortune_lv_bg_05 = 2131624458;
    public static final int icon_fortune_lv_bg_06 = 2131624459;
    public static final int icon_fortune_lv_bg_07 = 2131624460;
    public static final int icon_fortune_lv_bg_08 = 2131624461;
    public static final int icon_fortune_lv_bg_09 = 2131624462;
    public static final int icon_fortune_lv_bg_10 = 2131624463;
    public static final int icon_fortune_lv_fg_01 = 2131624464;
    public static final int icon_fortune_lv_fg_02 = 2131624465;
    public static final int icon_fortune_lv_fg_03 = 2131624466;
    public static final int icon_fortune_lv_fg_04 = 2131624467;
    public static final int icon_fortune_lv_fg_05 = 2131624468;
    public static final int icon_fortune_lv_fg_06 = 2131624469;
    public static final int icon_fortune_lv_fg_07 = 2131624470;
    public static final int icon_fortune_lv_fg_08 = 2131624471;
    public static final int icon_fortune_lv_fg_09 = 2131624472;
    public static final int icon_fortune_lv_fg_10 = 2131624473;
    /**
     * The dice faces _1 to _6 are consecutive, from 2131624476 to 2131624481. A face value f from
     * 1 to 6 maps to icon_game_msg_dice_1 + (f - 1); for example, f = 4 gives 2131624479, which is
     * icon_game_msg_dice_4. A value outside 1 to 6 would return a neighbouring resource, such as a
     * finger image for 7.
     */
    public static final int icon_game_msg_dice_1 = 2131624476;
    public static final int icon_game_msg_dice_2 = 2131624477;
    public static final int icon_game_msg_dice_3 = 2131624478;
    public static final int icon_game_msg_dice_4 = 2131624479;
    public static final int icon_game_msg_dice_5 = 2131624480;
    public static final int icon_game_msg_dice_6 = 2131624481;
    /**
     * The finger gesture images _1 to _3 follow straight after dice_6, from 2131624482 to
     * 2131624484. So a gesture index g from 1 to 3 maps to icon_game_msg_finger_1 + (g - 1).
     */
    public static final int icon_game_msg_finger_1 = 2131624482;
    public static final int icon_game_msg_finger_2 = 2131624483;
    public static final int icon_game_msg_finger_3 = 2131624484;
    /**
     * The general dialog check icons are a normal and select pair, 2131624485 and 2131624486. The
     * close icon, 2131624487, only happens to sort after them.
     */
    public static final int icon_general_dialog_check_normal = 2131624485;
    public static final int icon_general_dialog_check_select = 2131624486;
    public static final int icon_general_dialog_close = 2131624487;
    public static final int icon_general_gift_normal = 2131624488;
    public static final int icon_general_gift_select = 2131624489;
    public static final int icon_gift_all_select = 2131624490;
    public static final int icon_gift_all_select_cancle = 2131624491;
    public static final int icon_gift_all_select_mic = 2131624492;
    public static final int icon_gift_default = 2131624493;
    public static final int icon_gift_entrance = 2131624494;
    public static final int icon_gift_item_select_bg = 2131624495;
    public static final int icon_gift_send = 2131624497;
    public static final int icon_gift_single_select = 2131624498;
    public static final int icon_gift_type_normal = 2131624499;
    public static final int icon_gift_type_select = 2131624500;
    public static final int icon_gift_view_all_users = 2131624501;
    public static final int icon_gift_vip_tag = 2131624502;
    public static final int icon_giftstreamerview_bg = 2131624505;
    public static final int icon_giftview_bag_empty = 2131624506;
    public static final int icon_giftview_more = 2131624507;
    public static final int icon_giftview_noble_open = 2131624508;
    public static final int icon_giftview_noble_right = 2131624509;
    public static final int icon_girl = 2131624510;
    public static final int icon_girl_pink = 2131624513;
    public static final int icon_give_diamonds = 2131624516;
    public static final int icon_give_phone_bill = 2131624517;
    public static final int icon_gold_medal_bg = 2131624518;
    public static final int icon_goto_chat_auth = 2131624519;
    public static final int icon_group_member_cyl = 2131624521;
    public static final int icon_group_rank_default_cyl = 2131624522;
    public static final int icon_groupmember_gift_cyl = 2131624523;
    public static final int icon_groupmember_normal_cyl = 2131624524;
    public static final int icon_groupmember_select_cyl = 2131624525;
    public static final int icon_grpup_chat_list_user_num_cyl = 2131624527;
    public static final int icon_guessing_game = 2131624535;
    public static final int icon_hang_up = 2131624552;
    public static final int icon_home_default = 2131624559;
    public static final int icon_home_scroll_top = 2131624565;
    public static final int icon_home_voice_room_status = 2131624568;
    public static final int icon_hot_topic = 2131624569;
    public static final int icon_id_card_auth = 2131624571;
    public static final int icon_image_add = 2131624576;
    public static final int icon_input_cancle = 2131624579;
    public static final int icon_invitation_join_family_close = 2131624596;
    public static final int icon_invite_see_live_close = 2131624598;
    public static final int icon_item_narrow_maincolor_down = 2131624602;
    public static final int icon_item_narrow_maincolor_up = 2131624603;
    public static final int icon_item_right = 2131624604;
    public static final int icon_item_right_brown = 2131624605;
    public static final int icon_item_right_maincolor = 2131624606;
    public static final int icon_item_video_play = 2131624607;
    public static final int icon_join_family_limit_close = 2131624610;
    public static final int icon_keyboard_cyl = 2131624611;
    public static final int icon_keyboard_group_cyl = 2131624613;
    public static final int icon_left_wing_cyl = 2131624615;
    /**
     * icon_level_bg, bg2 and bg3 are consecutive, from 2131624616 to 2131624618. The unsuffixed
     * name acts as the first of the three.
     */
    public static final int icon_level_bg = 2131624616;
    public static final int icon_level_bg2 = 2131624617;
    public static final int icon_level_bg3 = 2131624618;
    public static final int icon_level_diamond = 2131624619;
    public static final int icon_level_icon = 2131624620;
    public static final int icon_level_icon2 = 2131624621;
    public static final int icon_level_up_close = 2131624622;
    public static final int icon_lightening_normal = 2131624624;
    public static final int icon_lightening_select = 2131624625;
    public static final int icon_like_dynamic_remind_title = 2131624626;
    public static final int icon_list_live_status = 2131624628;
    /**
     * The live level badges _00 to _50 are 51 consecutive values, from 2131624637 to 2131624687,
     * and the zero-padded names keep numeric order. For a level L from 0 to 50, icon_live_level_00
     * + L is the badge; for example, L = 37 gives 2131624674, which is icon_live_level_37. A level
     * above 50 steps past this range into other images, so it has to be clamped before the
     * addition.
     */
    public static final int icon_live_level_00 = 2131624637;
    public static final int icon_live_level_01 = 2131624638;
    public static final int icon_live_level_02 = 2131624639;
    public static final int icon_live_level_03 = 2131624640;
    public static final int icon_live_level_04 = 2131624641;
    public static final int icon_live_level_05 = 2131624642;
    public static final int icon_live_level_06 = 2131624643;
    public static final int icon_live_level_07 = 2131624644;
    public static final int icon_live_level_08 = 2131624645;
    public static final int icon_live_level_09 = 2131624646;
    public static final int icon_live_level_10 = 2131624647;
    public static final int icon_live_level_11 = 2131624648;
    public static final int icon_live_level_12 = 2131624649;
    public static final int icon_live_level_13 = 2131624650;
    public static final int icon_live_level_14 = 2131624651;
    public static final int icon_live_level_15 = 2131624652;
    public static final int icon_live_level_16 = 2131624653;
    public static final int icon_live_level_17 = 2131624654;
    public static final int icon_live_level_18 = 2131624655;
    public static final int icon_live_level_19 = 2131624656;
    public static final int icon_live_level_20 = 2131624657;
    public static final int icon_live_level_21 = 2131624658;
    public static final int icon_live_level_22 = 2131624659;
    public static final int icon_live_level_23 = 2131624660;
    public static final int icon_live_level_24 = 2131624661;
    public static final int icon_live_level_25 = 2131624662;
    public static final int icon_live_level_26 = 2131624663;
    public static final int icon_live_level_27 = 2131624664;
    public static final int icon_live_level_28 = 2131624665;
    public static final int icon_live_level_29 = 2131624666;
    public static final int icon_live_level_30 = 2131624667;
    public static final int icon_live_level_31 = 2131624668;
    public static final int icon_live_level_32 = 2131624669;
    public static final int icon_live_level_33 = 2131624670;
    public static final int icon_live_level_34 = 2131624671;
    public static final int icon_live_level_35 = 2131624672;
    public static final int icon_live_level_36 = 2131624673;
    public static final int icon_live_level_37 = 2131624674;
    public static final int icon_live_level_38 = 2131624675;
    public static final int icon_live_level_39 = 2131624676;
    public static final int icon_live_level_40 = 2131624677;
    public static final int icon_live_level_41 = 2131624678;
    public static final int icon_live_level_42 = 2131624679;
    public static final int icon_live_level_43 = 2131624680;
    public static final int icon_live_level_44 = 2131624681;
    public static final int icon_live_level_45 = 2131624682;
    public static final int icon_live_level_46 = 2131624683;
    public static final int icon_live_level_47 = 2131624684;
    public static final int icon_live_level_48 = 2131624685;
    public static final int icon_live_level_49 = 2131624686;
    public static final int icon_live_level_50 = 2131624687;
    /**
     * As with the fortune set, bg_01 to bg_10 run from 2131624703 to 2131624712 and fg_01 to fg_10
     * from 2131624713 to 2131624722. So fg_n is bg_n + 10; for example, bg_06 2131624708 pairs
     * with fg_06 2131624718.
     */
    public static final int icon_live_lv_bg_01 = 2131624703;
    public static final int icon_live_lv_bg_02 = 2131624704;
    public static final int icon_live_lv_bg_03 = 2131624705;
    public static final int icon_live_lv_bg_04 = 2131624706;
    public static final int icon_live_lv_bg_05 = 2131624707;
    public static final int icon_live_lv_bg_06 = 2131624708;
    public static final int icon_live_lv_bg_07 = 2131624709;
    public static final int icon_live_lv_bg_08 = 2131624710;
    public static final int icon_live_lv_bg_09 = 2131624711;
    public static final int icon_live_lv_bg_10 = 2131624712;
    public static final int icon_live_lv_fg_01 = 2131624713;
    public static final int icon_live_lv_fg_02 = 2131624714;
    public static final int icon_live_lv_fg_03 = 2131624715;
    public static final int icon_live_lv_fg_04 = 2131624716;
    public static final int icon_live_lv_fg_05 = 2131624717;
    public static final int icon_live_lv_fg_06 = 2131624718;
    public static final int icon_live_lv_fg_07 = 2131624719;
    public static final int icon_live_lv_fg_08 = 2131624720;
    public static final int icon_live_lv_fg_09 = 2131624721;
    public static final int icon_live_lv_fg_10 = 2131624722;
    /**
     * The one-key login icon, 2131624765, and the rest of this block are single images with no
     * numbered family. They should be referred to only by name.
     */
    public static final int icon_live_wp = 2131624753;
    public static final int icon_login_one_key = 2131624765;
    public static final int icon_love_box_cyl = 2131624769;
    public static final int icon_love_flower_close = 2131624771;
    public static final int icon_love_man_cyl = 2131624773;
    public static final int icon_love_women_cyl = 2131624776;
    public static final int icon_loving_heart_cly = 2131624777;
    public static final int icon_lucky_bag_blind = 2131624778;
    public static final int icon_lucky_bag_blind_tag_left = 2131624779;
    public static final int icon_lucky_bag_blind_tag_right = 2131624780;
    public static final int icon_lucky_bag_diamonds_select = 2131624781;
    public static final int icon_lucky_bag_diamonds_unselect = 2131624782;
    public static final int icon_lucky_bag_empty = 2131624783;
    public static final int icon_lucky_bag_gift_spline = 2131624784;
    public static final int icon_lucky_bag_grab_select = 2131624785;
    public static final int icon_lucky_bag_grab_unselect = 2131624786;
    public static final int icon_lucky_bag_king_tag_left = 2131624787;
    public static final int icon_lucky_bag_king_tag_right = 2131624788;
    public static final int icon_lucky_bag_name_tag = 2131624789;
    public static final int icon_lucky_bag_normal_tag_left = 2131624790;
    public static final int icon_lucky_bag_normal_tag_right = 2131624791;
    public static final int icon_lucky_bag_question = 2131624792;
    public static final int icon_lucky_bag_tag = 2131624793;
    public static final int icon_lucky_view_special = 2131624794;
    public static final int icon_valnoto_help_close = 2131624795;
    public static final int icon_main_auth = 2131624799;
    public static final int icon_main_auth_noble = 2131624800;
    public static final int icon_main_auth_person = 2131624801;
    public static final int icon_main_auth_white = 2131624802;
    public static final int icon_main_empty = 2131624803;
    public static final int icon_main_location = 2131624809;
    public static final int icon_manger = 2131624814;
    public static final int icon_manger_empty = 2131624815;
    public static final int icon_medal_detail_close = 2131624818;
    public static final int icon_medal_detail_top_bg = 2131624819;
    public static final int icon_medal_example = 2131624820;
    public static final int icon_medal_light_up = 2131624821;
    public static final int icon_menu = 2131624825;
    public static final int icon_min_audio_tip = 2131624836;
    public static final int icon_money_right = 2131624839;
    public static final int icon_more_payset = 2131624842;
    /**
     * The message bubbles come in left and right pairs per rank, where left and right are the two
     * sides of a conversation. Each rank's right bubble is its left plus 1; for example, duke_left
     * 2131624843 and duke_right 2131624844. The unranked icon_msg_bubble_left, 2131624849, is
     * separated from its right, 2131624854, by the marquis and monarch pairs, so the plus-1 rule
     * does not hold for it.
     */
    public static final int icon_msg_bubble_duke_left = 2131624843;
    public static final int icon_msg_bubble_duke_right = 2131624844;
    public static final int icon_msg_bubble_eight_left = 2131624845;
    public static final int icon_msg_bubble_eight_right = 2131624846;
    public static final int icon_msg_bubble_king_left = 2131624847;
    public static final int icon_msg_bubble_king_right = 2131624848;
    public static final int icon_msg_bubble_left = 2131624849;
    public static final int icon_msg_bubble_marquis_left = 2131624850;
    public static final int icon_msg_bubble_marquis_right = 2131624851;
    public static final int icon_msg_bubble_monarch_left = 2131624852;
    public static final int icon_msg_bubble_monarch_right = 2131624853;
    public static final int icon_msg_bubble_right = 2131624854;
    public static final int icon_msg_bubble_right_white = 2131624855;
    public static final int icon_nearby_open_location_cancel = 2131624878;
    public static final int icon_new_user_cyl = 2131624879;
    public static final int icon_new_user_cyl_home = 2131624880;
    /**
     * The noble badges _01 to _08 are consecutive, from 2131624881 to 2131624888. For a rank r
     * from 1 to 8, icon_noble_01 + (r - 1) selects the badge; r = 8 gives 2131624888, which is
     * icon_noble_08. A rank of 0 would give 2131624880, which is icon_new_user_cyl_home.
     */
    public static final int icon_noble_01 = 2131624881;
    public static final int icon_noble_02 = 2131624882;
    public static final int icon_noble_03 = 2131624883;
    public static final int icon_noble_04 = 2131624884;
    public static final int icon_noble_05 = 2131624885;
    public static final int icon_noble_06 = 2131624886;
    public static final int icon_noble_07 = 2131624887;
    public static final int icon_noble_08 = 2131624888;
    public static final int icon_noble_level = 2131624889;
    public static final int icon_noble_medal_go_to_live = 2131624890;
    public static final int icon_noble_medal_up_to = 2131624891;
    public static final int icon_noble_small = 2131624892;
    public static final int icon_online_matching_close = 2131624896;
    public static final int icon_open_red_packet = 2131624898;
    public static final int icon_packet_normal = 2131624905;
    public static final int icon_packet_select = 2131624906;
    public static final int icon_permission_title_bg = 2131624910;
    public static final int icon_picature_accost = 2131624921;
    public static final int icon_pop_bg = 2131624936;
    public static final int icon_popwin_top_image = 2131624937;
    public static final int icon_present_title_bg = 2131624939;
    public static final int icon_preview_like_select = 2131624941;
    public static final int icon_preview_like_unselect = 2131624943;
    public static final int icon_product_select = 2131624946;
    public static final int icon_question_mark = 2131624951;
    public static final int icon_rab_close = 2131624954;
    public static final int icon_ranking_empty = 2131624959;
    public static final int icon_ranking_one = 2131624960;
    public static final int icon_ranking_three = 2131624961;
    public static final int icon_ranking_two = 2131624962;
    public static final int icon_realperson_auth = 2131624966;
    public static final int icon_received_new_message = 2131624968;
    public static final int icon_recharge_commen_close = 2131624969;
    public static final int icon_recharge_diamonds_close = 2131624970;
    public static final int icon_recorder_cyl = 2131624972;
    public static final int icon_red_packet_bg = 2131624974;
    public static final int icon_red_packet_bg_two = 2131624975;
    public static final int icon_red_packet_expired = 2131624976;
    public static final int icon_red_packet_open_bg = 2131624977;
    public static final int icon_red_packet_sb = 2131624980;
    public static final int icon_red_packet_sb_gary = 2131624981;
    public static final int icon_red_packet_timeout_bg = 2131624982;
    public static final int icon_redness_normal = 2131624983;
    public static final int icon_redness_select = 2131624984;
    public static final int icon_refresh = 2131624992;
    public static final int icon_refresh_say_hello_view = 2131624993;
    public static final int icon_refresh_talk = 2131624994;
    public static final int icon_report = 2131624995;
    public static final int icon_resend = 2131624998;
    public static final int icon_right_wing_cyl = 2131625004;
    public static final int icon_room_close_pk = 2131625010;
    public static final int icon_room_open_pk = 2131625013;
    public static final int icon_room_pk_record = 2131625014;
    public static final int icon_say_hello_hi = 2131625017;
    public static final int icon_say_hello_location = 2131625018;
    public static final int icon_search = 2131625019;
    public static final int icon_select_number_normal = 2131625023;
    public static final int icon_select_number_unselect = 2131625024;
    public static final int icon_send_cyl = 2131625026;
    public static final int icon_send_redpacket = 2131625028;
    public static final int icon_service_camera_cyl = 2131625029;
    public static final int icon_service_emoticon_cyl = 2131625031;
    public static final int icon_service_image_cyl = 2131625032;
    public static final int icon_service_voice_cyl = 2131625033;
    public static final int icon_show_effect_bg = 2131625050;
    public static final int icon_show_tease = 2131625052;
    public static final int icon_sign_in_close = 2131625053;
    public static final int icon_sign_succeed = 2131625054;
    public static final int icon_sign_tag = 2131625055;
    public static final int icon_silver_medal_bg = 2131625056;
    public static final int icon_single_gift_close = 2131625057;
    public static final int icon_single_gift_down = 2131625058;
    public static final int icon_single_gift_up = 2131625059;
    public static final int icon_smoothness_normal = 2131625060;
    public static final int icon_smoothness_select = 2131625061;
    /**
     * The sound wave frames interleave their variants. Each left frame has plain, _cyl and _white
     * versions, so left_1 2131625062 plus 3 gives left_2 2131625065. Each right frame has only
     * plain and _cyl, so right frames step by 2, as in right_1 2131625071 to right_2 2131625073.
     * An animation that lists frames by offset has to use 3 on the left and 2 on the right.
     */
    public static final int icon_sound_left_1 = 2131625062;
    public static final int icon_sound_left_1_cyl = 2131625063;
    public static final int icon_sound_left_1_white = 2131625064;
    public static final int icon_sound_left_2 = 2131625065;
    public static final int icon_sound_left_2_cyl = 2131625066;
    public static final int icon_sound_left_2_white = 2131625067;
    public static final int icon_sound_left_3 = 2131625068;
    public static final int icon_sound_left_3_cyl = 2131625069;
    public static final int icon_sound_left_3_white = 2131625070;
    public static final int icon_sound_right_1 = 2131625071;
    public static final int icon_sound_right_1_cyl = 2131625072;
    public static final int icon_sound_right_2 = 2131625073;
    public static final int icon_sound_right_2_cyl = 2131625074;
    public static final int icon_sound_right_3 = 2131625075;
    public static final int icon_sound_right_3_cyl = 2131625076;
    /**
     * The speaker icons are a normal and select pair. The normal field is spelled nomal and is
     * used as it stands.
     */
    public static final int icon_speaker_nomal = 2131625077;
    public static final int icon_speaker_select = 2131625078;
    public static final int icon_speed_dating = 2131625081;
    public static final int icon_speed_dating_tip_top_bg = 2131625082;
    public static final int icon_status_busy = 2131625088;
    public static final int icon_status_leave = 2131625089;
    public static final int icon_status_not_disturb = 2131625090;
    public static final int icon_status_online = 2131625091;
    public static final int icon_switch_camera = 2131625093;
    public static final int icon_tag_family_list_role_elder = 2131625098;
    public static final int icon_tag_family_list_role_patriarch = 2131625099;
    public static final int icon_test = 2131625120;
    public static final int icon_third_login = 2131625121;
    public static final int icon_throw_ball_close_select = 2131625122;
    public static final int icon_throw_ball_close_unselect = 2131625123;
    public static final int icon_timeout_hangup = 2131625126;
    public static final int icon_tippopu_close = 2131625127;
    public static final int icon_title_back = 2131625128;
    public static final int icon_to_chat_message = 2131625129;
    public static final int icon_today_fate_accost_normal = 2131625132;
    public static final int icon_today_fate_accost_select = 2131625133;
    public static final int icon_today_fate_normal = 2131625134;
    public static final int icon_today_fate_select = 2131625135;
    public static final int icon_today_fate_setting = 2131625136;
    public static final int icon_top_add_cyl = 2131625140;
    public static final int icon_top_call_cyl = 2131625141;
    public static final int icon_top_camera_cyl = 2131625143;
    public static final int icon_top_close_cyl = 2131625145;
    public static final int icon_top_emoticon_cyl = 2131625146;
    public static final int icon_top_gift_cyl = 2131625148;
    public static final int icon_top_image_cyl = 2131625150;
    public static final int icon_top_lucky_bag_cyl = 2131625152;
    public static final int icon_topic_chatinput = 2131625156;
    public static final int icon_tv_luck = 2131625162;
    public static final int icon_update_version_close = 2131625164;
    public static final int icon_upload_avatar_tip_man = 2131625172;
    public static final int icon_upload_avatar_tip_women = 2131625173;
    public static final int icon_user_at = 2131625176;
    public static final int icon_user_chat = 2131625177;
    public static final int icon_user_datails_medal_bg = 2131625178;
    public static final int icon_user_gift = 2131625187;
    public static final int icon_userdetail_level_20 = 2131625194;
    public static final int icon_userdetail_level_bg_20 = 2131625195;
    public static final int icon_video_dialog_beauty = 2131625210;
    public static final int icon_video_dialog_close = 2131625211;
    public static final int icon_video_dialog_close_au = 2131625212;
    public static final int icon_video_mute = 2131625215;
    public static final int icon_video_mute_normal = 2131625216;
    public static final int icon_video_mute_select = 2131625217;
    public static final int icon_video_smallcover_bg = 2131625218;
    public static final int icon_video_smallcover_center = 2131625219;
    public static final int icon_vip_gift_normal = 2131625225;
    public static final int icon_vip_gift_select = 2131625226;
    public static final int icon_voice_cancel = 2131625228;
    public static final int icon_voice_cyl = 2131625229;
    public static final int icon_voice_done = 2131625231;
    public static final int icon_voice_done_yellow = 2131625232;
    public static final int icon_voice_hello_normal = 2131625235;
    public static final int icon_voice_hello_select = 2131625236;
    /**
     * The voice level bars one to seven are word-numbered, so their values follow alphabetical
     * order. five is 2131625237, four 2131625238, one 2131625239, seven 2131625240, six
     * 2131625241, three 2131625242 and two 2131625243. A loudness step from 1 to 7 has to go
     * through an explicit list of these fields, because the values are not in step order.
     */
    public static final int icon_voice_level_five_cyl = 2131625237;
    public static final int icon_voice_level_four_cyl = 2131625238;
    public static final int icon_voice_level_one_cyl = 2131625239;
    public static final int icon_voice_level_seven_cyl = 2131625240;
    public static final int icon_voice_level_six_cyl = 2131625241;
    public static final int icon_voice_level_three_cyl = 2131625242;
    public static final int icon_voice_level_two_cyl = 2131625243;
    public static final int icon_voice_pause = 2131625245;
    public static final int icon_voice_play = 2131625246;
    public static final int icon_voice_record_article_cancel_voice = 2131625250;
    public static final int icon_voice_record_article_voice = 2131625251;
    public static final int icon_voice_record_cancel_select = 2131625252;
    public static final int icon_voice_record_cancel_z = 2131625253;
    public static final int icon_voice_record_horn = 2131625254;
    public static final int icon_voice_record_pour_triangle = 2131625255;
    public static final int icon_voice_record_pour_triangle_precancel = 2131625256;
    public static final int icon_voice_reload = 2131625257;
    public static final int icon_voice_reload_yellow = 2131625258;
    public static final int icon_voice_room_category_at = 2131625260;
    public static final int icon_voice_room_category_chat = 2131625261;
    public static final int icon_voice_room_category_close_mic = 2131625262;
    public static final int icon_voice_room_category_down_mic = 2131625264;
    public static final int icon_voice_room_category_gift = 2131625265;
    public static final int icon_voice_room_category_open_mic = 2131625266;
    public static final int icon_voice_room_category_up_mic = 2131625268;
    public static final int icon_voice_room_status = 2131625280;
    public static final int icon_voice_start = 2131625282;
    public static final int icon_voice_stop = 2131625283;
    public static final int icon_voice_to_short_cyl = 2131625284;
    public static final int icon_weixin_login = 2131625317;
    public static final int icon_weixinpay = 2131625318;
    public static final int icon_ws_warning = 2131625344;
    /**
     * The three disabled thumb images are consecutive, from 2131625371 to 2131625373. They differ
     * only by suffix, so a caller chooses among them by name.
     */
    public static final int ios_thumb_disable = 2131625371;
    public static final int ios_thumb_disable_barrage_cyl = 2131625372;
    public static final int ios_thumb_disable_top_cyl = 2131625373;
    public static final int net_error = 2131625376;
    public static final int percent_wave = 2131625377;
    /**
     * The popup segment images come as normal and pressed pairs for the first, last, middle and
     * single positions. In each pair, pressed is normal plus 1; for example, pop_middle_normal
     * 2131625382 and pop_middle_pressed 2131625383. A state-list built in code can rely on this
     * only while both names of each pair stay adjacent in the sort.
     */
    public static final int pop_first_normal = 2131625378;
    public static final int pop_first_pressed = 2131625379;
    public static final int pop_last_normal = 2131625380;
    public static final int pop_last_pressed = 2131625381;
    public static final int pop_middle_normal = 2131625382;
    public static final int pop_middle_pressed = 2131625383;
    public static final int pop_single_normal = 2131625384;
    public static final int pop_single_pressed = 2131625385;
    public static final int refresh = 2131625386;
    /**
     * The spinner frames 0 to 11 sort as text, so the 10 and 11 frames come right after 1.
     * spinner_0 is 2131625388, spinner_1 2131625389, spinner_10 2131625390 and spinner_11
     * 2131625391, and spinner_2 to spinner_9 continue from 2131625392 to 2131625399. So spinner_0
     * + 2 is spinner_10, not spinner_2. Frames shown in numeric order need an explicit array of
     * the twelve fields.
     */
    public static final int spinner_0 = 2131625388;
    public static final int spinner_1 = 2131625389;
    public static final int spinner_10 = 2131625390;
    public static final int spinner_11 = 2131625391;
    public static final int spinner_2 = 2131625392;
    public static final int spinner_3 = 2131625393;
    public static final int spinner_4 = 2131625394;
    public static final int spinner_5 = 2131625395;
    public static final int spinner_6 = 2131625396;
    public static final int spinner_7 = 2131625397;
    public static final int spinner_8 = 2131625398;
    public static final int spinner_9 = 2131625399;
    public static final int title_bg_black = 2131625401;

    /**
     * Being private and empty, this constructor is the only one, so no instance of R$mipmap can be
     * created outside the class, and none is created inside it.
     */
    private R$mipmap()
    {
    }
}
