/*
 * Converts the options column of TopOrFlopModel to JSON and back, with null passing through in
 * both directions.
 */
package rtl2.whitelabel.core.topOrFlop.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores the option results of a top-or-flop as a JSON string.
 */
class TopOrFlopResultsConverter {

    @TypeConverter
    fun fromResults(results: MutableList<TopOrFlopResultModel>?): String? =
        results?.let { Gson().toJson(it) }

    @TypeConverter
    fun toResults(json: String?): MutableList<TopOrFlopResultModel>? =
        json?.let { Gson().fromJson(it, object : TypeToken<MutableList<TopOrFlopResultModel>>() {}.type) }
}
