/*
 * Declares one hook for injecting dependencies into an AudioService that already exists.
 */
package com.jalvelix.anniversary.ui.audioPlayer;

public interface AudioService_GeneratedInjector {
  void injectAudioService(AudioService audioService);
}
