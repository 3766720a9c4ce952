/*
 * Registers OdnaViewModel for Hilt's view model lookup through two Dagger modules. BindsModule
 * puts the instance, typed as ViewModel, into the HiltViewModelMap under the class key. KeyModule
 * puts the same key into the key set with the value true. Both modules use the same LazyClassKey,
 * which lets the two entries match.
 */
package com.jalvelix.anniversary.ui.screens.odna;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class OdnaViewModel_HiltModules {
  private OdnaViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(OdnaViewModel.class)
    public abstract ViewModel binds(OdnaViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(OdnaViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
