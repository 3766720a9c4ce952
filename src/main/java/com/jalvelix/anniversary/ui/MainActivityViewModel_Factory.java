/*
 * Builds MainActivityViewModel instances for the dependency graph from five providers. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get() runs. get() pulls one value from each provider and hands them to newInstance, which calls
 * the view model's constructor directly. newInstance can also be called on its own when all five
 * dependencies are already at hand.
 */
package com.jalvelix.anniversary.ui;

import android.content.Context;

import com.jalvelix.anniversary.ui.usecases.GetPushListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetStoreParameterUseCase;
import com.jalvelix.anniversary.ui.usecases.SetLastReferrerIdUseCase;
import com.jalvelix.anniversary.ui.usecases.SetStoreParameterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * The provider fields are final and set once in the constructor, so a single factory can serve
   * many get() calls; whether those calls share dependency objects depends on the scope of each
   * binding behind its provider, not on this class.
   */
  private final Provider<GetPushListUseCase> getPushListUseCaseProvider;

  private final Provider<SetLastReferrerIdUseCase> setLastReferrerIdUseCaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SetStoreParameterUseCase> setStoreParameterUseCaseProvider;

  private final Provider<GetStoreParameterUseCase> getStoreParameterUseCaseProvider;

  public MainActivityViewModel_Factory(Provider<GetPushListUseCase> getPushListUseCaseProvider,
      Provider<SetLastReferrerIdUseCase> setLastReferrerIdUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<SetStoreParameterUseCase> setStoreParameterUseCaseProvider,
      Provider<GetStoreParameterUseCase> getStoreParameterUseCaseProvider) {
    this.getPushListUseCaseProvider = getPushListUseCaseProvider;
    this.setLastReferrerIdUseCaseProvider = setLastReferrerIdUseCaseProvider;
    this.contextProvider = contextProvider;
    this.setStoreParameterUseCaseProvider = setStoreParameterUseCaseProvider;
    this.getStoreParameterUseCaseProvider = getStoreParameterUseCaseProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call constructs a new MainActivityViewModel, resolving the providers left to right in
    // the same order as the constructor parameters, so the order here must track newInstance's
    // signature.
    return newInstance(getPushListUseCaseProvider.get(), setLastReferrerIdUseCaseProvider.get(), contextProvider.get(), setStoreParameterUseCaseProvider.get(), getStoreParameterUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it performs no validation, so a null
   * provider only fails later when get() dereferences it.
   */
  public static MainActivityViewModel_Factory create(
      Provider<GetPushListUseCase> getPushListUseCaseProvider,
      Provider<SetLastReferrerIdUseCase> setLastReferrerIdUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<SetStoreParameterUseCase> setStoreParameterUseCaseProvider,
      Provider<GetStoreParameterUseCase> getStoreParameterUseCaseProvider) {
    return new MainActivityViewModel_Factory(getPushListUseCaseProvider, setLastReferrerIdUseCaseProvider, contextProvider, setStoreParameterUseCaseProvider, getStoreParameterUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies, bypassing the providers entirely, which lets callers
   * build the view model with hand-made arguments.
   */
  public static MainActivityViewModel newInstance(GetPushListUseCase getPushListUseCase,
      SetLastReferrerIdUseCase setLastReferrerIdUseCase, Context context,
      SetStoreParameterUseCase setStoreParameterUseCase,
      GetStoreParameterUseCase getStoreParameterUseCase) {
    return new MainActivityViewModel(getPushListUseCase, setLastReferrerIdUseCase, context, setStoreParameterUseCase, getStoreParameterUseCase);
  }
}
