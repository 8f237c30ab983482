/*
 * Converts between dp and pixels using the application's display density and returns a Float.
 */
@file:JvmName("DimensionKt")

package app.util

import rtl2.whitelabel.AppController

/**
 * With density 2.0, 16.dpToPx() gives 32f, and pxToDp turns 32 back into 16f.
 */
inline fun Number.dpToPx() = toFloat() * AppController.instance().resources.displayMetrics.density

inline fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

inline fun Number.pxToDp() = toFloat() / AppController.instance().resources.displayMetrics.density

@JvmName("dpToPxOf")
inline fun dpToPx(dp: Number) = dp.dpToPx()

@JvmName("pxToDpOf")
inline fun pxToDp(px: Number) = px.pxToDp()
