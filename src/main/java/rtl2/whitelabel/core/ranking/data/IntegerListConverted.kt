/*
 * Room type converter for List<Int> columns, registered on RankingDB.
 */
package rtl2.whitelabel.core.ranking.data

import androidx.room.TypeConverter

/**
 * Stores a list of ids as one comma-separated column, for example "3,1,2".
 */
class IntegerListConverted {

    @TypeConverter
    fun fromList(list: List<Int>?): String? = list?.joinToString(",")

    /**
     * Example: "3,1,2" gives [3,1,2]; an empty string gives an empty list.
     */
    @TypeConverter
    fun toList(value: String?): List<Int>? =
        value?.split(",")?.filter { it.isNotEmpty() }?.map { it.toInt() }
}
