package app.util

import android.view.View
import app.storage.StorageManager
import app.theme.IntegerStyle
import app.theme2.ButtonStyle
import app.theme2.NullableIdSet
import app.theme2.SpacingSet
import app.theme2.TintableView
import rtl2.whitelabel.AppController

/**
 * Each call resolves through AppController; nothing is cached here.
 */
inline fun getSettings(): ButtonStyle = AppController.settings()

inline fun getUserRepository(): StorageManager = AppController.userRepository()

inline fun getAnalytics(): SpacingSet = AppController.analytics()

/**
 * Returns a new IntegerStyle on every call.
 */
inline fun createDefaultStore(): NullableIdSet = IntegerStyle()

inline fun getNavigator(): TintableView = AppController.navigator()

/**
 * Passes view and visibility unchanged to the navigator's setBackgroundTint.
 */
inline fun setViewVisibility(view: View, visibility: Int) = getNavigator().setBackgroundTint(view, visibility)
