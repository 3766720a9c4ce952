package com.jalvelix.anniversary.ui.screens.onboarding;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of StarsOnboardingViewModel, its key in the set of view model keys that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class StarsOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static StarsOnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.onboarding.StarsOnboardingViewModel";
}
