/*
 * Builds BottomStarNavigationBarViewModel for Dagger from a single CheckLogInUserUseCase provider.
 * create() returns a new factory around that provider. get() asks the provider for a use case each
 * time and passes it to newInstance(), which calls the view model's constructor.
 */
package com.jalvelix.anniversary.ui.navigation;

import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomStarNavigationBarViewModel_Factory implements Factory<BottomStarNavigationBarViewModel> {
  private final Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider;

  public BottomStarNavigationBarViewModel_Factory(
      Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider) {
    this.checkLogInUserUseCaseProvider = checkLogInUserUseCaseProvider;
  }

  @Override
  public BottomStarNavigationBarViewModel get() {
    // No view model is cached, so each call to get() yields a separate instance.
    return newInstance(checkLogInUserUseCaseProvider.get());
  }

  public static BottomStarNavigationBarViewModel_Factory create(
      Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider) {
    return new BottomStarNavigationBarViewModel_Factory(checkLogInUserUseCaseProvider);
  }

  /**
   * The static form lets callers build the view model directly when they already hold a use case.
   */
  public static BottomStarNavigationBarViewModel newInstance(
      CheckLogInUserUseCase checkLogInUserUseCase) {
    return new BottomStarNavigationBarViewModel(checkLogInUserUseCase);
  }
}
