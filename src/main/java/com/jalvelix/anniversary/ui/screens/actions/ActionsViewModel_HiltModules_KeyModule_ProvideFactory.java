/*
 * Presents the KeyModule marker as a Dagger Factory: get() boxes the true returned by the static
 * provide(), and create() returns a single shared instance.
 */
package com.jalvelix.anniversary.ui.screens.actions;

import dagger.internal.Factory;

public final class ActionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays creating that instance until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ActionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
