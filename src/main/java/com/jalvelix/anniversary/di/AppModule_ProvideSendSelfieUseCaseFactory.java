package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SendSelfieUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SendSelfieUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SendSelfieUseCase through AppModule.provideSendSelfieUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideSendSelfieUseCaseFactory implements Factory<SendSelfieUseCase> {
  private final Provider<SendSelfieUseCaseImpl> implProvider;

  public AppModule_ProvideSendSelfieUseCaseFactory(Provider<SendSelfieUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SendSelfieUseCase get() {
    return provideSendSelfieUseCase(implProvider.get());
  }

  public static AppModule_ProvideSendSelfieUseCaseFactory create(Provider<SendSelfieUseCaseImpl> implProvider) {
    return new AppModule_ProvideSendSelfieUseCaseFactory(implProvider);
  }

  public static SendSelfieUseCase provideSendSelfieUseCase(SendSelfieUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSendSelfieUseCase(impl));
  }
}
