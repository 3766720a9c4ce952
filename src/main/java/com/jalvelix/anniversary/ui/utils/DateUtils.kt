/*
 * Helpers that convert between the app's "dd.MM.yyyy" strings, calendar numbers and display text,
 * and that count seconds from now to a "dd.MM.yyyy HH:mm:ss" moment. Month numbers are 1-based
 * throughout, so each Calendar access shifts by one. The countdowns differ in zone and offset:
 * secondsFromDate and dateToMillis parse in Europe/Moscow, and secondsToDate parses in the device
 * zone.
 */
package com.jalvelix.anniversary.ui.utils

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun getCurrentDate(): String {
    val calendar = Calendar.getInstance()
    return "${calendar[Calendar.DAY_OF_MONTH]}/${calendar[Calendar.MONTH] + 1}/${calendar[Calendar.YEAR]}"
}

fun getCurrentMonthNumber(): Int {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.MONTH) + 1
}

fun getCurrentDayNumber(): Int {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * Compares with the device clock only and ignores the year, so a yearly anniversary matches in
 * every year.
 */
fun isTodayDay(day: Int, month: Int): Boolean {
    val currentDay = getCurrentDayNumber()
    val currentMonth = getCurrentMonthNumber()
    return currentDay == day && currentMonth == month
}

/**
 * Only the month length is read, so for month 2 the result is 28 or 29 depending on the year.
 */
fun getDaysInMonth(year: Int, month: Int): Int {
    val calendar = Calendar.getInstance()
    calendar.set(year, month - 1, 1) // Месяцы начинаются с 0
    return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
}

/**
 * Calendar numbers Sunday as 1 and Monday as 2, so this remaps the result to 1 for Monday through
 * 7 for Sunday.
 */
fun getFirstDayOfWeek(year: Int, month: Int): Int {
    val calendar = Calendar.getInstance()
    calendar.set(year, month - 1, 1)
    val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
    // Возвращаем день недели, начиная с понедельника
    return if (dayOfWeek == Calendar.SUNDAY) 7 else dayOfWeek - 1
}

/**
 * SimpleDateFormat.parse throws ParseException on unparsable input, so orEmpty only covers a null
 * result.
 */
fun formatDate(inputDate: String): String {
    val inputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    val outputFormat = SimpleDateFormat("d MMMM yyyy", Locale("ru"))
    return inputFormat.parse(inputDate)?.let { outputFormat.format(it) }.orEmpty()
}

/**
 * The day is not used; month 3 gives "МАР" followed by the year, and a month outside 1..12 throws
 * ArrayIndexOutOfBoundsException.
 */
fun formatDate(day: Int, month: Int, year: Int): String {
    val monthsInLetters = arrayOf("ЯНВ", "ФЕВ", "МАР", "АПР", "МАЯ", "ИЮН", "ИЮЛ", "АВГ", "СЕН", "ОКТ", "НОЯ", "ДЕК")
    return "${monthsInLetters[month - 1]} $year"
}

/**
 * toIntOrNull drops leading zeros, so a day of "07" prints as 7; month 0 or 13 passes the checks
 * and then fails at the array index.
 */
fun formatDateFromString(dateString: String): String {
    // Разделяем строку на день, месяц и год
    val parts = dateString.split(".")
    if (parts.size != 3) {
        throw IllegalArgumentException("Неверный формат даты. Ожидалось 'dd.MM.yyyy'.")
    }

    val day = parts[0].toIntOrNull() ?: throw IllegalArgumentException("Неверный день.")
    val month = parts[1].toIntOrNull() ?: throw IllegalArgumentException("Неверный месяц.")
    val year = parts[2].toIntOrNull() ?: throw IllegalArgumentException("Неверный год.")

    val monthsInLetters = arrayOf("ЯНВ", "ФЕВ", "МАР", "АПР", "МАЯ", "ИЮН", "ИЮЛ", "АВГ", "СЕН", "ОКТ", "НОЯ", "ДЕК")

    // Форматируем дату
    return "$day ${monthsInLetters[month - 1]} $year"
}

/**
 * getDay, getMonth and getYear throw NumberFormatException on a non-numeric part, and
 * IndexOutOfBoundsException if there are too few dots.
 */
fun getDay(date: String): Int {
    return date.split(".")[0].toInt()
}

fun getMonth(date: String): Int {
    return date.split(".")[1].toInt()
}

fun getYear(date: String): Int {
    return date.split(".")[2].toInt()
}

/**
 * Subtracting the zone and DST offset before formatting in the device zone prints the UTC day: in
 * UTC+3, 21:00 UTC shows the same UTC day, not the next local day.
 */
fun convertMillisToDate(millis: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millis
    val timeZoneOffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
    calendar.add(Calendar.MILLISECOND, -timeZoneOffset)

    val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    return formatter.format(calendar.time)
}

/**
 * 125 gives "2:05"; minutes are not capped, so 3700 gives "61:40".
 */
fun secondsToTimeFormat(seconds: Int): String {

    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return String.format("%d:%02d", minutes, remainingSeconds)
}

/**
 * A date one hour ahead with duration 30 returns 5400, because the duration is added in minutes.
 */
fun secondsFromDate(dateString: String, duration: Int): Long {
    val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())

    // Установить часовой пояс на Московский
    dateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")

    val anniversaryDate = dateFormat.parse(dateString)
    val currentDate = Date()

    if (anniversaryDate != null) {
        val timeDifferenceMillis = anniversaryDate.time + duration * 60000 - currentDate.time
        return timeDifferenceMillis / 1000
    } else {
        throw IllegalArgumentException("Invalid date format")
    }
}

fun secondsFromDate(dateString: String): Long {
    val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
    val anniversaryDate = dateFormat.parse(dateString)
    val currentDate = Date()
    if (anniversaryDate != null) {
        // Counts down to 1,800,000 ms (30 minutes) before the parsed moment, so a date one hour
        // ahead returns 1800.
        val timeDifferenceMillis = anniversaryDate.time-1800000 - currentDate.time
        return timeDifferenceMillis / 1000
    } else {
        throw IllegalArgumentException("Invalid date format")
    }
}

/**
 * The same string gives a different result from secondsFromDate whenever the device zone is not
 * Europe/Moscow.
 */
fun secondsToDate(dateString: String): Long {
    val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    // Установить часовой пояс на часовой пояс устройства
    dateFormat.timeZone = TimeZone.getDefault()
    
    val anniversaryDate = dateFormat.parse(dateString)
    val currentDate = Date()

    anniversaryDate?.let {
        val millis = it.time
        Log.d("MyLog", "Установка уведомления на время: $it, mls = $millis")
    }

    return if (anniversaryDate != null) {
        val timeDifferenceMillis = anniversaryDate.time - currentDate.time
        timeDifferenceMillis / 1000
    } else {
        throw IllegalArgumentException("Invalid date format")
    }
}

@Throws(ParseException::class)
fun dateToMillis(dateString: String): Long {
    val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
    val anniversaryDate = dateFormat.parse(dateString) ?: throw IllegalArgumentException("Invalid date format")

    return anniversaryDate.time
}
