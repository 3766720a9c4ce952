package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetSongListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetSongListUseCase through AppModule.provideGetSongListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetSongListUseCaseFactory implements Factory<GetSongListUseCase> {
  private final Provider<GetSongListUseCaseImpl> implProvider;

  public AppModule_ProvideGetSongListUseCaseFactory(Provider<GetSongListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetSongListUseCase get() {
    return provideGetSongListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetSongListUseCaseFactory create(Provider<GetSongListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetSongListUseCaseFactory(implProvider);
  }

  public static GetSongListUseCase provideGetSongListUseCase(GetSongListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSongListUseCase(impl));
  }
}
