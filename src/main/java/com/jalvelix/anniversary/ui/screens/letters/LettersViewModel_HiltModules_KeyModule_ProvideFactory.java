/*
 * Exposes LettersViewModel's key-set marker as a Factory<Boolean> backed by one lazily created
 * shared instance.
 */
package com.jalvelix.anniversary.ui.screens.letters;

import dagger.internal.Factory;

public final class LettersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true returned by provide().
    return provide();
  }

  public static LettersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the instance is created once and safely
    // across threads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LettersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LettersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LettersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
