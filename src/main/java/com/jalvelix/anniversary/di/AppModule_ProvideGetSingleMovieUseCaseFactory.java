package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSingleMovieUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSingleMovieUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSingleMovieUseCase through AppModule.provideGetSingleMovieUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSingleMovieUseCaseFactory implements Factory<GetSingleMovieUseCase> {
  private final Provider<GetSingleMovieUseCaseImpl> implProvider;

  public AppModule_ProvideGetSingleMovieUseCaseFactory(Provider<GetSingleMovieUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSingleMovieUseCase get() {
    return provideGetSingleMovieUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSingleMovieUseCaseFactory create(Provider<GetSingleMovieUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSingleMovieUseCaseFactory(implProvider);
  }

  public static GetSingleMovieUseCase provideGetSingleMovieUseCase(GetSingleMovieUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSingleMovieUseCase(impl));
  }
}
