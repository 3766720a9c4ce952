/*
 * Presents ContentRepositoryImpl as the domain-level ContentRepository interface by passing the
 * implementation through AppModule.provideContentRepository on the static AppModule.INSTANCE.
 */
package com.jalvelix.anniversary.di;

import com.jalvelix.anniversary.data.repository.ContentRepositoryImpl;
import com.jalvelix.anniversary.domain.repository.ContentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContentRepositoryFactory implements Factory<ContentRepository> {
  private final Provider<ContentRepositoryImpl> implProvider;

  public AppModule_ProvideContentRepositoryFactory(Provider<ContentRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public ContentRepository get() {
    // Each call reads the implementation provider and runs the module method again, because
    // nothing is kept here between calls.
    return provideContentRepository(implProvider.get());
  }

  public static AppModule_ProvideContentRepositoryFactory create(
      Provider<ContentRepositoryImpl> implProvider) {
    return new AppModule_ProvideContentRepositoryFactory(implProvider);
  }

  public static ContentRepository provideContentRepository(ContentRepositoryImpl impl) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContentRepository(impl));
  }
}
