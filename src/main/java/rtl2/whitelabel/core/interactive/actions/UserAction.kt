/*
 * Pairs a stored answer with a feed item id; the constructor's refId becomes newsFeedId.
 */
package rtl2.whitelabel.core.interactive.actions

/**
 * An answer the user just gave, sent to the open feeds so the item with [newsFeedId] shows it.
 */
open class UserAction(val userResponse: UserResponseAction, refId: Int) {
    val newsFeedId: Int = refId
}
