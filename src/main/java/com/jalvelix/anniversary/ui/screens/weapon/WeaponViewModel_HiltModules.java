/*
 * Registers WeaponViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * maps the view model into the HiltViewModelMap under its class. KeyModule adds that same class
 * key to the HiltViewModelMap.KeySet.
 */
package com.jalvelix.anniversary.ui.screens.weapon;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class WeaponViewModel_HiltModules {
  private WeaponViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(WeaponViewModel.class)
    public abstract ViewModel binds(WeaponViewModel weaponViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(WeaponViewModel.class)
    public static boolean provide() {
      // The constant true only marks the class key; renaming or moving WeaponViewModel means
      // updating both LazyClassKey annotations.
      return true;
    }
  }
}
