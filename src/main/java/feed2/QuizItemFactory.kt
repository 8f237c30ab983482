/*
 * Builds the ordered row lists for feed detail screens as plain objects for a recycler adapter:
 * quiz questions, quiz results, news articles with a gallery, and simple articles. The news and
 * simple builders share private helpers that append header, optional reaction, publish-date and
 * optional text rows in a fixed order. So the index of any row depends on which optional parts the
 * FeedDataItem has. Gallery building also writes each image's position, which FeedItemsFragment
 * reads on tap.
 */
package feed2

import app.adapter.IntegerItem
import app.adapter.Item
import app.feed.poll.FeedPollItem
import feed.ButtonItem
import feed.EmojiData
import feed.EmojiItem
import feed.GalleryItem
import feed.HtmlTextItem
import feed.NewsItem
import feed.PublishDateItem
import quiz.QuizItem
import quiz.AnswerItem
import quiz.ResultItem
import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.GalleryImage
import rtl2.whitelabel.core.feed.data.innernewsitem.QuizData
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView
import java.util.Locale

object QuizItemFactory {

    @JvmStatic
    fun buildQuizItems(
        feedDataItem: FeedDataItem,
        data: QuizData,
        itemClickListener: AnswerItem.OnAnswerClickListener
    ): List<Any> {
        // The order is the poll header, a PairItemDelegate(20), then one AnswerItem per option in
        // the order of options, each starting at AnswerState.NONE and keeping the option id.
        val list = mutableListOf<Any>()
        list += FeedPollItem(feedDataItem)
        list +=
            PairItemDelegate(20)
        data.options.forEach { option ->
            list += AnswerItem(
                quizItem = QuizItem(option.text, QuizItem.AnswerState.NONE, option.id),
                listener = itemClickListener
            )
        }
        return list
    }

    @JvmStatic
    fun buildScoreItems(
        feedDataItem: FeedDataItem,
        success: String?,
        fail: String?,
        correctAnswers: Int,
        totalQuestions: Int
    ): List<Any> {
        val list = mutableListOf<Any>()
        list += FeedPollItem(feedDataItem)
        // success becomes the headline and fail the text. The score uses Locale.ENGLISH so the
        // digits stay ASCII on any device; for example, 3 correct of 5 gives "3/5".
        val data = ResultItem.ResultData(
            headline = success,
            text = fail,
            answersAmount = String.format(Locale.ENGLISH, "%d/%d", correctAnswers, totalQuestions)
        )
        list += ResultItem(data)
        return list
    }

    @JvmStatic
    fun buildNewsItems(
        feedDataItem: FeedDataItem,
        emojiReactions: EmojiReactionsModel?,
        reactionListener: EmojiContainerView.ReactionClickListener?,
        onItemClickListener: GalleryItem.GalleryClickListener
    ): List<Any> {
        val list = mutableListOf<Any>()
        // Resulting order: header, optional reactions, publish date, optional text, gallery
        // images, button, then an IntegerItem(16) only when there is no button URL.
        list += toHeaderItem(feedDataItem, showDivider = false, hideViewsAndCommentsCounters = true)
        addReactions(list, feedDataItem, emojiReactions, reactionListener)
        addHeader(list, feedDataItem)
        val galleryImages = feedDataItem.galleryImages
        // Null entries are dropped before indexing, so positions count only real images: [a, null,
        // b] gives a position 0 and b position 1. This mutates the images held by feedDataItem.
        galleryImages?.filterNotNull()?.forEachIndexed { index: Int, galleryImage: GalleryImage ->
            galleryImage.position = index
            list += toGalleryItem(galleryImage, onItemClickListener)
        }
        list += toFooterItem(feedDataItem)
        if (feedDataItem.buttonUrl == null) {
            list += IntegerItem(16)
        }
        return list
    }

    /**
     * Same rows as buildNewsItems, minus the gallery and the trailing IntegerItem(16).
     */
    @JvmStatic
    fun buildSimpleItems(
        feedDataItem: FeedDataItem,
        emojiReactions: EmojiReactionsModel?,
        reactionListener: EmojiContainerView.ReactionClickListener?
    ): List<Any> {
        val list = mutableListOf<Any>()
        list += toHeaderItem(feedDataItem, showDivider = false, hideViewsAndCommentsCounters = true)
        addReactions(list, feedDataItem, emojiReactions, reactionListener)
        addHeader(list, feedDataItem)
        list += toFooterItem(feedDataItem)
        return list
    }

    private fun addReactions(
        list: MutableList<Any>,
        article: FeedDataItem,
        emojiReactions: EmojiReactionsModel?,
        reactionListener: EmojiContainerView.ReactionClickListener?
    ) {
        // Reactions are added only when reactionsDetails is exactly 1, and an IntegerItem(15)
        // comes before them.
        if (article.reactionsDetails == 1) {
            list += IntegerItem(15)
            list += toReactionItem(article, emojiReactions, reactionListener)
        }
    }

    private fun addHeader(list: MutableList<Any>, article: FeedDataItem) {
        // Always adds an IntegerItem(15) and the publish date; the text row is added only when
        // text is non-null, followed by another IntegerItem(15).
        list += IntegerItem(15)
        addItemBody(list, article)
        article.text?.let {
            list += toTextItem(it)
            list += IntegerItem(15)
        }
    }

    private fun addItemBody(list: MutableList<Any>, article: FeedDataItem) {
        list += PublishDateItem(article)
    }

    private fun toTextItem(text: String) = HtmlTextItem(text)

    private fun toFooterItem(article: FeedDataItem) = ButtonItem(article)

    private fun toReactionItem(
        article: FeedDataItem,
        emojiReactions: EmojiReactionsModel?,
        reactionListener: EmojiContainerView.ReactionClickListener?,
    ): Item {
        return EmojiItem(EmojiData(article, emojiReactions, reactionListener))
    }

    private fun toGalleryItem(galleryImage: GalleryImage, onItemClickListener: GalleryItem.GalleryClickListener) =
        GalleryItem(galleryImage, onItemClickListener)

    /**
     * Passes null as the second argument of NewsItemData.
     */
    @JvmStatic
    fun toHeaderItem(
        item: FeedDataItem,
        showDivider: Boolean,
        hideViewsAndCommentsCounters: Boolean
    ) = NewsItem(
        NewsItem.NewsItemData(item, null),
        showDivider,
        hideViewsAndCommentsCounters
    )
}
