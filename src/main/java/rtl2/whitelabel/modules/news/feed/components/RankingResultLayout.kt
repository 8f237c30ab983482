/*
 * Shows the result of a ranking item as two inflated rows, one for the top-ranked option and one
 * for the lowest-ranked. The generic setDataSource casts to RankingDataSource and hands off to the
 * typed overload, which binds each present option through bindRankOption with its place number.
 * applyLayoutOffset additionally tints the rows from the settings.
 */
package rtl2.whitelabel.modules.news.feed.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import app.databinding.IncludedRowsBinding
import app.resources.Ids
import app.resources.Strings
import rtl2.whitelabel.core.feed.data.innernewsitem.RankingOption
import rtl2.whitelabel.core.interactive.DataSource
import rtl2.whitelabel.core.ranking.RankingDataSource
import app.util.getFormattedString
import app.util.getSettings
import app.util.getStringResource
import app.util.setBackgroundTint
import widget.ResultLayoutBase

class RankingResultLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ResultLayoutBase(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout in init, so it exists before any data or offset is
     * applied.
     */
    private val binding: IncludedRowsBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = IncludedRowsBinding.inflate(inflater, this, true)
    }

    override fun applyLayoutOffset() {
        super.applyLayoutOffset()

        // The ranking offset setting is applied only when it is non-null; otherwise the rows keep
        // their current background tint.
        binding.rows?.let { rows ->
            getSettings().rankingOffset?.let { rows.setBackgroundTint(it) }
        }
    }

    override fun setDataSource(dataSource: DataSource?) {
        // A non-null source of any other type makes this cast throw ClassCastException, while null
        // passes through and binds nothing.
        setDataSource(dataSource as RankingDataSource?)
    }

    fun setDataSource(dataSource: RankingDataSource?) {
        dataSource?.let {
            it.topRankOption?.let { topOption ->
                val topView = binding.first?.root ?: return@let
                bindRankOption(topView, topOption, 1)
            }

            it.lowRankOption?.let { lowOption ->
                val lowView = binding.second?.root ?: return@let
                bindRankOption(lowView, lowOption, -1)
            }
        }
    }

    // A place of -1 marks the lowest ranked option
    private fun bindRankOption(rankView: View, rankingOption: RankingOption?, place: Int) {
        if (rankingOption == null) {
            return
        }
        rankView.findViewById<AppCompatTextView>(Ids.imageTextTitle)?.apply {
            text = rankingOption.text
        }

        rankView.findViewById<ImageView>(Ids.imageTextIcon)?.apply {
            Glide.with(this).load(rankingOption.image).into(this)
        }

        // The subtitle first gets the formatted place, for example 1 for the top option. For -1 it
        // is replaced just below by the last-place string, so a formatted -1 is never left
        // showing.
        val tvTitle = rankView.findViewById<AppCompatTextView>(Ids.imageTextSubtitle)?.apply {
            text = getFormattedString(Strings.ranking_place_format, place)
        }

        if (place == -1) {
            tvTitle?.text = getStringResource(Strings.ranking_last_place)
        }
    }
}
