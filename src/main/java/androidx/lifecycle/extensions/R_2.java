/*
 * Holds integer resource identifiers grouped into nested classes by resource kind, plus styleable
 * arrays of attribute ids with index constants that name positions in those arrays. No logic runs
 * here. Callers read the fields, for example passing a styleable array to get attribute values and
 * then reading each value at the matching index constant. The fields are public static but not
 * final, so they are not compile-time constants: Java cannot use them as switch case labels, and
 * every read goes through the field at runtime.
 */
package androidx.lifecycle.extensions;

/**
 * Only a holder for nested classes; the private constructor blocks instantiation, and each nested
 * class repeats that pattern.
 */
public final class R_2 {
  private R_2() {}

  /**
   * Style ids rise with the alphabetical order of their names but leave gaps, e.g. 2132017762 for
   * Notification, 2132017763 for Info, then 2132017765 for Line2, so no id can be computed from a
   * neighbour.
   */
  public static final class style {
    public static int TextAppearance_Compat_Notification = 2132017762;

    public static int TextAppearance_Compat_Notification_Info = 2132017763;

    public static int TextAppearance_Compat_Notification_Line2 = 2132017765;

    public static int TextAppearance_Compat_Notification_Time = 2132017768;

    public static int TextAppearance_Compat_Notification_Title = 2132017770;

    public static int Widget_Compat_NotificationActionContainer = 2132018137;

    public static int Widget_Compat_NotificationActionText = 2132018138;

    private style() {}
  }

  /**
   * Color ids follow the same rule: they are ordered by name and have gaps, so each one has to be
   * read from its own field.
   */
  public static final class color {
    public static int notification_action_color_filter = 2131100722;

    public static int notification_icon_bg_color = 2131100724;

    public static int ripple_material_light = 2131100788;

    public static int secondary_text_default_material_light = 2131100798;

    private color() {}
  }

  /**
   * Dimension ids are grouped by name prefix; the compat_ block and the notification_ block each
   * run consecutively, but the two blocks are far apart.
   */
  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165371;

    public static int compat_button_inset_vertical_material = 2131165372;

    public static int compat_button_padding_horizontal_material = 2131165373;

    public static int compat_button_padding_vertical_material = 2131165374;

    public static int compat_control_corner_material = 2131165375;

    public static int compat_notification_large_icon_max_height = 2131165376;

    public static int compat_notification_large_icon_max_width = 2131165377;

    public static int notification_action_icon_size = 2131165934;

    public static int notification_action_text_size = 2131165935;

    public static int notification_big_circle_margin = 2131165936;

    public static int notification_content_margin_start = 2131165937;

    public static int notification_large_icon_height = 2131165938;

    public static int notification_large_icon_width = 2131165939;

    public static int notification_main_column_padding_top = 2131165940;

    public static int notification_media_narrow_margin = 2131165941;

    public static int notification_right_icon_size = 2131165942;

    public static int notification_right_side_padding_top = 2131165943;

    public static int notification_small_icon_background_padding = 2131165944;

    public static int notification_small_icon_size_as_large = 2131165945;

    public static int notification_subtext_size = 2131165946;

    public static int notification_top_pad = 2131165947;

    public static int notification_top_pad_large_text = 2131165948;

