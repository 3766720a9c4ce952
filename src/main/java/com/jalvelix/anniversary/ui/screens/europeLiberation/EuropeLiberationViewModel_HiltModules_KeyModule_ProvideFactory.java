/*
 * Provides EuropeLiberationViewModel's key-set marker by forwarding to KeyModule.provide, using a
 * single shared factory object.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation;

import dagger.internal.Factory;

public final class EuropeLiberationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Wraps the primitive boolean as a Boolean for the Factory interface.
    return provide();
  }

  public static EuropeLiberationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The same instance comes back each time; the holder class creates it on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EuropeLiberationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EuropeLiberationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EuropeLiberationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
