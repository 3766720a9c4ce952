/*
 * Supplies the true flag from KeyModule.provide to Dagger through a single shared factory
 * instance.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile;

import dagger.internal.Factory;

public final class PublicUserProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean returned by provide() into the Boolean that Factory requires.
    return provide();
  }

  public static PublicUserProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, because the factory has no state to differ between
    // callers.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PublicUserProfileViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on the first create() call, so the instance is made lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final PublicUserProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PublicUserProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
