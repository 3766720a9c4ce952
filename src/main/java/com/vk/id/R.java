package com.vk.id;

public final class R {
  private R() {}

  /**
   * The styles of VK ID.
   */
  public static final class style {
    public static int VKID_Light_Transparent = 2131951967;

    private style() {}
  }
}
