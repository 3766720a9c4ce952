/*
 * Adds ParadeViewModel to Hilt's view-model map through two Dagger modules keyed by the same lazy
 * class key. BindsModule binds the key to the injected instance, and KeyModule places a true
 * marker under that key in the key set.
 */
package com.jalvelix.anniversary.ui.screens.parades;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ParadeViewModel_HiltModules {
  /**
   * The private constructor prevents instantiation, because the outer class only groups the two
   * nested modules.
   */
  private ParadeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ParadeViewModel.class)
    public abstract ViewModel binds(ParadeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ParadeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
