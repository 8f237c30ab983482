/*
 * Shows one clip teaser in a teaser roll. The holder fills the cover image, title, duration and an
 * optional date from the data's teaserRollInterface. A click marks the video as opened from the
 * teaser row, forwards a media-player navigation event and sends two tracking events. Column
 * margins and the click listener are set once, when the holder is created.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.databinding.HDImageTextsBinding
import app.feed.items2.TeaserEvent
import app.feed.items2.TeaserTrackingEvent
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.tracking.TrackingSync
import app.util.ViewUtils
import app.util.isNotNullOrEmpty
import com.bumptech.glide.Glide
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.start.data.ParamType
import rtl2.whitelabel.core.tracking.TrackParamsProvider

class TeaseRollItem(private val item: TeaserRollClipData, val firstColumn: Int, val secondColumn: Int, val onClick: ((NavigationEvent) -> Unit)?) :
    RecyclerItem(item) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
        HDImageTextsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

    override fun getViewHolder(viewBinding: ViewBinding) =
        createViewHolder(viewBinding as HDImageTextsBinding)

    fun createViewHolder(
        viewBinding: HDImageTextsBinding
    ): BaseViewHolder = TeaseRollHolder(viewBinding)

    inner class TeaseRollHolder(binding: HDImageTextsBinding) : BaseViewHolder(binding) {

        init {
            ViewUtils.applyMargins(itemView, firstColumn, secondColumn)
            itemView.setOnClickListener {
                // The handler and tracking belong to the item that built this holder, while the
                // video is read from holder.data at the moment of the click.
                onItemClicked(this, this@TeaseRollItem, it)
            }
        }

        private fun onItemClicked(holder: TeaseRollHolder, item: TeaseRollItem, view: View) {
            val currentData = (holder.data as TeaserRollClipData?)
            val actualVideo = currentData?.teaserRollInterface?.actualVideo
            // This is set before the handler check, so the flag is marked even when no onClick is
            // given.
            actualVideo?.isNavigationFromTeaserRow = true
            // Tracking is only sent when a click handler is present
            item.onClick?.let { onClick ->
                onClick.invoke(NavigationEvent(ScreenName.MEDIA_PLAYER, PageType.MEDIA_PLAYER, actualVideo))

                // This is an identity check: a PLAYLIST params type is tracked as "clip", and
                // anything else is tracked as "video", including a null video or null params.
                val type = if (actualVideo?.params?.type === ParamType.PLAYLIST) "clip" else "video"
                var text = actualVideo?.title
                // A missing title is tracked as an empty string, so the events never receive a
                // null text.
                text = text ?: ""
                TrackingSync.track(TeaserTrackingEvent(type, text, null, null, true))
                TrackingSync.track(TeaserEvent(type, text, null, actualVideo?.author?.slug, actualVideo?.date, actualVideo?.date, null, null, true))
            }
        }

        override fun bindData(data: Any) {
            bindTeaseRoll(data as TeaserRollClipData)
        }

        fun bindTeaseRoll(data: TeaserRollClipData) {
            val trvi = data.teaserRollInterface
            Glide.with((binding as HDImageTextsBinding).coverImage)
                .load(trvi.videoImageUrl)
                .into((binding as HDImageTextsBinding).coverImage)
            (binding as HDImageTextsBinding).footerText.text = trvi.videoTitle
            val videoDuration = trvi.videoDuration
            (binding as HDImageTextsBinding).subtitleText.text = videoDuration
            val teaserRollTvDate = (binding as HDImageTextsBinding).teaserRollTvDate
            // The date row shows only when the data asks for it and the formatted date is
            // non-empty; otherwise it is GONE and takes no space.
            teaserRollTvDate.visibility = if (data.showDate && trvi.publishedDateFormatted.isNotNullOrEmpty()) View.VISIBLE else View.GONE
            (binding as HDImageTextsBinding).teaserRollTvDate.text = trvi.publishedDateFormatted

        }

        override fun getTrackingParams(): TrackParamsProvider? {

            val videoItem = (data as TeaserRollClipData?)
            // Returns null when the data or its video is missing; a null createdAt is replaced by
            // an empty string.
            return videoItem?.teaserRollInterface?.actualVideo?.buildTrackingFeedItem(
                    videoItem?.teaserRollInterface?.actualVideo?.createdAt ?: "")
        }
    }
}
