/*
 * Registers SongsViewModel with Hilt's view model lookup. BindsModule adds the view model to the
 * ViewModel map under a lazy class key, and KeyModule adds that same key with the value true to
 * the key set, so both entries describe one view model.
 */
package com.jalvelix.anniversary.ui.screens.songs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SongsViewModel_HiltModules {
  private SongsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SongsViewModel.class)
    public abstract ViewModel binds(SongsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SongsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
