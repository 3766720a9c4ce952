/*
 * Builds TownGloryViewModel for Dagger from four providers: a coroutine dispatcher, the list and
 * single-item town-glory use cases, and the network-observation use case. Each provider is stored
 * unresolved and queried only inside get. get then passes the four values to newInstance in a
 * fixed order. create and newInstance give wiring code the same construction path without an
 * instance of this factory.
 */
package com.jalvelix.anniversary.ui.screens.townGlory;

import com.jalvelix.anniversary.ui.usecases.GetSingleTownGloryUseCase;
import com.jalvelix.anniversary.ui.usecases.GetTownGloryListUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TownGloryViewModel_Factory implements Factory<TownGloryViewModel> {
  /**
   * All four providers are final and set once in the constructor, so the dependencies a factory
   * uses cannot change after it is built.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetTownGloryListUseCase> getTownGloryListUseCaseProvider;

  private final Provider<GetSingleTownGloryUseCase> getSingleTownGloryUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public TownGloryViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetTownGloryListUseCase> getTownGloryListUseCaseProvider,
      Provider<GetSingleTownGloryUseCase> getSingleTownGloryUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getTownGloryListUseCaseProvider = getTownGloryListUseCaseProvider;
    this.getSingleTownGloryUseCaseProvider = getSingleTownGloryUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public TownGloryViewModel get() {
    // Java evaluates these arguments left to right, so the dispatcher is resolved first. An
    // exception thrown by any provider escapes get, and no view model is created.
    return newInstance(defaultDispatcherProvider.get(), getTownGloryListUseCaseProvider.get(), getSingleTownGloryUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static TownGloryViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetTownGloryListUseCase> getTownGloryListUseCaseProvider,
      Provider<GetSingleTownGloryUseCase> getSingleTownGloryUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // Equivalent to calling the public constructor with the same four providers in the same order.
    return new TownGloryViewModel_Factory(defaultDispatcherProvider, getTownGloryListUseCaseProvider, getSingleTownGloryUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  public static TownGloryViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetTownGloryListUseCase getTownGloryListUseCase,
      GetSingleTownGloryUseCase getSingleTownGloryUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    // The dispatcher must stay the first argument and the network use case the last, because that
    // is the order the TownGloryViewModel constructor is called with here.
    return new TownGloryViewModel(defaultDispatcher, getTownGloryListUseCase, getSingleTownGloryUseCase, observeNetworkConnectionUseCase);
  }
}
