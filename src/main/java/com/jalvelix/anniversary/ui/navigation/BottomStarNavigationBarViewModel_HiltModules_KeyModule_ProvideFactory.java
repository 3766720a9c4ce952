/*
 * Wraps the KeyModule marker in a Dagger Factory. get() boxes the true from the static provide(),
 * and create() always returns the same lazily built instance.
 */
package com.jalvelix.anniversary.ui.navigation;

import dagger.internal.Factory;

public final class BottomStarNavigationBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BottomStarNavigationBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BottomStarNavigationBarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization-on-demand holder: INSTANCE is created only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final BottomStarNavigationBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomStarNavigationBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
