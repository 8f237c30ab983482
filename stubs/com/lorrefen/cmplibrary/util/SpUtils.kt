/*
 * Stand-in for the consent management library (com.lorrefen.cmplibrary), which the registry does
 * not serve. The consent the stand-in keeps on the device (see creation.delegate).
 */
package com.lorrefen.cmplibrary.util

import android.content.Context
import android.content.SharedPreferences

object SpUtils {
    internal const val PREFS_NAME = "cmplibrary_consent"

    internal fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Drops every stored consent, so the next loadMessage shows the message again. */
    @JvmStatic
    fun clearAllData(context: Context) {
        prefs(context).edit().clear().apply()
    }
}
