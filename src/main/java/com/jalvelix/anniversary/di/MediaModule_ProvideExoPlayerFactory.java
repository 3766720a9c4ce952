package com.jalvelix.anniversary.di;

import android.content.Context;
import androidx.media3.exoplayer.ExoPlayer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ExoPlayer through the held MediaModule instance's provideExoPlayer.
 * Held like the other module factories: Dagger reads the Kotlin module from its class file and
 * writes no factory for it.
 */
public final class MediaModule_ProvideExoPlayerFactory implements Factory<ExoPlayer> {
  private final MediaModule module;
  private final Provider<Context> contextProvider;

  public MediaModule_ProvideExoPlayerFactory(MediaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoPlayer get() {
    return provideExoPlayer(module, contextProvider.get());
  }

  public static MediaModule_ProvideExoPlayerFactory create(MediaModule module, Provider<Context> contextProvider) {
    return new MediaModule_ProvideExoPlayerFactory(module, contextProvider);
  }

  public static ExoPlayer provideExoPlayer(MediaModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayer(context));
  }
}
