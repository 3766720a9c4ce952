package com.jalvelix.anniversary.di;

/**
 * Entry point to inject the fields/methods needed by field/method injection.
 */
public interface App_GeneratedInjector {
  /**
   * Writes dependencies into the passed App instance itself; nothing is returned.
   */
  void injectApp(App app);
}
