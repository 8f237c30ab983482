/*
 * Stand-in for the secure preferences library (com.prashantsolanki:secureprefmanager), which the
 * registry does not serve. Only the calls the app makes are here: typed get/set of single values.
 * Values are kept in a private SharedPreferences file of the app; they are not encrypted.
 */
package com.prashantsolanki.secureprefmanager;

import android.content.Context;
import android.content.SharedPreferences;

public final class SecurePrefManager {

    static final String PREFS_NAME = "secure_pref_manager";

    private final SharedPreferences prefs;

    private SecurePrefManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SecurePrefManager with(Context context) {
        return new SecurePrefManager(context);
    }

    public Getter get(String key) {
        return new Getter(key);
    }

    public Setter set(String key) {
        return new Setter(key);
    }

    public final class Getter {
        private final String key;

        Getter(String key) {
            this.key = key;
        }

        public <T> TypedGetter<T> defaultValue(T defaultValue) {
            return new TypedGetter<>(key, defaultValue);
        }
    }

    public final class TypedGetter<T> {
        private final String key;
        private final T defaultValue;

        TypedGetter(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public T go() {
            if (!prefs.contains(key)) return defaultValue;
            Object value;
            if (defaultValue instanceof Boolean) value = prefs.getBoolean(key, (Boolean) defaultValue);
            else if (defaultValue instanceof Integer) value = prefs.getInt(key, (Integer) defaultValue);
            else if (defaultValue instanceof Long) value = prefs.getLong(key, (Long) defaultValue);
            else if (defaultValue instanceof Float) value = prefs.getFloat(key, (Float) defaultValue);
            else value = prefs.getString(key, (String) defaultValue);
            return (T) value;
        }
    }

    public final class Setter {
        private final String key;

        Setter(String key) {
            this.key = key;
        }

        public <T> TypedSetter<T> value(T value) {
            return new TypedSetter<>(key, value);
        }
    }

    public final class TypedSetter<T> {
        private final String key;
        private final T value;

        TypedSetter(String key, T value) {
            this.key = key;
            this.value = value;
        }

        public void go() {
            SharedPreferences.Editor editor = prefs.edit();
            if (value == null) editor.remove(key);
            else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Long) editor.putLong(key, (Long) value);
            else if (value instanceof Float) editor.putFloat(key, (Float) value);
            else editor.putString(key, value.toString());
            editor.apply();
        }
    }
}
