/*
 * Exposes KeyModule.provide to Dagger as a Factory<Boolean>. create always returns one shared
 * stateless instance, built lazily and thread-safely by the nested holder class.
 */
package com.jalvelix.anniversary.ui.screens.townGlory;

import dagger.internal.Factory;

public final class TownGloryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide into a Boolean.
    return provide();
  }

  public static TownGloryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TownGloryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TownGloryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TownGloryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
