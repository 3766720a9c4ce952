/*
 * Registers PublicUserProfileViewModel with Hilt's view model lookup through two Dagger modules
 * that share one class key. One module adds the view model itself to the map of view models, and
 * the other adds a true flag to a key set for the same class.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class PublicUserProfileViewModel_HiltModules {
  /**
   * A private constructor keeps this holder class from being instantiated.
   */
  private PublicUserProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the view model under the ViewModel type in a map keyed by its class, so a lookup by
     * class finds this binding.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PublicUserProfileViewModel.class)
    public abstract ViewModel binds(PublicUserProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, since only the presence of the key in this set carries meaning.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PublicUserProfileViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
