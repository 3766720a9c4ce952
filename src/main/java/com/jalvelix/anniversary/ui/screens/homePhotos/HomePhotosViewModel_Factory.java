/*
 * Creates HomePhotosViewModel objects from a coroutine dispatcher and four use cases for loading
 * home photos, reading page info, sending a photo and watching the network. Each dependency is
 * held as a Provider that is set once in the constructor. get() resolves the providers in
 * constructor order and forwards the values to newInstance, which calls the view model
 * constructor. create() builds the factory from the same five providers.
 */
package com.jalvelix.anniversary.ui.screens.homePhotos;

import com.jalvelix.anniversary.ui.usecases.GetHomePhotosUseCase;
import com.jalvelix.anniversary.ui.usecases.GetPageInfoUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;
import com.jalvelix.anniversary.ui.usecases.SendHomePhotoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomePhotosViewModel_Factory implements Factory<HomePhotosViewModel> {
  /**
   * Its value becomes the first constructor argument; the binding behind this provider decides
   * which dispatcher that is.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetHomePhotosUseCase> getHomePhotosUseCaseProvider;

  private final Provider<GetPageInfoUseCase> getPageInfoUseCaseProvider;

  private final Provider<SendHomePhotoUseCase> sendHomePhotoUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public HomePhotosViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetHomePhotosUseCase> getHomePhotosUseCaseProvider,
      Provider<GetPageInfoUseCase> getPageInfoUseCaseProvider,
      Provider<SendHomePhotoUseCase> sendHomePhotoUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getHomePhotosUseCaseProvider = getHomePhotosUseCaseProvider;
    this.getPageInfoUseCaseProvider = getPageInfoUseCaseProvider;
    this.sendHomePhotoUseCaseProvider = sendHomePhotoUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public HomePhotosViewModel get() {
    // Resolves every provider on each call, so two view models built here share a use case only if
    // that use case's binding is scoped.
    return newInstance(defaultDispatcherProvider.get(), getHomePhotosUseCaseProvider.get(), getPageInfoUseCaseProvider.get(), sendHomePhotoUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static HomePhotosViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetHomePhotosUseCase> getHomePhotosUseCaseProvider,
      Provider<GetPageInfoUseCase> getPageInfoUseCaseProvider,
      Provider<SendHomePhotoUseCase> sendHomePhotoUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new HomePhotosViewModel_Factory(defaultDispatcherProvider, getHomePhotosUseCaseProvider, getPageInfoUseCaseProvider, sendHomePhotoUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  /**
   * Parameter order matches the HomePhotosViewModel constructor. A new dependency there also needs
   * a field, a constructor parameter, a create() parameter and a get() argument here.
   */
  public static HomePhotosViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetHomePhotosUseCase getHomePhotosUseCase, GetPageInfoUseCase getPageInfoUseCase,
      SendHomePhotoUseCase sendHomePhotoUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    return new HomePhotosViewModel(defaultDispatcher, getHomePhotosUseCase, getPageInfoUseCase, sendHomePhotoUseCase, observeNetworkConnectionUseCase);
  }
}
