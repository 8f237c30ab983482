/*
 * Holds chat messages as MessageViewHolderFactory entries in the inherited items list and keeps
 * the RecyclerView in step as messages are replaced, edited, removed or hidden for a blocked user.
 * setItems diffs the old and new lists with ChatDiffCallback before swapping them. updateMessage
 * and removeMessagesFromUser edit the list in place and notify the affected positions. Recycled
 * holders pass through recycleHolder, so message images are cleared.
 */
package app.chat2

import android.util.Pair
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.Item
import app.adapter.ItemAdapter
import app.adapter.ItemViewHolder
import app.util.log.AppLog
import rtl2.whitelabel.core.sockets.models.ChatAction
import rtl2.whitelabel.core.sockets.models.MessageModel

class ChatAdapter : ItemAdapter() {

    /**
     * Matches by message id and returns the first hit or null. The cast inside the lambda requires
     * every entry in items to be a MessageViewHolderFactory.
     */
    private fun findItem(model: MessageModel): MessageViewHolderFactory? {
        return items.firstOrNull { (it as MessageViewHolderFactory).value.id == model.id } as? MessageViewHolderFactory
    }

    fun recycleHolder(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        if(holder is MessageViewHolder){
            holder.clearImage()
        }
    }

    fun removeMessagesFromUser(blockedUserId: String){
        try{
            val iterator = items.listIterator()
            // The position among the items still in the list rises only when an item is kept,
            // because a removal shifts later items down. Blocking a in uids [a, b, a] removes
            // position 0, keeps b (index 1), then removes position 1.
            var index = 0
            while(iterator.hasNext()){
                val item= iterator.next() as MessageViewHolderFactory

                if(item.value.uid == blockedUserId){
                    notifyItemRemoved(index)
                    iterator.remove()
                } else {
                    index++
                }
            }
        } catch (e: Throwable) {
            // Any failure is logged and ends the loop, and removals made before it stay in place.
            AppLog.errorWithThrowable("Chat removing meesages failed", e)
        }
    }

    fun updateMessage(pair: Pair<ChatAction, MessageModel>){
        val item = findItem(pair.second)
        if(item != null){
            // Unknown messages are ignored. Any action other than REMOVE leaves the stored item as
            // it is and passes the new model as the change payload.
            if(pair.first == ChatAction.REMOVE){
                val position = items.indexOf(item)
                notifyItemRemoved(position)
                items.removeAt(position)
            } else {
                val position = items.indexOf(item)
                notifyItemChanged(position, pair.second)
            }
        }
    }

    fun refreshRange(start: Int, end: Int){
        // end is exclusive: start 3 and end 7 refresh the four positions 3 to 6, with payload
        // true.
        notifyItemRangeChanged(start, (end - start), true)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleHolder(holder as ItemViewHolder)
    }

    override fun setItems(items: List<*>) {
        // calculateDiff runs right away against the current list, so the diff is computed before
        // this.items is cleared and refilled. Dispatching afterwards reports the change to the new
        // contents.
        val diffResult = DiffUtil.calculateDiff(ChatDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }
}
