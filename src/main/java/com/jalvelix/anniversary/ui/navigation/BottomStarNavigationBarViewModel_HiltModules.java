/*
 * Registers BottomStarNavigationBarViewModel with Hilt's view-model map through two Dagger modules
 * sharing one lazy class key. KeyModule contributes a boolean marker to the key set, and
 * BindsModule contributes the view model itself bound as ViewModel.
 */
package com.jalvelix.anniversary.ui.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class BottomStarNavigationBarViewModel_HiltModules {
  /**
   * The private constructor keeps this container class from ever being instantiated.
   */
  private BottomStarNavigationBarViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(BottomStarNavigationBarViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract and has no body; Dagger resolves it from the
     * BottomStarNavigationBarViewModel binding.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(BottomStarNavigationBarViewModel.class)
    public abstract ViewModel binds(BottomStarNavigationBarViewModel vm);
  }
}
