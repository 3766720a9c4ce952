/*
 * Registers OrdersViewModel with Hilt's view-model map through two Dagger modules keyed by the
 * same lazy class key. KeyModule adds a boolean marker to the key set, and BindsModule adds the
 * view model instance as a ViewModel.
 */
package com.jalvelix.anniversary.ui.screens.awards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class OrdersViewModel_HiltModules {
  /**
   * The private constructor keeps this outer class from being instantiated.
   */
  private OrdersViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(OrdersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract with no body; Dagger supplies it from the OrdersViewModel binding.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(OrdersViewModel.class)
    public abstract ViewModel binds(OrdersViewModel vm);
  }
}
