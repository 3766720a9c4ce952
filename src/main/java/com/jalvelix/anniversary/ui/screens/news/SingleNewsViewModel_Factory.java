/*
 * Builds a SingleNewsViewModel from a SavedStateHandle. get asks the provider for a handle on each
 * call and hands it to newInstance, which calls the constructor.
 */
package com.jalvelix.anniversary.ui.screens.news;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleNewsViewModel_Factory implements Factory<SingleNewsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SingleNewsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SingleNewsViewModel get() {
    // The handle comes from whichever provider was given to create or the constructor; the factory
    // keeps no handle of its own.
    return newInstance(savedStateHandleProvider.get());
  }

  public static SingleNewsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SingleNewsViewModel_Factory(savedStateHandleProvider);
  }

  public static SingleNewsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new SingleNewsViewModel(savedStateHandle);
  }
}
