/*
 * Holds a fixed table of named int constants and nothing else. Every field is public, static and
 * final with a literal value, the class is final, and its only constructor is private, so callers
 * read values by field name and never create or extend it. Every value has the upper half 0x7F0E.
 * The lower halves rise strictly from the first field to the last, which keeps all values
 * distinct. No method reads or changes any state; the table is fixed once compiled.
 */
package c.y.l.m.commonwords;

/**
 * Every field is a constant variable with a literal initialiser, so Java copies each value into
 * the compiled code of any class that names it. Changing a number here without recompiling those
 * classes leaves them holding the old number. Being constant expressions, the fields can also
 * serve as switch case labels.
 */
public final class R$mipmap {
  /**
   * Lowest value in the table, 0x7F0E0000, with a low half of zero; the next field follows one
   * higher at 0x7F0E0001.
   */
  public static final int anim_bulingbuling=0x7F0E0000;

  /**
   * Across the table the values rise in the same order as the field names sort by character code,
   * where digits and the underscore rank before lowercase letters. For example,
   * icon_first_recharge_top (0x01F8) comes just before icon_firstrecharge_alipay (0x01F9), because
   * '_' sorts before 'r'.
   */
  public static final int anim_bulingbuling_star=0x7F0E0001;

  /**
   * The low halves are not dense: this field is 0x0002 and the next is 0x0005, so adding one to a
   * field's value does not in general give the next field's value.
   */
  public static final int anim_bulingbuling_wa_wa=0x7F0E0002;

  public static final int audio_play_placeholder=0x7F0E0005;

  public static final int audio_play_placeholder_yellow=0x7F0E0006;

  /**
   * The checked and unchecked pair sit one apart, at 0x0009 and 0x000A, with "checked" sorting
   * first.
   */
  public static final int authsdk_checkbox_checked_bg=0x7F0E0009;

  public static final int authsdk_checkbox_uncheck_bg=0x7F0E000A;

  /**
   * This field is 0x000B and the next is 0x0019, a gap of fourteen, the widest among the first
   * dozen fields.
   */
  public static final int bg_acl_container=0x7F0E000B;

  public static final int bg_call_dialog=0x7F0E0019;

  public static final int bg_chat_default=0x7F0E001B;

  public static final int bg_chat_free_card=0x7F0E001C;

  public static final int bg_chat_get=0x7F0E001D;

  public static final int bg_chat_list_empty=0x7F0E001F;

  public static final int bg_chat_normal_lucky_bag_left_blind_normal=0x7F0E0020;

  public static final int bg_chat_normal_lucky_bag_left_king_bottom_normal=0x7F0E0021;

  public static final int bg_chat_normal_lucky_bag_left_king_normal=0x7F0E0022;

  public static final int bg_chat_normal_lucky_bag_left_normal=0x7F0E0023;

  public static final int bg_chat_normal_lucky_bag_left_select=0x7F0E0024;

  public static final int bg_chat_normal_lucky_bag_right_blind_normal=0x7F0E0025;

  public static final int bg_chat_normal_lucky_bag_right_king_bottom_normal=0x7F0E0026;

  public static final int bg_chat_normal_lucky_bag_right_king_normal=0x7F0E0027;

  public static final int bg_chat_normal_lucky_bag_right_normal=0x7F0E0028;

  public static final int bg_chat_normal_lucky_bag_right_select=0x7F0E0029;

  /**
   * The four red-packet fields continue straight on from 0x002A to 0x002D, with left before right
   * and normal before select.
   */
  public static final int bg_chat_red_packet_left_normal=0x7F0E002A;

  public static final int bg_chat_red_packet_left_select=0x7F0E002B;

  public static final int bg_chat_red_packet_right_normal=0x7F0E002C;

  public static final int bg_chat_red_packet_right_select=0x7F0E002D;

  /**
   * From 0x002F here the values jump to 0x0033 for bg_exit, and the three exit fields then take
   * 0x0033 to 0x0035.
   */
  public static final int bg_conversation_goto_beauty=0x7F0E002F;

  public static final int bg_exit=0x7F0E0033;

  public static final int bg_exit_dialog_avatar=0x7F0E0034;

  public static final int bg_exit_no_msg=0x7F0E0035;

  public static final int bg_finish_unread=0x7F0E0037;

  public static final int bg_first_buy_button=0x7F0E0038;

  /**
   * The five numbered combox fields run from 0x0039 to 0x003D, so for n from 1 to 5 the value is
   * 0x7F0E0038 plus n; for example, _3 is 0x7F0E003B.
   */
  public static final int bg_gift_combox_1=0x7F0E0039;

  public static final int bg_gift_combox_2=0x7F0E003A;

  public static final int bg_gift_combox_3=0x7F0E003B;

  public static final int bg_gift_combox_4=0x7F0E003C;

  public static final int bg_gift_combox_5=0x7F0E003D;

  public static final int bg_gift_customtag=0x7F0E003E;

  public static final int bg_gift_naming=0x7F0E003F;

  public static final int bg_giftview_banner_noble=0x7F0E0040;

  public static final int bg_grab_ball=0x7F0E0042;

  public static final int bg_invite_see_live=0x7F0E004A;

  public static final int bg_item_first_product=0x7F0E004B;

  public static final int bg_launcher=0x7F0E004C;

  public static final int bg_level_up_dialog=0x7F0E004D;

  public static final int bg_live_upgrade_dialog=0x7F0E0051;

  public static final int bg_medal_upgrade_dialog=0x7F0E0055;

  /**
   * The six barrage fields occupy 0x0059 to 0x005E sorted by their spelled-out suffix, not by
   * number: default, eight, five, four, seven, six. So eight (0x005A) lies below five (0x005B),
   * and no number word can be turned into an offset.
   */
  public static final int bg_noble_barrage_bg_default=0x7F0E0059;

  public static final int bg_noble_barrage_bg_eight=0x7F0E005A;

  public static final int bg_noble_barrage_bg_five=0x7F0E005B;

  public static final int bg_noble_barrage_bg_four=0x7F0E005C;

  public static final int bg_noble_barrage_bg_seven=0x7F0E005D;

  public static final int bg_noble_barrage_bg_six=0x7F0E005E;

  public static final int bg_noble_family_member_coming_default=0x7F0E005F;

  public static final int bg_noble_id_l=0x7F0E0060;

  public static final int bg_noble_medal=0x7F0E0061;

  public static final int bg_noble_medal_name=0x7F0E0062;

  public static final int bg_noble_member_coming_default=0x7F0E0063;

