/*
 * Adds StarsQuizViewModel to Hilt's view model lookup through two Dagger modules keyed by the same
 * class. BindsModule puts the view model itself in the map, and KeyModule adds a true entry to the
 * key set that marks the class as known.
 */
package com.jalvelix.anniversary.ui.screens.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class StarsQuizViewModel_HiltModules {
  /**
   * The private constructor keeps this outer holder from being instantiated.
   */
  private StarsQuizViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the map under its own class as key, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StarsQuizViewModel.class)
    public abstract ViewModel binds(StarsQuizViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true in every case, because only the presence of the key in this set matters.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StarsQuizViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
