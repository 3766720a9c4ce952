/*
 * Builds MoviesViewModel instances for dependency injection. Each get call asks all four stored
 * providers for a value and passes the values to the static newInstance, which calls the view
 * model's constructor. create and the public constructor do the same thing: they only hold the
 * providers. newInstance can also be called directly with ready-made dependencies, which skips the
 * providers.
 */
package com.jalvelix.anniversary.ui.screens.movies;

import com.jalvelix.anniversary.ui.usecases.GetMovieListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetSingleMovieUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MoviesViewModel_Factory implements Factory<MoviesViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetMovieListUseCase> getMovieListUseCaseProvider;

  private final Provider<GetSingleMovieUseCase> getSingleMovieUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public MoviesViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetMovieListUseCase> getMovieListUseCaseProvider,
      Provider<GetSingleMovieUseCase> getSingleMovieUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getMovieListUseCaseProvider = getMovieListUseCaseProvider;
    this.getSingleMovieUseCaseProvider = getSingleMovieUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public MoviesViewModel get() {
    // Every provider is invoked once per get call, in constructor parameter order. Whether two
    // view models share a use case depends only on how each provider is scoped.
    return newInstance(defaultDispatcherProvider.get(), getMovieListUseCaseProvider.get(), getSingleMovieUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static MoviesViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetMovieListUseCase> getMovieListUseCaseProvider,
      Provider<GetSingleMovieUseCase> getSingleMovieUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // This only wraps the providers; nothing is resolved until get is called.
    return new MoviesViewModel_Factory(defaultDispatcherProvider, getMovieListUseCaseProvider, getSingleMovieUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  public static MoviesViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetMovieListUseCase getMovieListUseCase, GetSingleMovieUseCase getSingleMovieUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    // The argument order must match the MoviesViewModel constructor exactly.
    return new MoviesViewModel(defaultDispatcher, getMovieListUseCase, getSingleMovieUseCase, observeNetworkConnectionUseCase);
  }
}
