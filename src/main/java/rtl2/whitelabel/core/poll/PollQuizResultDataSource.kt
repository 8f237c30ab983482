package rtl2.whitelabel.core.poll

import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.interactive.ResultType

/**
 * The answer text shown for a poll or quiz and whether the user's choice was the right (or most
 * voted) one.
 */
class PollQuizResultDataSource(val answer: String, val type: ResultType) : DataSource
