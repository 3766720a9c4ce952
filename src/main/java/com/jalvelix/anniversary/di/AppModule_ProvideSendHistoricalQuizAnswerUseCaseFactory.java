package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SendHistoricalQuizAnswerUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SendHistoricalQuizAnswerUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SendHistoricalQuizAnswerUseCase through AppModule.provideSendHistoricalQuizAnswerUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideSendHistoricalQuizAnswerUseCaseFactory implements Factory<SendHistoricalQuizAnswerUseCase> {
  private final Provider<SendHistoricalQuizAnswerUseCaseImpl> implProvider;

  public AppModule_ProvideSendHistoricalQuizAnswerUseCaseFactory(Provider<SendHistoricalQuizAnswerUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SendHistoricalQuizAnswerUseCase get() {
    return provideSendHistoricalQuizAnswerUseCase(implProvider.get());
  }

  public static AppModule_ProvideSendHistoricalQuizAnswerUseCaseFactory create(Provider<SendHistoricalQuizAnswerUseCaseImpl> implProvider) {
    return new AppModule_ProvideSendHistoricalQuizAnswerUseCaseFactory(implProvider);
  }

  public static SendHistoricalQuizAnswerUseCase provideSendHistoricalQuizAnswerUseCase(SendHistoricalQuizAnswerUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSendHistoricalQuizAnswerUseCase(impl));
  }
}
