/*
 * Immutable result values for a power quiz view: the correct count, the total count and the result
 * kind, readable only through getters.
 */
package rtl2.whitelabel.core.poll

import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.interactive.ResultType

/**
 * How many questions of a power quiz the user answered correctly, out of all.
 */
class PowerQuizResultDataSource(
    private val correct: Int,
    private val all: Int,
    private val type: ResultType
) : DataSource {

    fun getType(): ResultType = type

    /**
     * Returns the correct count as given; nothing checks it against all.
     */
    fun getCorrectAnsers(): Int = correct

    fun getAllAnswers(): Int = all
}
