package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetWeaponListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetWeaponListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetWeaponListUseCase through AppModule.provideGetWeaponListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetWeaponListUseCaseFactory implements Factory<GetWeaponListUseCase> {
  private final Provider<GetWeaponListUseCaseImpl> implProvider;

  public AppModule_ProvideGetWeaponListUseCaseFactory(Provider<GetWeaponListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetWeaponListUseCase get() {
    return provideGetWeaponListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetWeaponListUseCaseFactory create(Provider<GetWeaponListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetWeaponListUseCaseFactory(implProvider);
  }

  public static GetWeaponListUseCase provideGetWeaponListUseCase(GetWeaponListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetWeaponListUseCase(impl));
  }
}
