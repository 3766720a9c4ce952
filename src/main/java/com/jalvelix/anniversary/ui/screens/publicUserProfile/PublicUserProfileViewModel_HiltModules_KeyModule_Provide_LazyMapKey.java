package com.jalvelix.anniversary.ui.screens.publicUserProfile;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of PublicUserProfileViewModel, its key in the set of view model keys that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class PublicUserProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PublicUserProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.publicUserProfile.PublicUserProfileViewModel";
}
