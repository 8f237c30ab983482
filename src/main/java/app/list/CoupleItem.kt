/*
 * Binds one couple row of the paired voting list. The holder looks up its views by id, so any of
 * them may be missing, and every use of them is null-safe. bindData and update both run
 * bindCouple, which redraws the avatars, the name and the remove button on every call. A remove
 * tap passes the whole CoupleItemData to the listener it carries.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.databinding.RvItemVotingPairedCouplesViewBinding
import app.resources.LayoutIds
import com.bumptech.glide.Glide
import rtl2.whitelabel.R
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.voting.data.VotingOption

/**
 * One couple row of the paired voting: both avatars, the couple's name and the remove button,
 * which hands the removed option to the row's listener.
 */
class CoupleItem(data: CoupleItemData) : RecyclerItem(data) {

    /**
     * Inflated through DataBindingUtil from the layout id, not through the generated inflate
     * method, and not attached to the parent.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        DataBindingUtil.inflate<RvItemVotingPairedCouplesViewBinding>(
            LayoutInflater.from(parent.context), LayoutIds.rv_item_voting_paired_couples_view, parent, false
        )

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder = CoupleViewHolder(binding)

    /**
     * Accepts any ViewBinding, since the holder only uses its root view.
     */
    class CoupleViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {
        // Looked up once per holder. A layout without one of these ids leaves that field null, and
        // the matching step in bindCouple is skipped.
        private val leftAvatar: ImageView? = binding.root.findViewById<ImageView>(R.id.coupleLeftAvatar)
        private val rightAvatar: ImageView? = binding.root.findViewById<ImageView>(R.id.coupleRightAvatar)
        private val name: TextView? = binding.root.findViewById<TextView>(R.id.coupleName)
        private val removeButton: View? = binding.root.findViewById<View>(R.id.coupleRemoveButton)

        override fun bindData(data: Any) {
            bindCouple(data as CoupleItemData)
        }

        // A payload of any other type leaves the row unchanged.
        override fun update(payload: Any) {
            (payload as? CoupleItemData)?.let { bindCouple(it) }
        }

        private fun bindCouple(data: CoupleItemData) {
            loadAvatar(leftAvatar, data.leftItem)
            loadAvatar(rightAvatar, data.rightItem)
            name?.text = data.getDisplayName()
            // GONE takes the button out of the layout, not only out of sight.
            removeButton?.visibility = if (data.showRemoveButton) View.VISIBLE else View.GONE
            // The listener is set on every bind, even when the button is hidden, so it always
            // reports the latest data. With no onRemoveClickListener, a tap does nothing.
            removeButton?.setOnClickListener {
                data.onRemoveClickListener?.invoke(data)
            }
        }

        private fun loadAvatar(view: ImageView?, option: VotingOption?) {
            if (view == null) return
            if (option == null) {
                // Cleared so a reused row does not keep the previous couple's avatar.
                view.setImageDrawable(null)
            } else {
                Glide.with(view).load(option.getAvatarImage()).into(view)
            }
        }
    }
}
