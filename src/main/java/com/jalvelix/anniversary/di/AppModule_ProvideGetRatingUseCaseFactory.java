package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetRatingUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetRatingUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetRatingUseCase through AppModule.provideGetRatingUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetRatingUseCaseFactory implements Factory<GetRatingUseCase> {
  private final Provider<GetRatingUseCaseImpl> implProvider;

  public AppModule_ProvideGetRatingUseCaseFactory(Provider<GetRatingUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetRatingUseCase get() {
    return provideGetRatingUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetRatingUseCaseFactory create(Provider<GetRatingUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetRatingUseCaseFactory(implProvider);
  }

  public static GetRatingUseCase provideGetRatingUseCase(GetRatingUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetRatingUseCase(impl));
  }
}
