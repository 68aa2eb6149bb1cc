/*
 * Maps animation resource names to fixed integer IDs so code can refer to animation resources by
 * constant name. The class is never instantiated: callers read its static fields directly, and
 * each annotated field tells lint that the int is an animation resource ID rather than an
 * arbitrary number.
 */
package k.i.w.i.m.music_manage;

import androidx.annotation.AnimRes;

/**
 * Final, with only static constants and a private constructor, so it serves purely as a namespace
 * and cannot be subclassed or instantiated.
 */
public final class R$anim {
  /**
   * Every field is a static final int initialized with a literal, so it is a compile-time constant
   * that javac copies into each class that reads it; changing a value here without recompiling
   * those callers leaves them holding the old number.
   */
  @AnimRes public static final int abc_fade_in = 2130771968;
  @AnimRes public static final int abc_fade_out = 2130771969;
  @AnimRes public static final int abc_grow_fade_in_from_bottom = 2130771970;
  @AnimRes public static final int abc_popup_enter = 2130771971;
  @AnimRes public static final int abc_popup_exit = 2130771972;
  @AnimRes public static final int abc_shrink_fade_out_from_bottom = 2130771973;
  @AnimRes public static final int abc_slide_in_bottom = 2130771974;
  @AnimRes public static final int abc_slide_in_top = 2130771975;
  @AnimRes public static final int abc_slide_out_bottom = 2130771976;
  @AnimRes public static final int abc_slide_out_top = 2130771977;
  @AnimRes public static final int abc_tooltip_enter = 2130771978;
  @AnimRes public static final int abc_tooltip_exit = 2130771979;
  /**
   * The IDs rise in declaration order but are not contiguous: the value jumps from 2130771983 here
   * to 2130771991 at base_bottom_dialog_enter, so never derive one ID by adding an offset to
   * another.
   */
  @AnimRes public static final int activity_back = 2130771980;
  @AnimRes public static final int activity_finish = 2130771981;
  @AnimRes public static final int activity_in = 2130771982;
  @AnimRes public static final int activity_out = 2130771983;
  @AnimRes public static final int base_bottom_dialog_enter = 2130771991;
  @AnimRes public static final int base_bottom_dialog_exit = 2130771992;
  @AnimRes public static final int bottom_dialog_enter = 2130771993;
  @AnimRes public static final int bottom_dialog_exit = 2130771994;
  @AnimRes public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771995;
  @AnimRes public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771996;
  @AnimRes public static final int btn_checkbox_to_checked_icon_null_animation = 2130771997;
  @AnimRes public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771998;
  @AnimRes public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771999;
  @AnimRes public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772000;
  @AnimRes public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772001;
  @AnimRes public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772002;
  @AnimRes public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772003;
  @AnimRes public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772004;
  @AnimRes public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772005;
  @AnimRes public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772006;
  @AnimRes public static final int camera_pop_in = 2130772007;
  @AnimRes public static final int camera_pop_out = 2130772008;
  /**
   * Another gap sits here, from 2130772008 for camera_pop_out to 2130772010, which is one more
   * reason to look IDs up by name rather than by position.
   */
  @AnimRes public static final int close_bottom_left = 2130772010;
  @AnimRes public static final int close_bottom_right = 2130772011;
  @AnimRes public static final int close_top_left = 2130772012;
  @AnimRes public static final int close_top_right = 2130772013;
  @AnimRes public static final int design_bottom_sheet_slide_in = 2130772014;
  @AnimRes public static final int design_bottom_sheet_slide_out = 2130772015;
  @AnimRes public static final int design_snackbar_in = 2130772016;
  @AnimRes public static final int design_snackbar_out = 2130772017;
  @AnimRes public static final int fragment_fast_out_extra_slow_in = 2130772018;
  /**
   * The sequence skips from 2130772018 to 2130772022 at this point, so the number of fields
   * between two constants does not match the difference between their values.
   */
  @AnimRes public static final int mtrl_bottom_sheet_slide_in = 2130772022;
  @AnimRes public static final int mtrl_bottom_sheet_slide_out = 2130772023;
  @AnimRes public static final int mtrl_card_lowers_interpolator = 2130772024;
  @AnimRes public static final int open_bottom_left = 2130772025;
  @AnimRes public static final int open_bottom_right = 2130772026;
  @AnimRes public static final int open_top_in = 2130772027;
  @AnimRes public static final int open_top_left = 2130772028;
  @AnimRes public static final int open_top_out = 2130772029;
  @AnimRes public static final int open_top_right = 2130772030;
  @AnimRes public static final int picture_anim_album_dismiss = 2130772032;
  @AnimRes public static final int picture_anim_album_show = 2130772033;
  @AnimRes public static final int picture_anim_anticipate_interpolator = 2130772034;
  @AnimRes public static final int picture_anim_down_out = 2130772035;
  @AnimRes public static final int picture_anim_enter = 2130772036;
  @AnimRes public static final int picture_anim_exit = 2130772037;
  @AnimRes public static final int picture_anim_fade_in = 2130772038;
  @AnimRes public static final int picture_anim_fade_out = 2130772039;
  @AnimRes public static final int picture_anim_modal_in = 2130772040;
  @AnimRes public static final int picture_anim_modal_out = 2130772041;
  @AnimRes public static final int picture_anim_overshoot_interpolator = 2130772042;
  @AnimRes public static final int picture_anim_up_in = 2130772043;
  /**
   * The largest gap in the list falls here, from 2130772043 for picture_anim_up_in to 2130772068,
   * before the remaining IDs continue upward by one.
   */
  @AnimRes public static final int ucrop_anim_fade_in = 2130772068;
  @AnimRes public static final int ucrop_close = 2130772069;
  @AnimRes public static final int ucrop_item_animation_fall_down = 2130772070;
  @AnimRes public static final int ucrop_layout_animation_fall_down = 2130772071;
  @AnimRes public static final int ucrop_loader_circle_path = 2130772072;
  @AnimRes public static final int ucrop_loader_circle_scale = 2130772073;

  /**
   * The private, empty constructor blocks instantiation from outside the class, so the fields can
   * only be read statically, for example R$anim.abc_fade_in.
   */
  private R$anim() {
  }
}
