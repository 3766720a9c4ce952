/*
 * Builds AudioPlayerManager from an AudioServiceConnection and a MiniPlayerService supplied
 * through providers. The constructor and create() only keep the providers. get() resolves both and
 * passes them to newInstance, which calls the AudioPlayerManager constructor directly.
 */
package com.jalvelix.anniversary.ui.audioPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlayerManager_Factory implements Factory<AudioPlayerManager> {
  private final Provider<AudioServiceConnection> audioServiceConnectionProvider;

  private final Provider<MiniPlayerService> miniPlayerServiceProvider;

  public AudioPlayerManager_Factory(
      Provider<AudioServiceConnection> audioServiceConnectionProvider,
      Provider<MiniPlayerService> miniPlayerServiceProvider) {
    this.audioServiceConnectionProvider = audioServiceConnectionProvider;
    this.miniPlayerServiceProvider = miniPlayerServiceProvider;
  }

  @Override
  public AudioPlayerManager get() {
    // Each call yields a new manager; whether two managers share the same connection or mini
    // player service depends on how those bindings are scoped, since this factory does no caching
    // of its own.
    return newInstance(audioServiceConnectionProvider.get(), miniPlayerServiceProvider.get());
  }

  public static AudioPlayerManager_Factory create(
      Provider<AudioServiceConnection> audioServiceConnectionProvider,
      Provider<MiniPlayerService> miniPlayerServiceProvider) {
    return new AudioPlayerManager_Factory(audioServiceConnectionProvider, miniPlayerServiceProvider);
  }

  public static AudioPlayerManager newInstance(AudioServiceConnection audioServiceConnection,
      MiniPlayerService miniPlayerService) {
    // Arguments go through unchanged, so the caller of this static method controls exactly which
    // connection and service instances the manager receives.
    return new AudioPlayerManager(audioServiceConnection, miniPlayerService);
  }
}
