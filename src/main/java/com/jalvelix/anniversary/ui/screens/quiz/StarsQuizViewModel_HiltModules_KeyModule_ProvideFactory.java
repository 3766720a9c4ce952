/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean and shares one instance among all
 * callers.
 */
package com.jalvelix.anniversary.ui.screens.quiz;

import dagger.internal.Factory;

public final class StarsQuizViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean from provide() into a Boolean to satisfy Factory.
    return provide();
  }

  public static StarsQuizViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same shared instance on every call, because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StarsQuizViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class initialised on first access, which creates the singleton lazily and only once.
   */
  private static final class InstanceHolder {
    private static final StarsQuizViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StarsQuizViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
