package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.databinding.EpgItemBinding
import app.epg.controls.EpgControlsBinder
import app.navigation.NavigationEvent
import app.util.log.AppLog
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.epg.data.EPGData
import androidx.viewbinding.ViewBinding

/**
 * EPG (Electronic Program Guide) item for feed lists.
 *
 * @param epgItemData EPG data together with the ad link
 * @param onClick Callback handed to the EPG controls binder
 */
class EpgItem(
    val epgItemData: EPGItemData,
    val onClick: ((NavigationEvent) -> Unit)?
) : RecyclerItem(epgItemData.data) {

    override fun inflateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): EpgItemBinding {
        return EpgItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(viewDataBinding: ViewBinding): BaseViewHolder {
        return EpgViewHolder(viewDataBinding as EpgItemBinding)
    }

    inner class EpgViewHolder(
        viewDataBinding: EpgItemBinding
    ) : BaseViewHolder(viewDataBinding) {

        // Lazy initialization of views - only created when accessed
        private val views by lazy { EpgViews() }

        /**
         * Inner class that wraps the view binding to implement EpgControls interface
         */
        inner class EpgViews : EpgControlsBinder.EpgControls {
            /**
             * Each getter reads the holder's binding on every access, so the controls always reach
             * this holder's views. The cast holds because getViewHolder only builds this holder
             * from an EpgItemBinding.
             */
            override val minutesView: TextView
                get() = (binding as EpgItemBinding).minuteView.tvValue
            override val secondLabelView: TextView
                get() = (binding as EpgItemBinding).minuteView.tvUnit
            override val hoursView: TextView
                get() = (binding as EpgItemBinding).hourView.tvValue
            /**
             * The first label is the hour unit and the second label is the minute unit, matching
             * the hour-then-minute order of the value views.
             */
            override val firstLabelView: TextView
                get() = (binding as EpgItemBinding).hourView.tvUnit
            override val adView: View
                get() = (binding as EpgItemBinding).adContainer
            override val epgView: View
                get() = (binding as EpgItemBinding).llTimeContainer
            override val chatButton: Button
                get() = (binding as EpgItemBinding).epgButton
        }

        /**
         * Throws ClassCastException for anything other than EPGData, while update silently ignores
         * other types.
         */
        override fun bindData(inData: Any) {
            bindEpgData(inData as EPGData)
        }

        override fun update(inData: Any) {
            if (inData is EPGData) {
                bindEpgData(inData)
            }
        }

        /**
         * Binds EPG data to the UI components.
         *
         * @param data The EPG data to display
         */
        fun bindEpgData(data: EPGData) {
            AppLog.warning("EPGADLINK link in binddata: ${epgItemData.adUrl}")
            // The ad link comes from this item rather than the bound data, so rebinding with new
            // EPGData keeps the same link.
            EpgControlsBinder.bind(
                epgControls = views,
                epgData = data,
                adLink = epgItemData.adUrl,
                adClickListener = onClick
            )
        }
    }
}
