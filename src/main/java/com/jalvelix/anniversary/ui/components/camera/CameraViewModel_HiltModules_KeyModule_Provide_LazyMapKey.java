package com.jalvelix.anniversary.ui.components.camera;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of CameraViewModel, its key in the set of view model keys that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class CameraViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static CameraViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.components.camera.CameraViewModel";
}
