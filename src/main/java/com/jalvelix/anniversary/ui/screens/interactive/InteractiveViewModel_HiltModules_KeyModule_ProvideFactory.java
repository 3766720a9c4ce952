/*
 * Supplies KeyModule's constant true as a boxed Boolean through a single shared factory instance.
 */
package com.jalvelix.anniversary.ui.screens.interactive;

import dagger.internal.Factory;

public final class InteractiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InteractiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on the first access, so the shared instance is built lazily
    // and once, with JVM class initialization guarding it across threads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InteractiveViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final InteractiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InteractiveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