  /**
   * The two numbered matching fields and the title take 0x0065 to 0x0067; the title comes last
   * because digits sort before letters.
   */
  public static final int bg_online_matching_01=0x7F0E0065;

  public static final int bg_online_matching_02=0x7F0E0066;

  public static final int bg_online_matching_title=0x7F0E0067;

  public static final int bg_rab_ball=0x7F0E006C;

  /**
   * The five room-chat fields, at 0x006D to 0x0071, follow the same alphabetical order: eight is
   * the lowest value and six the highest.
   */
  public static final int bg_room_chat_eight=0x7F0E006D;

  public static final int bg_room_chat_five=0x7F0E006E;

  public static final int bg_room_chat_four=0x7F0E006F;

  public static final int bg_room_chat_seven=0x7F0E0070;

  public static final int bg_room_chat_six=0x7F0E0071;

  /**
   * The six sign fields run from 0x0072 to 0x0077, and single_send_gift_title follows at 0x0078,
   * so seven values are adjacent here.
   */
  public static final int bg_sign_in=0x7F0E0072;

  public static final int bg_sign_in_btn=0x7F0E0073;

  public static final int bg_sign_in_success_btn=0x7F0E0074;

  public static final int bg_sign_succeed=0x7F0E0075;

  public static final int bg_sign_succeed_btn=0x7F0E0076;

  public static final int bg_sign_succeed_cancel=0x7F0E0077;

  public static final int bg_single_send_gift_title=0x7F0E0078;

  public static final int bg_station_recommend_hot=0x7F0E007C;

  public static final int bg_station_recommend_hot_eight=0x7F0E007D;

  public static final int bg_throw_ball=0x7F0E007F;

  public static final int bg_today_fate=0x7F0E0080;

  public static final int bg_top_title=0x7F0E0081;

  public static final int bg_update_version_head=0x7F0E0083;

  /**
   * The eight category fields fill 0x0084 to 0x008B alphabetically, so one is 0x0087 and two is
   * 0x008B; none of them sits at its numeric position from the first field.
   */
  public static final int bg_user_category_eight=0x7F0E0084;

  public static final int bg_user_category_five=0x7F0E0085;

  public static final int bg_user_category_four=0x7F0E0086;

  public static final int bg_user_category_one=0x7F0E0087;

  public static final int bg_user_category_seven=0x7F0E0088;

  public static final int bg_user_category_six=0x7F0E0089;

  public static final int bg_user_category_three=0x7F0E008A;

  public static final int bg_user_category_two=0x7F0E008B;

  /**
   * The two vip notice fields sort eight before seven, at 0x008F and 0x0090.
   */
  public static final int bg_vip_online_notice_eight=0x7F0E008F;

  public static final int bg_vip_online_notice_seven=0x7F0E0090;

  public static final int bg_voice_record_horn_select=0x7F0E0095;

  public static final int bg_voice_record_horn_unselect=0x7F0E0096;

  /**
   * The four camera fields are adjacent, at 0x00A4 through 0x00A7.
   */
  public static final int camera_idcard_back=0x7F0E00A4;

  public static final int camera_idcard_front=0x7F0E00A5;

  public static final int camera_result_cancel=0x7F0E00A6;

  public static final int camera_result_ok=0x7F0E00A7;

  public static final int close_icon_white=0x7F0E00A9;

  public static final int dynamic_play_audio=0x7F0E00AA;

  public static final int dynamic_stop_audio=0x7F0E00AC;

  public static final int emperor_2=0x7F0E00AD;

  /**
   * Between the previous field at 0x00AD and this one at 0x00B6, eight low values, 0x00AE to
   * 0x00B5, are skipped.
   */
  public static final int ic_launcher=0x7F0E00B6;

  public static final int icon_accost_select=0x7F0E00B8;

  public static final int icon_accost_unselect=0x7F0E00BA;

  public static final int icon_add_album=0x7F0E00BD;

  public static final int icon_add_audio_cyl=0x7F0E00C0;

  public static final int icon_add_common_words=0x7F0E00C1;

  public static final int icon_add_cyl=0x7F0E00C2;

  public static final int icon_add_remark_close=0x7F0E00C3;

  public static final int icon_agreement_select=0x7F0E00C5;

  public static final int icon_agreement_unselect=0x7F0E00C6;

  public static final int icon_alipay=0x7F0E00D5;

  public static final int icon_arrow_right_orange=0x7F0E00D9;

  public static final int icon_arrow_right_white=0x7F0E00DA;

  public static final int icon_audio_duke=0x7F0E00EB;

  public static final int icon_audio_king=0x7F0E00EC;

  public static final int icon_audio_left=0x7F0E00ED;

  public static final int icon_audio_marquis=0x7F0E00EF;

  public static final int icon_audio_monarch=0x7F0E00F0;

  public static final int icon_audio_mute_momal=0x7F0E00F1;

  public static final int icon_audio_mute_select=0x7F0E00F2;

  public static final int icon_audio_play=0x7F0E00F3;

  public static final int icon_audio_type_cyl=0x7F0E00F6;

  public static final int icon_auth=0x7F0E00F9;

  /**
   * The four avatar-error fields take 0x00FD to 0x0100 in the alphabetical order four, one, three,
   * two. The run crosses from 0x00FF to 0x0100 without a break, because the whole low half counts,
   * not just its lowest byte.
   */
  public static final int icon_avatar_error_four=0x7F0E00FD;

  public static final int icon_avatar_error_one=0x7F0E00FE;

  public static final int icon_avatar_error_three=0x7F0E00FF;

  public static final int icon_avatar_error_two=0x7F0E0100;

  /**
   * The bare name icon_back (0x0101) sorts ahead of back_black, back_chat and back_white (0x0102
   * to 0x0104), because it is a prefix of each of them.
   */
  public static final int icon_back=0x7F0E0101;

  public static final int icon_back_black=0x7F0E0102;

  public static final int icon_back_chat=0x7F0E0103;

  public static final int icon_back_white=0x7F0E0104;

  public static final int icon_banded=0x7F0E0105;

  public static final int icon_beauty=0x7F0E0108;

  public static final int icon_birthday_dialog_close=0x7F0E010D;

  public static final int icon_birthday_happy=0x7F0E010E;

  public static final int icon_boy=0x7F0E0113;

  public static final int icon_boy_blue=0x7F0E0114;

  public static final int icon_bronze_medal_bg=0x7F0E0119;

  public static final int icon_bulingbuling=0x7F0E011A;

