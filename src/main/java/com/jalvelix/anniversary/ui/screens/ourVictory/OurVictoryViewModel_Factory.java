/*
 * Creates OurVictoryViewModel instances for Dagger by holding one Provider for each constructor
 * dependency and resolving all three again on every get call. The static create method wraps
 * providers the caller already has in a new factory. newInstance is the only place that calls the
 * view model constructor. A change to that constructor's parameters must be carried through the
 * fields, the constructor, create, get and newInstance together.
 */
package com.jalvelix.anniversary.ui.screens.ourVictory;

import com.jalvelix.anniversary.ui.usecases.GetSectionInfoUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OurVictoryViewModel_Factory implements Factory<OurVictoryViewModel> {
  /**
   * The factory stores providers rather than values, so how many dependency instances exist
   * depends on how each provider is scoped, not on this class.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetSectionInfoUseCase> getSectionInfoUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public OurVictoryViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetSectionInfoUseCase> getSectionInfoUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getSectionInfoUseCaseProvider = getSectionInfoUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public OurVictoryViewModel get() {
    // The providers are resolved in the same order as the constructor parameters, and a new view
    // model is returned on every call because nothing is cached here.
    return newInstance(defaultDispatcherProvider.get(), getSectionInfoUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static OurVictoryViewModel_Factory create(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetSectionInfoUseCase> getSectionInfoUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new OurVictoryViewModel_Factory(defaultDispatcherProvider, getSectionInfoUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, with no Provider
   * involved.
   */
  public static OurVictoryViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetSectionInfoUseCase getSectionInfoUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    return new OurVictoryViewModel(defaultDispatcher, getSectionInfoUseCase, observeNetworkConnectionUseCase);
  }
}
