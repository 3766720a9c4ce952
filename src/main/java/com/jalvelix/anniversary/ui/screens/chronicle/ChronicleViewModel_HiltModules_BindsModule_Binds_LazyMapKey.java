package com.jalvelix.anniversary.ui.screens.chronicle;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of ChronicleViewModel, its key in the view model map that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class ChronicleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ChronicleViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.chronicle.ChronicleViewModel";
}
