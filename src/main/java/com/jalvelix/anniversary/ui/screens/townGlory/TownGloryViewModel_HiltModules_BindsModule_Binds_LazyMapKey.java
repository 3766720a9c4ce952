package com.jalvelix.anniversary.ui.screens.townGlory;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of TownGloryViewModel, its key in the view model map that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class TownGloryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static TownGloryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.townGlory.TownGloryViewModel";
}
