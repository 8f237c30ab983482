package rtl2.whitelabel.core.ralreLia.data

/**
 * The stored vote is this enum's ordinal, so the order must stay.
 */
enum class RalreLiaType {
    TOP,
    FLOP
}
