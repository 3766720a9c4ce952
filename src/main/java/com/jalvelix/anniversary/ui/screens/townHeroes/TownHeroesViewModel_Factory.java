/*
 * Builds TownHeroesViewModel for Dagger from four providers: a coroutine dispatcher, the hero-list
 * use case, the single-hero use case and the network-observation use case. Each provider is held
 * unresolved until get runs. get resolves them at that point and passes the values to newInstance.
 * create and newInstance let wiring code build the factory or the view model without going through
 * get.
 */
package com.jalvelix.anniversary.ui.screens.townHeroes;

import com.jalvelix.anniversary.ui.usecases.GetSingleTownHeroUseCase;
import com.jalvelix.anniversary.ui.usecases.GetTownHeroListUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TownHeroesViewModel_Factory implements Factory<TownHeroesViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Despite its name, this field holds the provider of GetTownHeroListUseCase, which becomes the
   * second constructor argument.
   */
  private final Provider<GetTownHeroListUseCase> getTownHeroesViewModelProvider;

  private final Provider<GetSingleTownHeroUseCase> getSingleTownHeroUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public TownHeroesViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetTownHeroListUseCase> getTownHeroesViewModelProvider,
      Provider<GetSingleTownHeroUseCase> getSingleTownHeroUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getTownHeroesViewModelProvider = getTownHeroesViewModelProvider;
    this.getSingleTownHeroUseCaseProvider = getSingleTownHeroUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public TownHeroesViewModel get() {
    // Providers are resolved left to right on every call, starting with the dispatcher. A failure
    // in any of them propagates out of get before the view model is constructed.
    return newInstance(defaultDispatcherProvider.get(), getTownHeroesViewModelProvider.get(), getSingleTownHeroUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static TownHeroesViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetTownHeroListUseCase> getTownHeroesViewModelProvider,
      Provider<GetSingleTownHeroUseCase> getSingleTownHeroUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // Same result as the public constructor, taking the providers in the same order.
    return new TownHeroesViewModel_Factory(defaultDispatcherProvider, getTownHeroesViewModelProvider, getSingleTownHeroUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  public static TownHeroesViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetTownHeroListUseCase getTownHeroesViewModel,
      GetSingleTownHeroUseCase getSingleTownHeroUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    // The constructor receives the dispatcher first, then the list and single-hero use cases, then
    // the network use case. Keep that order if a parameter is added.
    return new TownHeroesViewModel(defaultDispatcher, getTownHeroesViewModel, getSingleTownHeroUseCase, observeNetworkConnectionUseCase);
  }
}
