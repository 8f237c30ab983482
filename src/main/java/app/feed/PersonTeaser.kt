/*
 * Builds a recycler row for a Person: the item hands the person to RecyclerItem as its data,
 * inflates an image-and-text binding and gives a PersonViewHolder the start and end padding and
 * the optional click callback. The holder pads its view and installs a click listener once, when
 * it is created. bindPerson then fills the image, the two names and the divider from whichever
 * Person is bound. A click reads the bound data at that moment, emits a navigation event for the
 * person-details page and sends two tracking events.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.ImageTextBindingBase
import app.feed.items2.AccountEvent
import app.feed.items2.AccountTrackEvent
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.tracking.TrackingSync
import app.util.applyPadding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.BasePayload
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.utils.ImageLoader

class PersonTeaser(person: Person,
    private val marginStart: Int,
    private val marginEnd: Int,
    private val onItemClick: ((NavigationEvent) -> Unit)?)
    : RecyclerItem(person) {

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        // The cast expects the binding made by inflateViewBinding; any other binding type throws
        // ClassCastException.
        return createViewHolder(binding as ImageTextBindingBase);
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ImageTextBindingBase {
        return ImageTextBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    fun createViewHolder(binding: ImageTextBindingBase): BaseViewHolder {
        return PersonViewHolder(binding, marginStart, marginEnd, onItemClick)
    }

    class PersonViewHolder(binding: ImageTextBindingBase, marginStart: Int, marginEnd: Int, onItemClick: ((NavigationEvent) -> Unit)?) : BaseViewHolder(binding) {

        init {
            // Padding is applied once, in the constructor, so it stays the same for the holder's
            // whole life however often it is rebound.
            itemView.applyPadding(paddingStart = marginStart, paddingEnd = marginEnd)
            itemView.setOnClickListener {
                handleClick(this, onItemClick, it)
            }
        }

        private fun handleClick(holder: PersonViewHolder, onItemClick: ((NavigationEvent) -> Unit)?, view: View) {
            // A click that arrives before any data is bound does nothing: no navigation and no
            // tracking.
            if (holder.data == null)
                return

            val item = holder.data as Person
            // When onItemClick is null, navigation is skipped but both tracking calls below still
            // run. The payload cast requires the bound Person to also be a BasePayload.
            onItemClick?.invoke(
                NavigationEvent(
                    ScreenName.MAIN,
                    PageType.PERSON_DETAILS,
                    holder.data as BasePayload))
            TrackingSync.track(AccountEvent(item.slug))
            // The first event receives the slug as is, while this one turns a null slug into an
            // empty string.
            TrackingSync.track(AccountTrackEvent(item.slug?:"", "teaser series"))
        }

        override fun bindData(data: Any) {
            bindPerson(data as Person)
        }

        fun bindPerson(person: Person) {
            ImageLoader.loadImageCrossFade((binding as ImageTextBindingBase).imageView, person.image)
            (binding as ImageTextBindingBase).subtitleText.text = person.name
            (binding as ImageTextBindingBase).titleText.text = person.realName

            // isDroppedOut is nullable, so null counts as false and hides the divider; both
            // branches set visibility so a recycled holder never keeps the previous row's divider
            // state.
            if (person.isDroppedOut == true) {
                (binding as ImageTextBindingBase ).divider.visibility = View.VISIBLE
            } else {
                (binding as ImageTextBindingBase ).divider.visibility = View.GONE
            }
        }
    }
}
