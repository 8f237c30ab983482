/*
 * A plain mutable holder serialized to JSON by TopOrFlopResultsConverter; the percentages default
 * to 0 and userResponse to null.
 */
package rtl2.whitelabel.core.topOrFlop.db

import androidx.annotation.Keep

/**
 * The user's vote on one option (userResponse is a TopOrFlopType ordinal, -1 or null for none) and
 * the percentages last received for it.
 */
@Keep
class TopOrFlopResultModel {
    var optionId: Int = 0
    var userResponse: Int? = null
    var topPercent: Int = 0
    var flopPercent: Int = 0
}
