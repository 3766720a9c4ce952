package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SendQuizAnswerUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SendQuizAnswerUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SendQuizAnswerUseCase through AppModule.provideSendQuizAnswerUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideSendQuizAnswerUseCaseFactory implements Factory<SendQuizAnswerUseCase> {
  private final Provider<SendQuizAnswerUseCaseImpl> implProvider;

  public AppModule_ProvideSendQuizAnswerUseCaseFactory(Provider<SendQuizAnswerUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SendQuizAnswerUseCase get() {
    return provideSendQuizAnswerUseCase(implProvider.get());
  }

  public static AppModule_ProvideSendQuizAnswerUseCaseFactory create(Provider<SendQuizAnswerUseCaseImpl> implProvider) {
    return new AppModule_ProvideSendQuizAnswerUseCaseFactory(implProvider);
  }

  public static SendQuizAnswerUseCase provideSendQuizAnswerUseCase(SendQuizAnswerUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSendQuizAnswerUseCase(impl));
  }
}
