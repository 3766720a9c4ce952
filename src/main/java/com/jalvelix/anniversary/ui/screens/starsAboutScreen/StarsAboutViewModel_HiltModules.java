/*
 * Registers StarsAboutViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the view model into the HiltViewModelMap under its class. KeyModule puts the
 * same class key into the HiltViewModelMap.KeySet, so both entries must share one LazyClassKey.
 */
package com.jalvelix.anniversary.ui.screens.starsAboutScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class StarsAboutViewModel_HiltModules {
  private StarsAboutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StarsAboutViewModel.class)
    public abstract ViewModel binds(StarsAboutViewModel starsAboutViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StarsAboutViewModel.class)
    public static boolean provide() {
      // The constant true is only a marker; the entry exists to record the class key.
      return true;
    }
  }
}
