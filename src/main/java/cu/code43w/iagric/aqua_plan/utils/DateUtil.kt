/*
 * Date helpers built on SimpleDateFormat in the default locale and time zone. The window checks
 * format today's date with dateFormat and add a clock time. They then parse the result back with
 * dateTimeFormat, so each bound falls on a whole second.
 */
package cu.code43w.iagric.aqua_plan.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

const val dateFormat = "dd/MM/yy"
const val timeFormat = "HH:mm:ss"
const val dateTimeFormat = "$dateFormat $timeFormat"
const val dateFormatApi = "yyyy-MM-dd"

fun getNow(): Date = Calendar.getInstance().time

@Throws(ParseException::class)
fun Date.isToday(): Boolean {
    val start = "${getNow().toString(dateFormat)} 00:00:00".toDate()
    val end = "${getNow().toString(dateFormat)} 23:59:59".toDate()
    // Both bounds are inclusive: 23:59:59.000 matches, but 23:59:59.500 is after end and fails.
    return (this.after(start) || time == start.time) && (this.before(end) || time == end.time)
}

@Throws(ParseException::class)
fun Date.isDay(): Boolean {
    val start = "${getNow().toString(dateFormat)} 00:00:00".toDate()
    val end = "${getNow().toString(dateFormat)} 13:30:00".toDate()
    return (this.after(start) || time == start.time) && (this.before(end) || time == end.time)
}

@Throws(ParseException::class)
fun Date.isNight(): Boolean {
    // Times from 13:30 to 15:00, and after 21:30, fall in neither isDay nor isNight.
    val start = "${getNow().toString(dateFormat)} 15:00:00".toDate()
    val end = "${getNow().toString(dateFormat)} 21:30:00".toDate()
    return (this.after(start) || time == start.time) && (this.before(end) || time == end.time)
}

fun Date.toString(format: String = dateTimeFormat, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(format, locale).format(this)

/**
 * With timeFormat, "08:15:00" is read as today at 08:15:00; other formats parse the string as
 * given. Input that cannot be parsed throws ParseException.
 */
@Throws(ParseException::class)
fun String.toDate(format: String = dateTimeFormat, locale: Locale = Locale.getDefault()): Date =
        if (format == timeFormat) SimpleDateFormat(dateTimeFormat, locale).parse("${getNow().toString(dateFormat)} $this")!!
        else SimpleDateFormat(format, locale).parse(this)!!
