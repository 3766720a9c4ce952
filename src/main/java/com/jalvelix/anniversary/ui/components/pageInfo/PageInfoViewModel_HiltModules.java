/*
 * Registers PageInfoViewModel with Hilt's view-model map through two Dagger modules keyed by the
 * same lazy class key. KeyModule puts a boolean marker into the key set, and BindsModule puts the
 * instance into the map as a ViewModel.
 */
package com.jalvelix.anniversary.ui.components.pageInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class PageInfoViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private PageInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PageInfoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This is an abstract binding with no body; Dagger fills it from the existing
     * PageInfoViewModel binding.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PageInfoViewModel.class)
    public abstract ViewModel binds(PageInfoViewModel vm);
  }
}
