/*
 * Builds StarsAboutViewModel for Dagger from a single dependency, the network-observation use
 * case. That use case is taken from its Provider only when get runs, not when the factory is
 * built. The static create and newInstance methods let wiring code build the factory, or the view
 * model itself, directly.
 */
package com.jalvelix.anniversary.ui.screens.starsAboutScreen;

import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarsAboutViewModel_Factory implements Factory<StarsAboutViewModel> {
  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public StarsAboutViewModel_Factory(
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public StarsAboutViewModel get() {
    // The provider is asked again on every get, so whether two view models share one use case
    // depends on how the provider is bound, not on this factory.
    return newInstance(observeNetworkConnectionUseCaseProvider.get());
  }

  public static StarsAboutViewModel_Factory create(
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new StarsAboutViewModel_Factory(observeNetworkConnectionUseCaseProvider);
  }

  public static StarsAboutViewModel newInstance(
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    return new StarsAboutViewModel(observeNetworkConnectionUseCase);
  }
}
