package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetAddressListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetAddressListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetAddressListUseCase through AppModule.provideGetAddressListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetAddressListUseCaseFactory implements Factory<GetAddressListUseCase> {
  private final Provider<GetAddressListUseCaseImpl> implProvider;

  public AppModule_ProvideGetAddressListUseCaseFactory(Provider<GetAddressListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetAddressListUseCase get() {
    return provideGetAddressListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetAddressListUseCaseFactory create(Provider<GetAddressListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetAddressListUseCaseFactory(implProvider);
  }

  public static GetAddressListUseCase provideGetAddressListUseCase(GetAddressListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetAddressListUseCase(impl));
  }
}
