package rtl2.whitelabel.core.ralreLia.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores the option results of a top-or-flop as a JSON string.
 */
class RalreLiaResultsConverter {

    @TypeConverter
    fun fromResults(results: MutableList<RalreLiaResultModel>?): String? =
        results?.let { Gson().toJson(it) }

    @TypeConverter
    fun toResults(json: String?): MutableList<RalreLiaResultModel>? =
        json?.let { Gson().fromJson(it, object : TypeToken<MutableList<RalreLiaResultModel>>() {}.type) }
}
