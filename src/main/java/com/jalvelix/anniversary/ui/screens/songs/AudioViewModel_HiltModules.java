/*
 * Registers AudioViewModel with Hilt's view model lookup. BindsModule puts the view model into the
 * ViewModel map under a lazy class key, and KeyModule puts that same key with the value true into
 * the key set, so the two entries match.
 */
package com.jalvelix.anniversary.ui.screens.songs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class AudioViewModel_HiltModules {
  private AudioViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AudioViewModel.class)
    public abstract ViewModel binds(AudioViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AudioViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
