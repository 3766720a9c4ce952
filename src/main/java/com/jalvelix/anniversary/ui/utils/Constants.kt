/*
 * Compile-time constants shared across the UI, mostly tuning values split into phone and tablet
 * variants, plus string keys, a log tag, package identifiers and fixed dialog texts. Because they
 * are const val, each value is inlined wherever it is used.
 */
package com.jalvelix.anniversary.ui.utils

/**
 * Page size depends on form factor: 10 items on phones and 20 in the variant named TABLE.
 */
const val AWARDS_ITEM_PER_PAGE_PHONE = 10
const val AWARDS_ITEM_PER_PAGE_TABLE = 20
const val MAIN_SCREEN = "main"
const val HOME_PHOTOS_COUNT_COLUMNS_PHONE = 2
const val HOME_PHOTOS_COUNT_COLUMNS_TABLET = 4
const val MAIN_MOVIES_COUNT_COLUMNS_PHONE = 1
const val MAIN_MOVIES_COUNT_COLUMNS_TABLET = 1
const val NEWS_COUNT_COLUMNS_PHONE = 1
const val ODNA_COUNT_COLUMNS_PHONE = 1
const val ODNA_COUNT_COLUMNS_TABLET = 3
const val TOWN_HERO_COUNT_COLUMNS_PHONE = 1
const val TOWN_HERO_COUNT_COLUMNS_TABLET = 3
const val LETTERS_COUNT_COLUMNS_PHONE = 1
const val LETTERS_COUNT_COLUMNS_TABLET = 3
const val TOWN_GLORY_COUNT_COLUMNS_PHONE = 2
const val TOWN_GLORY_COUNT_COLUMNS_TABLET = 4
const val WEAPON_COUNT_COLUMNS_PHONE = 1
const val WEAPON_COUNT_COLUMNS_TABLET = 2
const val HISTORICAL_QUIZ_COUNT_COLUMNS_PHONE = 1
const val HISTORICAL_QUIZ_COUNT_COLUMNS_TABLET = 3
const val EVENTS_COUNT_COLUMNS_PHONE = 1
const val EVENTS_COUNT_COLUMNS_TABLET = 3
/**
 * These are Float fractions in the 0–1 range, not dimensions, and the tablet value is the smaller
 * of the two.
 */
const val HEIGHT_PHOTO_PHONE = 0.65f
const val HEIGHT_PHOTO_TABLET = 0.55f
const val NES_COUNT_COLUMNS_TABLET = 3
const val MOVIES_COUNT_COLUMNS_PHONE = 1
const val MOVIES_COUNT_COLUMNS_TABLET = 3
const val SELECTED_DATE = "selected date"
const val TRACK_NAME_COUNT_LINES = 2
const val SINGER_NAME_COUNT_LINES = 3
const val TAG = "MyLog"
const val RECOMMENDED_ITEM_ID = "townID"
const val MOVIE_ID = "movieId"
const val EXAMPLE_VIDEO_URI =
    "https://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4"
const val STAR_ID = "starId"
const val NEWS_ID = "newsId"
/**
 * Only events (3 vs 9) and town glory (6 vs 12) change their related-item counts by form factor.
 * All other related counts are 3.
 */
const val ODNA_RELATED_COUNT = 3
const val MOVIE_RELATED_COUNT = 3
const val TOWN_HERO_RELATED_COUNT_PHONE = 3
const val TOWN_HERO_RELATED_COUNT_TABLE = 3
const val HISTORICAL_QUIZ_RELATED_COUNT = 3
const val EVENT_RELATED_COUNT_PHONE = 3
const val EVENT_RELATED_COUNT_TABLE = 9
const val TOWN_GLORY_RELATED_COUNT_PHONE = 6
const val TOWN_GLORY_RELATED_COUNT_TABLE = 12
const val SINGLE_NEWS_RELATED_COUNT = 3
const val AUDIO_CHANEL_ID = "audio chanel id"
/**
 * These are Android application package identifiers for three external apps.
 */
const val VK_PACKAGE_NAME = "com.vkontakte.android"
const val OK_PACKAGE_NAME = "ru.ok.android"
const val TELEGRAM_PACKAGE_NAME = "org.telegram.messenger"
const val BLUR_RADIUS = 24
/**
 * These are user-facing texts in Russian for a connectivity-error dialog: a title, a message and
 * two button labels.
 */
const val INTERNET_ERROR_TITLE = "ПРОБЛЕМЫ СО СВЯЗЬЮ"
const val INTERNET_ERROR_MESSAGE = "Проверьте интернет-соединение и попробуйте снова"
const val INTERNET_ERROR_BUTTON_CLOSE = "ЗАКРЫТЬ"
const val INTERNET_ERROR_BUTTON_REFRESH = "ПЕРЕЗАГРУЗИТЬ"
const val PUBLIC_USER_ID = "public_usr_id"
const val CREDENTIALS = "YOUR_CREDENTIALS"
