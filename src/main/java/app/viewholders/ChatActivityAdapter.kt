/*
 * Shows one chat activity, a like or a reply, as a recycler row using the profile header layout.
 * bindItem fills the avatar, name, relative time and message text. For replies it also shows a
 * badge and routes row taps to the ChatCallbacks given to the adapter; for likes it clears the tap
 * handler.
 */
package app.viewholders

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import rtl2.whitelabel.R
import app.chat.ChatCallbacks
import app.databinding.ProfileHeaderBinding
import java.util.concurrent.TimeUnit
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.chat.data.ChatActivity
import rtl2.whitelabel.utils.DateUtils2 as DateUtils
import rtl2.whitelabel.utils.ViewUtils

/**
 * chatInteraction is read by the inner view holder when a reply row is tapped.
 */
class ChatActivityAdapter(data: ChatActivity, val chatInteraction: ChatCallbacks) :
    RecyclerItem(data) {

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ProfileHeaderBinding {
        val binding = ProfileHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as ProfileHeaderBinding)
    }

    fun createViewHolder(binding: ProfileHeaderBinding): BaseViewHolder {
        return ChatActivityViewHolder(binding)
    }

    inner class ChatActivityViewHolder(binding: ProfileHeaderBinding) : BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            bindItem(item as ChatActivity)
        }

        fun bindItem(data: ChatActivity) {
            // When bind returns null, the ?.let skips all binding and the row keeps whatever it
            // showed before.
            DataBindingUtil.bind<ProfileHeaderBinding>(itemView)?.let { binding ->
                val linksToAvatar: String? = data.linksToAvatar
                // Only a non-empty value containing http is loaded as the avatar, and it clears
                // any earlier tint. Anything else shows no avatar tinted light gray.
                if (!TextUtils.isEmpty(linksToAvatar) && linksToAvatar != null &&
                    linksToAvatar.contains("http")) {
                    binding.ivActivitiesAvatar.setAvatar(data.linksToAvatar)
                    binding.ivActivitiesAvatar.colorFilter = null
                } else {
                    binding.ivActivitiesAvatar.setAvatar(null)
                    binding.ivActivitiesAvatar.setColorFilter(Color.LTGRAY)
                }
                // The timestamp is converted from seconds to milliseconds, so 90 becomes 90000,
                // and a null timestamp counts as 0 before DateUtils.timeAgo formats it.
                binding.nameText.setText(data.linksToUsername)
                // the timestamp is given in seconds
                binding.timeText.setText(
                    DateUtils.timeAgo(
                        TimeUnit.MILLISECONDS.convert(
                            data.timestamp ?: 0,
                            TimeUnit.SECONDS
                        )
                    )
                )
                // A like puts only the referenced message into its string.
                if (data.isLikeActivitiy()) {
                    binding.messageText.setText(
                        context.getString(
                            R.string.chat_activity_like,
                            data.refersToMessage
                        )
                    )
                } else {
                    // A reply passes both the referenced message and the linked message to
                    // String.format.
                    binding.messageText.setText(
                        String.format(
                            context.getString(R.string.chat_activity_reply),
                            data.refersToMessage, data.linksToMessage
                        )
                    )
                }
                // The badge is shown only for replies.
                ViewUtils.setVisible(!data.isLikeActivitiy(), binding.badgeImage)
                // The listener is set or cleared on every bind, so a reused holder never keeps the
                // tap handler of an earlier reply.
                if (!data.isLikeActivitiy()) {
                    itemView.setOnClickListener { view ->
                        chatInteraction.onTextReceived(data.linksToID)
                    }
                } else {
                    itemView.setOnClickListener(null)
                }
            }
        }

    }
}
