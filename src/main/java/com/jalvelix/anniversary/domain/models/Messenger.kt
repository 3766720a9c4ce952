/*
 * Describes a messenger by name, package, login and two yes/no flags; Telegram is the only entry.
 */
package com.jalvelix.anniversary.domain.models

enum class Messenger(
    val messengerName: String,
    val packageName: String,
    val userLogin: String,
    val isHavePhone: Boolean,
    val isHaveLogin: Boolean,
) {
    TELEGRAM("Telegram", "org.telegram.messenger", "telegram_user", true, true);
}
