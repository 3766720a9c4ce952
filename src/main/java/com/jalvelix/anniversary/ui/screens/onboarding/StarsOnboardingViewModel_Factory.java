/*
 * Builds StarsOnboardingViewModel instances from a coroutine dispatcher and fourteen use cases.
 * These cover addresses, email registration, login checks, reading and updating the user profile,
 * logout, friends and friend requests, account deletion, credentials, the last referrer and VK
 * sign-up. The constructor only stores fifteen Provider handles. get() resolves them and hands the
 * values to newInstance, the only caller of the StarsOnboardingViewModel constructor here. The
 * fields, the constructor, get, create and newInstance all use one parameter order, so a new
 * dependency has to be added to all five in the same position.
 */
package com.jalvelix.anniversary.ui.screens.onboarding;

import com.jalvelix.anniversary.ui.usecases.ApproveFriendshipUseCase;
import com.jalvelix.anniversary.ui.usecases.CheckLogInUserUseCase;
import com.jalvelix.anniversary.ui.usecases.DeleteUserAccountUseCase;
import com.jalvelix.anniversary.ui.usecases.GetAddressListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetCredentialsUseCase;
import com.jalvelix.anniversary.ui.usecases.GetFriendListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetFriendRequestsUseCase;
import com.jalvelix.anniversary.ui.usecases.GetLastReferrerUseCase;
import com.jalvelix.anniversary.ui.usecases.GetUserProfileUseCase;
import com.jalvelix.anniversary.ui.usecases.LogOutUserUseCase;
import com.jalvelix.anniversary.ui.usecases.RegistrationByEmailUseCase;
import com.jalvelix.anniversary.ui.usecases.SetCredentialsDataUseCase;
import com.jalvelix.anniversary.ui.usecases.SignUpFromVKUseCase;
import com.jalvelix.anniversary.ui.usecases.UpdateUserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StarsOnboardingViewModel_Factory implements Factory<StarsOnboardingViewModel> {
  /**
   * Fields hold providers, not resolved objects, so no use case is obtained until get() is called,
   * and each further get() asks every provider again.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetAddressListUseCase> getAddressListUseCaseProvider;

  private final Provider<RegistrationByEmailUseCase> registrationByEmailUseCaseProvider;

  private final Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider;

  private final Provider<LogOutUserUseCase> logOutUserUseCaseProvider;

  private final Provider<GetFriendListUseCase> getFriendListUseCaseProvider;

  /**
   * This is the ninth slot. The name starts with "set" but the type is ApproveFriendshipUseCase,
   * and it is wired by position to the ninth parameter of create, the constructor and newInstance.
   */
  private final Provider<ApproveFriendshipUseCase> setApproveFriendshipUseCaseProvider;

  private final Provider<GetFriendRequestsUseCase> getFriendRequestsUseCaseProvider;

  private final Provider<DeleteUserAccountUseCase> deleteUserAccountUseCaseProvider;

  private final Provider<SetCredentialsDataUseCase> setCredentialsDataUseCaseProvider;

  private final Provider<GetCredentialsUseCase> getCredentialsUseCaseProvider;

  private final Provider<GetLastReferrerUseCase> getLastReferrerUseCaseProvider;

  private final Provider<SignUpFromVKUseCase> signUpFromVKUseCaseProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider only
   * fails later, when get() dereferences it.
   */
  public StarsOnboardingViewModel_Factory(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetAddressListUseCase> getAddressListUseCaseProvider,
      Provider<RegistrationByEmailUseCase> registrationByEmailUseCaseProvider,
      Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<LogOutUserUseCase> logOutUserUseCaseProvider,
      Provider<GetFriendListUseCase> getFriendListUseCaseProvider,
      Provider<ApproveFriendshipUseCase> setApproveFriendshipUseCaseProvider,
      Provider<GetFriendRequestsUseCase> getFriendRequestsUseCaseProvider,
      Provider<DeleteUserAccountUseCase> deleteUserAccountUseCaseProvider,
      Provider<SetCredentialsDataUseCase> setCredentialsDataUseCaseProvider,
      Provider<GetCredentialsUseCase> getCredentialsUseCaseProvider,
      Provider<GetLastReferrerUseCase> getLastReferrerUseCaseProvider,
      Provider<SignUpFromVKUseCase> signUpFromVKUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getAddressListUseCaseProvider = getAddressListUseCaseProvider;
    this.registrationByEmailUseCaseProvider = registrationByEmailUseCaseProvider;
    this.checkLogInUserUseCaseProvider = checkLogInUserUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.updateUserProfileUseCaseProvider = updateUserProfileUseCaseProvider;
    this.logOutUserUseCaseProvider = logOutUserUseCaseProvider;
    this.getFriendListUseCaseProvider = getFriendListUseCaseProvider;
    this.setApproveFriendshipUseCaseProvider = setApproveFriendshipUseCaseProvider;
    this.getFriendRequestsUseCaseProvider = getFriendRequestsUseCaseProvider;
    this.deleteUserAccountUseCaseProvider = deleteUserAccountUseCaseProvider;
    this.setCredentialsDataUseCaseProvider = setCredentialsDataUseCaseProvider;
    this.getCredentialsUseCaseProvider = getCredentialsUseCaseProvider;
    this.getLastReferrerUseCaseProvider = getLastReferrerUseCaseProvider;
    this.signUpFromVKUseCaseProvider = signUpFromVKUseCaseProvider;
  }

  @Override
  public StarsOnboardingViewModel get() {
    // Makes fifteen Provider.get() calls, one per field, evaluated left to right. The dispatcher
    // is resolved first and SignUpFromVKUseCase last. If, for example, the fifth provider throws,
    // providers six to fifteen are never asked and no view model is built.
    return newInstance(defaultDispatcherProvider.get(), getAddressListUseCaseProvider.get(), registrationByEmailUseCaseProvider.get(), checkLogInUserUseCaseProvider.get(), getUserProfileUseCaseProvider.get(), updateUserProfileUseCaseProvider.get(), logOutUserUseCaseProvider.get(), getFriendListUseCaseProvider.get(), setApproveFriendshipUseCaseProvider.get(), getFriendRequestsUseCaseProvider.get(), deleteUserAccountUseCaseProvider.get(), setCredentialsDataUseCaseProvider.get(), getCredentialsUseCaseProvider.get(), getLastReferrerUseCaseProvider.get(), signUpFromVKUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and caches nothing, so two calls
   * return two distinct factories sharing the same providers.
   */
  public static StarsOnboardingViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetAddressListUseCase> getAddressListUseCaseProvider,
      Provider<RegistrationByEmailUseCase> registrationByEmailUseCaseProvider,
      Provider<CheckLogInUserUseCase> checkLogInUserUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<UpdateUserProfileUseCase> updateUserProfileUseCaseProvider,
      Provider<LogOutUserUseCase> logOutUserUseCaseProvider,
      Provider<GetFriendListUseCase> getFriendListUseCaseProvider,
      Provider<ApproveFriendshipUseCase> setApproveFriendshipUseCaseProvider,
      Provider<GetFriendRequestsUseCase> getFriendRequestsUseCaseProvider,
      Provider<DeleteUserAccountUseCase> deleteUserAccountUseCaseProvider,
      Provider<SetCredentialsDataUseCase> setCredentialsDataUseCaseProvider,
      Provider<GetCredentialsUseCase> getCredentialsUseCaseProvider,
      Provider<GetLastReferrerUseCase> getLastReferrerUseCaseProvider,
      Provider<SignUpFromVKUseCase> signUpFromVKUseCaseProvider) {
    // Passes the fifteen providers straight through in the order of its own parameters.
    return new StarsOnboardingViewModel_Factory(defaultDispatcherProvider, getAddressListUseCaseProvider, registrationByEmailUseCaseProvider, checkLogInUserUseCaseProvider, getUserProfileUseCaseProvider, updateUserProfileUseCaseProvider, logOutUserUseCaseProvider, getFriendListUseCaseProvider, setApproveFriendshipUseCaseProvider, getFriendRequestsUseCaseProvider, deleteUserAccountUseCaseProvider, setCredentialsDataUseCaseProvider, getCredentialsUseCaseProvider, getLastReferrerUseCaseProvider, signUpFromVKUseCaseProvider);
  }

  /**
   * Takes resolved dependencies directly, so callers can bypass providers. All fifteen parameter
   * types differ, so a swapped argument here is rejected at compile time instead of being wired
   * into the wrong slot.
   */
  public static StarsOnboardingViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetAddressListUseCase getAddressListUseCase,
      RegistrationByEmailUseCase registrationByEmailUseCase,
      CheckLogInUserUseCase checkLogInUserUseCase, GetUserProfileUseCase getUserProfileUseCase,
      UpdateUserProfileUseCase updateUserProfileUseCase, LogOutUserUseCase logOutUserUseCase,
      GetFriendListUseCase getFriendListUseCase,
      ApproveFriendshipUseCase setApproveFriendshipUseCase,
      GetFriendRequestsUseCase getFriendRequestsUseCase,
      DeleteUserAccountUseCase deleteUserAccountUseCase,
      SetCredentialsDataUseCase setCredentialsDataUseCase,
      GetCredentialsUseCase getCredentialsUseCase, GetLastReferrerUseCase getLastReferrerUseCase,
      SignUpFromVKUseCase signUpFromVKUseCase) {
    // Constructs a new StarsOnboardingViewModel on every call, and the argument order must match
    // that constructor's parameter list.
    return new StarsOnboardingViewModel(defaultDispatcher, getAddressListUseCase, registrationByEmailUseCase, checkLogInUserUseCase, getUserProfileUseCase, updateUserProfileUseCase, logOutUserUseCase, getFriendListUseCase, setApproveFriendshipUseCase, getFriendRequestsUseCase, deleteUserAccountUseCase, setCredentialsDataUseCase, getCredentialsUseCase, getLastReferrerUseCase, signUpFromVKUseCase);
  }
}
