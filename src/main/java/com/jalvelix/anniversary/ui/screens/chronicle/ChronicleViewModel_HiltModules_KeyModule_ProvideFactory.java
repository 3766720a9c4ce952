/*
 * Supplies ChronicleViewModel's key-set marker by delegating to KeyModule.provide, through one
 * shared factory instance.
 */
package com.jalvelix.anniversary.ui.screens.chronicle;

import dagger.internal.Factory;

public final class ChronicleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static ChronicleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object, created when InstanceHolder is first accessed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChronicleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChronicleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChronicleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
