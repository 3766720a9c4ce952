/*
 * Builds NewsViewModel instances. get resolves the dispatcher and the network use case
 * immediately, but wraps the two news use case providers in Lazy handles, so the view model pulls
 * each one only when it first needs it. create wraps a set of providers in a new factory, and
 * newInstance calls the constructor with already-built arguments.
 */
package com.jalvelix.anniversary.ui.screens.news;

import com.jalvelix.anniversary.ui.usecases.GetNewsListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetSingleNewsUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetNewsListUseCase> getNewsListUseCaseProvider;

  private final Provider<GetSingleNewsUseCase> getSingleNewsUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public NewsViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetNewsListUseCase> getNewsListUseCaseProvider,
      Provider<GetSingleNewsUseCase> getSingleNewsUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getNewsListUseCaseProvider = getNewsListUseCaseProvider;
    this.getSingleNewsUseCaseProvider = getSingleNewsUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public NewsViewModel get() {
    // DoubleCheck.lazy makes each Lazy call its provider at most once and then return the cached
    // value, even across threads. Each get call creates new Lazy handles, so separate view models
    // share cached use cases only if the providers themselves are scoped.
    return newInstance(defaultDispatcherProvider.get(), DoubleCheck.lazy(getNewsListUseCaseProvider), DoubleCheck.lazy(getSingleNewsUseCaseProvider), observeNetworkConnectionUseCaseProvider.get());
  }

  public static NewsViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetNewsListUseCase> getNewsListUseCaseProvider,
      Provider<GetSingleNewsUseCase> getSingleNewsUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new NewsViewModel_Factory(defaultDispatcherProvider, getNewsListUseCaseProvider, getSingleNewsUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  public static NewsViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      Lazy<GetNewsListUseCase> getNewsListUseCase, Lazy<GetSingleNewsUseCase> getSingleNewsUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    // The Lazy arguments are passed through unresolved; the constructor decides when get is called
    // on them.
    return new NewsViewModel(defaultDispatcher, getNewsListUseCase, getSingleNewsUseCase, observeNetworkConnectionUseCase);
  }
}
