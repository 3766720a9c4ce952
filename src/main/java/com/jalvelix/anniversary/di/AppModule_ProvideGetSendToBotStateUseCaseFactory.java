package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSendToBotStateUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSendToBotStateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSendToBotStateUseCase through AppModule.provideGetSendToBotStateUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSendToBotStateUseCaseFactory implements Factory<GetSendToBotStateUseCase> {
  private final Provider<GetSendToBotStateUseCaseImpl> implProvider;

  public AppModule_ProvideGetSendToBotStateUseCaseFactory(Provider<GetSendToBotStateUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSendToBotStateUseCase get() {
    return provideGetSendToBotStateUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSendToBotStateUseCaseFactory create(Provider<GetSendToBotStateUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSendToBotStateUseCaseFactory(implProvider);
  }

  public static GetSendToBotStateUseCase provideGetSendToBotStateUseCase(GetSendToBotStateUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSendToBotStateUseCase(impl));
  }
}
