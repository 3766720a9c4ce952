/*
 * Exposes KeyModule.provide() for HomePhotosViewModel as a Factory<Boolean>; because the factory
 * keeps no state, create() always returns the same shared instance.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos;

import dagger.internal.Factory;

public final class HomePhotosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomePhotosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomePhotosViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This nested holder puts off building INSTANCE until create() first touches it, and JVM class
   * initialization builds it only once.
   */
  private static final class InstanceHolder {
    private static final HomePhotosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomePhotosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
