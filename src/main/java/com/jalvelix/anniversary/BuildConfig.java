package com.jalvelix.anniversary;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String API_URL = "https://backend.example/api/";

  public static final String GEO_SUGGEST_API_KEY = "YOUR_GEO_SUGGEST_API_KEY";

  public static final String GEO_SUGGEST_URL = "https://suggest-maps.yandex.ru/v1/suggest";

  public static final String MAPKIT_API_KEY = "YOUR_MAPKIT_API_KEY";

  public static final String APPLICATION_ID = "com.jalvelix.anniversary";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 32;

  public static final String VERSION_NAME = "1.0.32";
}
