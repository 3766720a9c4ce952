package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetOrderListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetOrderListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetOrderListUseCase through AppModule.provideGetOrderListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetOrderListUseCaseFactory implements Factory<GetOrderListUseCase> {
  private final Provider<GetOrderListUseCaseImpl> implProvider;

  public AppModule_ProvideGetOrderListUseCaseFactory(Provider<GetOrderListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetOrderListUseCase get() {
    return provideGetOrderListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetOrderListUseCaseFactory create(Provider<GetOrderListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetOrderListUseCaseFactory(implProvider);
  }

  public static GetOrderListUseCase provideGetOrderListUseCase(GetOrderListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetOrderListUseCase(impl));
  }
}
