/*
 * Builds MainViewModel instances from ten injected providers: a coroutine dispatcher, an
 * ExoPlayer, an Android Context, and use cases for sections, songs, banners, network observation,
 * the last referrer id, and reading and writing a store parameter. The constructor and create only
 * store the providers. The get() method resolves all ten and passes them to newInstance, which
 * calls MainViewModel's constructor, so each get() produces a new view model. Nothing is cached
 * between calls.
 */
package com.jalvelix.anniversary.ui.screens.main;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.jalvelix.anniversary.ui.usecases.GetBannerUseCase;
import com.jalvelix.anniversary.ui.usecases.GetSectionListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase;
import com.jalvelix.anniversary.ui.usecases.GetStoreParameterUseCase;
import com.jalvelix.anniversary.ui.usecases.ObserveNetworkConnectionUseCase;
import com.jalvelix.anniversary.ui.usecases.SetLastReferrerIdUseCase;
import com.jalvelix.anniversary.ui.usecases.SetStoreParameterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Each field is a Provider rather than a value, so a dependency is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetSectionListUseCase> getSectionListUseCaseProvider;

  /**
   * Whether successive get() calls receive the same ExoPlayer or Context depends on how these
   * providers are bound, not on this class.
   */
  private final Provider<ExoPlayer> exoPlayerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetSongListUseCase> getSongListUseCaseProvider;

  private final Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider;

  private final Provider<SetLastReferrerIdUseCase> setLastReferrerIdUseCaseProvider;

  private final Provider<SetStoreParameterUseCase> setStoreParameterUseCaseProvider;

  private final Provider<GetStoreParameterUseCase> getStoreParameterUseCaseProvider;

  private final Provider<GetBannerUseCase> getBannerUseCaseProvider;

  public MainViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetSectionListUseCase> getSectionListUseCaseProvider,
      Provider<ExoPlayer> exoPlayerProvider, Provider<Context> contextProvider,
      Provider<GetSongListUseCase> getSongListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider,
      Provider<SetLastReferrerIdUseCase> setLastReferrerIdUseCaseProvider,
      Provider<SetStoreParameterUseCase> setStoreParameterUseCaseProvider,
      Provider<GetStoreParameterUseCase> getStoreParameterUseCaseProvider,
      Provider<GetBannerUseCase> getBannerUseCaseProvider) {
    // Providers are stored without null checks, so a null one fails with NullPointerException only
    // when get() reaches it.
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getSectionListUseCaseProvider = getSectionListUseCaseProvider;
    this.exoPlayerProvider = exoPlayerProvider;
    this.contextProvider = contextProvider;
    this.getSongListUseCaseProvider = getSongListUseCaseProvider;
    this.observeNetworkConnectionUseCaseProvider = observeNetworkConnectionUseCaseProvider;
    this.setLastReferrerIdUseCaseProvider = setLastReferrerIdUseCaseProvider;
    this.setStoreParameterUseCaseProvider = setStoreParameterUseCaseProvider;
    this.getStoreParameterUseCaseProvider = getStoreParameterUseCaseProvider;
    this.getBannerUseCaseProvider = getBannerUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // The arguments are evaluated left to right, so the ten providers are asked in constructor
    // order, with the dispatcher first and the banner use case last. If one throws, the remaining
    // providers are not asked and no view model is built.
    return newInstance(defaultDispatcherProvider.get(), getSectionListUseCaseProvider.get(), exoPlayerProvider.get(), contextProvider.get(), getSongListUseCaseProvider.get(), observeNetworkConnectionUseCaseProvider.get(), setLastReferrerIdUseCaseProvider.get(), setStoreParameterUseCaseProvider.get(), getStoreParameterUseCaseProvider.get(), getBannerUseCaseProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetSectionListUseCase> getSectionListUseCaseProvider,
      Provider<ExoPlayer> exoPlayerProvider, Provider<Context> contextProvider,
      Provider<GetSongListUseCase> getSongListUseCaseProvider,
      Provider<ObserveNetworkConnectionUseCase> observeNetworkConnectionUseCaseProvider,
      Provider<SetLastReferrerIdUseCase> setLastReferrerIdUseCaseProvider,
      Provider<SetStoreParameterUseCase> setStoreParameterUseCaseProvider,
      Provider<GetStoreParameterUseCase> getStoreParameterUseCaseProvider,
      Provider<GetBannerUseCase> getBannerUseCaseProvider) {
    // Same as calling the public constructor with the same ten providers in the same order.
    return new MainViewModel_Factory(defaultDispatcherProvider, getSectionListUseCaseProvider, exoPlayerProvider, contextProvider, getSongListUseCaseProvider, observeNetworkConnectionUseCaseProvider, setLastReferrerIdUseCaseProvider, setStoreParameterUseCaseProvider, getStoreParameterUseCaseProvider, getBannerUseCaseProvider);
  }

  /**
   * Lets a caller that already holds all ten dependencies build a view model without going through
   * the providers.
   */
  public static MainViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetSectionListUseCase getSectionListUseCase, ExoPlayer exoPlayer, Context context,
      GetSongListUseCase getSongListUseCase,
      ObserveNetworkConnectionUseCase observeNetworkConnectionUseCase,
      SetLastReferrerIdUseCase setLastReferrerIdUseCase,
      SetStoreParameterUseCase setStoreParameterUseCase,
      GetStoreParameterUseCase getStoreParameterUseCase,
      GetBannerUseCase getBannerUseCase) {
    // The ten arguments are positional, but all have distinct types. A parameter reordering in
    // MainViewModel's constructor therefore fails compilation here, rather than passing, for
    // example, the Context where the ExoPlayer belongs.
    return new MainViewModel(defaultDispatcher, getSectionListUseCase, exoPlayer, context, getSongListUseCase, observeNetworkConnectionUseCase, setLastReferrerIdUseCase, setStoreParameterUseCase, getStoreParameterUseCase, getBannerUseCase);
  }
}
