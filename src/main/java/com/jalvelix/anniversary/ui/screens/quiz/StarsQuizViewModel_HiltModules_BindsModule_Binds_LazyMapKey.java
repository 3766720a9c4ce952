package com.jalvelix.anniversary.ui.screens.quiz;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of StarsQuizViewModel, its key in the view model map that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class StarsQuizViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static StarsQuizViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.quiz.StarsQuizViewModel";
}