    private dimen() {}
  }

  /**
   * Each view id here is unique across this class, so any field can serve as a view id or a view
   * tag key without clashing with another field in the class.
   */
  public static final class id {
    /**
     * The thirty-two custom action ids follow the string order of the names, not their numeric
     * suffix: _1 is 2131361817, _10 is 2131361818 and _2 is 2131361828. The id for action n
     * therefore cannot be found by adding n to the id of action 0.
     */
    public static int accessibility_action_clickable_span = 2131361815;

    public static int accessibility_custom_action_0 = 2131361816;

    public static int accessibility_custom_action_1 = 2131361817;

    public static int accessibility_custom_action_10 = 2131361818;

    public static int accessibility_custom_action_11 = 2131361819;

    public static int accessibility_custom_action_12 = 2131361820;

    public static int accessibility_custom_action_13 = 2131361821;

    public static int accessibility_custom_action_14 = 2131361822;

    public static int accessibility_custom_action_15 = 2131361823;

    public static int accessibility_custom_action_16 = 2131361824;

    public static int accessibility_custom_action_17 = 2131361825;

    public static int accessibility_custom_action_18 = 2131361826;

    public static int accessibility_custom_action_19 = 2131361827;

    public static int accessibility_custom_action_2 = 2131361828;

    public static int accessibility_custom_action_20 = 2131361829;

    public static int accessibility_custom_action_21 = 2131361830;

    public static int accessibility_custom_action_22 = 2131361831;

    public static int accessibility_custom_action_23 = 2131361832;

    public static int accessibility_custom_action_24 = 2131361833;

    public static int accessibility_custom_action_25 = 2131361834;

    public static int accessibility_custom_action_26 = 2131361835;

    public static int accessibility_custom_action_27 = 2131361836;

    public static int accessibility_custom_action_28 = 2131361837;

    public static int accessibility_custom_action_29 = 2131361838;

    public static int accessibility_custom_action_3 = 2131361839;

    public static int accessibility_custom_action_30 = 2131361840;

    public static int accessibility_custom_action_31 = 2131361841;

    public static int accessibility_custom_action_4 = 2131361842;

    public static int accessibility_custom_action_5 = 2131361843;

    public static int accessibility_custom_action_6 = 2131361844;

    public static int accessibility_custom_action_7 = 2131361845;

    public static int accessibility_custom_action_8 = 2131361846;

    public static int accessibility_custom_action_9 = 2131361847;

    public static int action_container = 2131361859;

    public static int action_divider = 2131361861;

    public static int action_image = 2131361862;

    public static int action_text = 2131361869;

    public static int actions = 2131361870;

    public static int async = 2131361914;

    public static int blocking = 2131361943;

    public static int chronometer = 2131362087;

    public static int dialog_button = 2131362169;

    public static int forever = 2131362303;

    public static int fragment_container_view_tag = 2131362306;

    public static int icon = 2131362348;

    public static int icon_group = 2131362350;

    public static int info = 2131362365;

    public static int italic = 2131362376;

    public static int line1 = 2131362469;

    public static int line3 = 2131362470;

    public static int normal = 2131362592;

    public static int notification_background = 2131362600;

    public static int notification_main_column = 2131362602;

    public static int notification_main_column_container = 2131362603;

    public static int right_icon = 2131362712;

    public static int right_side = 2131362713;

    public static int tag_accessibility_actions = 2131362869;

    public static int tag_accessibility_clickable_spans = 2131362870;

    public static int tag_accessibility_heading = 2131362871;

    public static int tag_accessibility_pane_title = 2131362872;

    public static int tag_screen_reader_focusable = 2131362876;

    public static int tag_transition_group = 2131362878;

    public static int tag_unhandled_key_event_manager = 2131362879;

    public static int tag_unhandled_key_listeners = 2131362880;

    public static int text = 2131362900;

    public static int text2 = 2131362902;

    public static int time = 2131362923;

    public static int title = 2131362925;

    public static int visible_removing_fragment_view_tag = 2131363100;

    private id() {}
  }

  /**
   * Drawable ids, ordered by name like the other groups; notification_icon_background is
   * 2131231213 and notification_template_icon_bg is 2131231215.
   */
  public static final class drawable {
    public static int notification_action_background = 2131231206;

    public static int notification_bg = 2131231207;

    public static int notification_bg_low = 2131231208;

    public static int notification_bg_low_normal = 2131231209;

    public static int notification_bg_low_pressed = 2131231210;

    public static int notification_bg_normal = 2131231211;

    public static int notification_bg_normal_pressed = 2131231212;

    public static int notification_icon_background = 2131231213;

    public static int notification_template_icon_bg = 2131231215;

    public static int notification_template_icon_low_bg = 2131231216;

    public static int notification_tile_bg = 2131231217;

    public static int notify_panel_notification_icon_bg = 2131231218;

    private drawable() {}
  }

  /**
   * These attr ids are the same values that appear in the styleable arrays below; for example,
   * alpha 2130968635 is entry 3 of ColorStateListItem.
   */
  public static final class attr {
    public static int alpha = 2130968635;

    public static int font = 2130969289;

    public static int fontProviderAuthority = 2130969291;

    public static int fontProviderCerts = 2130969292;

    public static int fontProviderFetchStrategy = 2130969293;

    public static int fontProviderFetchTimeout = 2130969294;

    public static int fontProviderPackage = 2130969295;

    public static int fontProviderQuery = 2130969296;

    public static int fontStyle = 2130969298;

    public static int fontVariationSettings = 2130969299;

    public static int fontWeight = 2130969300;

    public static int ttcIndex = 2130970215;

    private attr() {}
  }

  /**
   * Each array lists attribute ids in ascending order. Each int constant named Array_attr gives
   * the position of that attribute in the array with the same prefix. An array and its index
   * constants must change together, or lookups read the wrong slot.
   */
  public static final class styleable {
    /**
     * Index 3 of ColorStateListItem holds 2130968635, the same value as attr.alpha, while
     * ColorStateListItem_android_alpha = 1 points at 16843551, so the two alpha attributes each
     * get their own slot.
     */
    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    /**
     * Indices do not follow name order. android_font is 0, android_fontWeight 1, android_fontStyle
     * 2, android_ttcIndex 3 and android_fontVariationSettings 4, matching the ascending ids
     * 16844082 to 16844144 in the array.
     */
    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    /**
     * The unprefixed font attributes take indices 5 to 9, after the five android ones, because
     * their ids from 2130969289 upward sort after every android entry.
     */
    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    /**
     * The FontFamily_ indices 0 to 6 map one to one onto the seven consecutive ids of the
     * FontFamily array.
     */
    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFetchStrategy = 2;

    public static int FontFamily_fontProviderFetchTimeout = 3;

    public static int FontFamily_fontProviderPackage = 4;

    public static int FontFamily_fontProviderQuery = 5;

    public static int FontFamily_fontProviderSystemFontFamily = 6;

    /**
     * FragmentContainerView and Fragment share ids but not indices. 16842961 is
     * FragmentContainerView_android_tag = 1 but Fragment_android_tag = 2, because Fragment also
     * lists 16842960 between them. Always use the constant whose prefix matches the array being
     * read.
     */
    public static int FragmentContainerView_android_name = 0;

    public static int FragmentContainerView_android_tag = 1;

    public static int Fragment_android_id = 1;

    public static int Fragment_android_name = 0;

    public static int Fragment_android_tag = 2;

    /**
     * GradientColorItem_android_color = 0 and ColorStateListItem_android_color = 0 both land on
     * 16843173, the first entry of each array.
     */
    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    /**
     * GradientColor indices are scattered against the names (startColor 0, endColor 1, type 2,
     * centerColor 7), so each one must be read from its own constant.
     */
    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    /**
     * Five entries, for the ColorStateListItem_ constants 0 to 4: three android ids first, then
     * the two larger app ids.
     */
    public static int[] ColorStateListItem = new int[] {
        16843173,
        16843551,
        16844359,
        2130968635,
        2130969435
    };

    /**
     * Seven consecutive ids, 2130969291 to 2130969297, so FontFamily_ index i holds 2130969291 + i
     * in this array.
     */
    public static int[] FontFamily = new int[] {
        2130969291,
        2130969292,
        2130969293,
        2130969294,
        2130969295,
        2130969296,
        2130969297
    };

    /**
     * Ten entries for FontFamilyFont_ indices 0 to 9. The app ids at 5 to 9 equal attr.font,
     * fontStyle, fontVariationSettings, fontWeight and ttcIndex, in that order.
     */
    public static int[] FontFamilyFont = new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969289,
        2130969298,
        2130969299,
        2130969300,
        2130970215
    };

    /**
     * Three entries for the Fragment_ indices 0 to 2.
     */
    public static int[] Fragment = new int[] { 16842755, 16842960, 16842961 };

    /**
     * Two entries that also appear in Fragment, indexed 0 and 1 by the FragmentContainerView_
     * constants.
     */
    public static int[] FragmentContainerView = new int[] { 16842755, 16842961 };

    /**
     * Twelve ascending entries for the GradientColor_ indices 0 to 11.
     */
    public static int[] GradientColor = new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };

    /**
     * Two entries; GradientColorItem_android_offset = 1 picks 16844052.
     */
    public static int[] GradientColorItem = new int[] { 16843173, 16844052 };

    private styleable() {}
  }

  /**
   * A single integer resource id.
   */
  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131427411;

    private integer() {}
  }

  /**
   * Layout ids, ordered by name with gaps, like the other groups.
   */
  public static final class layout {
    public static int custom_dialog = 2131558513;

    public static int notification_action = 2131558633;

    public static int notification_action_tombstone = 2131558634;

    public static int notification_template_custom_big = 2131558641;

    public static int notification_template_icon_group = 2131558642;

    public static int notification_template_part_chronometer = 2131558646;

    public static int notification_template_part_time = 2131558647;

    private layout() {}
  }

  /**
   * A single string resource id.
   */
  public static final class string {
    public static int status_bar_notification_info_overflow = 2131952131;

    private string() {}
  }
}
