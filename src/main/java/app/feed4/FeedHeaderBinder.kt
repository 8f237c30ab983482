/*
 * Fills a feed row's header, content and footer views from a FeedDataItem. bindHeader sets the
 * type label, then the publish date, then the author block. The author block is bound through the
 * ViewsProvider interface, so callers with other layouts can supply their own views.
 * HeaderViewsProvider finds those views by id inside one header view, and the tagged-author views
 * get their colour from the settings each time they are looked up. The header and the footer both
 * write the date through setDateText, so the two show the same text.
 */
package app.feed4

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.feed.labels.FeedTypeLabels
import rtl2.whitelabel.R
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.FeedType
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.utils.ImageLoader
import rtl2.whitelabel.view.component.ThemedImageView
import rtl2.whitelabel.view.component.ThemedTextView
import app.style.ThemeTarget
import app.util.ViewUtils
import app.util.getSettings
import app.util.getHtmlText
import app.util.getString2
import app.util.isNotNullOrEmpty
import app.util.setPrecomputedText

object FeedHeaderBinder {

    /**
     * Only an advertising value of exactly 1 shows the label; any other value, 0 included, sets it
     * to GONE so it takes no space. A null view is skipped.
     */
    @JvmStatic
    fun setAdvertisingVisibility(
        feedItem: FeedDataItem,
        tvAdvertising: TextView?
    ) {
        tvAdvertising?.visibility =
            if (feedItem.advertising == 1) View.VISIBLE else View.GONE
    }

    /**
     * Wraps a concrete header view in HeaderViewsProvider so that the shared author logic below
     * looks up its views by id.
     */
    private fun bindAuthor(
        view: View,
        feedItem: FeedDataItem,
        taggedAuthor: Person?
    ) {
        bindAuthorViews(HeaderViewsProvider(view), feedItem, taggedAuthor)
    }

    /**
     * There are three outcomes. With no author, the name is cleared and the tagged views are
     * hidden. With an author and a distinct tagged person (for example author id 5 and tagged id
     * 7, both with names), both names and the flag are shown. In every other case only the
     * author's name is shown. A tagged id of 5 equal to the author's counts as no tag.
     */
    @JvmStatic
    fun bindAuthorViews(
        provider: ViewsProvider,
        feedItem: FeedDataItem,
        taggedAuthor: Person?
    ) {
        if (feedItem.author != null) {
            val author = feedItem.author
            if (author != null) {
                // The avatar loads whenever there is an author, whether or not a tagged person is
                // shown.
                ImageLoader.loadImageDefault(provider.getAuthorAvatar(), author.image)
                // A tagged person different from the author is shown next to the author's name
                if (taggedAuthor != null &&
                    taggedAuthor.id != author.id &&
                    author.name.isNotNullOrEmpty() &&
                    taggedAuthor.name.isNotNullOrEmpty()
                ) {
                    setPrecomputedText(provider.getAuthorNameText(), author.name)
                    ViewUtils.showView(provider.getAuthorNameView())
                    // The tagged person's name goes into the separate tagged-name view, so it
                    // appears beside the author's name.
                    setPrecomputedText(provider.getAuthorNameView(), taggedAuthor.name)
                    ViewUtils.showView(provider.getAuthorImageView())
                } else {
                    setPrecomputedText(provider.getAuthorNameText(), author.name)
                    ViewUtils.hideView(provider.getAuthorImageView())
                    ViewUtils.hideView(provider.getAuthorNameView())
                }
            }
        } else {
            // Clearing the name and hiding the tagged views means a view bound before keeps no
            // earlier author.
            setPrecomputedText(provider.getAuthorNameText(), "")
            ViewUtils.hideView(provider.getAuthorImageView())
            ViewUtils.hideView(provider.getAuthorNameView())
        }
    }

    private fun bindPublishDate(view: View, feedItem: FeedDataItem) {
        val tvDate = view.findViewById<AppCompatTextView>(R.id.tvDate)
        setDateText(tvDate, feedItem)
    }

    @JvmStatic
    fun setDateText(
        tvDate: AppCompatTextView?,
        feedItem: FeedDataItem
    ) {
        // Uses the item's preformatted elapsed-time string, so no date formatting happens here.
        setPrecomputedText(tvDate, feedItem.publishDateElapsedFormatted)
    }

