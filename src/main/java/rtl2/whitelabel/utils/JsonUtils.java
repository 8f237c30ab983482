/*
 * Serializes objects to JSON and parses JSON into a given class using the shared Gson instance
 * from AppUtils.
 */
package rtl2.whitelabel.utils;

import app.util.log.AppUtils;

public abstract class JsonUtils {

    public static <T> T fromJson2(String json, Class<T> classOfT) {
        return AppUtils.getGson().fromJson(json, classOfT);
    }

    public static String toJson2(Object src) {
        return AppUtils.getGson().toJson(src);
    }
}
