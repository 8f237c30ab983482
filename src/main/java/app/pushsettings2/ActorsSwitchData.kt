/*
 * Holds one switch row's title, mutable checked state, enablement and toggle callback.
 */
package app.pushsettings2

data class ActorsSwitchData(
    val title: String,
    private var checked: Boolean,
    val notificationsEnabled: Boolean,
    val listener: ((Boolean) -> Unit)?
) {
    val isChecked get() = checked

    fun setChecked(value: Boolean) { checked = value }


}
