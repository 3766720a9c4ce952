/*
 * Registers EuropeLiberationViewModel with Hilt's view-model maps. BindsModule puts the view model
 * into the ViewModel map under its class key, and KeyModule records that class key in the key set.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class EuropeLiberationViewModel_HiltModules {
  private EuropeLiberationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method only declares the binding: the EuropeLiberationViewModel instance is the
     * map value, keyed by its class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(EuropeLiberationViewModel.class)
    public abstract ViewModel binds(EuropeLiberationViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(EuropeLiberationViewModel.class)
    public static boolean provide() {
      // Always true; the entry matters only for its class key.
      return true;
    }
  }
}
