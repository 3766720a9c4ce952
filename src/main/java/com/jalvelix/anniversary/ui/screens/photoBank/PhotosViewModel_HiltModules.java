/*
 * Registers PhotosViewModel in Hilt's view-model map through two Dagger modules under one lazy
 * class key. BindsModule supplies the instance binding, and KeyModule adds the true marker to the
 * key set.
 */
package com.jalvelix.anniversary.ui.screens.photoBank;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class PhotosViewModel_HiltModules {
  /**
   * The private constructor exists because the outer class only groups the nested modules and is
   * never created.
   */
  private PhotosViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PhotosViewModel.class)
    public abstract ViewModel binds(PhotosViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PhotosViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
