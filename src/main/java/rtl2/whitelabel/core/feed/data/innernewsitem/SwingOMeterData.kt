/*
 * Holds the selected option id and value plus the available options.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

import androidx.annotation.Keep

@Keep
data class SwingOMeterData(

    var result: SwingOMeterResult? = null,

    var options: List<SwingOMeterOption>? = null,
)
