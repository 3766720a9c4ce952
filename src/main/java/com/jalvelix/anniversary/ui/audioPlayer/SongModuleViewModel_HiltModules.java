/*
 * Registers SongModuleViewModel with Hilt's view model lookup using two modules keyed by the same
 * class. BindsModule adds the instance binding to the HiltViewModelMap multibinding, while
 * KeyModule records the key in the key set with a true value.
 */
package com.jalvelix.anniversary.ui.audioPlayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SongModuleViewModel_HiltModules {
  private SongModuleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * With no body, this abstract method tells Dagger to expose SongModuleViewModel as a ViewModel
     * entry.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SongModuleViewModel.class)
    public abstract ViewModel binds(SongModuleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SongModuleViewModel.class)
    public static boolean provide() {
      // The entry only marks the key as present, so the value is always true.
      return true;
    }
  }
}
