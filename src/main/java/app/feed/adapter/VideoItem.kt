/*
 * Shows a video thumbnail with a play button in the feed. Tapping anywhere on the row sends the
 * item's callback a NavigationEvent for the media player that carries the bound Video. The item
 * passes its onClick into each holder it creates, and the holder sets the click listener and
 * button style once at creation. Each bind only reloads the thumbnail with Glide and falls back to
 * a placeholder drawable if loading fails.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.databinding.VideoItemBinding
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.DrawableIds
import app.util.settings
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Video
import androidx.viewbinding.ViewBinding

/**
 * Feed item showing a video thumbnail
 */
class VideoItem(video: Video, private val onClick: ((NavigationEvent) -> Unit)?) :
    RecyclerItem(video) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): VideoItemBinding =
        VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)


    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        // The item's own callback is handed on, so every holder made by this item reports taps to
        // the same function, which may be null.
        return VideoViewHolder(binding as VideoItemBinding, onClick)
    }

    inner class VideoViewHolder(override val binding: VideoItemBinding, onClick: ((NavigationEvent) -> Unit)?) :
        BaseViewHolder(binding) {
        /**
         * Re-typed view of the base data, read when the row is tapped so the event carries the
         * Video currently bound.
         */
        override val data: Video? get() = super.data as Video?

        init {
            itemView.setOnClickListener {
                onItemClick(this, onClick, it)

            }
            settings.stylePlayButton(binding.playButton)
        }

        private fun onItemClick(
            holder: VideoViewHolder,
            onClick: ((NavigationEvent) -> Unit)?,
            view: View
        ) {
            // If no data is bound, the tap does nothing; if there is no callback, no event is sent
            // either.
            val data: Video = holder.data ?: return
            onClick?.invoke(NavigationEvent(ScreenName.MEDIA_PLAYER, PageType.MEDIA_PLAYER, data))
        }


        override fun bindData(data: Any) = bindData(data as Video)

        fun bindData(data: Video) {
            data.image.let {
                // If loading the image fails, Glide runs the second request for the placeholder
                // drawable in its place; loaded results fade in.
                Glide.with(binding.thumbnail)
                    .load(data.image)
                    .error(Glide.with(binding.thumbnail).load(DrawableIds.videoThumbnailPlaceholder))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.thumbnail)
            }
        }


    }
}
