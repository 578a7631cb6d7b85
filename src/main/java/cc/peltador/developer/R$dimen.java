/*
 * Holds a fixed table of named int constants, one per dimension entry, that other code reads by
 * field name to get an identifier rather than a size. Every field is public, static and final with
 * a literal initializer, so each one is a compile-time constant, and the class keeps no mutable
 * state and needs no call order. The values form one dense run: the upper half is always 0x7f06,
 * and the lower half counts up by one per field in declaration order, from 0x0000 to 0x00d9, so
 * all 218 values are distinct. Fields appear in character-by-character sort order of their names,
 * which moves some names that end in numbers out of numeric order.
 */
package cc.peltador.developer;

/**
 * Declared final, so it cannot be subclassed. It has only static members, so the public
 * no-argument constructor yields an instance with nothing in it. Each constant is inlined into any
 * class that references it when that class is compiled, so changing a value here without
 * recompiling its users leaves them holding the old number.
 */
public final class R$dimen {
  /**
   * First entry, with low half 0x0000. Each following field adds one, so a field's position in the
   * list, counting from zero, equals its low half; for example, position 16,
   * abc_action_button_min_width_overflow_material, holds 0x7f060010.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f060000;
  public static final int abc_action_bar_content_inset_with_nav = 0x7f060001;
  public static final int abc_action_bar_default_height_material = 0x7f060002;
  public static final int abc_action_bar_default_padding_end_material = 0x7f060003;
  public static final int abc_action_bar_default_padding_start_material = 0x7f060004;
  public static final int abc_action_bar_elevation_material = 0x7f060005;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060006;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f060007;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f060008;
  public static final int abc_action_bar_progress_bar_size = 0x7f060009;
  public static final int abc_action_bar_stacked_max_height = 0x7f06000a;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f06000b;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06000c;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f06000d;
  public static final int abc_action_button_min_height_material = 0x7f06000e;
  public static final int abc_action_button_min_width_material = 0x7f06000f;
  public static final int abc_action_button_min_width_overflow_material = 0x7f060010;
  public static final int abc_alert_dialog_button_bar_height = 0x7f060011;
  public static final int abc_button_inset_horizontal_material = 0x7f060012;
  public static final int abc_button_inset_vertical_material = 0x7f060013;
  public static final int abc_button_padding_horizontal_material = 0x7f060014;
  public static final int abc_button_padding_vertical_material = 0x7f060015;
  public static final int abc_cascading_menus_min_smallest_width = 0x7f060016;
  public static final int abc_config_prefDialogWidth = 0x7f060017;
  public static final int abc_control_corner_material = 0x7f060018;
  public static final int abc_control_inset_material = 0x7f060019;
  public static final int abc_control_padding_material = 0x7f06001a;
  public static final int abc_dialog_fixed_height_major = 0x7f06001b;
  public static final int abc_dialog_fixed_height_minor = 0x7f06001c;
  public static final int abc_dialog_fixed_width_major = 0x7f06001d;
  public static final int abc_dialog_fixed_width_minor = 0x7f06001e;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f06001f;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f060020;
  public static final int abc_dialog_min_width_major = 0x7f060021;
  public static final int abc_dialog_min_width_minor = 0x7f060022;
  public static final int abc_dialog_padding_material = 0x7f060023;
  public static final int abc_dialog_padding_top_material = 0x7f060024;
  public static final int abc_dialog_title_divider_material = 0x7f060025;
  /**
   * The low half keeps counting across every group of names: this pair continues at 0x0026 and
   * 0x0027, right after abc_dialog_title_divider_material at 0x0025, so a name's prefix has no
   * bearing on its value.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f060026;
  public static final int abc_disabled_alpha_material_light = 0x7f060027;
  public static final int abc_dropdownitem_icon_width = 0x7f060028;
  public static final int abc_dropdownitem_text_padding_left = 0x7f060029;
  public static final int abc_dropdownitem_text_padding_right = 0x7f06002a;
  public static final int abc_edit_text_inset_bottom_material = 0x7f06002b;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f06002c;
  public static final int abc_edit_text_inset_top_material = 0x7f06002d;
  public static final int abc_floating_window_z = 0x7f06002e;
  public static final int abc_list_item_padding_horizontal_material = 0x7f06002f;
  public static final int abc_panel_menu_list_width = 0x7f060030;
  public static final int abc_progress_bar_height_material = 0x7f060031;
  public static final int abc_search_view_preferred_height = 0x7f060032;
  public static final int abc_search_view_preferred_width = 0x7f060033;
  public static final int abc_seekbar_track_background_height_material = 0x7f060034;
  public static final int abc_seekbar_track_progress_height_material = 0x7f060035;
  public static final int abc_select_dialog_padding_start_material = 0x7f060036;
  public static final int abc_switch_padding = 0x7f060037;
  public static final int abc_text_size_body_1_material = 0x7f060038;
  public static final int abc_text_size_body_2_material = 0x7f060039;
  public static final int abc_text_size_button_material = 0x7f06003a;
  public static final int abc_text_size_caption_material = 0x7f06003b;
  public static final int abc_text_size_display_1_material = 0x7f06003c;
  public static final int abc_text_size_display_2_material = 0x7f06003d;
  public static final int abc_text_size_display_3_material = 0x7f06003e;
  public static final int abc_text_size_display_4_material = 0x7f06003f;
  public static final int abc_text_size_headline_material = 0x7f060040;
  public static final int abc_text_size_large_material = 0x7f060041;
  public static final int abc_text_size_medium_material = 0x7f060042;
  public static final int abc_text_size_menu_header_material = 0x7f060043;
  public static final int abc_text_size_menu_material = 0x7f060044;
  public static final int abc_text_size_small_material = 0x7f060045;
  public static final int abc_text_size_subhead_material = 0x7f060046;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f060047;
  public static final int abc_text_size_title_material = 0x7f060048;
  public static final int abc_text_size_title_material_toolbar = 0x7f060049;
  /**
   * Names without the abc_ prefix begin here, at 0x004a. abc_ sorts before activity_ because 'b'
   * comes before 'c' at the second character, and avatarsSize follows because 'v' is above 'c'.
   */
  public static final int activity_horizontal_margin = 0x7f06004a;
  public static final int activity_vertical_margin = 0x7f06004b;
  public static final int avatarsSize = 0x7f06004c;
  public static final int avatarsSizeBig = 0x7f06004d;
  public static final int avatarsSizeSmall = 0x7f06004e;
  public static final int avatarsSizeSmaller = 0x7f06004f;
  public static final int bottom_ellipsis_height = 0x7f060050;
  public static final int bottom_text_size = 0x7f060051;
  public static final int compat_button_inset_horizontal_material = 0x7f060052;
  public static final int compat_button_inset_vertical_material = 0x7f060053;
  public static final int compat_button_padding_horizontal_material = 0x7f060054;
  public static final int compat_button_padding_vertical_material = 0x7f060055;
  public static final int compat_control_corner_material = 0x7f060056;
  public static final int def_height = 0x7f060057;
  /**
   * The number in a name is not the stored value: default_100dp holds 0x7f060058, not 100. It also
   * sorts before default_10dp, because after the shared default_10 the character '0' is lower than
   * 'd'.
   */
  public static final int default_100dp = 0x7f060058;
  public static final int default_10dp = 0x7f060059;
  public static final int default_12dp = 0x7f06005a;
  public static final int default_15dp = 0x7f06005b;
  public static final int default_8dp = 0x7f06005c;
  public static final int default_padding_bottom = 0x7f06005d;
  public static final int default_padding_top = 0x7f06005e;
  public static final int disabled_alpha_material_dark = 0x7f06005f;
  public static final int disabled_alpha_material_light = 0x7f060060;
  /**
   * dp_10, dp_4 and dp_40 follow text order, not numeric order. '1' sorts before '4', and dp_4
   * comes before dp_40 because it is a prefix of it.
   */
  public static final int dp_10 = 0x7f060061;
  public static final int dp_4 = 0x7f060062;
  public static final int dp_40 = 0x7f060063;
  public static final int fastscroll_default_thickness = 0x7f060064;
  public static final int fastscroll_margin = 0x7f060065;
  public static final int fastscroll_minimum_range = 0x7f060066;
  public static final int floating_label_text_size = 0x7f060067;
  /**
   * The font_ run goes from 10sp through 36sp at 0x0068 to 0x0082, then font_8sp at 0x0083 and
   * font_9sp at 0x0084, since '8' and '9' compare above '1', '2' and '3' at the first differing
   * character. Code that picks a font constant by size has to use the field name, not arithmetic
   * on the values.
   */
  public static final int font_10sp = 0x7f060068;
  public static final int font_11sp = 0x7f060069;
  public static final int font_12sp = 0x7f06006a;
  public static final int font_13sp = 0x7f06006b;
  public static final int font_14sp = 0x7f06006c;
  public static final int font_15sp = 0x7f06006d;
  public static final int font_16sp = 0x7f06006e;
  public static final int font_17sp = 0x7f06006f;
  public static final int font_18sp = 0x7f060070;
  public static final int font_19sp = 0x7f060071;
  public static final int font_20sp = 0x7f060072;
  public static final int font_21sp = 0x7f060073;
  public static final int font_22sp = 0x7f060074;
  public static final int font_23sp = 0x7f060075;
  public static final int font_24sp = 0x7f060076;
  public static final int font_25sp = 0x7f060077;
  public static final int font_26sp = 0x7f060078;
  public static final int font_27sp = 0x7f060079;
  public static final int font_28sp = 0x7f06007a;
  public static final int font_29sp = 0x7f06007b;
  public static final int font_30sp = 0x7f06007c;
  public static final int font_31sp = 0x7f06007d;
  public static final int font_32sp = 0x7f06007e;
  public static final int font_33sp = 0x7f06007f;
  public static final int font_34sp = 0x7f060080;
  public static final int font_35sp = 0x7f060081;
  public static final int font_36sp = 0x7f060082;
  public static final int font_8sp = 0x7f060083;
  public static final int font_9sp = 0x7f060084;
  /**
   * Names such as group_item_image_heght are the spellings other code refers to, so renaming one
   * breaks every reference that uses it.
   */
  public static final int group_item_image_heght = 0x7f060085;
  public static final int group_item_tips_heght = 0x7f060086;
  public static final int group_list_item_image_heght = 0x7f060087;
  /**
   * Mixed-case names also sort by character code. heightDivider through heightTitlebar keep
   * capital-letter order (D, I, L, L, L, M, S, T), with heightLine before heightListView because
   * 'n' is below 's'. The whole group precedes highlight_ because 'e' is less than 'i' at the
   * second character.
   */
  public static final int heightDivider = 0x7f060088;
  public static final int heightImageBig = 0x7f060089;
  public static final int heightLine = 0x7f06008a;
  public static final int heightListView = 0x7f06008b;
  public static final int heightListViewHigher = 0x7f06008c;
  public static final int heightMenu = 0x7f06008d;
  public static final int heightSelectItem = 0x7f06008e;
  public static final int heightTitlebar = 0x7f06008f;
  public static final int highlight_alpha_material_colored = 0x7f060090;
  public static final int highlight_alpha_material_dark = 0x7f060091;
  public static final int highlight_alpha_material_light = 0x7f060092;
  public static final int hint_alpha_material_dark = 0x7f060093;
  public static final int hint_alpha_material_light = 0x7f060094;
  public static final int hint_margin_bottom = 0x7f060095;
  public static final int hint_pressed_alpha_material_dark = 0x7f060096;
  public static final int hint_pressed_alpha_material_light = 0x7f060097;
  public static final int hint_size = 0x7f060098;
  public static final int hint_small_size = 0x7f060099;
  public static final int imagePhotoItem = 0x7f06009a;
  public static final int imageTalkPic = 0x7f06009b;
  public static final int inner_components_spacing = 0x7f06009c;
  public static final int inner_padding_left = 0x7f06009d;
  public static final int inner_padding_right = 0x7f06009e;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f06009f;
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600a0;
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600a1;
  public static final int jz_start_button_w_h_fullscreen = 0x7f0600a2;
  public static final int jz_start_button_w_h_normal = 0x7f0600a3;
  public static final int notification_action_icon_size = 0x7f0600a4;
  public static final int notification_action_text_size = 0x7f0600a5;
  public static final int notification_big_circle_margin = 0x7f0600a6;
  public static final int notification_content_margin_start = 0x7f0600a7;
  public static final int notification_large_icon_height = 0x7f0600a8;
  public static final int notification_large_icon_width = 0x7f0600a9;
  public static final int notification_main_column_padding_top = 0x7f0600aa;
  public static final int notification_media_narrow_margin = 0x7f0600ab;
  public static final int notification_right_icon_size = 0x7f0600ac;
  public static final int notification_right_side_padding_top = 0x7f0600ad;
  public static final int notification_small_icon_background_padding = 0x7f0600ae;
  public static final int notification_small_icon_size_as_large = 0x7f0600af;
  public static final int notification_subtext_size = 0x7f0600b0;
  public static final int notification_top_pad = 0x7f0600b1;
  public static final int notification_top_pad_large_text = 0x7f0600b2;
  /**
   * paddingBig, paddingBig2, paddingBiger and paddingBiggest sit at 0x00b3 to 0x00b6. paddingBig
   * is a prefix of the others, so it comes first; after it the digit '2' sorts below 'e', which
   * sorts below 'g'.
   */
  public static final int paddingBig = 0x7f0600b3;
  public static final int paddingBig2 = 0x7f0600b4;
  public static final int paddingBiger = 0x7f0600b5;
  public static final int paddingBiggest = 0x7f0600b6;
  public static final int paddingLeft = 0x7f0600b7;
  public static final int paddingLeftPopWindowDialog = 0x7f0600b8;
  public static final int paddingNormal = 0x7f0600b9;
  public static final int paddingSmall = 0x7f0600ba;
  public static final int paddingSmaller = 0x7f0600bb;
  public static final int paddingTopDetailContent = 0x7f0600bc;
  public static final int paddingTopDetailLine = 0x7f0600bd;
  public static final int paddingTopListView = 0x7f0600be;
  public static final int paddingTopPopWindowDialog = 0x7f0600bf;
  /**
   * section_reduction at 0x00c0 precedes sp_14 at 0x00c1 because 'e' is below 'p'. sp_14 then
   * precedes status_bar_height because 'p' is below 't'.
   */
  public static final int section_reduction = 0x7f0600c0;
  public static final int sp_14 = 0x7f0600c1;
  public static final int status_bar_height = 0x7f0600c2;
  public static final int textCommentContent = 0x7f0600c3;
  public static final int textDetailContent = 0x7f0600c4;
  public static final int textListViewDetail = 0x7f0600c5;
  public static final int textListViewTitle = 0x7f0600c6;
  public static final int textSizeNormal = 0x7f0600c7;
  public static final int textSizeSmall = 0x7f0600c8;
  public static final int textSizeSmaller = 0x7f0600c9;
  /**
   * textSizeTitle at 0x00ca comes before text_margin_bottom at 0x00cb because uppercase 'S' has a
   * lower character code than the underscore. The same rule places textCommentContent and the
   * other camel-case text names ahead of text_size.
   */
  public static final int textSizeTitle = 0x7f0600ca;
  public static final int text_margin_bottom = 0x7f0600cb;
  public static final int text_size = 0x7f0600cc;
  /**
   * The tooltip_ entries run from 0x00cd to 0x00d4. Within them,
   * tooltip_precise_anchor_extra_offset precedes tooltip_precise_anchor_threshold because 'e' is
   * below 't'.
   */
  public static final int tooltip_corner_radius = 0x7f0600cd;
  public static final int tooltip_horizontal_padding = 0x7f0600ce;
  public static final int tooltip_margin = 0x7f0600cf;
  public static final int tooltip_precise_anchor_extra_offset = 0x7f0600d0;
  public static final int tooltip_precise_anchor_threshold = 0x7f0600d1;
  public static final int tooltip_vertical_padding = 0x7f0600d2;
  public static final int tooltip_y_offset_non_touch = 0x7f0600d3;
  public static final int tooltip_y_offset_touch = 0x7f0600d4;
  public static final int underline_stroke_width = 0x7f0600d5;
  public static final int underline_width = 0x7f0600d6;
  public static final int view_height = 0x7f0600d7;
  public static final int widthDetailNameText = 0x7f0600d8;
  /**
   * Last constant, with low half 0x00d9, which is 217, so counting from 0x0000 there are 218
   * fields. No value outside 0x7f060000 to 0x7f0600d9 appears in the class, and within that range
   * each value belongs to exactly one name, so a lookup by value finds at most one field.
   */
  public static final int widthMenu = 0x7f0600d9;

  /**
   * creates a R$dimen
   */
  public R$dimen() {
  }

}
