/*
 * The config's maintenance block, with the dialog title and text it shares through TextModel.
 */
package rtl2.whitelabel.core.config.configinnerclasses

import androidx.annotation.Keep

@Keep
data class Maintenance(
    var mode: Boolean? = null,
    override val title: String? = null,
    override val text: String? = null,
) : TextModel
