/*
 * Builds SongsViewModel objects for Dagger from providers of a coroutine dispatcher, the song list
 * use case and an AudioServiceConnection. Because the factory stores providers rather than values,
 * nothing is resolved until get() runs. At that point one value is taken from each provider and
 * passed to newInstance.
 */
package com.jalvelix.anniversary.ui.screens.songs;

import com.jalvelix.anniversary.ui.audioPlayer.AudioServiceConnection;
import com.jalvelix.anniversary.ui.usecases.GetSongListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SongsViewModel_Factory implements Factory<SongsViewModel> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<GetSongListUseCase> getSongListUseCaseProvider;

  private final Provider<AudioServiceConnection> audioServiceConnectionProvider;

  public SongsViewModel_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetSongListUseCase> getSongListUseCaseProvider,
      Provider<AudioServiceConnection> audioServiceConnectionProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.getSongListUseCaseProvider = getSongListUseCaseProvider;
    this.audioServiceConnectionProvider = audioServiceConnectionProvider;
  }

  /**
   * Reads the three providers in constructor order on every call and always returns a fresh
   * SongsViewModel.
   */
  @Override
  public SongsViewModel get() {
    return newInstance(defaultDispatcherProvider.get(), getSongListUseCaseProvider.get(), audioServiceConnectionProvider.get());
  }

  /**
   * Static equivalent of the constructor, which forwards its three providers unchanged.
   */
  public static SongsViewModel_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<GetSongListUseCase> getSongListUseCaseProvider,
      Provider<AudioServiceConnection> audioServiceConnectionProvider) {
    return new SongsViewModel_Factory(defaultDispatcherProvider, getSongListUseCaseProvider, audioServiceConnectionProvider);
  }

  /**
   * Can be used directly with ready-made dependencies. Its argument order matches the
   * SongsViewModel constructor it forwards to.
   */
  public static SongsViewModel newInstance(CoroutineDispatcher defaultDispatcher,
      GetSongListUseCase getSongListUseCase, AudioServiceConnection audioServiceConnection) {
    return new SongsViewModel(defaultDispatcher, getSongListUseCase, audioServiceConnection);
  }
}
