/*
 * Builds a PublicUserProfileViewModel from five dependency providers for Dagger. The factory keeps
 * the providers rather than resolved objects, so nothing is resolved when the factory itself is
 * built. Each get() call then asks every provider for a value and passes the results, in
 * constructor order, to newInstance, which calls the view model constructor. create() and the
 * public constructor are equivalent ways to wire the factory.
 */
package com.jalvelix.anniversary.ui.screens.publicUserProfile;

import androidx.lifecycle.SavedStateHandle;

import com.jalvelix.anniversary.ui.usecases.AddFriendUseCase;
import com.jalvelix.anniversary.ui.usecases.DeleteFriendUseCase;
import com.jalvelix.anniversary.ui.usecases.GetPublicUserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements Dagger's Factory, whose get() must return a ready PublicUserProfileViewModel each
 * time it is called.
 */
public final class PublicUserProfileViewModel_Factory implements Factory<PublicUserProfileViewModel> {
  /**
   * Holds providers instead of values, so each dependency is fetched only when get() runs.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetPublicUserProfileUseCase> getPublicUserProfileUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AddFriendUseCase> addFriendUseCaseProvider;

  private final Provider<DeleteFriendUseCase> deleteFriendUseCaseProvider;

  /**
   * Stores the five providers unchanged and calls none of them, so a provider that cannot yet
   * supply its value does no harm here.
   */
  public PublicUserProfileViewModel_Factory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetPublicUserProfileUseCase> getPublicUserProfileUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AddFriendUseCase> addFriendUseCaseProvider,
      Provider<DeleteFriendUseCase> deleteFriendUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getPublicUserProfileUseCaseProvider = getPublicUserProfileUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.addFriendUseCaseProvider = addFriendUseCaseProvider;
    this.deleteFriendUseCaseProvider = deleteFriendUseCaseProvider;
  }

  @Override
  public PublicUserProfileViewModel get() {
    // Calls each provider's get() exactly once per call, then builds a new view model, so two
    // calls give two distinct instances. The arguments are positional and must match the
    // constructor order: dispatcher, profile use case, saved state, add-friend, delete-friend.
    return newInstance(defaultDispatcherProvider.get(), getPublicUserProfileUseCaseProvider.get(), savedStateHandleProvider.get(), addFriendUseCaseProvider.get(), deleteFriendUseCaseProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor.
   */
  public static PublicUserProfileViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetPublicUserProfileUseCase> getPublicUserProfileUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AddFriendUseCase> addFriendUseCaseProvider,
      Provider<DeleteFriendUseCase> deleteFriendUseCaseProvider) {
    return new PublicUserProfileViewModel_Factory(defaultDispatcherProvider, getPublicUserProfileUseCaseProvider, savedStateHandleProvider, addFriendUseCaseProvider, deleteFriendUseCaseProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies and skips the providers,
   * which suits callers that hold the instances themselves.
   */
  public static PublicUserProfileViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetPublicUserProfileUseCase getPublicUserProfileUseCase, SavedStateHandle savedStateHandle,
      AddFriendUseCase addFriendUseCase, DeleteFriendUseCase deleteFriendUseCase) {
    return new PublicUserProfileViewModel(defaultDispatcher, getPublicUserProfileUseCase, savedStateHandle, addFriendUseCase, deleteFriendUseCase);
  }
}
