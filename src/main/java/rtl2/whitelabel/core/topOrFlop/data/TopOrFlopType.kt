/*
 * The two choices for an option; TOP is stored as 0 and FLOP as 1.
 */
package rtl2.whitelabel.core.topOrFlop.data

/**
 * The stored vote is this enum's ordinal, so the order must stay.
 */
enum class TopOrFlopType {
    TOP,
    FLOP
}