  /**
   * The five cake fields run from 0x011C to 0x0120 without a gap, so cake n is 0x7F0E011B plus n.
   */
  public static final int icon_cake_1=0x7F0E011C;

  public static final int icon_cake_2=0x7F0E011D;

  public static final int icon_cake_3=0x7F0E011E;

  public static final int icon_cake_4=0x7F0E011F;

  public static final int icon_cake_5=0x7F0E0120;

  /**
   * Across the call fields the low half skips 0x0124: answer and follow take 0x0121 to 0x0123, and
   * the record fields start at 0x0125.
   */
  public static final int icon_call_answer_audio=0x7F0E0121;

  public static final int icon_call_answer_video=0x7F0E0122;

  public static final int icon_call_follow=0x7F0E0123;

  public static final int icon_call_record_audio=0x7F0E0125;

  public static final int icon_call_record_in=0x7F0E0126;

  public static final int icon_call_record_out=0x7F0E0127;

  public static final int icon_call_record_video=0x7F0E0128;

  public static final int icon_call_vip=0x7F0E0129;

  public static final int icon_camera_open=0x7F0E012C;

  public static final int icon_change_batch=0x7F0E012E;

  public static final int icon_chat_bubble_end=0x7F0E0136;

  public static final int icon_chat_bubble_main=0x7F0E0137;

  public static final int icon_chat_bubble_noble=0x7F0E0138;

  public static final int icon_chat_bubble_start=0x7F0E0139;

  /**
   * The seven chat bubble fields are adjacent from 0x0136 to 0x013C; style01 and style02 lie next
   * to each other at 0x013A and 0x013B.
   */
  public static final int icon_chat_bubble_style01=0x7F0E013A;

  public static final int icon_chat_bubble_style02=0x7F0E013B;

  public static final int icon_chat_bubble_top=0x7F0E013C;

  public static final int icon_chat_image_cyl=0x7F0E013F;

  public static final int icon_chat_king=0x7F0E0142;

  public static final int icon_chat_red_packet_received=0x7F0E014B;

  public static final int icon_chat_red_packet_unreceived=0x7F0E014C;

  public static final int icon_chat_ring=0x7F0E014D;

  public static final int icon_chat_white_back=0x7F0E0156;

  public static final int icon_chatinput_send_redpacket=0x7F0E0157;

  public static final int icon_circle_avatar_default=0x7F0E0159;

  public static final int icon_close_add_remark_clear=0x7F0E015B;

  public static final int icon_close_add_remark_dialog_top=0x7F0E015C;

  public static final int icon_close_redpacket=0x7F0E015E;

  public static final int icon_close_speeddating=0x7F0E015F;

  public static final int icon_common_words_cyl=0x7F0E0163;

  public static final int icon_common_words_top=0x7F0E0164;

  public static final int icon_common_words_top_cyl=0x7F0E0165;

  public static final int icon_contrast=0x7F0E016A;

  public static final int icon_default_avatar=0x7F0E017B;

  public static final int icon_default_avatar_woman=0x7F0E017C;

  public static final int icon_default_gift=0x7F0E017D;

  public static final int icon_delete_image=0x7F0E0181;

  public static final int icon_designation_normal=0x7F0E0183;

  public static final int icon_designation_select=0x7F0E0184;

  public static final int icon_dialog_bottom_close=0x7F0E0186;

  public static final int icon_dialog_close=0x7F0E0187;

  public static final int icon_dialog_close_x=0x7F0E0188;

  public static final int icon_dialog_diamond=0x7F0E0189;

  public static final int icon_dialog_loading_img=0x7F0E018B;

  public static final int icon_dialog_narrow=0x7F0E018D;

  public static final int icon_dialog_status_lock=0x7F0E018E;

  public static final int icon_dialog_throwball=0x7F0E018F;

  public static final int icon_dialog_today_fate_close=0x7F0E0190;

  public static final int icon_dialog_upload_avatar=0x7F0E0191;

  public static final int icon_dialog_video_fuzzy=0x7F0E0192;

  public static final int icon_diamond_give_bg=0x7F0E0193;

  public static final int icon_diamond_single_gift_send=0x7F0E0194;

  /**
   * The three diamonds fields sit at 0x0195, 0x0196 and 0x0197; the bare name sorts ahead of its
   * suffixed forms.
   */
  public static final int icon_diamonds=0x7F0E0195;

  public static final int icon_diamonds_alpha=0x7F0E0196;

  public static final int icon_diamonds_p=0x7F0E0197;

  public static final int icon_dice=0x7F0E0198;

  public static final int icon_do_not_have_person=0x7F0E019C;

  public static final int icon_dynamic_ablum_delete=0x7F0E019F;

  public static final int icon_dynamic_comment=0x7F0E01A4;

  public static final int icon_dynamic_delete=0x7F0E01A6;

  public static final int icon_dynamic_issue=0x7F0E01AB;

  public static final int icon_dynamic_like=0x7F0E01AC;

  public static final int icon_dynamic_more=0x7F0E01AD;

  public static final int icon_dynamic_unlike=0x7F0E01B1;

  public static final int icon_edit=0x7F0E01B5;

  public static final int icon_edit_tot_auth=0x7F0E01BE;

  public static final int icon_effects=0x7F0E01C0;

  public static final int icon_emoticon_delete=0x7F0E01C2;

  public static final int icon_emoticon_delete_cyl=0x7F0E01C3;

  public static final int icon_exit_icon=0x7F0E01CD;

  public static final int icon_expression_cyl=0x7F0E01CE;

  /**
   * The six extension fields fill 0x01CF to 0x01D4 in name order with no gap.
   */
  public static final int icon_extension_audio=0x7F0E01CF;

  public static final int icon_extension_camera=0x7F0E01D0;

  public static final int icon_extension_gift=0x7F0E01D1;

  public static final int icon_extension_image=0x7F0E01D2;

  public static final int icon_extension_redpacket=0x7F0E01D3;

  public static final int icon_extension_video=0x7F0E01D4;

  public static final int icon_family_doubt=0x7F0E01DD;

  public static final int icon_family_invitation_bg=0x7F0E01E0;

  public static final int icon_family_upgrade_title=0x7F0E01E7;

  public static final int icon_fast_dialog_talk=0x7F0E01E8;

  public static final int icon_fast_dialog_talk_text=0x7F0E01E9;

  public static final int icon_fast_reply_gift=0x7F0E01EA;

  public static final int icon_fast_reply_red=0x7F0E01EB;

  public static final int icon_fate_location=0x7F0E01EC;

