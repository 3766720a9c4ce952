package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.SendLetterUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.SendLetterUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SendLetterUseCase through AppModule.provideSendLetterUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideSendLetterUseCaseFactory implements Factory<SendLetterUseCase> {
  private final Provider<SendLetterUseCaseImpl> implProvider;

  public AppModule_ProvideSendLetterUseCaseFactory(Provider<SendLetterUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SendLetterUseCase get() {
    return provideSendLetterUseCase(implProvider.get());
  }

  public static AppModule_ProvideSendLetterUseCaseFactory create(Provider<SendLetterUseCaseImpl> implProvider) {
    return new AppModule_ProvideSendLetterUseCaseFactory(implProvider);
  }

  public static SendLetterUseCase provideSendLetterUseCase(SendLetterUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSendLetterUseCase(impl));
  }
}
