/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean for the Hilt key set.
 */
package com.jalvelix.anniversary.ui.screens.photoBank;

import dagger.internal.Factory;

public final class PhotosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhotosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a single shared instance that the holder class creates lazily on first use, which is
    // possible because the factory carries no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhotosViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PhotosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