  public static final int icon_finish_avatar_bg=0x7F0E01F1;

  public static final int icon_finish_title=0x7F0E01F2;

  public static final int icon_finish_unread=0x7F0E01F3;

  public static final int icon_first_recharge_close=0x7F0E01F6;

  public static final int icon_first_recharge_top=0x7F0E01F8;

  /**
   * The firstrecharge fields run from 0x01F9 to 0x01FE, and the next two fields follow at 0x01FF
   * and 0x0200 without a gap.
   */
  public static final int icon_firstrecharge_alipay=0x7F0E01F9;

  public static final int icon_firstrecharge_btn_center=0x7F0E01FA;

  public static final int icon_firstrecharge_btn_left=0x7F0E01FB;

  public static final int icon_firstrecharge_btn_right=0x7F0E01FC;

  public static final int icon_firstrecharge_btn_select=0x7F0E01FD;

  public static final int icon_firstrecharge_wechatpay=0x7F0E01FE;

  public static final int icon_float_audio=0x7F0E01FF;

  public static final int icon_follow=0x7F0E0200;

  public static final int icon_fortune_group_box=0x7F0E0205;

  /**
   * The twenty fortune level fields form one unbroken run from 0x0206 to 0x0219: bg_01 to bg_10,
   * then fg_01 to fg_10. With zero-padded suffixes, name order matches numeric order and fg_n
   * equals bg_n plus 10; for example, bg_04 is 0x0209 and fg_04 is 0x0213.
   */
  public static final int icon_fortune_lv_bg_01=0x7F0E0206;

  public static final int icon_fortune_lv_bg_02=0x7F0E0207;

  public static final int icon_fortune_lv_bg_03=0x7F0E0208;

  public static final int icon_fortune_lv_bg_04=0x7F0E0209;

  public static final int icon_fortune_lv_bg_05=0x7F0E020A;

  public static final int icon_fortune_lv_bg_06=0x7F0E020B;

  public static final int icon_fortune_lv_bg_07=0x7F0E020C;

  public static final int icon_fortune_lv_bg_08=0x7F0E020D;

  public static final int icon_fortune_lv_bg_09=0x7F0E020E;

  /**
   * bg_10 at 0x020F sorts after bg_09 only because of the zero padding; an unpadded 10 would sort
   * between 1 and 2.
   */
  public static final int icon_fortune_lv_bg_10=0x7F0E020F;

  public static final int icon_fortune_lv_fg_01=0x7F0E0210;

  public static final int icon_fortune_lv_fg_02=0x7F0E0211;

  public static final int icon_fortune_lv_fg_03=0x7F0E0212;

  public static final int icon_fortune_lv_fg_04=0x7F0E0213;

  public static final int icon_fortune_lv_fg_05=0x7F0E0214;

  public static final int icon_fortune_lv_fg_06=0x7F0E0215;

  public static final int icon_fortune_lv_fg_07=0x7F0E0216;

  public static final int icon_fortune_lv_fg_08=0x7F0E0217;

  public static final int icon_fortune_lv_fg_09=0x7F0E0218;

  public static final int icon_fortune_lv_fg_10=0x7F0E0219;

  /**
   * The six dice fields are 0x021C to 0x0221, so face n maps to 0x7F0E021B plus n; for n = 6 this
   * gives 0x7F0E0221.
   */
  public static final int icon_game_msg_dice_1=0x7F0E021C;

  public static final int icon_game_msg_dice_2=0x7F0E021D;

  public static final int icon_game_msg_dice_3=0x7F0E021E;

  public static final int icon_game_msg_dice_4=0x7F0E021F;

  public static final int icon_game_msg_dice_5=0x7F0E0220;

  public static final int icon_game_msg_dice_6=0x7F0E0221;

  /**
   * The three finger fields continue at 0x0222 to 0x0224 directly after the dice, making nine
   * adjacent values in all.
   */
  public static final int icon_game_msg_finger_1=0x7F0E0222;

  public static final int icon_game_msg_finger_2=0x7F0E0223;

  public static final int icon_game_msg_finger_3=0x7F0E0224;

  public static final int icon_general_dialog_check_normal=0x7F0E0225;

  public static final int icon_general_dialog_check_select=0x7F0E0226;

  public static final int icon_general_dialog_close=0x7F0E0227;

  public static final int icon_general_gift_normal=0x7F0E0228;

  public static final int icon_general_gift_select=0x7F0E0229;

  public static final int icon_gift_all_select=0x7F0E022A;

  public static final int icon_gift_all_select_cancle=0x7F0E022B;

  public static final int icon_gift_all_select_mic=0x7F0E022C;

  public static final int icon_gift_default=0x7F0E022D;

  public static final int icon_gift_entrance=0x7F0E022E;

  public static final int icon_gift_item_select_bg=0x7F0E022F;

  public static final int icon_gift_send=0x7F0E0231;

  public static final int icon_gift_single_select=0x7F0E0232;

  public static final int icon_gift_type_normal=0x7F0E0233;

  public static final int icon_gift_type_select=0x7F0E0234;

  public static final int icon_gift_view_all_users=0x7F0E0235;

  public static final int icon_gift_vip_tag=0x7F0E0236;

  public static final int icon_giftstreamerview_bg=0x7F0E0239;

  public static final int icon_giftview_bag_empty=0x7F0E023A;

  public static final int icon_giftview_more=0x7F0E023B;

  public static final int icon_giftview_noble_open=0x7F0E023C;

  public static final int icon_giftview_noble_right=0x7F0E023D;

  public static final int icon_girl=0x7F0E023E;

  public static final int icon_girl_pink=0x7F0E0241;

  public static final int icon_give_diamonds=0x7F0E0244;

  public static final int icon_give_phone_bill=0x7F0E0245;

  public static final int icon_gold_medal_bg=0x7F0E0246;

  public static final int icon_goto_chat_auth=0x7F0E0247;

  public static final int icon_guessing_game=0x7F0E0257;

  public static final int icon_hang_up=0x7F0E0268;

  public static final int icon_home_default=0x7F0E026F;

  public static final int icon_home_scroll_top=0x7F0E0275;

  public static final int icon_home_voice_room_status=0x7F0E0278;

  public static final int icon_hot_topic=0x7F0E0279;

  public static final int icon_id_card_auth=0x7F0E027B;

  public static final int icon_image_add=0x7F0E0280;

  public static final int icon_input_cancle=0x7F0E0283;

  public static final int icon_invitation_join_family_close=0x7F0E0294;

