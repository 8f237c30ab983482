/*
 * Wraps a Person as a list item. Its view holder inflates the person layout, shows the image,
 * name, real name and a dropped-out marker, and reports taps to an optional callback. createItems
 * turns a person list into items in the same order, all sharing one callback.
 */
package app.feed.person

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapter.Item
import app.adapter.ItemViewHolder
import app.databinding.PersonItemBinding
import app.resources.LayoutIds
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.utils.ImageLoader

class PersonItem(person: Person, private val onItemClick: ((Person) -> Unit)?) : Item(person) {

    override fun create(parent: ViewGroup, layoutInflater: LayoutInflater): ItemViewHolder {
        val binding: PersonItemBinding =
            DataBindingUtil.inflate(layoutInflater, LayoutIds.personItem, parent, false)
        return PersonViewHolder(binding)
    }

    private inner class PersonViewHolder(private val personBinding: PersonItemBinding) : ItemViewHolder(personBinding) {
        init {
            // The listener is set once per holder. The person is read from item at tap time and is
            // not captured here.
            personBinding.root.setOnClickListener { onRootClick(it) }
        }

        private fun onRootClick(view: View) {
            // With no callback, the tap is ignored.
            onItemClick?.invoke(item as Person)
        }

        override fun bindData(data: Any?) {
            bindPerson(data as Person)
        }

        private fun bindPerson(person: Person) {
            ImageLoader.loadImageCrossFade(personBinding.image, (item as Person).image)

            personBinding.name.text = (item as Person).name
            personBinding.realName.text = (item as Person).realName

            // The flag is compared with true, so a null isDroppedOut hides the marker just as
            // false does.
            if (person.isDroppedOut == true) {
                personBinding.droppedOut.visibility = View.VISIBLE
            } else {
                personBinding.droppedOut.visibility = View.GONE
            }

            // The name is kept to one line and cut with an ellipsis at its end.
            personBinding.name.maxLines = 1
            personBinding.name.ellipsize = TextUtils.TruncateAt.END
        }
    }

    companion object {
        fun createItems(persons: List<Person>, onItemClick: ((Person) -> Unit)?): List<Item> {
            return mutableListOf<Item>().apply {
                persons.forEach { person ->
                    add(PersonItem(person, onItemClick))
                }
            }
        }
    }
}
