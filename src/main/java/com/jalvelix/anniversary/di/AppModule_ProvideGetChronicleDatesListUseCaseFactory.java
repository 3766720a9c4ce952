package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetChronicleDatesListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetChronicleDatesListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetChronicleDatesListUseCase through AppModule.provideGetChronicleDatesListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetChronicleDatesListUseCaseFactory implements Factory<GetChronicleDatesListUseCase> {
  private final Provider<GetChronicleDatesListUseCaseImpl> implProvider;

  public AppModule_ProvideGetChronicleDatesListUseCaseFactory(Provider<GetChronicleDatesListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetChronicleDatesListUseCase get() {
    return provideGetChronicleDatesListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetChronicleDatesListUseCaseFactory create(Provider<GetChronicleDatesListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetChronicleDatesListUseCaseFactory(implProvider);
  }

  public static GetChronicleDatesListUseCase provideGetChronicleDatesListUseCase(GetChronicleDatesListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetChronicleDatesListUseCase(impl));
  }
}
