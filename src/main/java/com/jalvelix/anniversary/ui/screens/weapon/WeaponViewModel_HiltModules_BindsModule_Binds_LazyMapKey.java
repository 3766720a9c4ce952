package com.jalvelix.anniversary.ui.screens.weapon;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of WeaponViewModel, its key in the view model map that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class WeaponViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static WeaponViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.weapon.WeaponViewModel";
}
