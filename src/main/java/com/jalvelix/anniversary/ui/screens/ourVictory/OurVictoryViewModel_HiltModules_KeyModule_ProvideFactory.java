/*
 * Supplies, as a Dagger Factory of Boolean, the constant true that KeyModule contributes to the
 * Hilt key set.
 */
package com.jalvelix.anniversary.ui.screens.ourVictory;

import dagger.internal.Factory;

public final class OurVictoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OurVictoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance created lazily when the holder class first loads, which works
    // because the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OurVictoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OurVictoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OurVictoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
