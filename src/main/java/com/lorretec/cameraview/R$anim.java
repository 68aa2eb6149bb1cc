/*
 * Holds int constants, one per named animation, so that other code can refer to each animation by
 * field name instead of by its number. The class keeps no state and runs no code: every field is a
 * public static final literal, and its final modifier together with the private constructor means
 * it only ever serves as a namespace.
 */
package com.lorretec.cameraview;

/**
 * No other class can subclass or instantiate this one, so its static fields are its only use.
 */
public final class R$anim {
    /**
     * Each value is distinct, and the values rise in the alphabetical order of the field names.
     * For example, abc_fade_in is 0x7f010000 and abc_fade_out is 0x7f010001. Callers should pass
     * or compare each value whole and never compute one constant from another.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int activity_back = 0x7f01000c;
    public static final int activity_finish = 0x7f01000d;
    public static final int activity_in = 0x7f01000e;
    public static final int activity_out = 0x7f01000f;
    /**
     * The sequence is not contiguous here: activity_out is 0x7f01000f, but
     * base_bottom_dialog_enter jumps to 0x7f010017. Adding one to a value therefore does not
     * reliably give the next field.
     */
    public static final int base_bottom_dialog_enter = 0x7f010017;
    public static final int base_bottom_dialog_exit = 0x7f010018;
    public static final int bottom_dialog_enter = 0x7f010019;
    public static final int bottom_dialog_exit = 0x7f01001a;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001b;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001c;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001d;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001e;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001f;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010020;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010021;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010022;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010023;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010024;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010025;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010026;
    /**
     * These are compile-time constants, so Java copies the value into each class that reads it.
     * Changing a value such as camera_pop_in (0x7f010027) has no effect on an already compiled
     * reader until that reader is recompiled.
     */
    public static final int camera_pop_in = 0x7f010027;
    public static final int camera_pop_out = 0x7f010028;
    public static final int close_bottom_left = 0x7f01002a;
    public static final int close_bottom_right = 0x7f01002b;
    public static final int close_top_left = 0x7f01002c;
    public static final int close_top_right = 0x7f01002d;
    public static final int design_bottom_sheet_slide_in = 0x7f01002e;
    public static final int design_bottom_sheet_slide_out = 0x7f01002f;
    public static final int design_snackbar_in = 0x7f010030;
    public static final int design_snackbar_out = 0x7f010031;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010032;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010036;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010037;
    public static final int mtrl_card_lowers_interpolator = 0x7f010038;
    public static final int open_bottom_left = 0x7f010039;
    public static final int open_bottom_right = 0x7f01003a;
    public static final int open_top_in = 0x7f01003b;
    public static final int open_top_left = 0x7f01003c;
    public static final int open_top_out = 0x7f01003d;
    public static final int open_top_right = 0x7f01003e;
    public static final int picture_anim_album_dismiss = 0x7f010040;
    public static final int picture_anim_album_show = 0x7f010041;
    public static final int picture_anim_anticipate_interpolator = 0x7f010042;
    public static final int picture_anim_down_out = 0x7f010043;
    public static final int picture_anim_enter = 0x7f010044;
    public static final int picture_anim_exit = 0x7f010045;
    public static final int picture_anim_fade_in = 0x7f010046;
    public static final int picture_anim_fade_out = 0x7f010047;
    public static final int picture_anim_modal_in = 0x7f010048;
    public static final int picture_anim_modal_out = 0x7f010049;
    public static final int picture_anim_overshoot_interpolator = 0x7f01004a;
    public static final int picture_anim_up_in = 0x7f01004b;
    /**
     * Another jump happens here, from picture_anim_up_in at 0x7f01004b to ucrop_anim_fade_in at
     * 0x7f010064. The last field, ucrop_loader_circle_scale, holds the largest value, 0x7f010069.
     */
    public static final int ucrop_anim_fade_in = 0x7f010064;
    public static final int ucrop_close = 0x7f010065;
    public static final int ucrop_item_animation_fall_down = 0x7f010066;
    public static final int ucrop_layout_animation_fall_down = 0x7f010067;
    public static final int ucrop_loader_circle_path = 0x7f010068;
    public static final int ucrop_loader_circle_scale = 0x7f010069;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     */
    private R$anim() {
    }
}
