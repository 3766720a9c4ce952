/*
 * Registers CameraViewModel with Hilt's view-model map through two Dagger modules that share one
 * lazy class key. KeyModule adds a boolean marker to the key set, and BindsModule adds the view
 * model itself under the ViewModel type.
 */
package com.jalvelix.anniversary.ui.components.camera;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class CameraViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class a namespace that is never instantiated.
   */
  private CameraViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(CameraViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Being abstract, this method has no body; Dagger satisfies it from whatever binding supplies
     * CameraViewModel.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(CameraViewModel.class)
    public abstract ViewModel binds(CameraViewModel vm);
  }
}
