/*
 * Whether a quiz or poll answer matched, carried by result data sources.
 */
package rtl2.whitelabel.core.interactive

enum class ResultType {
    QUIZ_CORRECT,
    QUIZ_INCORRECT,
    POLL_CORRECT,
    POLL_INCORRECT
}
