/*
 * Turns chat data models into recycler list items, one item per model in input order. Activity
 * lists also get separator items. The object holds no state, so each call is independent.
 */
package app.chat

import app.adapter.Item
import app.chat2.MessageViewHolderFactory
import app.viewholders.BooleanAdapter
import app.viewholders.ChatActivityAdapter
import checkin.CheckedInUserItem
import rtl2.whitelabel.core.chat.data.ChatActivity
import rtl2.whitelabel.core.chat.data.CheckedInUser
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.sockets.models.MessageModel

object ChatItemFactory {

    /**
     * Exposes the object as a static field, so Java callers can write ChatItemFactory.instance.
     */
    @JvmField
    val instance = this

    /**
     * Builds a ChatActivityAdapter per activity and inserts a BooleanAdapter
     * before the first read activity that follows unread ones.
     */
    fun buildActivityItems(activityModels: List<ChatActivity>, chatInterface: ChatCallbacks): List<RecyclerItem> {
        val itemList: ArrayList<RecyclerItem> = arrayListOf()
        // Any unread activity sets this flag, and adding a BooleanAdapter clears it. So a
        // separator goes before every read activity that comes after a run of unread ones. With B
        // for BooleanAdapter and A for an activity item, unread, read, unread, read gives A, B, A,
        // A, B, A. An empty list gives an empty result.
        var isOneLastChatActivityModelRead = false
        for (activityModel in activityModels) {

            if (!activityModel.readByUser) {
                isOneLastChatActivityModelRead = true
            }

            if (activityModel.readByUser && isOneLastChatActivityModelRead) {
                itemList += BooleanAdapter()
                isOneLastChatActivityModelRead = false
            }

            itemList += ChatActivityAdapter(activityModel, chatInterface)
        }

        return itemList
    }

    fun buildMessageItems(messageModels: List<MessageModel>, chatInterface: ChatCallbacks): List<Item> {
        val itemList: ArrayList<Item> = arrayListOf()
        messageModels.mapTo(itemList) { MessageViewHolderFactory(it, chatInterface) }
        return itemList
    }

    fun buildCheckedInItems(checkins: List<CheckedInUser?>, handler: (CheckedInUser) -> Unit): List<RecyclerItem> {
        val itemList: ArrayList<RecyclerItem> = arrayListOf()
        // For a null entry the lambda returns null, so mapNotNullTo leaves it out and the result
        // can be shorter than checkins.
        checkins.mapNotNullTo(itemList) { CheckedInUserItem(it ?: return@mapNotNullTo null, handler) }
        return itemList
    }
}
