/*
 * Registers ActionsViewModel with Hilt's view-model map through two Dagger modules that share one
 * lazy class key. KeyModule puts a boolean marker into the key set, and BindsModule puts the view
 * model in as a ViewModel.
 */
package com.jalvelix.anniversary.ui.screens.actions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ActionsViewModel_HiltModules {
  /**
   * The private constructor leaves this class as a holder for the two nested modules only.
   */
  private ActionsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ActionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding is abstract with no body; Dagger fulfils it from the ActionsViewModel binding.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ActionsViewModel.class)
    public abstract ViewModel binds(ActionsViewModel vm);
  }
}
