package com.vk.id.onetap.compose;

public final class R {
  private R() {}

  /**
   * The colors for onetap UI kit.
   */
  public static final class color {
    public static int vkid_azure_300 = 2131099764;

    public static int vkid_azure_A100 = 2131099765;

    /**
     * Inverse background of modals.
     */
    public static int vkid_background_modal_inverse = 2131099766;

    public static int vkid_black = 2131099767;

    public static int vkid_black_alpha12 = 2131099768;

    public static int vkid_gray900 = 2131099769;

    public static int vkid_gray900_alpha50 = 2131099770;

    public static int vkid_gray_100 = 2131099771;

    public static int vkid_gray_500 = 2131099772;

    public static int vkid_steel_gray_400 = 2131099773;

    public static int vkid_transparent = 2131099774;

    /**
     * Secondary background color.
     */
    public static int vkid_ui_background_secondary_alpha = 2131099775;

    /**
     * Secondary background color in dark theme.
     */
    public static int vkid_ui_dark_background_secondary_alpha = 2131099776;

    public static int vkid_white = 2131099777;

    public static int vkid_white_alpha12 = 2131099778;

    private color() {}
  }

  /**
   * The drawable for onetap UI kit.
   */
  public static final class drawable {
    /**
     * Blue VK ID icon
     */
    public static int vkid_icon_blue = 2131231122;

    /**
     * White VK ID icon
     */
    public static int vkid_icon_white = 2131231123;

    /**
     * Close icon for bottom sheet
     */
    public static int vkid_onetap_bottomsheet_close = 2131231126;

    /**
     * Dark logo in the bottom sheet
     */
    public static int vkid_onetap_bottomsheet_logo_dark = 2131231127;

    /**
     * Light logo in the bottom sheet
     */
    public static int vkid_onetap_bottomsheet_logo_light = 2131231128;

    /**
     * Error in the bottom sheet
     */
    public static int vkid_sheet_content_error = 2131231129;

    /**
     * Success in the bottom sheet
     */
    public static int vkid_sheet_content_success = 2131231130;

    /**
     * Spinner in the bottom sheet
     */
    public static int vkid_sheet_spinner = 2131231131;

    /**
     * Spinner icon
     */
    public static int vkid_spinner = 2131231132;

    private drawable() {}
  }

  /**
   * The strings for onetap UI kit.
   */
  public static final class string {
    /**
     * Label for using another account
     */
    public static int vkid_auth_use_another_account = 2131886393;

    /**
     * Short label for using another account
     */
    public static int vkid_auth_use_another_account_short = 2131886394;

    /**
     * Label for widget, Calculate
     */
    public static int vkid_calculate = 2131886395;

    /**
     * Label for widget if found user profile, Calculate as Name
     */
    public static int vkid_calculate_as = 2131886396;

    /**
     * Label for widget, Calculate with VK ID
     */
    public static int vkid_calculate_with_vkid = 2131886397;

    /**
     * Label for widget, Get
     */
    public static int vkid_get = 2131886398;

    /**
     * Label for widget if found user profile, Get as Name
     */
    public static int vkid_get_as = 2131886399;

    /**
     * Label for widget, Get with VK ID
     */
    public static int vkid_get_with_vkid = 2131886400;

    /**
     * Label for widget for log in scenario
     */
    public static int vkid_log_in = 2131886401;

    /**
     * Label for widget if found user profile, Log in as Name
     */
    public static int vkid_log_in_as = 2131886402;

    /**
     * Label for widget, Log in with VK ID
     */
    public static int vkid_log_in_with_vkid = 2131886403;

    /**
     * Short label for widget, Log in with VK ID
     */
    public static int vkid_log_in_with_vkid_short = 2131886404;

    /**
     * Label for widget, Open
     */
    public static int vkid_open = 2131886409;

    /**
     * Label for widget if found user profile, Open as Name
     */
    public static int vkid_open_as = 2131886410;

    /**
     * Label for widget, Open with VK ID
     */
    public static int vkid_open_with_vkid = 2131886411;

    /**
     * Label for widget, Order
     */
    public static int vkid_order = 2131886412;

    /**
     * Label for widget if found user profile, Order as Name
     */
    public static int vkid_order_as = 2131886413;

    /**
     * Label for widget, Order with VK ID
     */
    public static int vkid_order_with_vkid = 2131886414;

    /**
     * Label for widget, Participate
     */
    public static int vkid_participate = 2131886415;

