/*
 * Builds OdnaViewModel instances from a coroutine dispatcher and three use cases. The constructor
 * only stores four Provider handles and resolves none of them. get() asks each provider for a
 * value and passes the results to newInstance, the one place here that calls the OdnaViewModel
 * constructor. create() is a static wrapper over the constructor, and newInstance serves callers
 * that already hold resolved dependencies.
 */
package com.jalvelix.anniversary.ui.screens.odna;

import com.jalvelix.anniversary.ui.usecases.GetOdnaListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetSingleOdnaUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OdnaViewModel_Factory implements Factory<OdnaViewModel> {
  /**
   * Providers are stored instead of values, so dependencies are looked up only when get() runs,
   * and each later get() asks every provider again.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetOdnaListUseCase> getOdnaListUseCaseProvider;

  private final Provider<GetSingleOdnaUseCase> getSingleOdnaUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public OdnaViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetOdnaListUseCase> getOdnaListUseCaseProvider,
      Provider<GetSingleOdnaUseCase> getSingleOdnaUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getOdnaListUseCaseProvider = getOdnaListUseCaseProvider;
    this.getSingleOdnaUseCaseProvider = getSingleOdnaUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public OdnaViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order. A
    // null provider fails here with a NullPointerException, not when the factory is built, and a
    // throwing provider stops the rest from being asked.
    return newInstance(defaultDispatcherProvider.get(), getOdnaListUseCaseProvider.get(), getSingleOdnaUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static OdnaViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetOdnaListUseCase> getOdnaListUseCaseProvider,
      Provider<GetSingleOdnaUseCase> getSingleOdnaUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new OdnaViewModel_Factory(defaultDispatcherProvider, getOdnaListUseCaseProvider, getSingleOdnaUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  public static OdnaViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetOdnaListUseCase getOdnaListUseCase, GetSingleOdnaUseCase getSingleOdnaUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    return new OdnaViewModel(defaultDispatcher, getOdnaListUseCase, getSingleOdnaUseCase, observeNetworkConnectionUseCase);
  }
}
