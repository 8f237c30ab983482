/*
 * Shows one episode as a recycler row. The item wraps an EpisodeData, inflates EpisodeItemBinding
 * and hands it to EpisodeViewHolder, which fills in the headline, start time, image and two icons.
 * bindData casts its input, while update ignores anything that is not EpisodeData, and both go
 * through bindEpisode. A tap reaches onItemClick only when the row counts as clickable and a show
 * type is set.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.EpisodeItemBinding
import app.resources.DrawableIds
import app.resources.StringIds
import app.util.getFormattedString
import com.bumptech.glide.Glide
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.epg.data.EPGShowType
import rtl2.whitelabel.core.episode.data.Episode
import rtl2.whitelabel.core.tracking.TrackParamsProvider
import androidx.viewbinding.ViewBinding

class EpisodeItem(
    data: EpisodeData,
    val onItemClick: ((EPGShowType, Episode?) -> Unit)?
) : RecyclerItem(data) {

    override fun inflateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EpisodeItemBinding {
        return EpisodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(viewDataBinding: ViewBinding): BaseViewHolder {
        return EpisodeViewHolder(viewDataBinding as EpisodeItemBinding)
    }

    /**
     * Setting epgItem to true makes the row clickable and shows its type icon even when the
     * episode itself is not clickable.
     */
    data class EpisodeData(
        var episode: Episode?,
        var epgType: EPGShowType?,
        val epgItem: Boolean? = false
    )

    inner class EpisodeViewHolder(
        viewDataBinding: EpisodeItemBinding
    ) : BaseViewHolder(viewDataBinding) {

        override fun bindData(inData: Any) {
            bindEpisode(inData as EpisodeData)
        }

        /**
         * Builds the tracking feed item of the bound episode.
         * Returns null if there is no data or no episode.
         */
        override fun getTrackingParams(): TrackParamsProvider? {
            return (data as EpisodeData?)?.episode?.buildTrackingFeedItem()
        }

        override fun update(inData: Any) {
            if (inData is EpisodeData) {
                bindEpisode(inData)
            }
        }

        fun bindEpisode(data: EpisodeData) {
            val binding = binding as EpisodeItemBinding
            binding.tvHeadline.text = data.episode?.headline
            // The start time is put into the StringIds.startTimeFormat template; a null episode or
            // null time leaves the text null.
            binding.tvTime.text = data.episode?.startTimeFormatted?.run {
                getFormattedString(StringIds.startTimeFormat, this) }
            // Without an image, Glide clears the view, so a reused row shows no image left from an
            // earlier bind.
            if (data.episode?.image != null) Glide.with(binding.ivEpisode).load(data.episode!!.image).into(
                binding.ivEpisode
            ) else Glide.with(binding.ivEpisode).clear(binding.ivEpisode)
            if (data.episode?.clickable == true || data.epgItem == true) {
                updateShowTypeIcon(data.epgType)
              } else {binding.ivShowType.visibility = View.GONE}
            // The deeplink icon shows only when openInternal() returns false; a null episode gives
            // null here, so the icon is hidden.
            if (data.episode?.openInternal() == false) {binding.ivDeeplink.visibility = View.VISIBLE}
            else {binding.ivDeeplink.visibility = View.GONE}
            // The listener is set again on each bind and captures this data, so a tap always uses
            // the most recently bound episode.
            binding.container.setOnClickListener {
                // Both checks must pass: a clickable row with a null epgType drops the tap.
                if ((data.episode?.clickable == true || data.epgItem == true) && data.epgType != null) onItemClick?.invoke(data.epgType!!, data.episode)
            }
        }
        private fun updateShowTypeIcon(epgType: EPGShowType?) {
            val binding = binding as EpisodeItemBinding
            binding.ivShowType.visibility = View.VISIBLE
            // Only the check-in and chat types have their own icons; any other type, including
            // null, gets the default icon.
            binding.ivShowType.setImageResource(when (epgType) {
                EPGShowType.SHOW_CHECKIN_BUTTON -> DrawableIds.checkinButtonIcon
                EPGShowType.SHOW_CHAT_BUTTON -> DrawableIds.chatButtonIcon
                else -> DrawableIds.defaultShowTypeIcon
            })
        }
    }
}
