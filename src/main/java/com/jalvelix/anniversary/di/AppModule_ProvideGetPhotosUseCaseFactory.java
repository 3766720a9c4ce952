package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetPhotoListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetPhotoListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetPhotoListUseCase through AppModule.provideGetPhotosUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetPhotosUseCaseFactory implements Factory<GetPhotoListUseCase> {
  private final Provider<GetPhotoListUseCaseImpl> implProvider;

  public AppModule_ProvideGetPhotosUseCaseFactory(Provider<GetPhotoListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetPhotoListUseCase get() {
    return provideGetPhotosUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetPhotosUseCaseFactory create(Provider<GetPhotoListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetPhotosUseCaseFactory(implProvider);
  }

  public static GetPhotoListUseCase provideGetPhotosUseCase(GetPhotoListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetPhotosUseCase(impl));
  }
}
