package rtl2.whitelabel.core.start.net

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type
import rtl2.whitelabel.core.feed.data.DateString

class StartPageDateDeserializer: JsonDeserializer<DateString> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DateString? {
        // For an object, the "date" member is read; a missing or null member gives null. Non-string
        // primitives also give null.
        return if (json is JsonObject)
            json.get("date")?.takeUnless { it.isJsonNull }?.asString?.let { DateString(it) }
        //the date may also come as a plain string without a container object
        else
            json?.asJsonPrimitive?.takeIf { it.isString }?.asString?.let { DateString(it) }
    }

}
