/*
 * Builds WeaponViewModel for Dagger from three providers: a coroutine dispatcher, the weapon-list
 * use case and the network-observation use case. The providers are kept unresolved and read only
 * when get runs. get forwards the three values to newInstance in constructor order, and create and
 * newInstance offer the same path without a factory instance.
 */
package com.jalvelix.anniversary.ui.screens.weapon;

import com.jalvelix.anniversary.ui.usecases.GetWeaponListUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WeaponViewModel_Factory implements Factory<WeaponViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Set once in the constructor and never reassigned, like the other two provider fields.
   */
  private final Provider<GetWeaponListUseCase> getWeaponListUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public WeaponViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetWeaponListUseCase> getWeaponListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getWeaponListUseCaseProvider = getWeaponListUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public WeaponViewModel get() {
    // Arguments are resolved left to right on each call. An exception from any provider leaves get
    // without building a view model.
    return newInstance(defaultDispatcherProvider.get(), getWeaponListUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static WeaponViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetWeaponListUseCase> getWeaponListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // Equivalent to the public constructor with the same three providers.
    return new WeaponViewModel_Factory(defaultDispatcherProvider, getWeaponListUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  public static WeaponViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetWeaponListUseCase getWeaponListUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    // The dispatcher comes first and the network use case last, matching the order the
    // WeaponViewModel constructor is called with.
    return new WeaponViewModel(defaultDispatcher, getWeaponListUseCase, observeNetworkConnectionUseCase);
  }
}
