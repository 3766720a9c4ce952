package com.jalvelix.anniversary.ui.screens.notifications;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name of NotificationViewModel, its key in the view model map that Hilt's view model factory reads. Held like the module's
 * factories, since Dagger does not process the module itself.
 */
@IdentifierNameString
public final class NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static NotificationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jalvelix.anniversary.ui.screens.notifications.NotificationViewModel";
}
