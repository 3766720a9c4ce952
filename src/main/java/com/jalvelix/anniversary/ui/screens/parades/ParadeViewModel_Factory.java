/*
 * Creates ParadeViewModel instances for Dagger from four providers, one for each constructor
 * parameter. Every get call pulls a fresh value from each provider and passes the values to
 * newInstance, which is the only caller of the view model constructor. create builds a factory
 * from existing providers. Any change to the constructor's parameter list must be mirrored in the
 * fields, the constructor, create, get and newInstance.
 */
package com.jalvelix.anniversary.ui.screens.parades;

import androidx.lifecycle.SavedStateHandle;

import com.jalvelix.anniversary.ui.usecases.GetParadeListUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ParadeViewModel_Factory implements Factory<ParadeViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetParadeListUseCase> getParadeListUseCaseProvider;

  /**
   * The SavedStateHandle is obtained through a Provider like the other dependencies, so each get
   * passes whichever handle that provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public ParadeViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetParadeListUseCase> getParadeListUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getParadeListUseCaseProvider = getParadeListUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public ParadeViewModel get() {
    // The arguments follow the constructor order (dispatcher, use case, saved state, network use
    // case), and a new view model is built on every call.
    return newInstance(defaultDispatcherProvider.get(), getParadeListUseCaseProvider.get(), savedStateHandleProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static ParadeViewModel_Factory create(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetParadeListUseCase> getParadeListUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new ParadeViewModel_Factory(defaultDispatcherProvider, getParadeListUseCaseProvider, savedStateHandleProvider, observeNetworkConnectionUseCaseProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the view model without any
   * providers.
   */
  public static ParadeViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetParadeListUseCase getParadeListUseCase, SavedStateHandle savedStateHandle,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    return new ParadeViewModel(defaultDispatcher, getParadeListUseCase, savedStateHandle, observeNetworkConnectionUseCase);
  }
}
