package com.vk.id.multibranding;

/**
 * Resources of the multibranding module.
 */
public final class R {
  private R() {}

  /**
   * The colors for multibranding.
   */
  public static final class color {
    public static int vkid_black_alpha12 = 2131099768;

    public static int vkid_steel_gray_400 = 2131099773;

    public static int vkid_white_alpha12 = 2131099778;

    private color() {}
  }

  /**
   * The drawables for multibranding.
   */
  public static final class drawable {
    /**
     * Mail icon.
     */
    public static int vkid_mail_icon_blue = 2131231124;

    /**
     * OK icon.
     */
    public static int vkid_ok_icon_yellow = 2131231125;

    /**
     * VK icon.
     */
    public static int vkid_vk_icon_blue = 2131231133;

    private drawable() {}
  }

  /**
   * The strings for multibranding.
   */
  public static final class string {
    /**
     * Note of the OAuth list widget.
     */
    public static int vkid_oauth_list_widget_note = 2131886405;

    /**
     * Title of Mail button.
     */
    public static int vkid_oauth_list_widget_title_mail = 2131886406;

    /**
     * Title of OK button.
     */
    public static int vkid_oauth_list_widget_title_ok = 2131886407;

    /**
     * Title of VK button.
     */
    public static int vkid_oauth_list_widget_title_vk = 2131886408;

    private string() {}
  }
}
