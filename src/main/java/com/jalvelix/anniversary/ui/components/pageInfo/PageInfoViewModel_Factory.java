/*
 * Builds PageInfoViewModel for Dagger from two providers, a coroutine dispatcher and a
 * GetPageInfoUseCase. create() wraps the providers in a new factory. get() pulls one value from
 * each provider on every call and passes them to newInstance(), which calls the constructor
 * directly.
 */
package com.jalvelix.anniversary.ui.components.pageInfo;

import com.jalvelix.anniversary.ui.usecases.GetPageInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PageInfoViewModel_Factory implements Factory<PageInfoViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetPageInfoUseCase> getPageInfoUseCaseProvider;

  public PageInfoViewModel_Factory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetPageInfoUseCase> getPageInfoUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getPageInfoUseCaseProvider = getPageInfoUseCaseProvider;
  }

  @Override
  public PageInfoViewModel get() {
    // The providers are read in constructor-argument order, dispatcher first, and every call
    // builds a fresh view model.
    return newInstance(defaultDispatcherProvider.get(), getPageInfoUseCaseProvider.get());
  }

  public static PageInfoViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetPageInfoUseCase> getPageInfoUseCaseProvider) {
    return new PageInfoViewModel_Factory(defaultDispatcherProvider, getPageInfoUseCaseProvider);
  }

  public static PageInfoViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetPageInfoUseCase getPageInfoUseCase) {
    return new PageInfoViewModel(defaultDispatcher, getPageInfoUseCase);
  }
}
