/*
 * Creates PhotosViewModel instances for Dagger from four providers: a dispatcher, two use cases
 * that fetch photo lists and category photo bank item lists, and a network-connection use case.
 * get resolves every provider again on each call and forwards the results to newInstance, which is
 * the only caller of the view model constructor. create wraps existing providers in a new factory.
 * The fields, the constructor, create, get and newInstance must all change together whenever the
 * view model's constructor changes.
 */
package com.jalvelix.anniversary.ui.screens.photoBank;

import com.jalvelix.anniversary.ui.usecases.GetCategoryPhotoBankItemListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetPhotoListUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PhotosViewModel_Factory implements Factory<PhotosViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetPhotoListUseCase> getPhotoListUseCaseProvider;

  /**
   * Each provider field is final and assigned once in the constructor, so the set of dependencies
   * is fixed for the factory's lifetime.
   */
  private final Provider<GetCategoryPhotoBankItemListUseCase> getCategoryPhotoBankItemListUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  public PhotosViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetPhotoListUseCase> getPhotoListUseCaseProvider,
      Provider<GetCategoryPhotoBankItemListUseCase> getCategoryPhotoBankItemListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getPhotoListUseCaseProvider = getPhotoListUseCaseProvider;
    this.getCategoryPhotoBankItemListUseCaseProvider = getCategoryPhotoBankItemListUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
  }

  @Override
  public PhotosViewModel get() {
    // The arguments are resolved in constructor order, and every call returns a new view model
    // with no caching in this class.
    return newInstance(defaultDispatcherProvider.get(), getPhotoListUseCaseProvider.get(), getCategoryPhotoBankItemListUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get());
  }

  public static PhotosViewModel_Factory create(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetPhotoListUseCase> getPhotoListUseCaseProvider,
      Provider<GetCategoryPhotoBankItemListUseCase> getCategoryPhotoBankItemListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider) {
    return new PhotosViewModel_Factory(defaultDispatcherProvider, getPhotoListUseCaseProvider, getCategoryPhotoBankItemListUseCaseProvider, observeNetworkConnectionUseCaseProvider);
  }

  /**
   * Builds the view model directly when all four dependencies are already at hand, without going
   * through any Provider.
   */
  public static PhotosViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetPhotoListUseCase getPhotoListUseCase,
      GetCategoryPhotoBankItemListUseCase getCategoryPhotoBankItemListUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase) {
    return new PhotosViewModel(defaultDispatcher, getPhotoListUseCase, getCategoryPhotoBankItemListUseCase, observeNetworkConnectionUseCase);
  }
}