    /**
     * Label for widget if found user profile, Participate as Name
     */
    public static int vkid_participate_as = 2131886416;

    /**
     * Label for widget, Participate with VK ID
     */
    public static int vkid_participate_with_vkid = 2131886417;

    /**
     * Label for widget, Place order
     */
    public static int vkid_place_order = 2131886418;

    /**
     * Label for widget if found user profile, Place order as Name
     */
    public static int vkid_place_order_as = 2131886419;

    /**
     * Label for widget, Place order with VK ID
     */
    public static int vkid_place_order_with_vkid = 2131886420;

    /**
     * Common description of scenarios
     */
    public static int vkid_scenario_common_description = 2131886421;

    /**
     * Application scenario title
     */
    public static int vkid_schenario_application_title = 2131886422;

    /**
     * Button title for applications scenario if there is no found user profile
     */
    public static int vkid_schenario_application_vkid_button_text_no_user = 2131886423;

    /**
     * Button title for applications scenario if user profile is found
     */
    public static int vkid_schenario_application_vkid_button_text_user_found = 2131886424;

    /**
     * Enter service scenario title
     */
    public static int vkid_schenario_enter_service_title = 2131886425;

    /**
     * Button title for service entry scenario if there is no found user profile
     */
    public static int vkid_schenario_enter_service_vkid_button_text_no_user = 2131886426;

    /**
     * Button title for service entry scenario if user profile is found
     */
    public static int vkid_schenario_enter_service_vkid_button_text_user_found = 2131886427;

    /**
     * Enter to account scenario title
     */
    public static int vkid_schenario_enter_to_account_title = 2131886428;

    /**
     * Button title for account entry scenario if there is no found user profile
     */
    public static int vkid_schenario_enter_to_account_vkid_button_text_no_user = 2131886429;

    /**
     * Button title for account entry scenario if user profile is found
     */
    public static int vkid_schenario_enter_to_account_vkid_button_text_user_found = 2131886430;

    /**
     * Order in service scenario title
     */
    public static int vkid_schenario_order_in_service_title = 2131886431;

    /**
     * Button title for order in service scenario if user is not found
     */
    public static int vkid_schenario_order_in_service_vkid_button_text_no_user = 2131886432;

    /**
     * Button title for order in service scenario if user is found
     */
    public static int vkid_schenario_order_in_service_vkid_button_text_user_found = 2131886433;

    /**
     * Order scenario title
     */
    public static int vkid_schenario_order_title = 2131886434;

    /**
     * Button title for order scenario if user is not found
     */
    public static int vkid_schenario_order_vkid_button_text_no_user = 2131886435;

    /**
     * Button title for order scenario if user is found
     */
    public static int vkid_schenario_order_vkid_button_text_user_found = 2131886436;

    /**
     * Registration for the event scenario title
     */
    public static int vkid_schenario_registration_for_the_event_title = 2131886437;

    /**
     * Button title for registration for the event scenario if user is not found
     */
    public static int vkid_schenario_registration_for_the_event_vkid_button_text_no_user = 2131886438;

    /**
     * Button title for registration for the event scenario if user is found
     */
    public static int vkid_schenario_registration_for_the_event_vkid_button_text_user_found = 2131886439;

    /**
     * Label for widget, Send request
     */
    public static int vkid_send_request = 2131886440;

    /**
     * Label for widget if found user profile, Send request as Name
     */
    public static int vkid_send_request_as = 2131886441;

    /**
     * Label for widget, Send request with VK ID
     */
    public static int vkid_send_request_with_vkid = 2131886442;

    /**
     * Text in bottom sheet in case when authorization failed
     */
    public static int vkid_sheet_state_auth_failed = 2131886443;

    /**
     * Retry text in bottom sheet in case when authorization failed
     */
    public static int vkid_sheet_state_auth_failed_retry = 2131886444;

    /**
     * Text in bottom sheet in case when authorization in progress
     */
    public static int vkid_sheet_state_auth_in_progress = 2131886445;

    /**
     * Text in bottom sheet in case when authorization was successful
     */
    public static int vkid_sheet_state_auth_success = 2131886446;

    /**
     * Label for widget, Sign up
     */
    public static int vkid_sign_up = 2131886447;

    /**
     * Label for widget if found user profile, Sign up as Name
     */
    public static int vkid_sign_up_as = 2131886448;

    /**
     * Label for widget, Sign up with VK ID
     */
    public static int vkid_sign_up_with_vkid = 2131886449;

    private string() {}
  }
}
