/*
 * Integer codes that swing-o-meter history models report as their direction.
 */
package rtl2.whitelabel.core.swingometer

import androidx.annotation.Keep

@Keep
class SwingDirection {
    companion object {
        var SWING_LEFT = 0
        var SWING_RIGHT = 1
        var SWING_NEUTRAL = 2
    }
}
