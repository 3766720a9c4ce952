/*
 * Exposes KeyModule.provide() as a Factory of Boolean, delegating each get() to that static
 * method, which returns true. create() returns one shared instance instead of allocating a new
 * factory per call.
 */
package com.jalvelix.anniversary.ui;

import dagger.internal.Factory;

public final class MainActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainActivityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class idiom delays building INSTANCE until create() first touches it, and JVM class
   * initialization makes that one-time setup thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final MainActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
