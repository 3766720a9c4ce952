package com.jalvelix.anniversary.ui.screens.awards;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of OrdersViewModel, its key in the view model map that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static OrdersViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.awards.OrdersViewModel";
}
