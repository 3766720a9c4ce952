/*
 * Enumerates letter themes; each carries its Cyrillic label in theme, ALL included.
 */
package com.jalvelix.anniversary.domain.models

enum class LetterTheme(val theme:String ) {
    ALL("ВСЕ"),
    FAMILY("СЕМЬЯ"),
    WAR_OPERATIONS("ВОЕННЫЕ ОПЕРАЦИИ"),
    VICTORY("ПОБЕДА")
    }
