/*
 * Header row that shows the voting question. The question string itself is the item's data. The
 * layout is inflated by resource id and wrapped in a lambda ViewBinding, and the holder finds the
 * text view once. bindData casts the data back to String, which the constructor guarantees.
 */
package app.voting2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.resources.LayoutIds
import rtl2.whitelabel.R
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

/**
 * The question above the options of a voting.
 */
class VotingQuestionItem(question: String) : RecyclerItem(question) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.rv_item_vote_title, parent, false)
        return ViewBinding { view }
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder = QuestionViewHolder(binding)

    class QuestionViewHolder(binding: ViewBinding) : BaseViewHolder(binding) {
        private val headerText = binding.root.findViewById<TextView>(R.id.headerText)

        override fun bindData(data: Any) {
            headerText?.text = data as String
        }
    }
}
