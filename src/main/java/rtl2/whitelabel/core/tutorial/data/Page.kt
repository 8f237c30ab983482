/*
 * Describes one tutorial page with nullable properties that default to null.
 */
package rtl2.whitelabel.core.tutorial.data

import androidx.annotation.Keep

@Keep
data class Page(
    var id: Int? = null,
    var name: String? = null,
    var imageUrl: String? = null,
    var videoUrl: String? = null,
    var type: Type? = null
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var startVideoPlayback: (() -> Unit)? = null
}
