/*
 * Builds HistoryViewModel instances for the dependency graph. The factory keeps a Provider for the
 * one network-observing use case; on each get() it pulls a value from that provider and hands it
 * to newInstance, which calls the view model constructor.
 */
package com.jalvelix.anniversary.ui.screens.history;

import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public HistoryViewModel_Factory(
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public HistoryViewModel get() {
    // The provider is called on every get(), so whether two view models share one use case object
    // depends on how that binding is scoped.
    return newInstance(observeNetworkConnectionUseCaseProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new HistoryViewModel_Factory(observeNetworkConnectionUseCaseProvider);
  }

  public static HistoryViewModel newInstance(
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    return new HistoryViewModel(observeNetworkConnectionUseCase);
  }
}
