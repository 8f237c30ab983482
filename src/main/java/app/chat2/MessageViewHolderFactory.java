/*
 * Wraps one MessageModel as an adapter Item and, when asked for a view holder, inflates the
 * message layout and builds a MessageViewHolder that receives this item's callbacks. getValue
 * narrows the stored value back to MessageModel.
 */
package app.chat2;

import app.adapter.Item;
import app.adapter.ItemViewHolder;
import app.chat.ChatCallbacks;
import app.databinding.MessageItemBinding;
import app.resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import rtl2.whitelabel.core.sockets.models.MessageModel;

public class MessageViewHolderFactory extends Item {

    private final ChatCallbacks listener;

    public MessageViewHolderFactory(MessageModel messageModel,ChatCallbacks listener) {
        super(messageModel);
        this.listener = listener;
    }

    @Override
    public ItemViewHolder create(ViewGroup parent, LayoutInflater inflater) {
        // Passing false leaves attaching the view to the caller, while the parent still supplies
        // layout parameters.
        MessageItemBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.messageItem, parent, false);
        return new MessageViewHolder(binding, listener);
    }

    @Override
    public MessageModel getValue() {
        return (MessageModel) super.getValue();
    }
}
