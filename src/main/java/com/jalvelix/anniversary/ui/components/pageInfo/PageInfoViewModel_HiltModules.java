package com.jalvelix.anniversary.ui.components.pageInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PageInfoViewModel_HiltModules {
  private PageInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here: the entry's value is always true and just marks PageInfoViewModel
     * as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PageInfoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes PageInfoViewModel as a ViewModel under the same class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PageInfoViewModel.class)
    public abstract ViewModel binds(PageInfoViewModel vm);
  }
}
