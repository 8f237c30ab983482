/*
 * Holds the left and right answer counts for one option id, read from the JSON keys left and
 * right.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SwiperResult(

    @SerializedName("left")
    var answerLeftCount: Int = 0,

    @SerializedName("right")
    var answerRightCount: Int = 0,

    var id: Int = 0,
)
