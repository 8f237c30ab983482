/*
 * Recolors the cards inside the top card's container each time the stack tints its children,
 * choosing the background from an app-level color array indexed by the tint type. Children that
 * aren't CardViews are skipped by the safe cast.
 */
package rtl2.whitelabel.modules.news.swiper

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.internal.CardContainerView
import app.resources.ArrayIds
import app.util.getApplicationContext

internal class SwiperCardStackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardStackView(context, attrs, defStyleAttr) {
    override fun tintChildViews(
        topCardContainerView: CardContainerView?,
        type: Int
    ) {
        super.tintChildViews(topCardContainerView, type)
        val child = topCardContainerView?.contentContainer
        if (child != null) {
            for (i in 0 until child.childCount) {
                val card = child.getChildAt(i) as? CardView
                // Only types 0 through 3 are looked up, so any higher type leaves the cards at
                // their current color.
                if (type < 4) {
                    card?.setCardBackgroundColor(cardColors[type])
                }
            }
        }
    }

    companion object {
        /**
         * Read once from the application context when the companion is first used, and shared by
         * every stack instance afterward.
         */
        private val cardColors =
            getApplicationContext().resources.getIntArray(ArrayIds.swiperCardColors)
    }
}
