/*
 * Binds a poll option to an avatar view that shows its image and title and, once results are
 * shown, its percentage.
 */
package poll.items

import androidx.databinding.ViewDataBinding
import app.databinding.RvItemPollImageBinding
import rtl2.whitelabel.view.component.AvatarView

class PollImageViewHolder(
    binding: ViewDataBinding,
    pollItemClickListener: PollOptionListener,
) : PollOptionViewHolder(binding, pollItemClickListener) {

    init {
        (binding as RvItemPollImageBinding).avatar.setMaxLines(2)
    }

    override fun bindItem(data: PollOptionWrapper, bindAll: Boolean) {

        val b = binding as RvItemPollImageBinding

        // Avatar data is set only on a full bind, so payload updates refresh the progress without
        // resetting the image and title.
        if (bindAll) {

            b.avatar.setData(
                AvatarView
                    .AvatarData()
                    .also {
                        it.imageUrl = data.imageUrl
                        it.title = data.text
                        it.participating = true
                    }
            )
        }

        if (data.highlighted) {
            b.avatar.showProgress(data.result.percent, data.selected, data.enabled)
        }

    }
}
