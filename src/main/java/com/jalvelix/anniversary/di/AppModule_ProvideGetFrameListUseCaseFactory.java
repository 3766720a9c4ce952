package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetInteractiveInfoUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetInteractiveInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetInteractiveInfoUseCase through AppModule.provideGetFrameListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetFrameListUseCaseFactory implements Factory<GetInteractiveInfoUseCase> {
  private final Provider<GetInteractiveInfoUseCaseImpl> implProvider;

  public AppModule_ProvideGetFrameListUseCaseFactory(Provider<GetInteractiveInfoUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetInteractiveInfoUseCase get() {
    return provideGetFrameListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetFrameListUseCaseFactory create(Provider<GetInteractiveInfoUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetFrameListUseCaseFactory(implProvider);
  }

  public static GetInteractiveInfoUseCase provideGetFrameListUseCase(GetInteractiveInfoUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetFrameListUseCase(impl));
  }
}
