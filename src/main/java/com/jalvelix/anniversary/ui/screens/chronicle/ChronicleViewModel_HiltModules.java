/*
 * Registers ChronicleViewModel with Hilt's view-model maps. BindsModule contributes the view model
 * as a ViewModel keyed by its class, and KeyModule adds the same class key to the key set.
 */
package com.jalvelix.anniversary.ui.screens.chronicle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ChronicleViewModel_HiltModules {
  private ChronicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds has no body: the ChronicleViewModel instance itself becomes the map value under the
     * HiltViewModelMap qualifier.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ChronicleViewModel.class)
    public abstract ViewModel binds(ChronicleViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ChronicleViewModel.class)
    public static boolean provide() {
      // The value is always true, so the class key is what carries the information.
      return true;
    }
  }
}