  public static final int icon_invite_see_live_close=0x7F0E0296;

  public static final int icon_item_narrow_maincolor_down=0x7F0E029A;

  public static final int icon_item_narrow_maincolor_up=0x7F0E029B;

  public static final int icon_item_right=0x7F0E029C;

  public static final int icon_item_right_brown=0x7F0E029D;

  public static final int icon_item_right_maincolor=0x7F0E029E;

  public static final int icon_item_video_play=0x7F0E029F;

  public static final int icon_join_family_limit_close=0x7F0E02A2;

  public static final int icon_keyboard_cyl=0x7F0E02A3;

  public static final int icon_keyboard_group_cyl=0x7F0E02A5;

  /**
   * The level fields run from 0x02A8 to 0x02AE; icon_level_bg sorts ahead of bg2 and bg3 because
   * the shorter name is a prefix of both.
   */
  public static final int icon_level_bg=0x7F0E02A8;

  public static final int icon_level_bg2=0x7F0E02A9;

  public static final int icon_level_bg3=0x7F0E02AA;

  public static final int icon_level_diamond=0x7F0E02AB;

  public static final int icon_level_icon=0x7F0E02AC;

  public static final int icon_level_icon2=0x7F0E02AD;

  public static final int icon_level_up_close=0x7F0E02AE;

  public static final int icon_lightening_normal=0x7F0E02B0;

  public static final int icon_lightening_select=0x7F0E02B1;

  public static final int icon_like_dynamic_remind_title=0x7F0E02B2;

  public static final int icon_list_live_status=0x7F0E02B4;

  /**
   * The fifty-one live level fields from _00 to _50 form an unbroken run from 0x02BD to 0x02EF.
   * Because the suffix is zero-padded, level n is 0x7F0E02BD plus n; level 20, for instance, is
   * 0x7F0E02D1.
   */
  public static final int icon_live_level_00=0x7F0E02BD;

  public static final int icon_live_level_01=0x7F0E02BE;

  public static final int icon_live_level_02=0x7F0E02BF;

  public static final int icon_live_level_03=0x7F0E02C0;

  public static final int icon_live_level_04=0x7F0E02C1;

  public static final int icon_live_level_05=0x7F0E02C2;

  public static final int icon_live_level_06=0x7F0E02C3;

  public static final int icon_live_level_07=0x7F0E02C4;

  public static final int icon_live_level_08=0x7F0E02C5;

  public static final int icon_live_level_09=0x7F0E02C6;

  public static final int icon_live_level_10=0x7F0E02C7;

  public static final int icon_live_level_11=0x7F0E02C8;

  public static final int icon_live_level_12=0x7F0E02C9;

  public static final int icon_live_level_13=0x7F0E02CA;

  public static final int icon_live_level_14=0x7F0E02CB;

  public static final int icon_live_level_15=0x7F0E02CC;

  public static final int icon_live_level_16=0x7F0E02CD;

  public static final int icon_live_level_17=0x7F0E02CE;

  public static final int icon_live_level_18=0x7F0E02CF;

  public static final int icon_live_level_19=0x7F0E02D0;

  public static final int icon_live_level_20=0x7F0E02D1;

  public static final int icon_live_level_21=0x7F0E02D2;

  public static final int icon_live_level_22=0x7F0E02D3;

  public static final int icon_live_level_23=0x7F0E02D4;

  public static final int icon_live_level_24=0x7F0E02D5;

  public static final int icon_live_level_25=0x7F0E02D6;

  public static final int icon_live_level_26=0x7F0E02D7;

  public static final int icon_live_level_27=0x7F0E02D8;

  public static final int icon_live_level_28=0x7F0E02D9;

  public static final int icon_live_level_29=0x7F0E02DA;

  /**
   * Level 30 here is 0x02DB, which matches 0x02BD plus 30 (701 + 30 = 731).
   */
  public static final int icon_live_level_30=0x7F0E02DB;

  public static final int icon_live_level_31=0x7F0E02DC;

  public static final int icon_live_level_32=0x7F0E02DD;

  public static final int icon_live_level_33=0x7F0E02DE;

  public static final int icon_live_level_34=0x7F0E02DF;

  public static final int icon_live_level_35=0x7F0E02E0;

  public static final int icon_live_level_36=0x7F0E02E1;

  public static final int icon_live_level_37=0x7F0E02E2;

  public static final int icon_live_level_38=0x7F0E02E3;

  public static final int icon_live_level_39=0x7F0E02E4;

  public static final int icon_live_level_40=0x7F0E02E5;

  public static final int icon_live_level_41=0x7F0E02E6;

  public static final int icon_live_level_42=0x7F0E02E7;

  public static final int icon_live_level_43=0x7F0E02E8;

  public static final int icon_live_level_44=0x7F0E02E9;

  public static final int icon_live_level_45=0x7F0E02EA;

  public static final int icon_live_level_46=0x7F0E02EB;

  public static final int icon_live_level_47=0x7F0E02EC;

  public static final int icon_live_level_48=0x7F0E02ED;

  public static final int icon_live_level_49=0x7F0E02EE;

  /**
   * The live level run ends at level 50, 0x02EF, and the next field jumps to 0x02FF.
   */
  public static final int icon_live_level_50=0x7F0E02EF;

  /**
   * The twenty live lv fields follow the fortune layout: bg_01 to bg_10 at 0x02FF to 0x0308, then
   * fg_01 to fg_10 at 0x0309 to 0x0312, so fg_n is again bg_n plus 10.
   */
  public static final int icon_live_lv_bg_01=0x7F0E02FF;

  public static final int icon_live_lv_bg_02=0x7F0E0300;

  public static final int icon_live_lv_bg_03=0x7F0E0301;

  public static final int icon_live_lv_bg_04=0x7F0E0302;

  public static final int icon_live_lv_bg_05=0x7F0E0303;

  public static final int icon_live_lv_bg_06=0x7F0E0304;

  public static final int icon_live_lv_bg_07=0x7F0E0305;

  public static final int icon_live_lv_bg_08=0x7F0E0306;

  public static final int icon_live_lv_bg_09=0x7F0E0307;

  public static final int icon_live_lv_bg_10=0x7F0E0308;

  public static final int icon_live_lv_fg_01=0x7F0E0309;

  public static final int icon_live_lv_fg_02=0x7F0E030A;

  public static final int icon_live_lv_fg_03=0x7F0E030B;

  public static final int icon_live_lv_fg_04=0x7F0E030C;

  public static final int icon_live_lv_fg_05=0x7F0E030D;

