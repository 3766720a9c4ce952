package com.jalvelix.anniversary.ui.audioPlayer;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of SingleTrackViewModel, its key in the set of view model keys that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class SingleTrackViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SingleTrackViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.audioPlayer.SingleTrackViewModel";
}
