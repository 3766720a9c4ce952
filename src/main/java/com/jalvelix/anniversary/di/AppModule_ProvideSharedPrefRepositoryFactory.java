/*
 * Makes SharePrefRepository injectable by taking a SharePrefRepositoryImpl from its provider and
 * passing it through AppModule.INSTANCE.provideSharedPrefRepository. Both get() and the static
 * method end in the same null check, so a null from the module surfaces as a NullPointerException
 * at injection time.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.data.repository.SharePrefRepositoryImpl;
import com.jalvelix.anniversary.domain.repository.SharePrefRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPrefRepositoryFactory implements Factory<SharePrefRepository> {
  private final Provider<SharePrefRepositoryImpl> implProvider;

  public AppModule_ProvideSharedPrefRepositoryFactory(
      Provider<SharePrefRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public SharePrefRepository get() {
    // The impl is resolved here rather than at construction, which only stores the provider.
    return provideSharedPrefRepository(implProvider.get());
  }

  public static AppModule_ProvideSharedPrefRepositoryFactory create(
      Provider<SharePrefRepositoryImpl> implProvider) {
    return new AppModule_ProvideSharedPrefRepositoryFactory(implProvider);
  }

  public static SharePrefRepository provideSharedPrefRepository(SharePrefRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPrefRepository(impl));
  }
}
