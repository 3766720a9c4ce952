package com.jalvelix.anniversary.ui.screens.interactive;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of InteractiveViewModel, its key in the view model map that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class InteractiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static InteractiveViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.interactive.InteractiveViewModel";
}
