/*
 * Holds one int constant per animation-named entry. Each value is distinct and rises in step with
 * the alphabetical order of the names, so callers pass these numbers wherever such an identifier
 * is expected. There is no state beyond the constants and no methods, so no call order applies.
 */
package com.y.c.m.giftview;

/**
 * Final with only a private constructor, so it acts purely as a namespace. Each field is a static
 * final int set from a literal, which makes it a compile-time constant that Java copies into every
 * class using it. A changed value here reaches those classes only after they are recompiled too.
 */
public final class R$anim {

    private R$anim() {
        // to prevent instantiation
    }

    /**
     * Neighbouring names usually differ by one: abc_fade_in is 2130771968 and abc_fade_out is
     * 2130771969.
     */
    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;

    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    public static final int activity_back = 2130771980;

    public static final int activity_finish = 2130771981;

    public static final int activity_in = 2130771982;

    public static final int activity_out = 2130771983;

    /**
     * The sequence skips here: activity_out is 2130771983 but base_bottom_dialog_enter is
     * 2130771991, eight higher. Code must never derive one identifier from another by adding an
     * offset.
     */
    public static final int base_bottom_dialog_enter = 2130771991;

    public static final int base_bottom_dialog_exit = 2130771992;

    public static final int bottom_dialog_enter = 2130771993;

    public static final int bottom_dialog_exit = 2130771994;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771995;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771996;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771997;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771998;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771999;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772000;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772001;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772002;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772003;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772004;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772005;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772006;

    public static final int camera_pop_in = 2130772007;

    public static final int camera_pop_out = 2130772008;

    /**
     * Another skip: camera_pop_out is 2130772008 and close_bottom_left is 2130772010, so no field
     * here holds 2130772009.
     */
    public static final int close_bottom_left = 2130772010;

    public static final int close_bottom_right = 2130772011;

    public static final int close_top_left = 2130772012;

    public static final int close_top_right = 2130772013;

    public static final int design_bottom_sheet_slide_in = 2130772014;

    public static final int design_bottom_sheet_slide_out = 2130772015;

    public static final int design_snackbar_in = 2130772016;

    public static final int design_snackbar_out = 2130772017;

    public static final int fragment_fast_out_extra_slow_in = 2130772018;

    /**
     * This jumps four past fragment_fast_out_extra_slow_in, from 2130772018 to 2130772022.
     */
    public static final int mtrl_bottom_sheet_slide_in = 2130772022;

    public static final int mtrl_bottom_sheet_slide_out = 2130772023;

    public static final int mtrl_card_lowers_interpolator = 2130772024;

    public static final int open_bottom_left = 2130772025;

    public static final int open_bottom_right = 2130772026;

    public static final int open_top_in = 2130772027;

    public static final int open_top_left = 2130772028;

    public static final int open_top_out = 2130772029;

    public static final int open_top_right = 2130772030;

    public static final int picture_anim_album_dismiss = 2130772032;

    public static final int picture_anim_album_show = 2130772033;

    public static final int picture_anim_anticipate_interpolator = 2130772034;

    public static final int picture_anim_down_out = 2130772035;

    public static final int picture_anim_enter = 2130772036;

    public static final int picture_anim_exit = 2130772037;

    public static final int picture_anim_fade_in = 2130772038;

    public static final int picture_anim_fade_out = 2130772039;

    public static final int picture_anim_modal_in = 2130772040;

    public static final int picture_anim_modal_out = 2130772041;

    public static final int picture_anim_overshoot_interpolator = 2130772042;

    public static final int picture_anim_up_in = 2130772043;

    /**
     * Largest skip: picture_anim_up_in is 2130772043 and ucrop_anim_fade_in is 2130772068,
     * twenty-five higher. A scan over a numeric range would hit values no field here defines.
     */
    public static final int ucrop_anim_fade_in = 2130772068;

    public static final int ucrop_close = 2130772069;

    public static final int ucrop_item_animation_fall_down = 2130772070;

    public static final int ucrop_layout_animation_fall_down = 2130772071;

    public static final int ucrop_loader_circle_path = 2130772072;

    /**
     * Highest value here. Because these are compile-time constants, callers may use them as switch
     * case labels, and two fields sharing a value would then fail to compile as duplicate labels,
     * so each value stays distinct.
     */
    public static final int ucrop_loader_circle_scale = 2130772073;
}
