/*
 * Builds EventsViewModel instances from four injected providers: a coroutine dispatcher, an event
 * list use case, a single-event use case and a network-connection observer. The constructor or
 * create keeps the providers. Each get() resolves them all and hands the results to newInstance,
 * which calls the EventsViewModel constructor. Every get() produces a new view model; none is
 * cached.
 */
package com.jalvelix.anniversary.ui.screens.events;

import com.jalvelix.anniversary.ui.usecases.GetEventListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetSingleEventUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetEventListUseCase> getEventListUseCaseProvider;

  private final Provider<GetSingleEventUseCase> getSingleEventUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public EventsViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetEventListUseCase> getEventListUseCaseProvider,
      Provider<GetSingleEventUseCase> getSingleEventUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // Nothing is resolved here; each provider is consulted only inside get().
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getEventListUseCaseProvider = getEventListUseCaseProvider;
    this.getSingleEventUseCaseProvider = getSingleEventUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public EventsViewModel get() {
    // Values are obtained in constructor order: dispatcher, event list, single event, network
    // observer. newInstance relies on that same order.
    return newInstance(defaultDispatcherProvider.get(), getEventListUseCaseProvider.get(), getSingleEventUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static EventsViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetEventListUseCase> getEventListUseCaseProvider,
      Provider<GetSingleEventUseCase> getSingleEventUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    // Same effect as the constructor, offered as a static method with identical parameters.
    return new EventsViewModel_Factory(defaultDispatcherProvider, getEventListUseCaseProvider, getSingleEventUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  public static EventsViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetEventListUseCase getEventListUseCase, GetSingleEventUseCase getSingleEventUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    // Accepts resolved dependencies directly, with no providers involved.
    return new EventsViewModel(defaultDispatcher, getEventListUseCase, getSingleEventUseCase, observeNetworkConnectionUseCase);
  }
}