  public static final int icon_live_lv_fg_06=0x7F0E030E;

  public static final int icon_live_lv_fg_07=0x7F0E030F;

  public static final int icon_live_lv_fg_08=0x7F0E0310;

  public static final int icon_live_lv_fg_09=0x7F0E0311;

  public static final int icon_live_lv_fg_10=0x7F0E0312;

  public static final int icon_live_wp=0x7F0E0331;

  public static final int icon_login_one_key=0x7F0E033D;

  public static final int icon_love_flower_close=0x7F0E0343;

  public static final int icon_loving_heart_cly=0x7F0E0349;

  /**
   * The lucky-bag tag fields come in left and right pairs one apart: blind at 0x034B and 0x034C,
   * king at 0x0353 and 0x0354, and normal at 0x0356 and 0x0357.
   */
  public static final int icon_lucky_bag_blind_tag_left=0x7F0E034B;

  public static final int icon_lucky_bag_blind_tag_right=0x7F0E034C;

  public static final int icon_lucky_bag_king_tag_left=0x7F0E0353;

  public static final int icon_lucky_bag_king_tag_right=0x7F0E0354;

  public static final int icon_lucky_bag_normal_tag_left=0x7F0E0356;

  public static final int icon_lucky_bag_normal_tag_right=0x7F0E0357;

  /**
   * The four main_auth fields are 0x035F to 0x0362, with the bare name sorting ahead of its
   * suffixed forms.
   */
  public static final int icon_main_auth=0x7F0E035F;

  public static final int icon_main_auth_noble=0x7F0E0360;

  public static final int icon_main_auth_person=0x7F0E0361;

  public static final int icon_main_auth_white=0x7F0E0362;

  public static final int icon_main_empty=0x7F0E0363;

  public static final int icon_main_location=0x7F0E0369;

  public static final int icon_manger=0x7F0E036E;

  public static final int icon_manger_empty=0x7F0E036F;

  public static final int icon_medal_detail_close=0x7F0E0372;

  public static final int icon_medal_detail_top_bg=0x7F0E0373;

  public static final int icon_medal_example=0x7F0E0374;

  public static final int icon_medal_light_up=0x7F0E0375;

  public static final int icon_menu=0x7F0E0379;

  public static final int icon_min_audio_tip=0x7F0E0384;

  public static final int icon_money_right=0x7F0E0387;

  public static final int icon_more_payset=0x7F0E038A;

  public static final int icon_msg_bubble_duke_left=0x7F0E038B;

  public static final int icon_msg_bubble_duke_right=0x7F0E038C;

  public static final int icon_msg_bubble_eight_left=0x7F0E038D;

  public static final int icon_msg_bubble_eight_right=0x7F0E038E;

  public static final int icon_msg_bubble_king_left=0x7F0E038F;

  public static final int icon_msg_bubble_king_right=0x7F0E0390;

  public static final int icon_msg_bubble_left=0x7F0E0391;

  public static final int icon_msg_bubble_marquis_left=0x7F0E0392;

  public static final int icon_msg_bubble_marquis_right=0x7F0E0393;

  public static final int icon_msg_bubble_monarch_left=0x7F0E0394;

  public static final int icon_msg_bubble_monarch_right=0x7F0E0395;

  public static final int icon_msg_bubble_right=0x7F0E0396;

  public static final int icon_msg_bubble_right_white=0x7F0E0397;

  public static final int icon_nearby_open_location_cancel=0x7F0E03AE;

  public static final int icon_new_user_cyl=0x7F0E03AF;

  public static final int icon_new_user_cyl_home=0x7F0E03B0;

  /**
   * The eight noble fields run from 0x03B1 to 0x03B8 and are zero-padded, so noble n is 0x7F0E03B0
   * plus n. The four fields after them continue without a gap to 0x03BC.
   */
  public static final int icon_noble_01=0x7F0E03B1;

  public static final int icon_noble_02=0x7F0E03B2;

  public static final int icon_noble_03=0x7F0E03B3;

  public static final int icon_noble_04=0x7F0E03B4;

  public static final int icon_noble_05=0x7F0E03B5;

  public static final int icon_noble_06=0x7F0E03B6;

  public static final int icon_noble_07=0x7F0E03B7;

  public static final int icon_noble_08=0x7F0E03B8;

  public static final int icon_noble_level=0x7F0E03B9;

  public static final int icon_noble_medal_go_to_live=0x7F0E03BA;

  public static final int icon_noble_medal_up_to=0x7F0E03BB;

  public static final int icon_noble_small=0x7F0E03BC;

  public static final int icon_online_matching_close=0x7F0E03C0;

  public static final int icon_open_red_packet=0x7F0E03C2;

  public static final int icon_packet_normal=0x7F0E03C9;

  public static final int icon_packet_select=0x7F0E03CA;

  public static final int icon_permission_title_bg=0x7F0E03CE;

  public static final int icon_picature_accost=0x7F0E03D9;

  public static final int icon_pop_bg=0x7F0E03E8;

  public static final int icon_popwin_top_image=0x7F0E03E9;

  public static final int icon_present_title_bg=0x7F0E03EB;

  public static final int icon_preview_like_select=0x7F0E03ED;

  public static final int icon_preview_like_unselect=0x7F0E03EF;

  public static final int icon_product_select=0x7F0E03F2;

  public static final int icon_question_mark=0x7F0E03F7;

  public static final int icon_rab_close=0x7F0E03FA;

  public static final int icon_ranking_empty=0x7F0E03FF;

  /**
   * The ranking fields sort as one, three, two, so three (0x0401) lies below two (0x0402).
   */
  public static final int icon_ranking_one=0x7F0E0400;

  public static final int icon_ranking_three=0x7F0E0401;

  public static final int icon_ranking_two=0x7F0E0402;

  public static final int icon_realperson_auth=0x7F0E0406;

  public static final int icon_received_new_message=0x7F0E0408;

  public static final int icon_recharge_commen_close=0x7F0E0409;

  public static final int icon_recharge_diamonds_close=0x7F0E040A;

  public static final int icon_recorder_cyl=0x7F0E040C;

  /**
   * The red packet background fields at 0x040E to 0x0411 are adjacent; then 0x0412 and 0x0413 are
   * skipped before the sb pair.
   */
  public static final int icon_red_packet_bg=0x7F0E040E;

  public static final int icon_red_packet_bg_two=0x7F0E040F;

  public static final int icon_red_packet_expired=0x7F0E0410;

  public static final int icon_red_packet_open_bg=0x7F0E0411;