    @JvmStatic
    fun bindHeader(
        view: View,
        feedItem: FeedDataItem,
        taggedAuthor: Person?
    ) {
        // With a null type, tvType is left untouched and keeps any text it already had. Otherwise
        // the type slug is mapped through FeedTypeLabels and resolved to a string.
        if (feedItem.type != null) {
            val tvType = view.findViewById<AppCompatTextView>(R.id.tvType)
            setPrecomputedText(
                tvType,
                getString2(FeedTypeLabels.labelFor(feedItem.type?.slug))
            )
        }
        bindPublishDate(view, feedItem)
        bindAuthor(view, feedItem, taggedAuthor)
    }

    @JvmStatic
    fun bindItemContent(
        item: FeedDataItem,
        tvTitle: AppCompatTextView?,
        ivLogo: ImageView?,
        tvAdvertising: TextView?
    ) {
        // questionImage wins whenever it is non-null; image is only the fallback.
        ivLogo?.let {
            ImageLoader.loadImageDefault(it, item.questionImage ?: item.image)
        }
        tvTitle?.let {
            setPrecomputedText(it, item.title)
        }
        setAdvertisingVisibility(item, tvAdvertising)
    }

    /**
     * Every call applies the theme target and the settings colour provider again. The tagged
     * branch of bindAuthorViews calls this twice.
     */
    private fun findAuthorNameView(view: View): AppCompatTextView {
        return view.findViewById<ThemedTextView>(R.id.tvTaggedAuthorName)!!.apply {
            setThemeChangeOptions(ThemeTarget.TEXT_COLOR)
            setCustomTextColorProvider(getSettings()::getTaggedAuthorColor)
        }
    }

    private fun findAuthorImageView(view: View): View {
        return view.findViewById<ThemedImageView>(R.id.ivAuthorFlag)!!.run {
            setThemeChangeOptions(ThemeTarget.IMAGE_TINT_COLOR)
            setCustomImageTintColorProvider(getSettings()::getTaggedAuthorColor)
        }
    }

    /**
     * Views are looked up fresh on every call and never cached. The !! makes a layout without one
     * of these ids throw.
     */
    private class HeaderViewsProvider(private val headerView: View) : ViewsProvider {
        override fun getAuthorNameText(): AppCompatTextView =
            headerView.findViewById<AppCompatTextView>(R.id.tvAuthorName)!!

        override fun getAuthorNameView(): AppCompatTextView =
            findAuthorNameView(headerView)

        override fun getAuthorImageView(): View =
            findAuthorImageView(headerView)

        override fun getAuthorAvatar(): ImageView =
            headerView.findViewById<ImageView>(R.id.iv_author)!!
    }

    /**
     * The footer of a news row: the teaser text (an article's first text) and the publish date.
     * The container is hidden when both are empty.
     */
    @JvmStatic
    fun bindFooter(
        feedItem: FeedDataItem,
        container: View,
        dateView: AppCompatTextView?,
        textView: AppCompatTextView?
    ) {
        // Articles take their teaser from articleText.text1 and all other types from text. Either
        // one may be null.
        val text = if (feedItem.feedType == FeedType.ARTICLE) feedItem.articleText?.text1 else feedItem.text
        setPrecomputedText(textView, text.getHtmlText())
        setDateText(dateView, feedItem)
        // Example: a null text and an empty elapsed date give GONE. A non-empty value in either
        // one keeps the footer visible.
        container.visibility =
            if (text.isNotNullOrEmpty() || feedItem.publishDateElapsedFormatted.isNotNullOrEmpty()) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setBackground(view: View, color: Int) {
        view.setBackgroundColor(color)
    }

    /**
     * The views the author binding needs: the author's name text, the tagged-person name, the
     * tagged flag image and the avatar.
     */
    interface ViewsProvider {
        fun getAuthorNameText(): AppCompatTextView
        fun getAuthorNameView(): AppCompatTextView
        fun getAuthorImageView(): View
        fun getAuthorAvatar(): ImageView
    }
}
