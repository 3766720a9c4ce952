/*
 * Registers StarsRatingViewModel with Hilt's view model lookup through two Dagger modules that
 * share one lazy class key. BindsModule adds the view model to the ViewModel map, and KeyModule
 * adds the same key with the value true to the key set, so the two entries line up.
 */
package com.jalvelix.anniversary.ui.screens.rating;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class StarsRatingViewModel_HiltModules {
  private StarsRatingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StarsRatingViewModel.class)
    public abstract ViewModel binds(StarsRatingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StarsRatingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
