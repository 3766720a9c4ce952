/*
 * Registers TownHeroesViewModel with Hilt's view-model lookup. BindsModule maps the view model
 * into the HiltViewModelMap under its class. KeyModule records the same class key in the
 * HiltViewModelMap.KeySet, so the two LazyClassKey annotations have to match.
 */
package com.jalvelix.anniversary.ui.screens.townHeroes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class TownHeroesViewModel_HiltModules {
  private TownHeroesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TownHeroesViewModel.class)
    public abstract ViewModel binds(TownHeroesViewModel townHeroesViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TownHeroesViewModel.class)
    public static boolean provide() {
      // The constant true is a marker; only the key's entry in the key set is needed.
      return true;
    }
  }
}
