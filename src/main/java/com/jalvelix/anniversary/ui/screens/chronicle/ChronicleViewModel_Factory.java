/*
 * Builds ChronicleViewModel instances from four injected providers: a coroutine dispatcher and use
 * cases for the day chronicle, the chronicle dates list and network-connection observation. The
 * constructor or create stores the providers. Each get() pulls one value from every provider and
 * passes them to newInstance, which calls the view model constructor. Nothing is cached, so every
 * get() yields a fresh view model built from freshly requested dependencies.
 */
package com.jalvelix.anniversary.ui.screens.chronicle;

import com.jalvelix.anniversary.ui.usecases.GetChronicleDatesListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetDayChronicleUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ChronicleViewModel_Factory implements Factory<ChronicleViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetDayChronicleUseCase> getDayChronicleUseCaseProvider;

  private final Provider<GetChronicleDatesListUseCase> getChronicleDatesListUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public ChronicleViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetDayChronicleUseCase> getDayChronicleUseCaseProvider,
      Provider<GetChronicleDatesListUseCase> getChronicleDatesListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // Only the providers are kept here; no dependency is resolved until get() runs.
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getDayChronicleUseCaseProvider = getDayChronicleUseCaseProvider;
    this.getChronicleDatesListUseCaseProvider = getChronicleDatesListUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public ChronicleViewModel get() {
    // Providers are asked left to right in the order newInstance declares its parameters:
    // dispatcher, day chronicle, dates list, then network observer. Swapping two arguments of the
    // same type would compile silently, so this order must match the constructor.
    return newInstance(defaultDispatcherProvider.get(), getDayChronicleUseCaseProvider.get(), getChronicleDatesListUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static ChronicleViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetDayChronicleUseCase> getDayChronicleUseCaseProvider,
      Provider<GetChronicleDatesListUseCase> getChronicleDatesListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // Gives the same result as the public constructor, with the parameter order unchanged, as a
    // static entry point.
    return new ChronicleViewModel_Factory(defaultDispatcherProvider, getDayChronicleUseCaseProvider, getChronicleDatesListUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  public static ChronicleViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetDayChronicleUseCase getDayChronicleUseCase,
      GetChronicleDatesListUseCase getChronicleDatesListUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    // Takes already-resolved dependencies, so code holding concrete objects can build the view
    // model without any providers.
    return new ChronicleViewModel(defaultDispatcher, getDayChronicleUseCase, getChronicleDatesListUseCase, observeNetworkConnectionUseCase);
  }
}
