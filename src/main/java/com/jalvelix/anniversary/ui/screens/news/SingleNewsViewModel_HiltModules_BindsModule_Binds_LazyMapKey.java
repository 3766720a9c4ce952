package com.jalvelix.anniversary.ui.screens.news;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of SingleNewsViewModel, its key in the view model map that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class SingleNewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SingleNewsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.news.SingleNewsViewModel";
}
