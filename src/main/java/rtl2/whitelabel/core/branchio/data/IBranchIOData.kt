/*
 * Supplies the app's values that share links are built from; an implementation overrides
 * additionalTags only when it adds tags.
 */
package rtl2.whitelabel.core.branchio.data

/**
 * The app's data for share links.
 */
interface IBranchIOData {
    val appName: String
    val deeplinkHost: String
    val appOpenLink: String

    /** Tags added to the links of a logged-in user, after the user id. */
    val additionalTags: List<String>
        get() = emptyList()
}
