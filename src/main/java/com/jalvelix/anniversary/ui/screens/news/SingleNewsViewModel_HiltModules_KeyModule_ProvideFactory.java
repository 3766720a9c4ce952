/*
 * Exposes SingleNewsViewModel's key-set flag through get as a Boolean; it comes from
 * KeyModule.provide and is therefore always true. create never allocates: it returns the one
 * instance built when InstanceHolder is first loaded.
 */
package com.jalvelix.anniversary.ui.screens.news;

import dagger.internal.Factory;

public final class SingleNewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SingleNewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SingleNewsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SingleNewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SingleNewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
