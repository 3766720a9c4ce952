/*
 * Registers StarsOnboardingViewModel for Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the instance, typed as ViewModel, into the HiltViewModelMap under the class
 * key. KeyModule adds the same key to the key set with the value true. The shared LazyClassKey is
 * what pairs the two entries.
 */
package com.jalvelix.anniversary.ui.screens.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class StarsOnboardingViewModel_HiltModules {
  private StarsOnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StarsOnboardingViewModel.class)
    public abstract ViewModel binds(StarsOnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StarsOnboardingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
