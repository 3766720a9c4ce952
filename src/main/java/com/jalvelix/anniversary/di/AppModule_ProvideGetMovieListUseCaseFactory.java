package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetMovieListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetMovieListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetMovieListUseCase through AppModule.provideGetMovieListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetMovieListUseCaseFactory implements Factory<GetMovieListUseCase> {
  private final Provider<GetMovieListUseCaseImpl> implProvider;

  public AppModule_ProvideGetMovieListUseCaseFactory(Provider<GetMovieListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetMovieListUseCase get() {
    return provideGetMovieListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetMovieListUseCaseFactory create(Provider<GetMovieListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetMovieListUseCaseFactory(implProvider);
  }

  public static GetMovieListUseCase provideGetMovieListUseCase(GetMovieListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetMovieListUseCase(impl));
  }
}
