/*
 * Registers HistoryQuizViewModel in the Hilt view model map. BindsModule exposes the concrete view
 * model as a ViewModel under its class key, and KeyModule puts that same key into the key set with
 * a true marker.
 */
package com.jalvelix.anniversary.ui.screens.history_quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class HistoryQuizViewModel_HiltModules {
  private HistoryQuizViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(HistoryQuizViewModel.class)
    public abstract ViewModel binds(HistoryQuizViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HistoryQuizViewModel.class)
    public static boolean provide() {
      // Lookup relies only on this key being present; the value true carries no further meaning.
      return true;
    }
  }
}
