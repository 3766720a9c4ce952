package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetHomePhotosUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetHomePhotosUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetHomePhotosUseCase through AppModule.provideGetHomePhotosUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetHomePhotosUseCaseFactory implements Factory<GetHomePhotosUseCase> {
  private final Provider<GetHomePhotosUseCaseImpl> implProvider;

  public AppModule_ProvideGetHomePhotosUseCaseFactory(Provider<GetHomePhotosUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetHomePhotosUseCase get() {
    return provideGetHomePhotosUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetHomePhotosUseCaseFactory create(Provider<GetHomePhotosUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetHomePhotosUseCaseFactory(implProvider);
  }

  public static GetHomePhotosUseCase provideGetHomePhotosUseCase(GetHomePhotosUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetHomePhotosUseCase(impl));
  }
}
