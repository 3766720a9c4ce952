/*
 * Builds InteractiveViewModel instances from two injected providers, a coroutine dispatcher and a
 * GetInteractiveInfoUseCase. The constructor and create only store the providers. Each get()
 * resolves both and passes them to newInstance, which calls the view model's constructor, so every
 * get() returns a new view model.
 */
package com.jalvelix.anniversary.ui.screens.interactive;

import com.jalvelix.anniversary.ui.usecases.GetInteractiveInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InteractiveViewModel_Factory implements Factory<InteractiveViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetInteractiveInfoUseCase> getInteractiveInfoUseCaseProvider;

  public InteractiveViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetInteractiveInfoUseCase> getInteractiveInfoUseCaseProvider) {
    // Providers are stored without null checks, so a null one fails with NullPointerException only
    // when get() calls it.
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getInteractiveInfoUseCaseProvider = getInteractiveInfoUseCaseProvider;
  }

  @Override
  public InteractiveViewModel get() {
    // Java evaluates arguments left to right, so the dispatcher provider is asked first and the
    // use-case provider second, once each per call.
    return newInstance(defaultDispatcherProvider.get(), getInteractiveInfoUseCaseProvider.get());
  }

  public static InteractiveViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetInteractiveInfoUseCase> getInteractiveInfoUseCaseProvider) {
    return new InteractiveViewModel_Factory(defaultDispatcherProvider, getInteractiveInfoUseCaseProvider);
  }

  public static InteractiveViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetInteractiveInfoUseCase getInteractiveInfoUseCase) {
    return new InteractiveViewModel(defaultDispatcher, getInteractiveInfoUseCase);
  }
}
