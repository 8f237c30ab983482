/*
 * Exposes chat limits read from one SizeStyle instance. Each value, and the instance itself, is
 * created on first access.
 */
package app.chat2

import app.theme.SizeStyle

object ChatSettings {

    val pageSize by lazy { helper.minHeight }
    val maxMessages by lazy { helper.maxHeight }
    val retryCount by lazy { helper.paddingStart }
    val timeout by lazy { helper.paddingEnd }
    val delay by lazy { helper.paddingTop }

    val preloadCount by lazy { helper.paddingBottom }
    val bufferSize by lazy { helper.marginStart }
    val index by lazy { helper.marginBottom }
    val maxLength by lazy { helper.marginTop }
    val minLength by lazy { helper.marginEnd }

    /**
     * Being lazy, it can be declared after the properties that read it.
     */
    private val helper by lazy { SizeStyle() }
}
