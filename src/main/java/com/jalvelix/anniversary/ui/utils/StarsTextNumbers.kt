// Number texts for the stars screens: digit grouping and the points word.
package com.jalvelix.anniversary.ui.utils

/**
 * Digits are grouped by three with a space, for example 12345 gives "12 345".
 */
fun Int.toTextNumber(): String {
    val digits = kotlin.math.abs(this).toString().reversed().chunked(3).joinToString(" ").reversed()
    return if (this < 0) "-$digits" else digits
}

/**
 * The score with the Russian word for points in the matching form: 1 балл, 3 балла, 5 баллов.
 */
fun toBallText(score: Int): String {
    val last = kotlin.math.abs(score) % 100
    val word = when {
        last in 11..14 -> "баллов"
        last % 10 == 1 -> "балл"
        last % 10 in 2..4 -> "балла"
        else -> "баллов"
    }
    return "${score.toTextNumber()} $word"
}
