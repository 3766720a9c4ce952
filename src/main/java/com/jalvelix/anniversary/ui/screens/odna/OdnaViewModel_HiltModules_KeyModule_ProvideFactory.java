/*
 * Supplies KeyModule's key-set value as a Boolean, with both get() and provide() delegating to
 * KeyModule.provide(). create() returns one shared instance kept in InstanceHolder, which the JVM
 * initializes once, on first access.
 */
package com.jalvelix.anniversary.ui.screens.odna;

import dagger.internal.Factory;

public final class OdnaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OdnaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OdnaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OdnaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OdnaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
