/*
 * Maintenance and Mobile both implement this, so dialog code can handle either through one type.
 */
package rtl2.whitelabel.core.config.configinnerclasses

/**
 * Title and text of a config block shown in a dialog (maintenance, forced update).
 */
interface TextModel {
    val title: String?
    val text: String?
}
