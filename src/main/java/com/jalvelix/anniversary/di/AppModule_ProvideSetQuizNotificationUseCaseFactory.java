/*
 * Supplies the SetQuizNotificationUseCase interface by asking the injected provider for a
 * SetQuizNotificationUseCaseImpl and handing it to the binding method on AppModule.INSTANCE. get()
 * is the Dagger Factory entry point, while create() and the static provide method let callers
 * build the factory or run the binding directly.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SetQuizNotificationUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SetQuizNotificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSetQuizNotificationUseCaseFactory implements Factory<SetQuizNotificationUseCase> {
  /**
   * Consulted on every get() call. This class keeps no cached result, so reuse depends on the
   * provider.
   */
  private final Provider<SetQuizNotificationUseCaseImpl> implProvider;

  public AppModule_ProvideSetQuizNotificationUseCaseFactory(
      Provider<SetQuizNotificationUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SetQuizNotificationUseCase get() {
    return provideSetQuizNotificationUseCase(implProvider.get());
  }

  public static AppModule_ProvideSetQuizNotificationUseCaseFactory create(
      Provider<SetQuizNotificationUseCaseImpl> implProvider) {
    return new AppModule_ProvideSetQuizNotificationUseCaseFactory(implProvider);
  }

  public static SetQuizNotificationUseCase provideSetQuizNotificationUseCase(
      SetQuizNotificationUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSetQuizNotificationUseCase(impl));
  }
}
