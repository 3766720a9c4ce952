package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetPageInfoUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetPageInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetPageInfoUseCase through AppModule.provideGetPageInfoUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetPageInfoUseCaseFactory implements Factory<GetPageInfoUseCase> {
  private final Provider<GetPageInfoUseCaseImpl> implProvider;

  public AppModule_ProvideGetPageInfoUseCaseFactory(Provider<GetPageInfoUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetPageInfoUseCase get() {
    return provideGetPageInfoUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetPageInfoUseCaseFactory create(Provider<GetPageInfoUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetPageInfoUseCaseFactory(implProvider);
  }

  public static GetPageInfoUseCase provideGetPageInfoUseCase(GetPageInfoUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetPageInfoUseCase(impl));
  }
}
