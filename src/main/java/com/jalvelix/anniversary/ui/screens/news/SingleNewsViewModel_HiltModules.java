/*
 * Registers SingleNewsViewModel for Hilt's view model lookup under its class key, using two
 * modules with private constructors. BindsModule binds the injected instance as a ViewModel in the
 * provider map, and KeyModule adds a true entry to the key set.
 */
package com.jalvelix.anniversary.ui.screens.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SingleNewsViewModel_HiltModules {
  private SingleNewsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SingleNewsViewModel.class)
    public abstract ViewModel binds(SingleNewsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SingleNewsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
