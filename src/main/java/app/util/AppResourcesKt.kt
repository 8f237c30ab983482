/*
 * Resolves colours, dimensions, drawables, strings and display metrics through the object returned
 * by AppController.instance(), which acts as the Context for every lookup, and opens two system
 * settings screens. Many functions are aliases that forward to one implementation. The JvmName
 * annotations give Java distinct names where a property getter and a function would otherwise
 * compile to the same signature.
 */
@file:JvmName("AppResourcesKt")

package app.util

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.util.Size
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import rtl2.whitelabel.AppController

inline val appController: AppController get() = AppController.instance()

inline fun getColor(@ColorRes id: Int) = ContextCompat.getColor(AppController.instance(), id)

/**
 * Returns pixels as a Float, with the display density already applied by Resources.getDimension.
 */
inline fun getDimension2(@DimenRes id: Int) = AppController.instance().resources.getDimension(id)

inline fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(AppController.instance(), id)

inline val screenHeight get() = AppController.instance().resources.displayMetrics.heightPixels

/**
 * Both values are in pixels and are read from the same DisplayMetrics on each access.
 */
val screenSize: Size
  get() {
    AppController.instance().resources.displayMetrics.run {
      return Size(widthPixels, heightPixels)
    }
  }

inline val screenWidth get() = AppController.instance().resources.displayMetrics.widthPixels

inline fun getString2(@StringRes id: Int): String = AppController.instance().getString(id)

inline fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String =
  AppController.instance().getString(id, *formatArgs)

/**
 * Returns false for any receiver.
 */
inline fun AppController.isAdsPrivacyAvailable() = false

inline fun Context.openAdsPrivacySettings() {
  startActivity(Intent("com.google.android.gms.settings.ADS_PRIVACY"))
}
/**
 * Passes the package name under both the platform EXTRA_APP_PACKAGE key and the plain
 * "app_package" key, and passes the uid under "app_uid".
 */
inline fun Context.openNotificationSettings() {
  startActivity(
    Intent().apply {
      action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
      putExtra("app_package", packageName)
      putExtra("app_uid", applicationInfo.uid)
      putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    }
  )
}

/**
 * Without this name, Java would see two getAppController() methods, because the appController
 * property getter compiles to the same signature.
 */
@JvmName("currentAppController")
inline fun getAppController(): AppController = AppController.instance()

inline fun getApplicationContext(): Context = AppController.instance()

inline fun getAppContext(): Context = AppController.instance()

inline fun getString(@StringRes id: Int): String = getString2(id)

inline fun getResString(@StringRes id: Int): String = getString2(id)

inline fun getStringResource(@StringRes id: Int): String = getString2(id)

inline fun Int.asString(): String = getString2(this)

inline fun getDimension(@DimenRes id: Int) = getDimension2(id)

@JvmName("currentScreenWidth")
inline fun getScreenWidth() = screenWidth

@JvmName("currentScreenHeight")
inline fun getScreenHeight() = screenHeight
