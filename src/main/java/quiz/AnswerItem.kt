/*
 * Renders one quiz answer as a list row: the view holder draws icon, colors and text from the
 * wrapped QuizItem's AnswerState, and forwards taps with the answer's number to an optional
 * listener, so a null listener leaves rows inert.
 */
package quiz

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.databinding.ItemQuizAnswerBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.utils.ViewUtils

class AnswerItem(quizItem: QuizItem, private val listener: OnAnswerClickListener?) : RecyclerItem(quizItem) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemQuizAnswerBinding {
        return ItemQuizAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * The cast assumes the binding came from inflateViewBinding above; any other binding type
     * throws ClassCastException.
     */
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as ItemQuizAnswerBinding)
    }

    fun createViewHolder(binding: ItemQuizAnswerBinding): BaseViewHolder = AnswerViewHolder(binding)


    private inner class AnswerViewHolder(binding: ItemQuizAnswerBinding) : BaseViewHolder(binding) {
        override fun bindData(data: Any) {
            bindAnswer(data as QuizItem)
        }

        fun bindAnswer(data: QuizItem) {
            with(data) {
                // A resource id of 0 marks a state without an icon, e.g. NONE and TRANSPARENT hide
                // answerIcon while CORRECT shows the answerCorrect drawable.
                val containsResource = state.imageResId != 0
                ViewUtils.setVisible(containsResource, (binding as ItemQuizAnswerBinding).answerIcon)
                if (containsResource)
                    (binding as ItemQuizAnswerBinding).answerIcon.setImageResource(state.imageResId)
                itemView.setBackgroundColor(ContextCompat.getColor(context, state.backgroundColor))
                (binding as ItemQuizAnswerBinding).answerText.setTextColor(ContextCompat.getColor(context, state.textColor))
                (binding as ItemQuizAnswerBinding).answerText.text = data.text
                // Replaced on each bind, so a recycled row reports the number of the answer it
                // currently shows.
                itemView.setOnClickListener { listener?.onAnswerClick(data.number) }
            }
        }

    }

    interface OnAnswerClickListener {
        fun onAnswerClick(number: Int)
    }

}
