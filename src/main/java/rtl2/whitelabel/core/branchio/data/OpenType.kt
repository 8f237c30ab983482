/*
 * BranchIOService picks one of these together with the DeepLink field that holds the target.
 */
package rtl2.whitelabel.core.branchio.data

/**
 * What a deep link opens: a config module, a feed item, or a web link.
 */
enum class OpenType {
    MODULE,
    FEED_ITEM,
    LINK
}
