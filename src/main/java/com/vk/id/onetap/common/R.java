package com.vk.id.onetap.common;

public final class R {
  private R() {}

  /**
   * The colors for onetap UI kit.
   */
  public static final class color {
    public static int vkid_gray_100 = 2131099771;

    public static int vkid_gray_500 = 2131099772;

    public static int vkid_steel_gray_400 = 2131099773;

    private color() {}
  }
}
