/*
 * Builds a list item for a Person and configures its image-and-text views once, in the holder's
 * init, from test mode and the clear-filter flag. The title works as a clear-filter button and the
 * icon as a close button; each click runs the matching callback, and a null callback does nothing.
 * Binding a Person leaves the views unchanged.
 */
package app.feed.person

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.Item
import app.adapter.ItemViewHolder
import app.config.AppConfig
import app.databinding.ThemedImageTextBinding
import app.resources.Layouts
import app.style.ThemeTarget
import app.util.createDefaultStore
import app.util.hide
import app.util.show
import rtl2.whitelabel.core.feed.data.innernewsitem.Person

class PersonDelegate(
    private val clearFilterEnabled: Boolean,
    person: Person?,
    private val onClearFilter: (() -> Unit)?,
    private val onCloseClick: (() -> Unit)?
) : Item(person) {

    override fun create(parent: ViewGroup, inflater: LayoutInflater): ItemViewHolder {
         val binding = DataBindingUtil.inflate<ThemedImageTextBinding>(
             inflater, Layouts.themedImageText, parent, false)
         return PersonViewHolder(binding)
    }

    inner class PersonViewHolder(binding: ThemedImageTextBinding) : ItemViewHolder(binding) {
        init {
            // The title becomes visible only when test mode is on and clearFilterEnabled is true.
            if (AppConfig.INSTANCE.isTestMode() && clearFilterEnabled) {
                binding.title.show()
                binding.title.setOnClickListener(this::onClearFilterClick)
            } else {
                binding.title.hide()
            }

            // Outside test mode only the caption is visible; in test mode the icon shows, the
            // caption hides, and the title keeps the state set above.
            if (!AppConfig.INSTANCE.isTestMode()) {
                binding.title.hide()
                binding.icon.hide()
                binding.caption.show()
            } else {
                binding.icon.show()
                binding.caption.hide()
            }

            with (binding.title) {
                setThemeChangeOptions(ThemeTarget.BACKGROUND_TINT_COLOR)
                // The bound reference creates the store here and reads the primary id each time
                // the tint is requested.
                setCustomBackgroundTintColor(createDefaultStore()::getPrimaryId)
            }

            with (binding.icon) {
                setThemeChangeOptions(ThemeTarget.IMAGE_TINT_COLOR)
                setCustomImageTintColorProvider(createDefaultStore()::getSecondaryId)
            }

            binding.icon.setOnClickListener(this::onCloseButtonClick)
        }

        private fun onClearFilterClick(v: View) {
            onClearFilter?.invoke()
        }

        private fun onCloseButtonClick(v: View) {
            onCloseClick?.invoke()
        }

        override fun bindData(data: Any) {
            // The cast throws if the item's data is not a Person.
            bindPerson(data as Person)
        }

        fun bindPerson(image: Person) {
        }
    }
}
