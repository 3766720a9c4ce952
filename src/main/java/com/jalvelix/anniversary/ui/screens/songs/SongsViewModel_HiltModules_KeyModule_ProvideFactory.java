/*
 * Supplies the key-set value true for SongsViewModel by calling KeyModule.provide. get() boxes the
 * value, and create() hands back one shared factory.
 */
package com.jalvelix.anniversary.ui.screens.songs;

import dagger.internal.Factory;

public final class SongsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SongsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SongsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class is loaded on the first create() call, and that load builds the shared
   * instance.
   */
  private static final class InstanceHolder {
    private static final SongsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SongsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
