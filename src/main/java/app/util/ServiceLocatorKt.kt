/*
 * Exposes objects held on AppController as typed accessors, along with a factory and view helpers.
 * Each call reads the AppController field again, so nothing is cached here. Several names reach
 * the same object: getUserRepository, getCurrentTheme, userRepository and
 * ServiceLocator.userRepository all return AppController.storageModule.
 */
@file:JvmName("ServiceLocatorKt")

package app.util

import android.view.View
import storage.StorageManager
import app.theme.IntegerStyle
import app.theme2.ButtonStyle
import app.theme2.NullableIdSet
import app.theme2.SpacingSet
import app.theme2.TintableView
import rtl2.whitelabel.AppController

inline fun getSettings(): ButtonStyle = AppController.analyticsModule

inline fun getUserRepository(): StorageManager = AppController.storageModule

inline fun getAnalytics(): SpacingSet = AppController.latestModule

/**
 * Builds a new IntegerStyle on every call rather than returning a shared instance.
 */
inline fun createDefaultStore(): NullableIdSet = IntegerStyle()

inline fun getNavigator(): TintableView = AppController.integrationsModule

/**
 * Passes view and colour unchanged to the navigator's setBackgroundTint.
 */
inline fun setBackgroundTint(view: View, color: Int) = getNavigator().setBackgroundTint(view, color)

/**
 * Needed because this extension and setBackgroundTint(View, Int) would otherwise compile to the
 * same static method.
 */
@JvmName("setBackgroundTintOf")
inline fun View.setBackgroundTint(color: Int) = setBackgroundTint(this, color)

/**
 * Shows or hides the view.
 */
inline fun setViewVisibility(view: View, visible: Boolean) = view.setVisible(visible)

@get:JvmName("currentSettings")
inline val settings: ButtonStyle get() = getSettings()

@get:JvmName("currentUserRepository")
inline val userRepository: StorageManager get() = getUserRepository()

inline fun getCurrentTheme(): StorageManager = getUserRepository()

object ServiceLocator {
  val userRepository: StorageManager get() = getUserRepository()
}
