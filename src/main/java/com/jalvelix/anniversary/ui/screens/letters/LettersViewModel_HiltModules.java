/*
 * Registers LettersViewModel with Hilt's view-model lookup. BindsModule adds it as a ViewModel to
 * the map qualified by HiltViewModelMap, and KeyModule adds true under the same LazyClassKey to
 * the key-set map.
 */
package com.jalvelix.anniversary.ui.screens.letters;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class LettersViewModel_HiltModules {
  private LettersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(
        LettersViewModel.class
    )
    public abstract ViewModel binds(LettersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(
        LettersViewModel.class
    )
    public static boolean provide() {
      // True serves only as a presence marker, because the LettersViewModel class key is what
      // identifies the entry.
      return true;
    }
  }
}
