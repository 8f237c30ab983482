/*
 * Renders the quiz result as a list row: ResultItem wraps a ResultData, inflates the result
 * layout, and its view holder copies the headline, body text and answer count into their views.
 */
package quiz

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.ItemQuizResultBinding
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem

class ResultItem(quizItem: ResultData) : RecyclerItem(quizItem) {


    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemQuizResultBinding {
        return ItemQuizResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * The cast expects the binding from inflateViewBinding; any other type throws
     * ClassCastException.
     */
    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return createViewHolder(binding as ItemQuizResultBinding)
    }

    fun createViewHolder(binding: ItemQuizResultBinding): BaseViewHolder = ResultViewHolder(binding)


    private inner class ResultViewHolder(binding: ItemQuizResultBinding) : BaseViewHolder(binding) {


        override fun bindData(data: Any) {
            bindResult(data as ResultData)
        }

        // Every bind overwrites all three texts, so a recycled row keeps nothing from its previous
        // data; a null headline or text leaves that view empty.
        fun bindResult(data: ResultData) {
            (binding as ItemQuizResultBinding).resultText.text = data.text
            (binding as ItemQuizResultBinding).resultHeadline.text = data.headline
            (binding as ItemQuizResultBinding).answersAmountLayout.answersAmountText.text = data.answersAmount
        }

    }

    data class ResultData(
        val headline: String?,
        val text: String?,
        val answersAmount: String
    )

}
