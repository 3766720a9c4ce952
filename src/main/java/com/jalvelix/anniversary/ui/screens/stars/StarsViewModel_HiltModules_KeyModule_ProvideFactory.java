/*
 * Supplies the key-set value true for StarsViewModel by calling KeyModule.provide. get() boxes the
 * value, and create() hands back one shared factory.
 */
package com.jalvelix.anniversary.ui.screens.stars;

import dagger.internal.Factory;

public final class StarsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StarsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StarsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is built when this holder class is loaded, which happens on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final StarsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StarsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
