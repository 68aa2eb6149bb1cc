/*
 * Maps drawable names to fixed int resource ids that other code passes around by value. The class
 * holds only static final int fields and a private constructor, so it has no methods, no instances
 * and no state that changes at run time. The values run upward down the file within one block,
 * from 2131623936 to 2131625401, and no two fields share a value. Readers rely only on the
 * numbers, so there is no call order to respect and nothing to set up first.
 */
package c.y.l.m.au.widget;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated and serves as a namespace reached as R$mipmap.name. The dollar sign is an ordinary
 * character in this top-level class name. Every field is a static final int set from a literal,
 * which makes it a compile-time constant: Java copies the number into each class that reads it. A
 * changed value here reaches those readers only when they are recompiled, and each name can also
 * serve as a switch case label.
 */
public final class R$mipmap {
        public static final int anim_bulingbuling = 2131623936;
        public static final int anim_bulingbuling_star = 2131623937;
        public static final int anim_bulingbuling_wa_wa = 2131623938;
        /**
         * Example of a gap in the sequence: anim_bulingbuling_wa_wa above is 2131623938 and this
         * field is 2131623941. The two numbers between them, 2131623939 and 2131623940, have no
         * field in this class. Code that steps through ids by adding one must check that a name
         * exists for each number it lands on.
         */
        public static final int audio_play_placeholder = 2131623941;
        public static final int audio_play_placeholder_yellow = 2131623942;
        public static final int authsdk_checkbox_checked_bg = 2131623945;
        public static final int authsdk_checkbox_uncheck_bg = 2131623946;
        public static final int bg_acl_container = 2131623947;
        public static final int bg_aduio_speed_dating_cyl = 2131623950;
        public static final int bg_air_drop = 2131623951;
        public static final int bg_airdrop_gift = 2131623952;
        /**
         * For each rank the empty and normal values sit side by side, with normal one above empty:
         * no1 is 2131623953 and 2131623954, no2 is 2131623955 and 2131623956, no3 is 2131623957
         * and 2131623958. Picking a rank by arithmetic on these numbers depends on that layout
         * holding, and nothing in this class enforces it, so mapping rank to field explicitly is
         * the dependable way.
         */
        public static final int bg_auction_pay_no1_empty = 2131623953;
        public static final int bg_auction_pay_no1_normal = 2131623954;
        public static final int bg_auction_pay_no2_empty = 2131623955;
        public static final int bg_auction_pay_no2_normal = 2131623956;
        public static final int bg_auction_pay_no3_empty = 2131623957;
        public static final int bg_auction_pay_no3_normal = 2131623958;
        public static final int bg_auction_price_gift = 2131623959;
        public static final int bg_call_dialog = 2131623961;
        public static final int bg_chat_default = 2131623963;
        public static final int bg_chat_free_card = 2131623964;
        public static final int bg_chat_get = 2131623965;
        public static final int bg_chat_list_empty = 2131623967;
        /**
         * The five left variants occupy 2131623968 through 2131623972, and the matching right
         * variants occupy 2131623973 through 2131623977. Each right value is therefore its left
         * counterpart plus five; for example left_king_normal 2131623970 pairs with
         * right_king_normal 2131623975. The left names sort blind, king_bottom, king, normal,
         * select, which is alphabetical rather than any display order.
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
         * The red packet backgrounds pair up as left normal 2131623978 and left select 2131623979,
         * then right normal 2131623980 and right select 2131623981. Within each side, select is
         * normal plus one, but switching side from left to right adds two, not one.
         */
        public static final int bg_chat_red_packet_left_normal = 2131623978;
        public static final int bg_chat_red_packet_left_select = 2131623979;
        public static final int bg_chat_red_packet_right_normal = 2131623980;
        public static final int bg_chat_red_packet_right_select = 2131623981;
        public static final int bg_conversation_goto_beauty = 2131623983;
        public static final int bg_create_lantaren_birthday_cyl = 2131623984;
        public static final int bg_create_lantaren_normal_cyl = 2131623985;
        public static final int bg_encounter_cyl = 2131623986;
        public static final int bg_exit = 2131623987;
        public static final int bg_exit_dialog_avatar = 2131623988;
        public static final int bg_exit_no_msg = 2131623989;
        public static final int bg_fans_empty_kiwi = 2131623990;
        public static final int bg_finish_unread = 2131623991;
        public static final int bg_first_buy_button = 2131623992;
        /**
         * The five combo backgrounds run consecutively from bg_gift_combox_1 at 2131623993 to
         * bg_gift_combox_5 at 2131623997. A count n from 1 to 5 therefore maps to 2131623992 + n
         * in this listing. A count of 0 or 6 falls on bg_first_buy_button or bg_gift_customtag
         * instead, so any index must be clamped before such arithmetic is used.
         */
        public static final int bg_gift_combox_1 = 2131623993;
        public static final int bg_gift_combox_2 = 2131623994;
        public static final int bg_gift_combox_3 = 2131623995;
        public static final int bg_gift_combox_4 = 2131623996;
        public static final int bg_gift_combox_5 = 2131623997;
        public static final int bg_gift_customtag = 2131623998;
        public static final int bg_gift_naming = 2131623999;
        public static final int bg_giftview_banner_noble = 2131624000;
        public static final int bg_goto_auction = 2131624001;
        public static final int bg_grab_ball = 2131624002;
        public static final int bg_group_chat_patty_cyl = 2131624003;
        public static final int bg_group_mask_cyl = 2131624004;
        public static final int bg_icon_create_lantaren_auction_cyl = 2131624006;
        public static final int bg_invite_see_live = 2131624010;
        public static final int bg_item_first_product = 2131624011;
        public static final int bg_launcher = 2131624012;
        public static final int bg_level_up_dialog = 2131624013;
        public static final int bg_live = 2131624014;
        public static final int bg_live_upgrade_dialog = 2131624017;
        public static final int bg_lucky_bag_king_select = 2131624019;
        public static final int bg_lucky_bag_popup = 2131624020;
        public static final int bg_medal_upgrade_dialog = 2131624021;
        /**
         * The three mic number backgrounds sit at boy 2131624022, girl 2131624023 and normal
         * 2131624024. Their order is alphabetical by suffix, so code that chooses among them
         * should name each field directly rather than offset from one of them.
         */
        public static final int bg_mic_num_boy = 2131624022;
        public static final int bg_mic_num_girl = 2131624023;
        public static final int bg_mic_num_normal = 2131624024;
        /**
         * The barrage backgrounds follow default, then the spelled-out suffixes eight, five, four,
         * seven and six in alphabetical order at 2131624026 through 2131624030. No one, two or
         * three suffix is declared. Ordinal arithmetic does not work here: four (2131624028) plus
         * one gives seven (2131624029), not five.
         */
        public static final int bg_noble_barrage_bg_default = 2131624025;
        public static final int bg_noble_barrage_bg_eight = 2131624026;
        public static final int bg_noble_barrage_bg_five = 2131624027;
        public static final int bg_noble_barrage_bg_four = 2131624028;
        public static final int bg_noble_barrage_bg_seven = 2131624029;
        public static final int bg_noble_barrage_bg_six = 2131624030;
        public static final int bg_noble_family_member_coming_default = 2131624031;
        public static final int bg_noble_id_l = 2131624032;
        public static final int bg_noble_medal = 2131624033;
        public static final int bg_noble_medal_name = 2131624034;
        public static final int bg_noble_member_coming_default = 2131624035;
        public static final int bg_online_matching_01 = 2131624037;
        public static final int bg_online_matching_02 = 2131624038;
        public static final int bg_online_matching_title = 2131624039;
        public static final int bg_p2p_video_cyl = 2131624040;
        public static final int bg_pk_rank = 2131624042;
        public static final int bg_punishment_time = 2131624043;
        public static final int bg_rab_ball = 2131624044;
        /**
         * As with the barrage set, these room chat backgrounds use spelled-out numbers sorted as
         * words: eight 2131624045, five 2131624046, four 2131624047, seven 2131624048, six
         * 2131624049. Only those five are present, so a level outside that set has no background
         * in this group, and the caller needs its own fallback.
         */
        public static final int bg_room_chat_eight = 2131624045;
        public static final int bg_room_chat_five = 2131624046;
        public static final int bg_room_chat_four = 2131624047;
        public static final int bg_room_chat_seven = 2131624048;
        public static final int bg_room_chat_six = 2131624049;
        public static final int bg_sign_in = 2131624050;
        public static final int bg_sign_in_btn = 2131624051;
        public static final int bg_sign_in_success_btn = 2131624052;
        public static final int bg_sign_succeed = 2131624053;
        public static final int bg_sign_succeed_btn = 2131624054;
        public static final int bg_sign_succeed_cancel = 2131624055;
        public static final int bg_single_send_gift_title = 2131624056;
        public static final int bg_station_cover_cyl = 2131624058;
        public static final int bg_station_gift = 2131624059;
        public static final int bg_station_recommend_hot = 2131624060;
        public static final int bg_station_recommend_hot_eight = 2131624061;
        public static final int bg_tab_select_cly = 2131624062;
        public static final int bg_throw_ball = 2131624063;
        public static final int bg_today_fate = 2131624064;
        public static final int bg_top_title = 2131624065;
        public static final int bg_top_users = 2131624066;
        public static final int bg_update_version_head = 2131624067;
        /**
         * All eight category backgrounds exist, but in word order: eight 2131624068, five, four,
         * one 2131624071, seven, six, three, two 2131624075. Starting from bg_user_category_one
         * and adding one lands on seven (2131624072), not two, so a level-to-field table is
         * required rather than an offset.
         */
        public static final int bg_user_category_eight = 2131624068;
        public static final int bg_user_category_five = 2131624069;
        public static final int bg_user_category_four = 2131624070;
        public static final int bg_user_category_one = 2131624071;
        public static final int bg_user_category_seven = 2131624072;
        public static final int bg_user_category_six = 2131624073;
        public static final int bg_user_category_three = 2131624074;
        public static final int bg_user_category_two = 2131624075;
        public static final int bg_video_speed_dating_cyl = 2131624078;
        /**
         * Only two online notice backgrounds are declared, and eight (2131624079) comes before
         * seven (2131624080) because the suffixes are compared as words.
         */
        public static final int bg_vip_online_notice_eight = 2131624079;
        public static final int bg_vip_online_notice_seven = 2131624080;
        public static final int bg_voice_close_top = 2131624081;
        public static final int bg_voice_rank_charm = 2131624082;
        public static final int bg_voice_rank_fortune = 2131624083;
        public static final int bg_voice_rank_online = 2131624084;
        public static final int bg_voice_record_horn_select = 2131624085;
        public static final int bg_voice_record_horn_unselect = 2131624086;
        /**
         * The field names here stop following alphabetical order, since bg_lantaren comes after
         * bg_voice_record_horn_unselect, yet the values keep rising: 2131624086 here and
         * 2131624087 below. Searching by value across the whole listing stays ordered, while
         * searching by name cannot assume sorted names.
         */
        public static final int bg_lantaren = 2131624087;
        public static final int bg_lantaren_fold = 2131624088;
        /**
         * The bg top set sorts as bronze 2131624089, gold 2131624090, silver 2131624091. That is
         * alphabetical, not first-second-third, so a rank of 1, 2 or 3 must be mapped explicitly
         * to gold, silver and bronze rather than added to the bronze value.
         */
        public static final int bg_lantaren_top_bronze = 2131624089;
        public static final int bg_lantaren_top_gold = 2131624090;
        public static final int bg_lantaren_top_silver = 2131624091;
        public static final int bg_lantaren_unfold = 2131624092;
        public static final int bg_lantaren_view = 2131624093;
        public static final int bg_wish = 2131624094;
        public static final int bg_wish_banner = 2131624095;
        public static final int bg_yuanfen_night_chat_meiliao = 2131624096;
        /**
         * Another gap: bg_yuanfen_night_chat_meiliao above is 2131624096 and this field is
         * 2131624100, leaving 2131624097 through 2131624099 unnamed in this class.
         */
        public static final int camera_idcard_back = 2131624100;
        public static final int camera_idcard_front = 2131624101;
        public static final int camera_result_cancel = 2131624102;
        public static final int camera_result_ok = 2131624103;
        public static final int close_icon_white = 2131624105;
        public static final int dynamic_play_audio = 2131624106;
        public static final int dynamic_stop_audio = 2131624108;
        public static final int emperor_2 = 2131624109;
        /**
         * The six heart fields are consecutive, heart0 at 2131624112 through heart5 at 2131624117,
         * so heartN equals 2131624112 + N for N from 0 to 5. An index of 6 would land on
         * ic_launcher at 2131624118, and any negative index would fall into the gap below heart0.
         */
        public static final int heart0 = 2131624112;
        public static final int heart1 = 2131624113;
        public static final int heart2 = 2131624114;
        public static final int heart3 = 2131624115;
        public static final int heart4 = 2131624116;
        public static final int heart5 = 2131624117;
        public static final int ic_launcher = 2131624118;
        public static final int icon_accost_select = 2131624120;
        public static final int icon_accost_select_dear = 2131624121;
        public static final int icon_accost_unselect = 2131624122;
        public static final int icon_active_cly = 2131624123;
        public static final int icon_add_album = 2131624125;
        public static final int icon_add_album_big_cly = 2131624127;
        public static final int icon_add_audio_cyl = 2131624128;
        public static final int icon_add_common_words = 2131624129;
        public static final int icon_add_cyl = 2131624130;
        public static final int icon_add_remark_close = 2131624131;
        public static final int icon_aduio_speed_dating_cyl = 2131624132;
        public static final int icon_agreement_select = 2131624133;
        public static final int icon_agreement_unselect = 2131624134;
        public static final int icon_air_drop = 2131624135;
        public static final int icon_air_drop_help = 2131624136;
        public static final int icon_airdop_top_to_center = 2131624137;
        public static final int icon_airdrop_boom = 2131624138;
        public static final int icon_airdrop_gift_bg = 2131624139;
        public static final int icon_airdrop_gift_close = 2131624140;
        public static final int icon_airdrop_gift_go_left = 2131624141;
        public static final int icon_airdrop_gift_go_right = 2131624142;
        public static final int icon_airdrop_guide = 2131624143;
        public static final int icon_airdrop_pb = 2131624144;
        public static final int icon_airdrop_pb_bg = 2131624145;
        public static final int icon_airdrop_unboom = 2131624146;
        public static final int icon_airdrop_user_empty = 2131624147;
        public static final int icon_airdrop_view_pb_bg = 2131624148;
        public static final int icon_alipay = 2131624149;
        public static final int icon_announcement_vdc = 2131624150;
        public static final int icon_apply_cly = 2131624152;
        public static final int icon_arrow_right_orange = 2131624153;
        public static final int icon_arrow_right_white = 2131624154;
        public static final int icon_assistant_tag = 2131624155;
        public static final int icon_auction_apply_normal = 2131624156;
        public static final int icon_auction_apply_select = 2131624157;
        public static final int icon_auction_current_pay = 2131624158;
        public static final int icon_auction_history_empy = 2131624159;
        public static final int icon_auction_pay_title = 2131624160;
        public static final int icon_auction_price_gift = 2131624161;
        public static final int icon_auction_question = 2131624162;
        public static final int icon_auction_result_success = 2131624163;
        public static final int icon_audio_choose_list_delete = 2131624167;
        public static final int icon_audio_choose_list_select = 2131624168;
        public static final int icon_audio_choose_list_unselect = 2131624169;
        public static final int icon_audio_duke = 2131624171;
        public static final int icon_audio_king = 2131624172;
        public static final int icon_audio_left = 2131624173;
        public static final int icon_audio_marquis = 2131624175;
        public static final int icon_audio_monarch = 2131624176;
        public static final int icon_audio_mute_momal = 2131624177;
        public static final int icon_audio_mute_select = 2131624178;
        public static final int icon_audio_play = 2131624179;
        public static final int icon_audio_speed_dating_cyl = 2131624181;
        public static final int icon_audio_type_cyl = 2131624182;
        public static final int icon_auth = 2131624185;
        /**
         * The avatar error images sort as four 2131624189, one 2131624190, three 2131624191, two
         * 2131624192. For example, one plus one yields three, so a numeric choice among them needs
         * a lookup table.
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
        public static final int icon_beauty_live_prepare_cyl = 2131624201;
        public static final int icon_birthday_cake = 2131624203;
        public static final int icon_birthday_cake_guide = 2131624204;
        public static final int icon_birthday_dialog_close = 2131624205;
        public static final int icon_birthday_happy = 2131624206;
        public static final int icon_bottom_pk_inviting = 2131624208;
        public static final int icon_bottom_pk_nomal = 2131624209;
        public static final int icon_bottom_pk_select = 2131624210;
        public static final int icon_boy = 2131624211;
        public static final int icon_boy_blue = 2131624212;
        /**
         * The three medal backgrounds are far apart: bronze here at 2131624217, gold at 2131624518
         * and silver at 2131625056. Unlike the lantaren top sets, they have no fixed spacing, so
         * each must be referenced by name.
         */
        public static final int icon_bronze_medal_bg = 2131624217;
        public static final int icon_bulingbuling = 2131624218;
        public static final int icon_buy_bg_close = 2131624219;
        /**
         * The cake images are consecutive, icon_cake_1 at 2131624220 through icon_cake_5 at
         * 2131624224, so cake n maps to 2131624219 + n for n from 1 to 5. A value of 6 would land
         * on icon_call_answer_audio.
         */
        public static final int icon_cake_1 = 2131624220;
        public static final int icon_cake_2 = 2131624221;
        public static final int icon_cake_3 = 2131624222;
        public static final int icon_cake_4 = 2131624223;
        public static final int icon_cake_5 = 2131624224;
        public static final int icon_call_answer_audio = 2131624225;
        public static final int icon_call_answer_video = 2131624226;
        public static final int icon_call_follow = 2131624227;
        public static final int icon_call_record_audio = 2131624229;
        public static final int icon_call_record_in = 2131624230;
        public static final int icon_call_record_out = 2131624231;
        public static final int icon_call_record_video = 2131624232;
        public static final int icon_call_vip = 2131624233;
        public static final int icon_camera_open = 2131624236;
        public static final int icon_change_batch = 2131624238;
        public static final int icon_change_batch_cyl = 2131624239;
        public static final int icon_chat_bubble_end = 2131624246;
        public static final int icon_chat_bubble_main = 2131624247;
        public static final int icon_chat_bubble_noble = 2131624248;
        public static final int icon_chat_bubble_start = 2131624249;
        public static final int icon_chat_bubble_style01 = 2131624250;
        public static final int icon_chat_bubble_style02 = 2131624251;
        public static final int icon_chat_bubble_top = 2131624252;
        public static final int icon_chat_image_cyl = 2131624255;
        public static final int icon_chat_item_right_cyl = 2131624256;
        public static final int icon_chat_item_right_cyl_au = 2131624257;
        public static final int icon_chat_king = 2131624258;
        public static final int icon_chat_list_auth = 2131624259;
        public static final int icon_chat_list_auth_cyl = 2131624260;
        public static final int icon_chat_list_gift_cyl = 2131624261;
        public static final int icon_chat_list_intimacy_cyl = 2131624262;
        public static final int icon_chat_red_package_cyl = 2131624266;
        public static final int icon_chat_red_packet_received = 2131624267;
        public static final int icon_chat_red_packet_unreceived = 2131624268;
        public static final int icon_chat_ring = 2131624269;
        public static final int icon_chat_white_back = 2131624278;
        public static final int icon_chatinput_send_redpacket = 2131624279;
        public static final int icon_circle_avatar_default = 2131624281;
        public static final int icon_clear_all_message = 2131624282;
        public static final int icon_close_add_remark_clear = 2131624283;
        public static final int icon_close_add_remark_dialog_top = 2131624284;
        public static final int icon_close_gray = 2131624285;
        public static final int icon_close_redpacket = 2131624286;
        public static final int icon_close_speeddating = 2131624287;
        public static final int icon_close_voice_room = 2131624289;
        public static final int icon_close_white_cyl = 2131624290;
        public static final int icon_common_words_cyl = 2131624291;
        public static final int icon_common_words_top = 2131624292;
        public static final int icon_contact_person_cyl = 2131624296;
        public static final int icon_contrast = 2131624298;
        public static final int icon_contribution_tag = 2131624299;
        public static final int icon_create_dynamic_guide_cyl = 2131624301;
        public static final int icon_create_dynamic_tip_cyl = 2131624302;
        public static final int icon_create_family_cly = 2131624303;
        public static final int icon_create_voice_room_normal = 2131624304;
        public static final int icon_create_voice_room_select = 2131624305;
        public static final int icon_dear_friend_empty_cyl = 2131624314;
        public static final int icon_default_avatar = 2131624315;
        public static final int icon_default_avatar_woman = 2131624316;
        public static final int icon_default_gift = 2131624317;
        public static final int icon_default_gift_airdrop = 2131624318;
        public static final int icon_default_top_user_avatar = 2131624319;
        public static final int icon_delete_dynamic = 2131624320;
        public static final int icon_delete_image = 2131624321;
        public static final int icon_delete_topic = 2131624322;
        public static final int icon_designation_normal = 2131624323;
        public static final int icon_designation_select = 2131624324;
        public static final int icon_dialog_bottom_close = 2131624326;
        public static final int icon_dialog_close = 2131624327;
        public static final int icon_dialog_close_x = 2131624328;
        public static final int icon_dialog_diamond = 2131624329;
        public static final int icon_dialog_exit_live_cyl = 2131624330;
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
        public static final int icon_discovery_normal_cyl = 2131624345;
        public static final int icon_discovery_select_cyl = 2131624346;
        public static final int icon_do_not_have_person = 2131624348;
        public static final int icon_dont_disturb_cyl = 2131624349;
        public static final int icon_dynamic_ablum_delete = 2131624351;
        public static final int icon_dynamic_ablum_delete_cyl = 2131624352;
        public static final int icon_dynamic_audio_cyl = 2131624353;
        public static final int icon_dynamic_camera_cyl = 2131624355;
        public static final int icon_dynamic_comment = 2131624356;
        public static final int icon_dynamic_comment_tip_close = 2131624357;
        public static final int icon_dynamic_delete = 2131624358;
        public static final int icon_dynamic_delete_cyl = 2131624359;
        public static final int icon_dynamic_ding_cyl = 2131624360;
        public static final int icon_dynamic_empty_cyl = 2131624361;
        public static final int icon_dynamic_empty_meiliao = 2131624362;
        public static final int icon_dynamic_issue = 2131624363;
        public static final int icon_dynamic_like = 2131624364;
        public static final int icon_dynamic_more = 2131624365;
        public static final int icon_dynamic_notice_empty_cyl = 2131624366;
        public static final int icon_dynamic_official = 2131624367;
        public static final int icon_dynamic_right = 2131624368;
        public static final int icon_dynamic_unlike = 2131624369;
        public static final int icon_dynamic_video_play_cyl = 2131624371;
        public static final int icon_dynamic_watch_cyl = 2131624372;
        public static final int icon_edit = 2131624373;
        public static final int icon_edit_family_info = 2131624380;
        public static final int icon_edit_tot_auth = 2131624382;
        public static final int icon_effects = 2131624384;
        public static final int icon_effects_vdc = 2131624385;
        public static final int icon_emoticon_delete = 2131624386;
        public static final int icon_emoticon_delete_cyl = 2131624387;
        public static final int icon_empty_dynamic_comment_cyl = 2131624388;
        public static final int icon_encounter_cyl = 2131624390;
        public static final int icon_examine_count_right = 2131624394;
        public static final int icon_examine_count_right_cly = 2131624395;
        public static final int icon_exit_icon = 2131624397;
        public static final int icon_expression_cyl = 2131624398;
        public static final int icon_extension_audio = 2131624399;
        public static final int icon_extension_camera = 2131624400;
        public static final int icon_extension_gift = 2131624401;
        public static final int icon_extension_image = 2131624402;
        public static final int icon_extension_redpacket = 2131624403;
        public static final int icon_extension_video = 2131624404;
        public static final int icon_fail_contribution_avatar = 2131624405;
        public static final int icon_family_chat_default_cyl = 2131624406;
        public static final int icon_family_chat_home_cly = 2131624407;
        public static final int icon_family_checked_cly = 2131624408;
        public static final int icon_family_detail_back_cly = 2131624409;
        public static final int icon_family_detail_guide = 2131624410;
        public static final int icon_family_detail_more_cly = 2131624411;
        public static final int icon_family_details_voice_room_status = 2131624412;
        public static final int icon_family_doubt = 2131624413;
        public static final int icon_family_group_sign_cly = 2131624414;
        public static final int icon_family_ignore_cly = 2131624415;
        public static final int icon_family_invitation_bg = 2131624416;
        public static final int icon_family_invite_cly = 2131624417;
        public static final int icon_family_memer_num = 2131624418;
        public static final int icon_family_memer_num_cly = 2131624419;
        public static final int icon_family_normal_cyl = 2131624420;
        public static final int icon_family_select_cyl = 2131624421;
        public static final int icon_family_unchecked_cly = 2131624422;
        public static final int icon_family_upgrade_title = 2131624423;
        public static final int icon_fast_dialog_talk = 2131624424;
        public static final int icon_fast_dialog_talk_text = 2131624425;
        public static final int icon_fast_reply_gift = 2131624426;
        public static final int icon_fast_reply_red = 2131624427;
        public static final int icon_fate_location = 2131624428;
        public static final int icon_feed_sync_quotation = 2131624430;
        public static final int icon_filtrate_meiliao = 2131624432;
        public static final int icon_finish_avatar_bg = 2131624433;
        public static final int icon_finish_title = 2131624434;
        public static final int icon_finish_unread = 2131624435;
        public static final int icon_finish_voice_room_empty = 2131624436;
        public static final int icon_first_recharge_close = 2131624438;
        public static final int icon_first_recharge_guide_cyl = 2131624439;
        public static final int icon_first_recharge_top = 2131624440;
        public static final int icon_firstrecharge_alipay = 2131624441;
        public static final int icon_firstrecharge_btn_center = 2131624442;
        public static final int icon_firstrecharge_btn_left = 2131624443;
        public static final int icon_firstrecharge_btn_right = 2131624444;
        public static final int icon_firstrecharge_btn_select = 2131624445;
        public static final int icon_firstrecharge_wechatpay = 2131624446;
        public static final int icon_float_audio = 2131624447;
        public static final int icon_follow = 2131624448;
        public static final int icon_follow_live_empty = 2131624449;
        public static final int icon_fortune_default_content = 2131624451;
        public static final int icon_fortune_default_content_cly = 2131624452;
        public static final int icon_fortune_group_box = 2131624453;
        /**
         * The zero-padded suffixes keep the ten levels in numeric order: background level n sits
         * at 2131624453 + n and foreground level n at 2131624463 + n, for n from 1 to 10. Each
         * foreground value is its background value plus ten, for example bg_03 2131624456 and
         * fg_03 2131624466. Level 0 or 11 falls outside both runs.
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
        public static final int icon_full_play_back_cyl = 2131624475;
        /**
         * The die faces run dice_1 at 2131624476 through dice_6 at 2131624481, and the finger
         * images continue right after at 2131624482 to 2131624484. A die face of 7 computed as
         * 2131624475 + 7 would silently land on finger_1 rather than fail, so the face must be
         * range-checked first.
         */
        public static final int icon_game_msg_dice_1 = 2131624476;
        public static final int icon_game_msg_dice_2 = 2131624477;
        public static final int icon_game_msg_dice_3 = 2131624478;
        public static final int icon_game_msg_dice_4 = 2131624479;
        public static final int icon_game_msg_dice_5 = 2131624480;
        public static final int icon_game_msg_dice_6 = 2131624481;
        public static final int icon_game_msg_finger_1 = 2131624482;
        public static final int icon_game_msg_finger_2 = 2131624483;
        public static final int icon_game_msg_finger_3 = 2131624484;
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
        public static final int icon_group_chat_patty_cyl = 2131624520;
        public static final int icon_grpup_chat_cyl = 2131624526;
        public static final int icon_guard_anonymous_eye_cyl = 2131624529;
        public static final int icon_guessing_game = 2131624535;
        public static final int icon_guide_click_more_operation = 2131624536;
        public static final int icon_guide_close_microphone = 2131624537;
        public static final int icon_guide_close_microphone_full = 2131624538;
        public static final int icon_guide_close_voice = 2131624539;
        public static final int icon_guide_close_voice_full = 2131624540;
        public static final int icon_guide_narrow_down = 2131624541;
        public static final int icon_guide_narrow_up = 2131624542;
        public static final int icon_guide_on_wheat = 2131624543;
        public static final int icon_guide_on_wheat_full = 2131624544;
        public static final int icon_guide_on_wheat_manger = 2131624545;
        public static final int icon_guide_on_wheat_manger_apply = 2131624546;
        public static final int icon_guide_on_wheat_manger_apply_full = 2131624547;
        public static final int icon_guide_on_wheat_manger_full = 2131624548;
        public static final int icon_guide_switch_voice_room = 2131624549;
        public static final int icon_guide_lantaren_iknown = 2131624551;
        public static final int icon_hang_up = 2131624552;
        public static final int icon_have_red_packet_02_cyl = 2131624553;
        public static final int icon_have_red_packet_02_cyl_auth = 2131624554;
        public static final int icon_heart_lookme_cyl = 2131624555;
        public static final int icon_hide_hot_word = 2131624556;
        public static final int icon_home_default = 2131624559;
        public static final int icon_home_list_location = 2131624560;
        public static final int icon_home_list_location_auth = 2131624561;
        public static final int icon_home_list_location_cyl = 2131624562;
        public static final int icon_home_list_location_cyl_auth = 2131624563;
        public static final int icon_home_normal_cyl = 2131624564;
        public static final int icon_home_scroll_top = 2131624565;
        public static final int icon_home_select_cyl = 2131624566;
        public static final int icon_home_video_dating = 2131624567;
        public static final int icon_home_voice_room_status = 2131624568;
        public static final int icon_hot_topic = 2131624569;
        public static final int icon_id_card_auth = 2131624571;
        public static final int icon_image_add = 2131624576;
        public static final int icon_input_cancle = 2131624579;
        public static final int icon_inputbox_fake_emj = 2131624583;
        public static final int icon_invitation_friend_cly = 2131624595;
        public static final int icon_invitation_join_family_close = 2131624596;
        public static final int icon_invite_again_top = 2131624597;
        public static final int icon_invite_see_live_close = 2131624598;
        public static final int icon_item_airdrop_bg = 2131624599;
        public static final int icon_item_airdrop_bg_big = 2131624600;
        public static final int icon_item_narrow_maincolor_down = 2131624602;
        public static final int icon_item_narrow_maincolor_up = 2131624603;
        public static final int icon_item_right = 2131624604;
        public static final int icon_item_right_brown = 2131624605;
        public static final int icon_item_right_maincolor = 2131624606;
        public static final int icon_item_video_play = 2131624607;
        public static final int icon_item_video_play_cyl = 2131624608;
        public static final int icon_join_chat_cly = 2131624609;
        public static final int icon_join_family_limit_close = 2131624610;
        public static final int icon_keyboard_cyl = 2131624611;
        public static final int icon_keyboard_group_cyl = 2131624613;
        public static final int icon_left_wing_cly = 2131624614;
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
        public static final int icon_live_answer_cyl = 2131624629;
        public static final int icon_live_barrage_vip_cyl = 2131624630;
        public static final int icon_live_call_bg_cyl = 2131624631;
        public static final int icon_live_close_cyl = 2131624632;
        public static final int icon_live_close_guide = 2131624633;
        public static final int icon_live_close_guide_message = 2131624634;
        public static final int icon_live_follow_cyl = 2131624635;
        public static final int icon_live_guide_cyl = 2131624636;
        /**
         * Because the numbers are zero-padded, the fifty-one level icons from 00 to 50 are
         * consecutive and in order: level n is 2131624637 + n. For instance, level 25 gives
         * 2131624662, matching icon_live_level_25. Level 51 would compute 2131624688, which is
         * icon_live_level_eight, so anything above 50 needs clamping.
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
         * These ten spelled-out level icons, from 2131624688 to 2131624697, sort as words: eight,
         * five, four, nine, one, seven, six, ten, three, two. One is 2131624692 and two is
         * 2131624697, so they cannot be reached from each other or from the numeric run above by
         * adding an offset.
         */
        public static final int icon_live_level_eight = 2131624688;
        public static final int icon_live_level_five = 2131624689;
        public static final int icon_live_level_four = 2131624690;
        public static final int icon_live_level_nine = 2131624691;
        public static final int icon_live_level_one = 2131624692;
        public static final int icon_live_level_seven = 2131624693;
        public static final int icon_live_level_six = 2131624694;
        public static final int icon_live_level_ten = 2131624695;
        public static final int icon_live_level_three = 2131624696;
        public static final int icon_live_level_two = 2131624697;
        public static final int icon_live_list_empty_cyl = 2131624698;
        public static final int icon_live_list_empty_kiwi = 2131624699;
        public static final int icon_live_list_pk_status = 2131624700;
        public static final int icon_live_location_cyl = 2131624701;
        public static final int icon_live_location_kiwi = 2131624702;
        /**
         * This set mirrors the fortune level set: live background level n is 2131624702 + n and
         * foreground level n is 2131624712 + n, for n from 1 to 10. Each foreground is its
         * background plus ten, as with bg_01 2131624703 and fg_01 2131624713.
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
        public static final int icon_live_manager = 2131624723;
        public static final int icon_live_normal = 2131624724;
        public static final int icon_live_normal_cyl = 2131624725;
        /**
         * The three online backgrounds sort as one 2131624726, three 2131624727, two 2131624728,
         * so the second rank is the highest value of the three.
         */
        public static final int icon_live_online_bg_one = 2131624726;
        public static final int icon_live_online_bg_three = 2131624727;
        public static final int icon_live_online_bg_two = 2131624728;
        public static final int icon_live_pk_finger = 2131624730;
        public static final int icon_live_pk_guide = 2131624731;
        public static final int icon_live_pk_guide_message = 2131624732;
        public static final int icon_live_pk_ranking_first_avatar_bg = 2131624733;
        public static final int icon_live_pk_user = 2131624734;
        public static final int icon_live_prepare_dialog_top_img_cyl = 2131624735;
        public static final int icon_live_recommed = 2131624736;
        public static final int icon_live_recommend_hot_cyl = 2131624737;
        public static final int icon_live_reject_cyl = 2131624738;
        public static final int icon_live_right_white_cyl = 2131624739;
        public static final int icon_live_search = 2131624743;
        public static final int icon_live_select = 2131624744;
        public static final int icon_live_select_cyl = 2131624745;
        public static final int icon_live_send_gift_cyl = 2131624746;
        public static final int icon_live_share_cyl = 2131624747;
        public static final int icon_live_unfollow_cyl = 2131624748;
        public static final int icon_live_violations_cyl = 2131624749;
        public static final int icon_live_weixin_cyl = 2131624750;
        public static final int icon_live_wish_guide = 2131624751;
        public static final int icon_live_wish_guide_message = 2131624752;
        public static final int icon_live_wp = 2131624753;
        public static final int icon_livelist_title_refresh = 2131624754;
        public static final int icon_login_one_key = 2131624765;
        public static final int icon_love_box_cly = 2131624768;
        public static final int icon_love_flower_close = 2131624771;
        public static final int icon_love_man_cly = 2131624772;
        public static final int icon_love_story_item_right_cyl = 2131624774;
        public static final int icon_love_women_cly = 2131624775;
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
        public static final int icon_mailbox_fate_cyl = 2131624796;
        public static final int icon_mailbox_normal_cyl = 2131624797;
        public static final int icon_mailbox_select_cyl = 2131624798;
        public static final int icon_main_auth = 2131624799;
        public static final int icon_main_auth_noble = 2131624800;
        public static final int icon_main_auth_person = 2131624801;
        public static final int icon_main_auth_white = 2131624802;
        public static final int icon_main_empty = 2131624803;
        public static final int icon_main_empty_auth = 2131624804;
        public static final int icon_main_king = 2131624805;
        public static final int icon_main_king_auth = 2131624806;
        public static final int icon_main_king_cyl = 2131624807;
        public static final int icon_main_king_cyl_auth = 2131624808;
        public static final int icon_main_location = 2131624809;
        public static final int icon_manger = 2131624814;
        public static final int icon_manger_empty = 2131624815;
        public static final int icon_medal_detail_close = 2131624818;
        public static final int icon_medal_detail_top_bg = 2131624819;
        public static final int icon_medal_example = 2131624820;
        public static final int icon_medal_light_up = 2131624821;
        public static final int icon_menu = 2131624825;
        public static final int icon_mic_family_chat_tip_voice_room = 2131624826;
        public static final int icon_mic_model_vdc = 2131624827;
        public static final int icon_mic_sear_apply_normal = 2131624828;
        public static final int icon_mic_seat_apply_select = 2131624829;
        public static final int icon_mic_vdc = 2131624830;
        public static final int icon_mic_vdc_gray = 2131624831;
        public static final int icon_mic_voice_close = 2131624832;
        public static final int icon_mic_voice_close_new = 2131624833;
        public static final int icon_mic_voice_open = 2131624834;
        public static final int icon_mic_voice_open_new = 2131624835;
        public static final int icon_min_audio_tip = 2131624836;
        public static final int icon_min_voice_room = 2131624837;
        public static final int icon_money_right = 2131624839;
        public static final int icon_month_rank_cly = 2131624840;
        public static final int icon_more_payset = 2131624842;
        /**
         * The left and right bubbles for duke, eight, king, marquis and monarch sit in adjacent
         * pairs with right equal to left plus one, for example king 2131624847 and 2131624848. The
         * plain left (2131624849) and right (2131624854) bubbles are split by the marquis and
         * monarch pairs, so the plus-one rule does not hold for them.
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
        public static final int icon_music_cycle_play = 2131624858;
        public static final int icon_music_is_start = 2131624859;
        public static final int icon_music_is_stop = 2131624860;
        public static final int icon_music_list = 2131624861;
        public static final int icon_music_manage_thumb_sb = 2131624862;
        public static final int icon_music_manage_thumb_trans = 2131624863;
        public static final int icon_music_order_play = 2131624864;
        public static final int icon_music_vdc = 2131624865;
        /**
         * The volume icons come in gray and light pairs, max at 2131624866 and 2131624867 and min
         * at 2131624868 and 2131624869. Light is gray plus one for both ends, and moving from max
         * to min adds two.
         */
        public static final int icon_music_volume_max_gray = 2131624866;
        public static final int icon_music_volume_max_light = 2131624867;
        public static final int icon_music_volume_min_gray = 2131624868;
        public static final int icon_music_volume_min_light = 2131624869;
        public static final int icon_my_album_auth = 2131624870;
        public static final int icon_my_diamom_auth = 2131624871;
        public static final int icon_my_follow_auth = 2131624872;
        public static final int icon_my_realname_auth = 2131624873;
        public static final int icon_my_serice_auth = 2131624874;
        public static final int icon_my_setting_auth = 2131624875;
        public static final int icon_nearby_empty = 2131624876;
        public static final int icon_nearby_empty_auth = 2131624877;
        public static final int icon_nearby_open_location_cancel = 2131624878;
        public static final int icon_new_user_cyl = 2131624879;
        public static final int icon_new_user_cyl_home = 2131624880;
        /**
         * The eight noble icons are consecutive and zero-padded: icon_noble_0n is 2131624880 + n
         * for n from 1 to 8. A ninth level would give 2131624889, which is icon_noble_level, so a
         * caller should bound the level at 8.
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
        public static final int icon_online_matching_cyl = 2131624897;
        public static final int icon_open_red_packet = 2131624898;
        public static final int icon_open_voice_room_famliy_details = 2131624899;
        public static final int icon_other_contribution_avatar = 2131624900;
        public static final int icon_our_contribution_avatar = 2131624901;
        public static final int icon_our_contribution_vip = 2131624902;
        public static final int icon_out_voice_room = 2131624903;
        public static final int icon_p2p_video_cyl = 2131624904;
        public static final int icon_packet_normal = 2131624905;
        public static final int icon_packet_select = 2131624906;
        public static final int icon_permission_title_bg = 2131624910;
        public static final int icon_person_normal_cyl = 2131624911;
        public static final int icon_person_open_vip_cyl = 2131624912;
        public static final int icon_person_open_vip_cyl_auth = 2131624913;
        public static final int icon_person_select_cyl = 2131624914;
        public static final int icon_personal_banner_cyl = 2131624915;
        public static final int icon_personal_banner_cyl_auth = 2131624916;
        public static final int icon_personal_recharge_cyl = 2131624917;
        public static final int icon_personal_recharge_cyl_auth = 2131624918;
        public static final int icon_personal_wallet_cyl = 2131624919;
        public static final int icon_personal_wallet_cyl_auth = 2131624920;
        public static final int icon_picature_accost = 2131624921;
        public static final int icon_pk_ace = 2131624922;
        public static final int icon_pk_center = 2131624923;
        public static final int icon_pk_contribution = 2131624924;
        public static final int icon_pk_invite_empty = 2131624925;
        public static final int icon_pk_lose = 2131624926;
        public static final int icon_pk_mute_nomal = 2131624927;
        public static final int icon_pk_mute_select = 2131624928;
        public static final int icon_pk_rank_empty = 2131624929;
        public static final int icon_pk_rank_title = 2131624930;
        public static final int icon_pk_tie = 2131624931;
        public static final int icon_pk_time_punishment = 2131624932;
        public static final int icon_pk_time_tag = 2131624933;
        public static final int icon_pk_win = 2131624934;
        public static final int icon_pkrank_close = 2131624935;
        public static final int icon_pop_bg = 2131624936;
        public static final int icon_popwin_top_image = 2131624937;
        public static final int icon_prepare_close_cyl = 2131624938;
        public static final int icon_present_title_bg = 2131624939;
        public static final int icon_preview_accost_cyl = 2131624940;
        public static final int icon_preview_like_select = 2131624941;
        public static final int icon_preview_like_select_cyl = 2131624942;
        public static final int icon_preview_like_unselect = 2131624943;
        public static final int icon_preview_like_unselect_cyl = 2131624944;
        public static final int icon_product_select = 2131624946;
        public static final int icon_profile_next_cyl = 2131624947;
        public static final int icon_profile_next_cyl_auth = 2131624948;
        public static final int icon_question_mark = 2131624951;
        public static final int icon_rab_close = 2131624954;
        public static final int icon_random_no_freinds = 2131624955;
        public static final int icon_random_pk_face = 2131624956;
        public static final int icon_rank_diamond_cyl = 2131624957;
        public static final int icon_ranking_diamon_cyl = 2131624958;
        public static final int icon_ranking_empty = 2131624959;
        /**
         * The ranking icons sort as one 2131624960, three 2131624961, two 2131624962. Second place
         * must be mapped to icon_ranking_two by name, because one plus one gives three.
         */
        public static final int icon_ranking_one = 2131624960;
        public static final int icon_ranking_three = 2131624961;
        public static final int icon_ranking_two = 2131624962;
        public static final int icon_realperson_auth = 2131624966;
        public static final int icon_receive_blessing = 2131624967;
        public static final int icon_received_new_message = 2131624968;
        public static final int icon_recharge_commen_close = 2131624969;
        public static final int icon_recharge_diamonds_close = 2131624970;
        public static final int icon_recordcall_cyl_au = 2131624971;
        public static final int icon_recorder_cyl = 2131624972;
        public static final int icon_red_package_vdc = 2131624973;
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
        public static final int icon_review_auth = 2131624999;
        public static final int icon_right_wing_cly = 2131625003;
        public static final int icon_room_bg_vdc = 2131625007;
        public static final int icon_room_chat_vip = 2131625008;
        public static final int icon_room_chats_red_packet_icon = 2131625009;
        public static final int icon_room_close_pk = 2131625010;
        public static final int icon_room_management_vdc = 2131625011;
        public static final int icon_room_model_vdc = 2131625012;
        public static final int icon_room_open_pk = 2131625013;
        public static final int icon_room_pk_record = 2131625014;
        public static final int icon_room_unread_message = 2131625015;
        public static final int icon_say_hello_hi = 2131625017;
        public static final int icon_say_hello_location = 2131625018;
        public static final int icon_search = 2131625019;
        public static final int icon_search_live = 2131625020;
        public static final int icon_see_live_black_tip = 2131625021;
        public static final int icon_see_live_kick_out_tip = 2131625022;
        public static final int icon_select_number_normal = 2131625023;
        public static final int icon_select_number_unselect = 2131625024;
        public static final int icon_send_cyl = 2131625026;
        public static final int icon_send_gift_vr = 2131625027;
        public static final int icon_send_redpacket = 2131625028;
        public static final int icon_service_camera_cyl = 2131625029;
        public static final int icon_service_cyl_au = 2131625030;
        public static final int icon_service_emoticon_cyl = 2131625031;
        public static final int icon_service_image_cyl = 2131625032;
        public static final int icon_service_voice_cyl = 2131625033;
        public static final int icon_setting_vdc = 2131625034;
        public static final int icon_share_vdc = 2131625045;
        public static final int icon_show_effect_bg = 2131625050;
        public static final int icon_show_hot_word = 2131625051;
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
         * The left sound frames come in three variants per step (plain, cyl, white), so left step
         * k plain sits at 2131625062 + 3 × (k − 1): step 2 is 2131625065. The right frames have no
         * white variant, so their stride is two from 2131625071: right step 3 plain is 2131625075.
         * Mixing the strides picks the wrong frame.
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
        public static final int icon_speaker_nomal = 2131625077;
        public static final int icon_speaker_select = 2131625078;
        public static final int icon_speed_dating = 2131625081;
        public static final int icon_speed_dating_tip_top_bg = 2131625082;
        public static final int icon_start_live_prepare_cyl = 2131625087;
        /**
         * The four status icons run busy 2131625088, leave 2131625089, not_disturb 2131625090,
         * online 2131625091, which is alphabetical. icon_status_online_cyl follows at 2131625092,
         * so a status code used as an offset must stay within 0 to 3 to avoid it.
         */
        public static final int icon_status_busy = 2131625088;
        public static final int icon_status_leave = 2131625089;
        public static final int icon_status_not_disturb = 2131625090;
        public static final int icon_status_online = 2131625091;
        public static final int icon_status_online_cyl = 2131625092;
        public static final int icon_switch_camera = 2131625093;
        public static final int icon_switch_voice_room_finger_01 = 2131625094;
        public static final int icon_system_message_cyl_au = 2131625096;
        public static final int icon_tag_family_list_role_elder = 2131625098;
        public static final int icon_tag_family_list_role_patriarch = 2131625099;
        public static final int icon_task_guide_cyl = 2131625109;
        public static final int icon_televisions_lock_cyl = 2131625117;
        public static final int icon_televisions_right_cyl = 2131625118;
        public static final int icon_televisions_tv_cyl = 2131625119;
        public static final int icon_test = 2131625120;
        public static final int icon_third_login = 2131625121;
        public static final int icon_throw_ball_close_select = 2131625122;
        public static final int icon_throw_ball_close_unselect = 2131625123;
        public static final int icon_throw_ball_cyl = 2131625124;
        public static final int icon_throw_ball_matching_cyl = 2131625125;
        public static final int icon_timeout_hangup = 2131625126;
        public static final int icon_tippopu_close = 2131625127;
        public static final int icon_title_back = 2131625128;
        public static final int icon_to_chat_message = 2131625129;
        public static final int icon_to_chat_message_live = 2131625130;
        public static final int icon_to_family_chat_cly = 2131625131;
        public static final int icon_today_fate_accost_normal = 2131625132;
        public static final int icon_today_fate_accost_select = 2131625133;
        public static final int icon_today_fate_normal = 2131625134;
        public static final int icon_today_fate_select = 2131625135;
        public static final int icon_today_fate_setting = 2131625136;
        /**
         * The three top markers are consecutive and in rank order, 1 at 2131625137 through 3 at
         * 2131625139, but the first is a frame while the second and third are crowns. A shared
         * offset therefore yields mixed image kinds.
         */
        public static final int icon_top_1_frame = 2131625137;
        public static final int icon_top_2_crown = 2131625138;
        public static final int icon_top_3_crown = 2131625139;
        public static final int icon_top_add_cyl = 2131625140;
        public static final int icon_top_call_cyl = 2131625141;
        public static final int icon_top_camera_cyl = 2131625143;
        public static final int icon_top_close_cyl = 2131625145;
        public static final int icon_top_emoticon_cyl = 2131625146;
        public static final int icon_top_gift_cyl = 2131625148;
        public static final int icon_top_image_cyl = 2131625150;
        public static final int icon_top_lucky_bag_cyl = 2131625152;
        public static final int icon_topic_chatinput = 2131625156;
        public static final int icon_tourists_vdc = 2131625161;
        public static final int icon_tv_luck = 2131625162;
        public static final int icon_update_version_close = 2131625164;
        public static final int icon_upload_avatar_tip_man = 2131625172;
        public static final int icon_upload_avatar_tip_women = 2131625173;
        public static final int icon_upload_family_avatar_cly = 2131625175;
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
        /**
         * The three numbered speed dating images run 2131625220 to 2131625222, and the unnumbered
         * icon_video_speed_dating_cyl sits right after at 2131625223. Frame n is therefore
         * 2131625219 + n for n from 1 to 3, and n = 4 returns the unnumbered icon.
         */
        public static final int icon_video_speed_dating_01_cyl = 2131625220;
        public static final int icon_video_speed_dating_02_cyl = 2131625221;
        public static final int icon_video_speed_dating_03_cyl = 2131625222;
        public static final int icon_video_speed_dating_cyl = 2131625223;
        public static final int icon_vip_gift_normal = 2131625225;
        public static final int icon_vip_gift_select = 2131625226;
        public static final int icon_voice_acution_history = 2131625227;
        public static final int icon_voice_cancel = 2131625228;
        public static final int icon_voice_cyl = 2131625229;
        public static final int icon_voice_done = 2131625231;
        public static final int icon_voice_done_yellow = 2131625232;
        public static final int icon_voice_hall_close = 2131625233;
        public static final int icon_voice_hall_open = 2131625234;
        public static final int icon_voice_hello_normal = 2131625235;
        public static final int icon_voice_hello_select = 2131625236;
        /**
         * The voice level icons use spelled-out numbers in word order, from five 2131625237 to two
         * 2131625243, and stop at seven, since no eight is declared here. A level from 1 to 7
         * needs an explicit table: for example level 1 maps to 2131625239 and level 2 to
         * 2131625243.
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
        /**
         * Unlike the word-numbered sets, first, second and third here also sort in rank order,
         * 2131625247 to 2131625249, so header n is 2131625246 + n for n from 1 to 3.
         */
        public static final int icon_voice_ranking_header_first = 2131625247;
        public static final int icon_voice_ranking_header_second = 2131625248;
        public static final int icon_voice_ranking_header_third = 2131625249;
        public static final int icon_voice_record_article_cancel_voice = 2131625250;
        public static final int icon_voice_record_article_voice = 2131625251;
        public static final int icon_voice_record_cancel_select = 2131625252;
        public static final int icon_voice_record_cancel_z = 2131625253;
        public static final int icon_voice_record_horn = 2131625254;
        public static final int icon_voice_record_pour_triangle = 2131625255;
        public static final int icon_voice_record_pour_triangle_precancel = 2131625256;
        public static final int icon_voice_reload = 2131625257;
        public static final int icon_voice_reload_yellow = 2131625258;
        public static final int icon_voice_room__elder_manage_empty = 2131625259;
        public static final int icon_voice_room_category_at = 2131625260;
        public static final int icon_voice_room_category_chat = 2131625261;
        public static final int icon_voice_room_category_close_mic = 2131625262;
        public static final int icon_voice_room_category_down_auction_mic = 2131625263;
        public static final int icon_voice_room_category_down_mic = 2131625264;
        public static final int icon_voice_room_category_gift = 2131625265;
        public static final int icon_voice_room_category_open_mic = 2131625266;
        public static final int icon_voice_room_category_up_auction_mic = 2131625267;
        public static final int icon_voice_room_category_up_mic = 2131625268;
        public static final int icon_voice_room_change_mic_mode = 2131625269;
        public static final int icon_voice_room_check_mode = 2131625270;
        public static final int icon_voice_room_expire = 2131625271;
        public static final int icon_voice_room_finger_full = 2131625272;
        public static final int icon_voice_room_finger_full_to_right = 2131625273;
        public static final int icon_voice_room_manage_forbidden_empty = 2131625274;
        public static final int icon_voice_room_mode_birthday = 2131625275;
        public static final int icon_voice_room_notice_bg = 2131625276;
        public static final int icon_voice_room_notify = 2131625277;
        public static final int icon_voice_room_preview_mode = 2131625278;
        public static final int icon_voice_room_ranking_empty = 2131625279;
        public static final int icon_voice_room_status = 2131625280;
        public static final int icon_voice_room_tag_title = 2131625281;
        public static final int icon_voice_start = 2131625282;
        public static final int icon_voice_stop = 2131625283;
        public static final int icon_voice_to_short_cyl = 2131625284;
        public static final int icon_voice_vdc = 2131625286;
        public static final int icon_voice_vdc_gray = 2131625287;
        public static final int icon_voicefloat_bg = 2131625288;
        public static final int icon_voicefloat_wave = 2131625289;
        public static final int icon_lantaren_close = 2131625290;
        public static final int icon_lantaren_close_kiwi = 2131625291;
        public static final int icon_lantaren_detail_setting = 2131625292;
        public static final int icon_lantaren_fold = 2131625293;
        public static final int icon_lantaren_menu = 2131625294;
        public static final int icon_lantaren_mic_close = 2131625295;
        public static final int icon_lantaren_mic_close_new = 2131625296;
        public static final int icon_lantaren_mic_open = 2131625297;
        public static final int icon_lantaren_mic_open_new = 2131625298;
        public static final int icon_lantaren_seat = 2131625299;
        public static final int icon_lantaren_seat_heart = 2131625300;
        public static final int icon_lantaren_seat_new = 2131625301;
        public static final int icon_lantaren_seat_new_auction = 2131625302;
        public static final int icon_lantaren_seat_new_guest_auction = 2131625303;
        public static final int icon_lantaren_setting = 2131625304;
        public static final int icon_lantaren_setting_new = 2131625305;
        public static final int icon_lantaren_speaker_close = 2131625306;
        public static final int icon_lantaren_speaker_close_new = 2131625307;
        public static final int icon_lantaren_speaker_open = 2131625308;
        public static final int icon_lantaren_speaker_open_new = 2131625309;
        /**
         * These icon top fields repeat the bronze, gold and silver word order of the bg top set,
         * and each icon is its bg counterpart plus 1221. For example, bg gold 2131624090 and icon
         * gold 2131625311 differ by exactly that amount. The spacing holds for all three names but
         * is only an observed fact, not something this class guarantees.
         */
        public static final int icon_lantaren_top_bronze = 2131625310;
        public static final int icon_lantaren_top_gold = 2131625311;
        public static final int icon_lantaren_top_silver = 2131625312;
        public static final int icon_lantaren_unfold = 2131625313;
        public static final int icon_lantaren_window_close = 2131625314;
        public static final int icon_wait_pk = 2131625315;
        public static final int icon_week_rank_cly = 2131625316;
        public static final int icon_weixin_login = 2131625317;
        public static final int icon_weixinpay = 2131625318;
        public static final int icon_wish_back = 2131625320;
        public static final int icon_wish_close = 2131625321;
        public static final int icon_wish_complete = 2131625322;
        /**
         * The wish contribution icons sort as one 2131625323, three 2131625324, two 2131625325, so
         * the second place is the highest value and must be chosen by name.
         */
        public static final int icon_wish_contribution_one = 2131625323;
        public static final int icon_wish_contribution_three = 2131625324;
        public static final int icon_wish_contribution_two = 2131625325;
        public static final int icon_wish_entrance = 2131625326;
        public static final int icon_wish_gift_close = 2131625327;
        public static final int icon_wish_gift_diamond = 2131625328;
        public static final int icon_wish_gift_down = 2131625329;
        public static final int icon_wish_gift_select = 2131625330;
        public static final int icon_wish_gift_up = 2131625331;
        public static final int icon_wish_goto_continue = 2131625332;
        public static final int icon_wish_goto_help = 2131625333;
        public static final int icon_wish_heart = 2131625334;
        public static final int icon_wish_manage_tip_title = 2131625335;
        public static final int icon_wish_manage_tip_title_min = 2131625336;
        public static final int icon_wish_next = 2131625337;
        public static final int icon_wish_send_gift_title = 2131625338;
        public static final int icon_wish_star_big = 2131625339;
        public static final int icon_wish_star_min = 2131625340;
        public static final int icon_wish_title = 2131625341;
        public static final int icon_wish_title_tip = 2131625342;
        public static final int icon_wish_title_tip_unselect = 2131625343;
        public static final int icon_ws_warning = 2131625344;
        public static final int icon_yuanfen_tab_redpacket_cyl = 2131625345;
        public static final int icon_yuanfen_tab_redpacket_webp_cyl = 2131625346;
        /**
         * After img at 2131625347, the next field, iocn_voice_room_status, is 2131625370. The
         * twenty-two numbers between them, 2131625348 through 2131625369, have no field in this
         * class.
         */
        public static final int img = 2131625347;
        public static final int iocn_voice_room_status = 2131625370;
        public static final int ios_thumb_disable = 2131625371;
        public static final int ios_thumb_disable_barrage_cyl = 2131625372;
        public static final int ios_thumb_disable_top_cyl = 2131625373;
        public static final int live_rank_view_right = 2131625374;
        public static final int net_error = 2131625376;
        public static final int percent_wave = 2131625377;
        /**
         * The popup pieces come in normal and pressed pairs for first, last, middle and single, at
         * 2131625378 through 2131625385. Within each pair, pressed is normal plus one. Moving to
         * the next piece adds two, in the alphabetical order first, last, middle, single rather
         * than in layout order.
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
         * The spinner frames sort as text, so spinner_10 and spinner_11 (2131625390 and
         * 2131625391) come between spinner_1 and spinner_2. Frame index i is therefore not
         * 2131625388 + i beyond 1: i = 2 computes spinner_10. Frames 2 to 9 sit at 2131625390 + i,
         * so an animation must list the twelve fields in the order it wants. Also, 2131625387,
         * just below spinner_0, has no field.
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
        /**
         * This is the highest value in the class, 2131625401 (0x7F0E05B9), which closes the range
         * that opened at 2131623936. The number just below it, 2131625400, has no field.
         */
        public static final int title_bg_black = 2131625401;

        /**
         * The empty private constructor blocks creating an instance with new, both from outside
         * the class and through a subclass, since the class is also final. All access goes through
         * the static fields.
         */
        private R$mipmap() {}
}
