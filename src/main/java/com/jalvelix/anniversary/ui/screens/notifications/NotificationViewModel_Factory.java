/*
 * Builds a NotificationViewModel with its single dependency. get requests a
 * GetNotificationsListUseCase from the stored provider on each call and passes it to newInstance,
 * which invokes the constructor. create and the constructor only store the provider.
 */
package com.jalvelix.anniversary.ui.screens.notifications;

import com.jalvelix.anniversary.ui.usecases.GetNotificationsListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<GetNotificationsListUseCase> getNotificationsListUseCaseProvider;

  public NotificationViewModel_Factory(
      Provider<GetNotificationsListUseCase> getNotificationsListUseCaseProvider) {
    this.getNotificationsListUseCaseProvider = getNotificationsListUseCaseProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The use case is resolved eagerly here, not wrapped in Lazy. Whether view models share one
    // use case depends on the provider's scoping.
    return newInstance(getNotificationsListUseCaseProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<GetNotificationsListUseCase> getNotificationsListUseCaseProvider) {
    return new NotificationViewModel_Factory(getNotificationsListUseCaseProvider);
  }

  public static NotificationViewModel newInstance(
      GetNotificationsListUseCase getNotificationsListUseCase) {
    return new NotificationViewModel(getNotificationsListUseCase);
  }
}
