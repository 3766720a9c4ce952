/*
 * Registers HomePhotosViewModel with the Hilt view model lookup. BindsModule binds the concrete
 * class into the ViewModel map under its class key, and KeyModule adds that key to the key set.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class HomePhotosViewModel_HiltModules {
  private HomePhotosViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(HomePhotosViewModel.class)
    public abstract ViewModel binds(HomePhotosViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HomePhotosViewModel.class)
    public static boolean provide() {
      // This value is a marker; lookup depends on the key being present, not on the boolean.
      return true;
    }
  }
}
