/*
 * Builds OrdersViewModel for Dagger from three providers: a coroutine dispatcher, a
 * GetOrderListUseCase and an ObserveNetworkConnectionUseCase. create() wraps them in a new
 * factory. get() resolves every provider on each call and passes the results to newInstance(),
 * which calls the constructor directly.
 */
package com.jalvelix.anniversary.ui.screens.awards;

import com.jalvelix.anniversary.ui.usecases.GetOrderListUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  /**
   * The providers themselves are stored, not their values, so nothing resolved on one get() call
   * is reused on the next.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetOrderListUseCase> getOrderListUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public OrdersViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetOrderListUseCase> getOrderListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getOrderListUseCaseProvider = getOrderListUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public OrdersViewModel get() {
    // Arguments are resolved in constructor order: dispatcher, then order list use case, then
    // network use case. Every call returns a new OrdersViewModel.
    return newInstance(defaultDispatcherProvider.get(), getOrderListUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static OrdersViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetOrderListUseCase> getOrderListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new OrdersViewModel_Factory(defaultDispatcherProvider, getOrderListUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  /**
   * The static builder takes values that are already resolved, so callers can bypass the
   * providers.
   */
  public static OrdersViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetOrderListUseCase getOrderListUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    return new OrdersViewModel(defaultDispatcher, getOrderListUseCase, observeNetworkConnectionUseCase);
  }
}
