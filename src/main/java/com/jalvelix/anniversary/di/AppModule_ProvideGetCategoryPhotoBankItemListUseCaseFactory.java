package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.domain.useCases.GetCategoryPhotoBankItemListUseCaseImpl;
import com.jalvelix.anniversary.ui.usecases.GetCategoryPhotoBankItemListUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GetCategoryPhotoBankItemListUseCase through AppModule.provideGetCategoryPhotoBankItemListUseCase; AppModule is a Kotlin object reached through INSTANCE.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class AppModule_ProvideGetCategoryPhotoBankItemListUseCaseFactory implements Factory<GetCategoryPhotoBankItemListUseCase> {
  private final Provider<GetCategoryPhotoBankItemListUseCaseImpl> implProvider;

  public AppModule_ProvideGetCategoryPhotoBankItemListUseCaseFactory(Provider<GetCategoryPhotoBankItemListUseCaseImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public GetCategoryPhotoBankItemListUseCase get() {
    return provideGetCategoryPhotoBankItemListUseCase(implProvider.get());
  }

  public static AppModule_ProvideGetCategoryPhotoBankItemListUseCaseFactory create(Provider<GetCategoryPhotoBankItemListUseCaseImpl> implProvider) {
    return new AppModule_ProvideGetCategoryPhotoBankItemListUseCaseFactory(implProvider);
  }

  public static GetCategoryPhotoBankItemListUseCase provideGetCategoryPhotoBankItemListUseCase(GetCategoryPhotoBankItemListUseCaseImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetCategoryPhotoBankItemListUseCase(impl));
  }
}
