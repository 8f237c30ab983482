/*
 * Shows the ranking result for a user's response by making the ranking layout visible and handing
 * it the response's data source.
 */
package app.home.items

import app.databinding.NewsItemBinding4
import rtl2.whitelabel.core.interactive.actions.UserResponseAction
import rtl2.whitelabel.core.ranking.RankingDataSource
import app.util.show

class RankingResultHolder(binding: NewsItemBinding4, itemNewsData: ItemNewsData) :
    ResponseViewHolder(binding, itemNewsData) {

    override fun bindUserResponse(userResponseAction: UserResponseAction) {
        // The data source becomes null when it is not a RankingDataSource, and the layout is still
        // shown.
        val dataSource = userResponseAction.dataSource as? RankingDataSource
        binding.rankingResultLayout.show()
        binding.rankingResultLayout.setDataSource(dataSource)
    }
}
