/*
 * Exposes the KeyModule marker as a Dagger Factory: get() boxes the true returned by the static
 * provide(), and create() returns one shared instance.
 */
package com.jalvelix.anniversary.ui.components.pageInfo;

import dagger.internal.Factory;

public final class PageInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PageInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PageInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the singleton until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final PageInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PageInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
