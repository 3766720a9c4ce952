package com.jalvelix.anniversary.ui.navigation

import android.util.Log

/**
 * Keys are ignored and null values are skipped, so "a".appendParams("x" to 1, "y" to null, "z" to
 * "b") gives "a/1/b".
 */
fun String.appendParams(vararg params: Pair<String, Any?>): String {

    val builder = StringBuilder(this)

    // Each non-null value is appended as a path segment
    params.forEach { pair ->
        pair.second?.toString()?.let { parameterValue ->
            builder.append("/$parameterValue")
        }
    }
    Log.d("MyLog","builder 2 = $builder")
    return builder.toString()
}
