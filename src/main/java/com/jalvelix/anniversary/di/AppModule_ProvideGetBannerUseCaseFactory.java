package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetBannerUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetBannerUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetBannerUseCase through AppModule.provideGetBannerUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetBannerUseCaseFactory implements Factory<GetBannerUseCase> {
  private final Provider<GetBannerUseCaseImpl> implProvider;

  public AppModule_ProvideGetBannerUseCaseFactory(Provider<GetBannerUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetBannerUseCase get() {
    return provideGetBannerUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetBannerUseCaseFactory create(Provider<GetBannerUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetBannerUseCaseFactory(implProvider);
  }

  public static GetBannerUseCase provideGetBannerUseCase(GetBannerUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetBannerUseCase(impl));
  }
}
