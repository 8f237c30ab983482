/*
 * Splits persons into active and dropped-out lists; isEmpty is true only when both are empty.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem

data class People(
    val activeModels: List<Person>,
    val droppedOutModels: List<Person>,
) {
    fun isEmpty() = activeModels.isEmpty() && droppedOutModels.isEmpty()
}
