/*
 * Builds EuropeLiberationViewModel instances from four injected providers: a coroutine dispatcher,
 * a use case returning Europe events, one returning a single Europe event, and a
 * network-connection observer. The providers are stored by the constructor or by create. Each
 * get() resolves all four and forwards them to newInstance, which invokes the view model
 * constructor. No instance is retained, so repeated get() calls give separate view models.
 */
package com.jalvelix.anniversary.ui.screens.europeLiberation;

import com.jalvelix.anniversary.ui.usecases.GetEuropeEventUseCase;
import com.jalvelix.anniversary.ui.usecases.GetSingleEuropeEventUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EuropeLiberationViewModel_Factory implements Factory<EuropeLiberationViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetEuropeEventUseCase> getEuropeEventUseCaseProvider;

  private final Provider<GetSingleEuropeEventUseCase> getSingleEuropeEventUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public EuropeLiberationViewModel_Factory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetEuropeEventUseCase> getEuropeEventUseCaseProvider,
      Provider<GetSingleEuropeEventUseCase> getSingleEuropeEventUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // Storing the providers, not their values, defers every lookup until get() is called.
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getEuropeEventUseCaseProvider = getEuropeEventUseCaseProvider;
    this.getSingleEuropeEventUseCaseProvider = getSingleEuropeEventUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public EuropeLiberationViewModel get() {
    // Resolution order follows the constructor: dispatcher, event list use case, single-event use
    // case, network observer. Both use-case arguments are distinct types, but the dispatcher and
    // observer positions must still line up with newInstance.
    return newInstance(defaultDispatcherProvider.get(), getEuropeEventUseCaseProvider.get(), getSingleEuropeEventUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static EuropeLiberationViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetEuropeEventUseCase> getEuropeEventUseCaseProvider,
      Provider<GetSingleEuropeEventUseCase> getSingleEuropeEventUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // Equivalent to the constructor, exposed statically with the same argument order.
    return new EuropeLiberationViewModel_Factory(defaultDispatcherProvider, getEuropeEventUseCaseProvider, getSingleEuropeEventUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  public static EuropeLiberationViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetEuropeEventUseCase getEuropeEventUseCase,
      GetSingleEuropeEventUseCase getSingleEuropeEventsUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    // Needs no providers, so a view model can be built directly from concrete dependencies.
    return new EuropeLiberationViewModel(defaultDispatcher, getEuropeEventUseCase, getSingleEuropeEventsUseCase, observeNetworkConnectionUseCase);
  }
}
