/*
 * Converts a swiper's candidate list to JSON for storage and back when read, with null passing
 * through in both directions.
 */
package rtl2.whitelabel.core.swiper.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores the candidate list of a swiper as a JSON string.
 */
class SwiperTypeConverter {

    @TypeConverter
    fun fromCandidates(candidates: MutableList<SwiperCandidateModel>?): String? =
        candidates?.let { Gson().toJson(it) }

    @TypeConverter
    fun toCandidates(json: String?): MutableList<SwiperCandidateModel>? =
        json?.let { Gson().fromJson(it, object : TypeToken<MutableList<SwiperCandidateModel>>() {}.type) }
}
