/*
 * Holds one swipe option's text, image and id, and its toString prints all three, with a null
 * shown as 'null'.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep

@Keep
data class SwiperOption(

    var text: String? = null,

    var image: String? = null,

    var id: Int = 0,
) {

    override fun toString(): String {
        return "SwiperOption{" + "text='" + text + '\'' + ", image='" + image + '\'' + ", id=" + id + '}'
    }
}
