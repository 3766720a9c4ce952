package com.vk.id.network;

/**
 * Resources of the network module.
 */
public final class R {
  private R() {}

  /**
   * Raw resources.
   */
  public static final class raw {
    /**
     * CA certificate pins.
     */
    public static int vkid_cacerts_pins = 2131820544;

    private raw() {}
  }
}
