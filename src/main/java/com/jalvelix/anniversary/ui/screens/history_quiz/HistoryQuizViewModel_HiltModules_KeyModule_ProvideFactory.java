/*
 * Wraps KeyModule.provide() as a Factory<Boolean>, so the HistoryQuizViewModel marker can be
 * requested like any other dependency; it keeps no state, so callers share one instance.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz;

import dagger.internal.Factory;

public final class HistoryQuizViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoryQuizViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HistoryQuizViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create() call, so INSTANCE is built lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final HistoryQuizViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryQuizViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
