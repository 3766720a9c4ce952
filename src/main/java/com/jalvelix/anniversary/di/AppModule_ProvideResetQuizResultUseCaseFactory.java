package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.ResetQuizResultUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.ResetQuizResultUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ResetQuizResultUseCase through AppModule.provideResetQuizResultUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideResetQuizResultUseCaseFactory implements Factory<ResetQuizResultUseCase> {
  private final Provider<ResetQuizResultUseCaseImpl> implProvider;

  public AppModule_ProvideResetQuizResultUseCaseFactory(Provider<ResetQuizResultUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ResetQuizResultUseCase get() {
    return provideResetQuizResultUseCase(implProvider.get());
  }

  public static AppModule_ProvideResetQuizResultUseCaseFactory create(Provider<ResetQuizResultUseCaseImpl> implProvider) {
    return new AppModule_ProvideResetQuizResultUseCaseFactory(implProvider);
  }

  public static ResetQuizResultUseCase provideResetQuizResultUseCase(ResetQuizResultUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResetQuizResultUseCase(impl));
  }
}
