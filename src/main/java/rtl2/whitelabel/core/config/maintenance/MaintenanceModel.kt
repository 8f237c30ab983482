/*
 * The model behind the dialog. description is only an alias of text, and type says which of the
 * two dialogs the model is for.
 */
package rtl2.whitelabel.core.config.maintenance

import androidx.annotation.Keep

/**
 * What the maintenance or forced-update dialog shows.
 */
@Keep
data class MaintenanceModel(
    val title: String?,
    val text: String?,
    val type: Type,
) {
    val description: String?
        get() = text

    enum class Type {
        MAINTENANCE,
        FORCE_UPDATE
    }
}
