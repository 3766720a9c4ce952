/*
 * Provides ShareQuizUseCase by fetching a ShareQuizUseCaseImpl from the stored provider and
 * passing it to AppModule.INSTANCE.provideShareQuizUseCase. create() wraps the provider without
 * calling it, and all the work happens in get().
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.ShareQuizUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.ShareQuizUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideShareQuizUseCaseFactory implements Factory<ShareQuizUseCase> {
  private final Provider<ShareQuizUseCaseImpl> implProvider;

  public AppModule_ProvideShareQuizUseCaseFactory(Provider<ShareQuizUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ShareQuizUseCase get() {
    return provideShareQuizUseCase(implProvider.get());
  }

  public static AppModule_ProvideShareQuizUseCaseFactory create(
      Provider<ShareQuizUseCaseImpl> implProvider) {
    return new AppModule_ProvideShareQuizUseCaseFactory(implProvider);
  }

  public static ShareQuizUseCase provideShareQuizUseCase(ShareQuizUseCaseImpl impl) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideShareQuizUseCase(impl));
  }
}
