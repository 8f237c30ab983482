/*
 * Shows one clip row in a recycler feed. ClipItem wraps a ClipData and supplies the binding, the
 * view holder and an id taken from the clip's video. ClipViewHolder fills in the duration, title,
 * HTML text and image. The text's expanded or collapsed state is stored in ReadStateStore under
 * the video's cbinId, where expanded counts as read. onExpandClick writes that state when the user
 * toggles, and bindClip reads it back, so a recycled row shows the state last chosen for its clip.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.clips.ReadStateStore
import app.databinding.ItemStartClipBinding
import app.resources.DrawableIds
import app.theme2.ViewTints
import app.util.ViewUtils
import app.util.getHtmlText
import app.util.toggleExpandCollapse
import com.bumptech.glide.Glide
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.interactive.actions.ModelIdentifier
import rtl2.whitelabel.core.tracking.TrackParamsProvider
import rtl2.whitelabel.utils.LinkTouchListener

/**
 * The modelIdentifier must be a FeedDataItem, because the id below and the view holder both cast
 * it without a check. A null clickListener makes row taps do nothing.
 */
class ClipItem(data: ClipData, val clickListener: ((ModelIdentifier?) -> Unit)?) : RecyclerItem(data) {

  override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemStartClipBinding {
    return ItemStartClipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
  }

  override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
    return createViewHolder(binding as ItemStartClipBinding)
  }

  override fun getViewHolderId(): String {
    return viewHolderId
  }

  fun createViewHolder(binding: ItemStartClipBinding): BaseViewHolder {
    return ClipViewHolder(binding)
  }

  /**
   * Set once at construction from the video's cbinId as text. With no video it becomes the string
   * "null", so all such clips share one id.
   */
  private var viewHolderId: String = (data?.modelIdentifier as FeedDataItem).video?.cbinId.toString()

  data class ClipData(val title: String?,
                      val text: String?,
                      val imageUrl: String?,
                      val duration: String?,
                      private val index: Int,
                      val modelIdentifier: ModelIdentifier?) {
    override fun toString(): String {
      return "ClipData(title=$title, text=$text, imageUrl=$imageUrl, duration=$duration, index=$index, modelIdentifier=$modelIdentifier)"
    }
  }

  inner class ClipViewHolder(binding: ItemStartClipBinding) : BaseViewHolder(binding) {

    init {
      // The listener reads holder.data at tap time, so after a rebind it reports the newly bound
      // clip's identifier.
      binding.startClipContainer.setOnClickListener { onItemClick(this@ClipItem, this, it) }
      binding.tvStartClipText.setThemeChangeOptions()
      ViewTints.applyLinkTint(binding.tvStartClipText)
      binding.tvStartClipText.setOnTouchListener(LinkTouchListener())
    }

    private fun onItemClick(item: ClipItem, holder: ClipViewHolder, view: View) {
      item.clickListener?.invoke((holder.data as ClipData?)?.modelIdentifier)
    }

    private fun onExpandClick(holder: ClipViewHolder, clip: ClipData, view: View) {
      val txtHead = (holder.binding as ItemStartClipBinding).tvStartClipText
      // toggleExpandCollapse(2) switches between two lines and full length and reports the state
      // it ended in. The callback stores that state for bindClip and sets the icon to the opposite
      // action.
      txtHead.toggleExpandCollapse(2) { isCollapsed ->
        val cbinId = (clip.modelIdentifier as FeedDataItem).video?.cbinId ?: -1
        if (isCollapsed) {
          ReadStateStore.markUnread(cbinId)
          (holder.binding as ItemStartClipBinding).ivStartClipTextExpand.setImageResource(DrawableIds.textExpandIcon)
        } else {
          ReadStateStore.markRead(cbinId)
          (holder.binding as ItemStartClipBinding).ivStartClipTextExpand.setImageResource(DrawableIds.textCollapseIcon)
        }
      }
    }

    private fun getFeedItem(): FeedDataItem? {
      return (data as ClipData?)?.modelIdentifier as? FeedDataItem
    }

    override fun bindData(item: Any) {
      val clip = item as ClipData
      bindClip(clip)
    }

    fun bindClip(clip: ClipData) {
      (binding as ItemStartClipBinding).tvStartClipDuration.text = clip.duration
      (binding as ItemStartClipBinding).tvStartClipTitle.text = clip.title
      // The expand icon is shown only for non-empty text. Null or empty text hides it.
      clip.text?.takeIf { it.isNotEmpty() }?. let {
        ViewUtils.show((binding as ItemStartClipBinding).ivStartClipTextExpand)
      } ?: ViewUtils.hide((binding as ItemStartClipBinding).ivStartClipTextExpand)
      (binding as ItemStartClipBinding).tvStartClipText.text = clip.text?.getHtmlText()
      Glide.with((binding as ItemStartClipBinding).ivStartClipImage).load(clip.imageUrl).into((binding as ItemStartClipBinding).ivStartClipImage)
      // Restore the stored expand state of the clip text
      val cbinId = (clip.modelIdentifier as FeedDataItem).video?.cbinId ?: -1
      val isRead = ReadStateStore.isRead(cbinId)
      // The maxLines checks skip the change when a recycled view already shows the stored state,
      // so no extra layout is requested. For example, a read clip bound into a view already at
      // Integer.MAX_VALUE lines is left untouched.
      if (isRead && (binding as ItemStartClipBinding).tvStartClipText.maxLines != Integer.MAX_VALUE) {
        (binding as ItemStartClipBinding).ivStartClipTextExpand.setImageResource(DrawableIds.textCollapseIcon)
        (binding as ItemStartClipBinding).tvStartClipText.maxLines = Integer.MAX_VALUE
        (binding as ItemStartClipBinding).tvStartClipText.requestLayout()
        ReadStateStore.markRead(cbinId)
      } else if (!isRead && (binding as ItemStartClipBinding).tvStartClipText.maxLines != 2) {
        (binding as ItemStartClipBinding).ivStartClipTextExpand.setImageResource(DrawableIds.textExpandIcon)
        (binding as ItemStartClipBinding).tvStartClipText.maxLines = 2
        (binding as ItemStartClipBinding).tvStartClipText.requestLayout();
        ReadStateStore.markUnread(cbinId)
      }
      (binding as ItemStartClipBinding).ivStartClipTextExpand.setOnClickListener { onExpandClick(this@ClipViewHolder, clip, it) }
    }

    /**
     * Uses the safe cast in getFeedItem, so tracking gets null instead of an exception when the
     * identifier is not a FeedDataItem.
     */
    override fun getTrackingParams(): TrackParamsProvider? { return getFeedItem() }
  }
}
