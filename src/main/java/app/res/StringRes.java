/*
 * Maps string resource names to fixed int identifiers, listed in alphabetical order of name with
 * values rising in the same order, and no two fields share a value. Every field but
 * playback_channel_name is set by a constant expression, so Java inlines those values into any
 * class that reads them and reading them does not initialize this class; a changed value reaches
 * such classes only when they are recompiled.
 */
package app.res;

/**
 * String resource identifiers.
 */
public final class StringRes {
  /**
   * These 27 entries take consecutive values from 2131820544 to 2131820570, one per entry in
   * declaration order.
   */
  public static final int abc_action_bar_home_description = 2131820544;

  public static final int abc_action_bar_up_description = 2131820545;

  public static final int abc_action_menu_overflow_description = 2131820546;

  public static final int abc_action_mode_done = 2131820547;

  public static final int abc_activity_chooser_view_see_all = 2131820548;

  public static final int abc_activitychooserview_choose_application = 2131820549;

  public static final int abc_capital_off = 2131820550;

  public static final int abc_capital_on = 2131820551;

  public static final int abc_menu_alt_shortcut_label = 2131820552;

  public static final int abc_menu_ctrl_shortcut_label = 2131820553;

  public static final int abc_menu_delete_shortcut_label = 2131820554;

  public static final int abc_menu_enter_shortcut_label = 2131820555;

  public static final int abc_menu_function_shortcut_label = 2131820556;

  public static final int abc_menu_meta_shortcut_label = 2131820557;

  public static final int abc_menu_shift_shortcut_label = 2131820558;

  public static final int abc_menu_space_shortcut_label = 2131820559;

  public static final int abc_menu_sym_shortcut_label = 2131820560;

  public static final int abc_prepend_shortcut_label = 2131820561;

  public static final int abc_search_hint = 2131820562;

  public static final int abc_searchview_description_clear = 2131820563;

  public static final int abc_searchview_description_query = 2131820564;

  public static final int abc_searchview_description_search = 2131820565;

  public static final int abc_searchview_description_submit = 2131820566;

  public static final int abc_searchview_description_voice = 2131820567;

  public static final int abc_shareactionprovider_share_with = 2131820568;

  public static final int abc_shareactionprovider_share_with_application = 2131820569;

  public static final int abc_toolbar_collapse_description = 2131820570;

  /**
   * The next 18 entries run consecutively from 2131820594 to 2131820611.
   */
  public static final int common_google_play_services_enable_button = 2131820594;

  public static final int common_google_play_services_enable_text = 2131820595;

  public static final int common_google_play_services_enable_title = 2131820596;

  public static final int common_google_play_services_install_button = 2131820597;

  public static final int common_google_play_services_install_text = 2131820598;

  public static final int common_google_play_services_install_title = 2131820599;

  public static final int common_google_play_services_notification_channel_name = 2131820600;

  public static final int common_google_play_services_notification_ticker = 2131820601;

  public static final int common_google_play_services_unknown_issue = 2131820602;

  public static final int common_google_play_services_unsupported_text = 2131820603;

  public static final int common_google_play_services_update_button = 2131820604;

  public static final int common_google_play_services_update_text = 2131820605;

  public static final int common_google_play_services_update_title = 2131820606;

  public static final int common_google_play_services_updating_text = 2131820607;

  public static final int common_google_play_services_wear_update_text = 2131820608;

  public static final int common_open_on_phone = 2131820609;

  public static final int common_signin_button_text = 2131820610;

  public static final int common_signin_button_text_long = 2131820611;

  /**
   * These 32 entries run from 2131821351 to 2131821382, again one apart in declaration order.
   */
  public static final int exo_controls_fastforward_description = 2131821351;

  public static final int exo_controls_fullscreen_description = 2131821352;

  public static final int exo_controls_next_description = 2131821353;

  public static final int exo_controls_pause_description = 2131821354;

  public static final int exo_controls_play_description = 2131821355;

  public static final int exo_controls_previous_description = 2131821356;

  public static final int exo_controls_repeat_all_description = 2131821357;

  public static final int exo_controls_repeat_off_description = 2131821358;

  public static final int exo_controls_repeat_one_description = 2131821359;

  public static final int exo_controls_rewind_description = 2131821360;

  public static final int exo_controls_shuffle_description = 2131821361;

  public static final int exo_controls_stop_description = 2131821362;

  public static final int exo_download_completed = 2131821363;

  public static final int exo_download_description = 2131821364;

  public static final int exo_download_downloading = 2131821365;

  public static final int exo_download_failed = 2131821366;

  public static final int exo_download_notification_channel_name = 2131821367;

  public static final int exo_download_removing = 2131821368;

  public static final int exo_item_list = 2131821369;

  public static final int exo_track_bitrate = 2131821370;

  public static final int exo_track_mono = 2131821371;

  public static final int exo_track_resolution = 2131821372;

  public static final int exo_track_selection_auto = 2131821373;

  public static final int exo_track_selection_none = 2131821374;

  public static final int exo_track_selection_title_audio = 2131821375;

  public static final int exo_track_selection_title_text = 2131821376;

  public static final int exo_track_selection_title_video = 2131821377;

  public static final int exo_track_stereo = 2131821378;

  public static final int exo_track_surround = 2131821379;

  public static final int exo_track_surround_5_point_1 = 2131821380;

  public static final int exo_track_surround_7_point_1 = 2131821381;

  public static final int exo_track_unknown = 2131821382;

  /**
   * Declared without an initializer, this blank final must be assigned exactly once in the static
   * block below; since its value is not a constant expression, it cannot serve as a switch case
   * label and each read goes through this class at run time.
   */
  public static final int playback_channel_name;

  /**
   * The last four values are not consecutive: 2131821462, 2131821464, 2131821468 and 2131821473.
   */
  public static final int search_menu_title = 2131821462;

  public static final int send_to = 2131821464;

  public static final int status_bar_notification_info_overflow = 2131821468;

  public static final int wait = 2131821473;

  static {
    // Reading this field, unlike the constant ones, triggers class initialization, which runs this
    // assignment first.
    playback_channel_name = 2131821442;
  }

}