  public static final int icon_red_packet_sb=0x7F0E0414;

  public static final int icon_red_packet_sb_gary=0x7F0E0415;

  public static final int icon_red_packet_timeout_bg=0x7F0E0416;

  public static final int icon_redness_normal=0x7F0E0417;

  public static final int icon_redness_select=0x7F0E0418;

  public static final int icon_refresh=0x7F0E0420;

  public static final int icon_refresh_say_hello_view=0x7F0E0421;

  public static final int icon_refresh_talk=0x7F0E0422;

  public static final int icon_report=0x7F0E0423;

  public static final int icon_resend=0x7F0E0426;

  public static final int icon_room_close_pk=0x7F0E0432;

  public static final int icon_room_open_pk=0x7F0E0435;

  public static final int icon_room_pk_record=0x7F0E0436;

  public static final int icon_say_hello_hi=0x7F0E0439;

  public static final int icon_say_hello_location=0x7F0E043A;

  public static final int icon_search=0x7F0E043B;

  public static final int icon_select_number_normal=0x7F0E043F;

  public static final int icon_select_number_unselect=0x7F0E0440;

  public static final int icon_send_cyl=0x7F0E0442;

  public static final int icon_send_redpacket=0x7F0E0444;

  public static final int icon_service_camera_cyl=0x7F0E0445;

  public static final int icon_service_emoticon_cyl=0x7F0E0447;

  public static final int icon_service_image_cyl=0x7F0E0448;

  public static final int icon_service_voice_cyl=0x7F0E0449;

  public static final int icon_show_effect_bg=0x7F0E045A;

  public static final int icon_show_tease=0x7F0E045C;

  public static final int icon_sign_in_close=0x7F0E045D;

  public static final int icon_sign_succeed=0x7F0E045E;

  public static final int icon_sign_tag=0x7F0E045F;

  public static final int icon_silver_medal_bg=0x7F0E0460;

  public static final int icon_single_gift_close=0x7F0E0461;

  public static final int icon_single_gift_down=0x7F0E0462;

  public static final int icon_single_gift_up=0x7F0E0463;

  public static final int icon_smoothness_normal=0x7F0E0464;

  public static final int icon_smoothness_select=0x7F0E0465;

  /**
   * The fifteen sound fields run unbroken from 0x0466 to 0x0474. Each left step has three
   * variants, so left_1 and left_2 are three apart (0x0466 and 0x0469). Each right step has two,
   * so right_1 and right_2 are two apart (0x046F and 0x0471). No single stride fits both sides.
   */
  public static final int icon_sound_left_1=0x7F0E0466;

  public static final int icon_sound_left_1_cyl=0x7F0E0467;

  public static final int icon_sound_left_1_white=0x7F0E0468;

  public static final int icon_sound_left_2=0x7F0E0469;

  public static final int icon_sound_left_2_cyl=0x7F0E046A;

  public static final int icon_sound_left_2_white=0x7F0E046B;

  public static final int icon_sound_left_3=0x7F0E046C;

  public static final int icon_sound_left_3_cyl=0x7F0E046D;

  public static final int icon_sound_left_3_white=0x7F0E046E;

  public static final int icon_sound_right_1=0x7F0E046F;

  public static final int icon_sound_right_1_cyl=0x7F0E0470;

  public static final int icon_sound_right_2=0x7F0E0471;

  public static final int icon_sound_right_2_cyl=0x7F0E0472;

  public static final int icon_sound_right_3=0x7F0E0473;

  public static final int icon_sound_right_3_cyl=0x7F0E0474;

  public static final int icon_speaker_nomal=0x7F0E0475;

  public static final int icon_speaker_select=0x7F0E0476;

  public static final int icon_speed_dating=0x7F0E0479;

  public static final int icon_speed_dating_tip_top_bg=0x7F0E047A;

  /**
   * The four status fields are adjacent, at 0x0480 to 0x0483, in alphabetical order.
   */
  public static final int icon_status_busy=0x7F0E0480;

  public static final int icon_status_leave=0x7F0E0481;

  public static final int icon_status_not_disturb=0x7F0E0482;

  public static final int icon_status_online=0x7F0E0483;

  public static final int icon_switch_camera=0x7F0E0485;

  public static final int icon_tag_family_list_role_elder=0x7F0E048A;

  public static final int icon_tag_family_list_role_patriarch=0x7F0E048B;

  public static final int icon_test=0x7F0E04A0;

  public static final int icon_third_login=0x7F0E04A1;

  public static final int icon_throw_ball_close_select=0x7F0E04A2;

  public static final int icon_throw_ball_close_unselect=0x7F0E04A3;

  public static final int icon_timeout_hangup=0x7F0E04A6;

  public static final int icon_tippopu_close=0x7F0E04A7;

  public static final int icon_title_back=0x7F0E04A8;

  public static final int icon_to_chat_message=0x7F0E04A9;

  /**
   * The five today_fate fields are 0x04AC to 0x04B0; the accost pair comes first because "accost"
   * sorts before "normal".
   */
  public static final int icon_today_fate_accost_normal=0x7F0E04AC;

  public static final int icon_today_fate_accost_select=0x7F0E04AD;

  public static final int icon_today_fate_normal=0x7F0E04AE;

  public static final int icon_today_fate_select=0x7F0E04AF;

  public static final int icon_today_fate_setting=0x7F0E04B0;

  /**
   * The top_*_cyl fields span 0x04B4 to 0x04C0 with steps of one or two between neighbours, so
   * their values cannot be derived from one another.
   */
  public static final int icon_top_add_cyl=0x7F0E04B4;

  public static final int icon_top_call_cyl=0x7F0E04B5;

  public static final int icon_top_camera_cyl=0x7F0E04B7;

  public static final int icon_top_close_cyl=0x7F0E04B9;

  public static final int icon_top_emoticon_cyl=0x7F0E04BA;

  public static final int icon_top_gift_cyl=0x7F0E04BC;

  public static final int icon_top_image_cyl=0x7F0E04BE;

  public static final int icon_top_lucky_bag_cyl=0x7F0E04C0;

  public static final int icon_topic_chatinput=0x7F0E04C4;

  public static final int icon_tv_luck=0x7F0E04CA;

  public static final int icon_update_version_close=0x7F0E04CC;

  public static final int icon_upload_avatar_tip_man=0x7F0E04D4;

  public static final int icon_upload_avatar_tip_women=0x7F0E04D5;

  public static final int icon_user_at=0x7F0E04D8;

