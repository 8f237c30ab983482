package rtl2.whitelabel.core.feed.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import rtl2.whitelabel.core.feed.data.DateString

/**
 * Custom deserializer to handle both date formats coming from the json:
 * a plain string, or an object holding the string in its "date" field.
 */
internal class DateStringDeserializer : JsonDeserializer<DateString> {

    /**
     * Returning null lets the field stay null instead of failing the whole response.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, ctx: JsonDeserializationContext?): DateString? {
        return when {
            // An object without a "date" field gives null rather than an empty DateString.
            json is JsonObject -> DateString(json.get("date")?.takeUnless { it.isJsonNull }?.asString ?: return null)
            // A primitive that is not a string, such as a number or boolean, is treated as no
            // date.
            json != null && json.asJsonPrimitive.isString -> DateString(json.asString)
            else -> null
        }
    }
}
