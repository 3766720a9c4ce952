/*
 * Formats Unix timestamps and checks expiry with the same date pattern, so a string made by one
 * method parses in the other.
 */
package com.jalvelix.anniversary.data.helpers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

const val DEFAULT_TOKEN_DATA_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'+'SSSS"

class HandleDates {

    fun convertUnixTimestampToDateString(timestamp: Long): String {
        val date = Date(timestamp * 1000) // Умножаем на 1000, чтобы преобразовать в миллисекунды
        val dateFormat = SimpleDateFormat(DEFAULT_TOKEN_DATA_FORMAT)

        return dateFormat.format(date)

    }

    @Throws(ParseException::class)
    fun isDateExpired(expiryDateString: String): Boolean {
        val dateFormat = SimpleDateFormat(DEFAULT_TOKEN_DATA_FORMAT, Locale.getDefault())
        val currentDate = Calendar.getInstance().time
        val expiryDate = dateFormat.parse(expiryDateString)

        // True only when now is strictly later than the parsed expiry; an equal instant counts as
        // not expired.
        return currentDate.after(expiryDate)
    }
}
