/*
 * Registers SingleTrackViewModel for Hilt's view model lookup through two modules keyed by the
 * same class. BindsModule puts the instance binding into the HiltViewModelMap multibinding, and
 * KeyModule adds a true marker under that key to the key set.
 */
package com.jalvelix.anniversary.ui.audioPlayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SingleTrackViewModel_HiltModules {
  private SingleTrackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body; Dagger uses its signature to expose SingleTrackViewModel as
     * a ViewModel entry.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SingleTrackViewModel.class)
    public abstract ViewModel binds(SingleTrackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SingleTrackViewModel.class)
    public static boolean provide() {
      // The value is a presence marker and is always true.
      return true;
    }
  }
}
