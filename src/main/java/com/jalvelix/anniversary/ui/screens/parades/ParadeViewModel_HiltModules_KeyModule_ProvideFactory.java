/*
 * Wraps KeyModule's constant true in a Dagger Factory of Boolean so that it can be added to the
 * Hilt key set.
 */
package com.jalvelix.anniversary.ui.screens.parades;

import dagger.internal.Factory;

public final class ParadeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ParadeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller receives the same instance, built lazily on first use through the holder class,
    // and sharing it is possible because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ParadeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ParadeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParadeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
