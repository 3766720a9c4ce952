/*
 * Registers EventsViewModel with Hilt's view-model maps. BindsModule maps its class to the view
 * model as a ViewModel, and KeyModule adds that class key to the key set.
 */
package com.jalvelix.anniversary.ui.screens.events;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class EventsViewModel_HiltModules {
  private EventsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Declares that the EventsViewModel instance serves as the map value for its class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(EventsViewModel.class)
    public abstract ViewModel binds(EventsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(EventsViewModel.class)
    public static boolean provide() {
      // Always true; only the class key is meaningful.
      return true;
    }
  }
}
