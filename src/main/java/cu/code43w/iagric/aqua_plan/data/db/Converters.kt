/*
 * Room type converters stored as pairs of inverses: a date is kept as epoch milliseconds and an
 * integer list as comma-joined text, so values read back as they were written.
 */
package cu.code43w.iagric.aqua_plan.data.db

import androidx.room.TypeConverter
import java.util.Date

class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromStringList(value: String?): List<Int>? {
        // An empty list is stored as "", which has no numbers to parse
        return value?.let { if (it.isEmpty()) emptyList() else it.split(",").map { s -> s.toInt() } }
    }

    /**
     * listOf(3, 14) becomes "3,14" and parses back to [3, 14]; an empty list becomes "", which
     * fromStringList turns back into an empty list.
     */
    @TypeConverter
    fun listToString(data: List<Int>?): String? {
        return data?.joinToString(",")
    }
}
