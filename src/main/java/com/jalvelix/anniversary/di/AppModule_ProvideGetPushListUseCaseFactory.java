package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetPushListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetPushListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetPushListUseCase through AppModule.provideGetPushListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetPushListUseCaseFactory implements Factory<GetPushListUseCase> {
  private final Provider<GetPushListUseCaseImpl> implProvider;

  public AppModule_ProvideGetPushListUseCaseFactory(Provider<GetPushListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetPushListUseCase get() {
    return provideGetPushListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetPushListUseCaseFactory create(Provider<GetPushListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetPushListUseCaseFactory(implProvider);
  }

  public static GetPushListUseCase provideGetPushListUseCase(GetPushListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetPushListUseCase(impl));
  }
}
