/*
 * A recycler item that shows one checked-in user as avatar, name and check-in duration, and calls
 * moreHandler with that user when the row is tapped. inflateViewBinding creates the row binding.
 * getViewHolder casts a binding to CheckinsItemBinding and wraps it in the inner view holder. That
 * holder's bindData casts the data back to CheckedInUser before filling the views.
 */
package checkin

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.CheckinsItemBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.chat.data.CheckedInUser
import rtl2.whitelabel.utils.DateUtils2

class CheckedInUserItem(data: CheckedInUser, val moreHandler: (CheckedInUser) -> Unit) :
    RecyclerItem(data) {
    
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        // A binding of any other type throws ClassCastException here.
        return createViewHolder((binding as CheckinsItemBinding))
    }
    
    inner class CheckedInUserViewHolder(binding: CheckinsItemBinding) : BaseViewHolder(binding) {
        
        fun bindUser(user: CheckedInUser) {
            val itemBinding = binding as CheckinsItemBinding
            val avatar: String? = user.avatar
            // Only remote avatars are loaded; otherwise a greyed-out placeholder is shown
            if (!TextUtils.isEmpty(avatar) && (avatar?.contains("http") == true)) {
                itemBinding.ivCheckinsAvatar.setAvatar(avatar)
                // Clearing the filter removes a grey tint that a recycled holder may keep from an
                // earlier placeholder bind.
                itemBinding.ivCheckinsAvatar.colorFilter = null
            } else {
                itemBinding.ivCheckinsAvatar.setAvatar(null)
                itemBinding.ivCheckinsAvatar.setColorFilter(Color.LTGRAY)
            }
            itemBinding.usernameView.text = user.username
            // The duration text is cleared first, so a null checkedDuration shows no duration.
            itemBinding.durationView.text = ""
            user.checkedDuration?.toLong()?.let {
                itemBinding.durationView.text = DateUtils2.formatDuration(it)
            }
            
            // The listener is replaced on each bind, so a recycled row reports the user it
            // currently shows.
            itemBinding.container.setOnClickListener {
                moreHandler.invoke(user)
            }
        }
        
        override fun bindData(data: Any) {
            // Data that is not a CheckedInUser throws ClassCastException.
            bindUser(data as CheckedInUser)
        }
    }
    
    /**
     * The passed inflater is unused; a new one is built from the parent's context, and the row is
     * not attached to the parent.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): CheckinsItemBinding =
        CheckinsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
    
    
    fun createViewHolder(binding: CheckinsItemBinding): BaseViewHolder {
        return CheckedInUserViewHolder(binding)
    }
}
