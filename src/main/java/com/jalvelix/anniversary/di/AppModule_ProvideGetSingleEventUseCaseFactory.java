package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSingleEventUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSingleEventUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSingleEventUseCase through AppModule.provideGetSingleEventUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSingleEventUseCaseFactory implements Factory<GetSingleEventUseCase> {
  private final Provider<GetSingleEventUseCaseImpl> implProvider;

  public AppModule_ProvideGetSingleEventUseCaseFactory(Provider<GetSingleEventUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSingleEventUseCase get() {
    return provideGetSingleEventUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSingleEventUseCaseFactory create(Provider<GetSingleEventUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSingleEventUseCaseFactory(implProvider);
  }

  public static GetSingleEventUseCase provideGetSingleEventUseCase(GetSingleEventUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSingleEventUseCase(impl));
  }
}
