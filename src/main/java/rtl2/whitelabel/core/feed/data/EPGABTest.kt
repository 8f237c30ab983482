/*
 * NONE comes last, with ordinal 2, after the two compared variants.
 */
package rtl2.whitelabel.core.feed.data

/**
 * Which episode feed a user is shown in the EPG A/B test. The ordinal is compared with the
 * server's selection (A = 0, B = 1), so the order must stay.
 */
enum class EPGABTest {
    A,
    B,
    NONE
}
