/*
 * Kinds of interactive item an answer belongs to; each stored answer model returns a fixed one.
 */
package rtl2.whitelabel.core.interactive.actions

/**
 * The quiz history stores this as its ordinal, so new values go at the end.
 */
enum class UserActionType {
    DEFAULT,
    QUIZ,
    POWER_QUIZ,
    POLL,
    POWER_POLL,
    RANKING,
    SWING_O_METER,
    SWIPER,
    TOP_FLOP
}
