/*
 * EmojiBinder asks for imageView() several times in one bind and loads into the view each call
 * returns.
 */
package app.feed.binder

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * The views of a podcast row that EmojiBinder fills, with the image to load and whether the row
 * is shown enabled.
 */
interface EmojiViewsProvider {
    fun titleView(): AppCompatTextView
    fun subtitleView(): AppCompatTextView
    fun isEnabled(): Boolean
    fun imageView(): ImageView
    fun imageUrl(): String?
    fun dateView(): AppCompatTextView
}
