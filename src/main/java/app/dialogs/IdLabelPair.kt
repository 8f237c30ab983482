/*
 * Pairs a nullable id with a label; getId() throws when id is null.
 */
package app.dialogs

import android.util.Pair

open class IdLabelPair(id: Int?, label: String, private var enabled: Boolean = false) : Pair<Int?, String>(id, label) {

    fun getId(): Int {
        return first!!
    }

    fun getLabel(): String = second
}
