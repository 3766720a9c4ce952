/*
 * Turns the Application into the Context returned by AppModule.provideApplicationContext, reaching
 * the module through the static AppModule.INSTANCE.
 */
package com.jalvelix.anniversary.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final Provider<Application> appProvider;

  public AppModule_ProvideApplicationContextFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    // The Application is resolved and the module method runs on every call. A null Context from
    // the module ends in a NullPointerException through checkNotNullFromProvides.
    return provideApplicationContext(appProvider.get());
  }

  public static AppModule_ProvideApplicationContextFactory create(Provider<Application> appProvider) {
    return new AppModule_ProvideApplicationContextFactory(appProvider);
  }

  public static Context provideApplicationContext(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationContext(app));
  }
}
