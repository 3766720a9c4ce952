/*
 * Registers InteractiveViewModel with Hilt's view-model lookup through two map contributions under
 * the same class key. BindsModule maps that key to the view model as a ViewModel, and KeyModule
 * maps it to true in the key set.
 */
package com.jalvelix.anniversary.ui.screens.interactive;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class InteractiveViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated, so it only groups the two
   * nested modules.
   */
  private InteractiveViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(
        InteractiveViewModel.class
    )
    public abstract ViewModel binds(InteractiveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(
        InteractiveViewModel.class
    )
    public static boolean provide() {
      // The value is only a presence marker, because the map key carries the information.
      return true;
    }
  }
}
