package com.taldera.zhiyuan.client;

/**
 * Each constant is an Android color resource ID with the layout 0xPPTTEEEE. Here PP is the package
 * byte 0x7f, TT is the type byte 0x0c shared by every field, and EEEE is the entry index. The 155
 * fields cover entries 0x0000 through 0x009a exactly once, with no gaps and no duplicates. Because
 * the fields are static final int, javac inlines each value into the code that reads it. Any class
 * compiled against an older copy keeps the old number until it is rebuilt, so the values must
 * never be hardcoded or persisted outside this class.
 */
public final class R$color {
    /**
     * Entry indexes do not follow the alphabetical order of the field names. This field starts a
     * second block, 0x008d to 0x009a, holding 14 entries scattered through the list. Sorting or
     * inserting names here does not decide the numbers, and code must not assume neighbouring
     * fields have consecutive IDs.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c008d;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0c008e;
    public static final int abc_color_highlight_material = 0x7f0c008f;
    /**
     * Entry index 0 of the color type, which makes this the lowest ID in the class, 0x7f0c0000. It
     * is still a valid resource ID and must not be mistaken for an unset or zero value.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0c0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0c0090;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0c0091;
    public static final int abc_primary_text_material_dark = 0x7f0c0092;
    public static final int abc_primary_text_material_light = 0x7f0c0093;
    /**
     * Worked decode of 0x7f0c0094: package 0x7f, type 0x0c, entry 0x0094, which is 148 decimal.
     * Its _normal, _pressed and _selected siblings sit at entries 1 to 3, in the other block.
     */
    public static final int abc_search_url_text = 0x7f0c0094;
    public static final int abc_search_url_text_normal = 0x7f0c0001;
    public static final int abc_search_url_text_pressed = 0x7f0c0002;
    public static final int abc_search_url_text_selected = 0x7f0c0003;
    public static final int abc_secondary_text_material_dark = 0x7f0c0095;
    public static final int abc_secondary_text_material_light = 0x7f0c0096;
    public static final int accent_material_dark = 0x7f0c0004;
    public static final int accent_material_light = 0x7f0c0005;
    public static final int airline_divider_line = 0x7f0c0006;
    public static final int background_floating_material_dark = 0x7f0c0007;
    public static final int background_floating_material_light = 0x7f0c0008;
    public static final int background_loading = 0x7f0c0009;
    public static final int background_material_dark = 0x7f0c000a;
    public static final int background_material_light = 0x7f0c000b;
    public static final int bg_color = 0x7f0c000c;
    public static final int bg_color_light_gray = 0x7f0c000d;
    public static final int bg_layout_pressed_light_gray = 0x7f0c000e;
    public static final int bg_line_light_gray = 0x7f0c000f;
    public static final int bg_message = 0x7f0c0010;
    public static final int black = 0x7f0c0011;
    public static final int blue = 0x7f0c0012;
    public static final int bright_foreground_disabled_material_dark = 0x7f0c0013;
    public static final int bright_foreground_disabled_material_light = 0x7f0c0014;
    public static final int bright_foreground_inverse_material_dark = 0x7f0c0015;
    public static final int bright_foreground_inverse_material_light = 0x7f0c0016;
    public static final int bright_foreground_material_dark = 0x7f0c0017;
    public static final int bright_foreground_material_light = 0x7f0c0018;
    public static final int btn_yellow_selected = 0x7f0c0019;
    public static final int button_material_dark = 0x7f0c001a;
    public static final int button_material_light = 0x7f0c001b;
    public static final int color1 = 0x7f0c001c;
    public static final int color2 = 0x7f0c001d;
    public static final int color3 = 0x7f0c001e;
    public static final int color4 = 0x7f0c001f;
    public static final int color_btn_border_profile = 0x7f0c0020;
    public static final int color_btn_border_white = 0x7f0c0021;
    public static final int color_btn_gray = 0x7f0c0022;
    public static final int color_btn_red = 0x7f0c0023;
    public static final int color_hint = 0x7f0c0024;
    public static final int color_profile_hint = 0x7f0c0025;
    public static final int color_title = 0x7f0c0026;
    public static final int color_warning = 0x7f0c0027;
    public static final int coupon_edit_light_gray = 0x7f0c0028;
    public static final int dark_gray = 0x7f0c0029;
    public static final int default_circle_indicator_fill_color = 0x7f0c002a;
    public static final int default_circle_indicator_page_color = 0x7f0c002b;
    public static final int default_circle_indicator_stroke_color = 0x7f0c002c;
    public static final int default_line_indicator_selected_color = 0x7f0c002d;
    public static final int default_line_indicator_unselected_color = 0x7f0c002e;
    public static final int default_title_indicator_footer_color = 0x7f0c002f;
    public static final int default_title_indicator_selected_color = 0x7f0c0030;
    public static final int default_title_indicator_text_color = 0x7f0c0031;
    public static final int default_underline_indicator_selected_color = 0x7f0c0032;
    public static final int design_fab_shadow_end_color = 0x7f0c0033;
    public static final int design_fab_shadow_mid_color = 0x7f0c0034;
    public static final int design_fab_shadow_start_color = 0x7f0c0035;
    public static final int design_fab_stroke_end_inner_color = 0x7f0c0036;
    public static final int design_fab_stroke_end_outer_color = 0x7f0c0037;
    public static final int design_fab_stroke_top_inner_color = 0x7f0c0038;
    public static final int design_fab_stroke_top_outer_color = 0x7f0c0039;
    public static final int design_snackbar_background_color = 0x7f0c003a;
    public static final int design_textinput_error_color = 0x7f0c003b;
    public static final int dim_foreground_disabled_material_dark = 0x7f0c003c;
    public static final int dim_foreground_disabled_material_light = 0x7f0c003d;
    public static final int dim_foreground_material_dark = 0x7f0c003e;
    public static final int dim_foreground_material_light = 0x7f0c003f;
    public static final int foreground_material_dark = 0x7f0c0040;
    public static final int foreground_material_light = 0x7f0c0041;
    public static final int gray = 0x7f0c0042;
    public static final int green = 0x7f0c0043;
    public static final int highlighted_text_material_dark = 0x7f0c0044;
    public static final int highlighted_text_material_light = 0x7f0c0045;
    public static final int hint_foreground_material_dark = 0x7f0c0046;
    public static final int hint_foreground_material_light = 0x7f0c0047;
    public static final int invalid_coupon_gray = 0x7f0c0048;
    public static final int invalid_coupon_text_color = 0x7f0c0049;
    public static final int item_airline_line = 0x7f0c004a;
    public static final int item_airline_py_color = 0x7f0c004b;
    public static final int light_gray = 0x7f0c004c;
    public static final int light_orange = 0x7f0c004d;
    public static final int line_edit_profile = 0x7f0c004e;
    public static final int line_light_gray = 0x7f0c004f;
    public static final int material_blue = 0x7f0c0050;
    public static final int material_blue_grey_800 = 0x7f0c0051;
    public static final int material_blue_grey_900 = 0x7f0c0052;
    public static final int material_blue_grey_950 = 0x7f0c0053;
    public static final int material_deep_teal_200 = 0x7f0c0054;
    public static final int material_deep_teal_500 = 0x7f0c0055;
    public static final int material_green = 0x7f0c0056;
    public static final int material_grey_100 = 0x7f0c0057;
    public static final int material_grey_300 = 0x7f0c0058;
    public static final int material_grey_50 = 0x7f0c0059;
    public static final int material_grey_600 = 0x7f0c005a;
    public static final int material_grey_800 = 0x7f0c005b;
    public static final int material_grey_850 = 0x7f0c005c;
    public static final int material_grey_900 = 0x7f0c005d;
    public static final int material_red = 0x7f0c005e;
    public static final int material_yellow = 0x7f0c005f;
    public static final int orange = 0x7f0c0060;
    public static final int order_circle_marker_red = 0x7f0c0061;
    public static final int order_status_already_reservation = 0x7f0c0062;
    public static final int order_status_cancelled = 0x7f0c0063;
    public static final int order_status_completed = 0x7f0c0064;
    public static final int order_status_expired = 0x7f0c0065;
    public static final int order_status_in_processing = 0x7f0c0066;
    public static final int order_translucent_light = 0x7f0c0067;
    public static final int pay_result_bg = 0x7f0c0068;
    public static final int pay_result_button_color = 0x7f0c0069;
    public static final int primary_dark_material_dark = 0x7f0c006a;
    public static final int primary_dark_material_light = 0x7f0c006b;
    public static final int primary_material_dark = 0x7f0c006c;
    public static final int primary_material_light = 0x7f0c006d;
    public static final int primary_text_default_material_dark = 0x7f0c006e;
    public static final int primary_text_default_material_light = 0x7f0c006f;
    public static final int primary_text_disabled_material_dark = 0x7f0c0070;
    public static final int primary_text_disabled_material_light = 0x7f0c0071;
    public static final int red = 0x7f0c0072;
    public static final int ripple_material_dark = 0x7f0c0073;
    public static final int ripple_material_light = 0x7f0c0074;
    public static final int secondary_text_default_material_dark = 0x7f0c0075;
    public static final int secondary_text_default_material_light = 0x7f0c0076;
    public static final int secondary_text_disabled_material_dark = 0x7f0c0077;
    public static final int secondary_text_disabled_material_light = 0x7f0c0078;
    public static final int switch_thumb_disabled_material_dark = 0x7f0c0079;
    public static final int switch_thumb_disabled_material_light = 0x7f0c007a;
    /**
     * This field and the next one belong to the 0x008d block. Their disabled and normal siblings
     * on either side belong to the first block, so similar names can carry distant IDs.
     */
    public static final int switch_thumb_material_dark = 0x7f0c0097;
    public static final int switch_thumb_material_light = 0x7f0c0098;
    public static final int switch_thumb_normal_material_dark = 0x7f0c007b;
    public static final int switch_thumb_normal_material_light = 0x7f0c007c;
    public static final int tb_munion_item_force = 0x7f0c007d;
    public static final int text_dark_gray1 = 0x7f0c007e;
    public static final int text_dark_gray2 = 0x7f0c007f;
    public static final int text_light_gray1 = 0x7f0c0080;
    public static final int text_light_gray2 = 0x7f0c0081;
    public static final int translucent_light = 0x7f0c0082;
    public static final int vpi__background_holo_dark = 0x7f0c0083;
    public static final int vpi__background_holo_light = 0x7f0c0084;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0c0085;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0c0086;
    public static final int vpi__bright_foreground_holo_dark = 0x7f0c0087;
    public static final int vpi__bright_foreground_holo_light = 0x7f0c0088;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0c0089;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0c008a;
    /**
     * The two theme entries hold the highest indexes, 0x0099 and 0x009a, even though white and
     * yellow sort after them by name.
     */
    public static final int vpi__dark_theme = 0x7f0c0099;
    public static final int vpi__light_theme = 0x7f0c009a;
    /**
     * The first block of entries ends here, since yellow below holds 0x008c. This block therefore
     * spans 141 entries, 0x0000 to 0x008c.
     */
    public static final int white = 0x7f0c008b;
    public static final int yellow = 0x7f0c008c;
}