  public static final int icon_user_chat=0x7F0E04D9;

  public static final int icon_user_datails_medal_bg=0x7F0E04DA;

  public static final int icon_user_gift=0x7F0E04E3;

  /**
   * The two userdetail fields share the suffix 20 and are adjacent, at 0x04EA and 0x04EB; they are
   * separate from the live level run, where level 20 is 0x02D1.
   */
  public static final int icon_userdetail_level_20=0x7F0E04EA;

  public static final int icon_userdetail_level_bg_20=0x7F0E04EB;

  public static final int icon_video_dialog_beauty=0x7F0E04FA;

  public static final int icon_video_dialog_close=0x7F0E04FB;

  public static final int icon_video_dialog_close_au=0x7F0E04FC;

  public static final int icon_video_mute=0x7F0E04FF;

  public static final int icon_video_mute_normal=0x7F0E0500;

  public static final int icon_video_mute_select=0x7F0E0501;

  public static final int icon_video_smallcover_bg=0x7F0E0502;

  public static final int icon_video_smallcover_center=0x7F0E0503;

  public static final int icon_vip_gift_normal=0x7F0E0509;

  public static final int icon_vip_gift_select=0x7F0E050A;

  public static final int icon_voice_cancel=0x7F0E050C;

  public static final int icon_voice_cyl=0x7F0E050D;

  public static final int icon_voice_done=0x7F0E050F;

  public static final int icon_voice_done_yellow=0x7F0E0510;

  public static final int icon_voice_hello_normal=0x7F0E0513;

  public static final int icon_voice_hello_select=0x7F0E0514;

  /**
   * The seven voice level fields fill 0x0515 to 0x051B by spelled-out number: five, four, one,
   * seven, six, three, two. So one is 0x0517 and two is 0x051B.
   */
  public static final int icon_voice_level_five_cyl=0x7F0E0515;

  public static final int icon_voice_level_four_cyl=0x7F0E0516;

  public static final int icon_voice_level_one_cyl=0x7F0E0517;

  public static final int icon_voice_level_seven_cyl=0x7F0E0518;

  public static final int icon_voice_level_six_cyl=0x7F0E0519;

  public static final int icon_voice_level_three_cyl=0x7F0E051A;

  public static final int icon_voice_level_two_cyl=0x7F0E051B;

  public static final int icon_voice_pause=0x7F0E051D;

  public static final int icon_voice_play=0x7F0E051E;

  public static final int icon_voice_record_article_cancel_voice=0x7F0E0522;

  public static final int icon_voice_record_article_voice=0x7F0E0523;

  public static final int icon_voice_record_cancel_select=0x7F0E0524;

  public static final int icon_voice_record_cancel_z=0x7F0E0525;

  public static final int icon_voice_record_horn=0x7F0E0526;

  public static final int icon_voice_record_pour_triangle=0x7F0E0527;

  public static final int icon_voice_record_pour_triangle_precancel=0x7F0E0528;

  public static final int icon_voice_reload=0x7F0E0529;

  public static final int icon_voice_reload_yellow=0x7F0E052A;

  /**
   * The voice room category fields skip 0x052F and 0x0533, so neighbouring names here are not
   * always one apart.
   */
  public static final int icon_voice_room_category_at=0x7F0E052C;

  public static final int icon_voice_room_category_chat=0x7F0E052D;

  public static final int icon_voice_room_category_close_mic=0x7F0E052E;

  public static final int icon_voice_room_category_down_mic=0x7F0E0530;

  public static final int icon_voice_room_category_gift=0x7F0E0531;

  public static final int icon_voice_room_category_open_mic=0x7F0E0532;

  public static final int icon_voice_room_category_up_mic=0x7F0E0534;

  public static final int icon_voice_room_status=0x7F0E0540;

  public static final int icon_voice_start=0x7F0E0542;

  public static final int icon_voice_stop=0x7F0E0543;

  public static final int icon_voice_to_short_cyl=0x7F0E0544;

  public static final int icon_weixin_login=0x7F0E0565;

  public static final int icon_weixinpay=0x7F0E0566;

  public static final int icon_ws_warning=0x7F0E0580;

  /**
   * The three ios_thumb_disable fields are 0x059B to 0x059D, with the bare name first.
   */
  public static final int ios_thumb_disable=0x7F0E059B;

  public static final int ios_thumb_disable_barrage_cyl=0x7F0E059C;

  public static final int ios_thumb_disable_top_cyl=0x7F0E059D;

  public static final int net_error=0x7F0E05A0;

  public static final int percent_wave=0x7F0E05A1;

  /**
   * The eight pop fields are adjacent from 0x05A2 to 0x05A9 in normal-then-pressed pairs, so each
   * pressed value is its normal value plus one.
   */
  public static final int pop_first_normal=0x7F0E05A2;

  public static final int pop_first_pressed=0x7F0E05A3;

  public static final int pop_last_normal=0x7F0E05A4;

  public static final int pop_last_pressed=0x7F0E05A5;

  public static final int pop_middle_normal=0x7F0E05A6;

  public static final int pop_middle_pressed=0x7F0E05A7;

  public static final int pop_single_normal=0x7F0E05A8;

  public static final int pop_single_pressed=0x7F0E05A9;

  public static final int refresh=0x7F0E05AA;

  /**
   * The twelve spinner fields fill 0x05AC to 0x05B7, but their suffixes are not zero-padded, so
   * they sort as 0, 1, 10, 11, 2 and on to 9. Thus spinner_2 is 0x05B0, not spinner_0 plus 2, and
   * only _0 and _1 sit at their numeric offset.
   */
  public static final int spinner_0=0x7F0E05AC;

  public static final int spinner_1=0x7F0E05AD;

  public static final int spinner_10=0x7F0E05AE;

  public static final int spinner_11=0x7F0E05AF;

  public static final int spinner_2=0x7F0E05B0;

  public static final int spinner_3=0x7F0E05B1;

  public static final int spinner_4=0x7F0E05B2;

  public static final int spinner_5=0x7F0E05B3;

  public static final int spinner_6=0x7F0E05B4;

  public static final int spinner_7=0x7F0E05B5;

  public static final int spinner_8=0x7F0E05B6;

  public static final int spinner_9=0x7F0E05B7;

  /**
   * This is the highest value in the table, 0x7F0E05B9.
   */
  public static final int title_bg_black=0x7F0E05B9;

  /**
   * The private constructor stops other classes from creating instances, so reading the static
   * fields is the class's only use.
   */
  private R$mipmap() {}
}
