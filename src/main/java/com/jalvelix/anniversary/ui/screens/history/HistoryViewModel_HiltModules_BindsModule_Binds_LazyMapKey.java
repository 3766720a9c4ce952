package com.jalvelix.anniversary.ui.screens.history;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of HistoryViewModel, its key in the view model map that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static HistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.history.HistoryViewModel";
}
