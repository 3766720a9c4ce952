/*
 * Builds ActionsViewModel for Dagger from three providers: a coroutine dispatcher, a
 * GetActionListUseCase and an ObserveNetworkConnectionUseCase. create() stores them in a new
 * factory. get() resolves each provider once per call and hands the three values to newInstance(),
 * which calls the constructor.
 */
package com.jalvelix.anniversary.ui.screens.actions;

import com.jalvelix.anniversary.ui.usecases.GetActionListUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ActionsViewModel_Factory implements Factory<ActionsViewModel> {
  /**
   * The providers are kept rather than their values, so each get() asks them again and does not
   * reuse a value resolved on an earlier call.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetActionListUseCase> getActionListUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public ActionsViewModel_Factory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetActionListUseCase> getActionListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getActionListUseCaseProvider = getActionListUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public ActionsViewModel get() {
    // Arguments are fetched left to right in constructor order: dispatcher, then action list use
    // case, then network use case. Each call produces a new ActionsViewModel.
    return newInstance(defaultDispatcherProvider.get(), getActionListUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static ActionsViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetActionListUseCase> getActionListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new ActionsViewModel_Factory(defaultDispatcherProvider, getActionListUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  /**
   * The static path builds the view model from values already in hand and skips the providers
   * entirely.
   */
  public static ActionsViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetActionListUseCase getActionListUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    return new ActionsViewModel(defaultDispatcher, getActionListUseCase, observeNetworkConnectionUseCase);
  }
}
