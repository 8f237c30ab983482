/*
 * Text block: opening paragraph, optional bullet list, then closing paragraph.
 */
package rtl2.whitelabel.core.config.configinnerclasses

data class InfoModel(
    val openingParagraph: String? = null,
    val bulletPoints: List<String>? = null,
    val closingParagraph: String? = null,
)
