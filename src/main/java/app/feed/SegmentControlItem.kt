/*
 * Renders a two-option radio group from a list of segments and turns the user's choice into
 * navigation. The item inflates the binding and hands it to its inner view holder. bindData drives
 * bindSegments, which preselects an option, attaches a change listener and sets the titles. A
 * change flows through onSegmentChecked to notifySegmentSelected, which tracks the choice by title
 * and passes a NavigationEvent built from segmentedLinkModule to onItemSelected.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RadioGroupBinding
import app.navigation.NavigationEvent
import app.navigation.NavigationRouter
import app.tracking.TrackingSync
import app.tracking.TrackingReportJob
import rtl2.whitelabel.common.recyclerv2.BaseViewHolder
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.config.configinnerclasses.Module
import rtl2.whitelabel.core.config.configinnerclasses.Segment
import rtl2.whitelabel.core.config.configinnerclasses.SegmentControlData
import androidx.viewbinding.ViewBinding

class SegmentControlItem(
    data: SegmentControlData,
    val onItemSelected: ((event: NavigationEvent) -> Unit)?
) : RecyclerItem(data) {

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup): RadioGroupBinding {
        return RadioGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun getViewHolder(binding: ViewBinding): BaseViewHolder {
        return SegmentControlViewHolder(binding as RadioGroupBinding)
    }

    inner class SegmentControlViewHolder(override val binding: RadioGroupBinding) : BaseViewHolder(binding) {

        private fun bindSegments(data: SegmentControlData) {
            // Binds nothing unless at least two segments exist; entries past the second are
            // ignored.
            val safeSegmentedControlData = data.segmentedControlData ?: return
            val firstSegment = safeSegmentedControlData.getOrNull(0) ?: return
            val secondSegment = safeSegmentedControlData.getOrNull(1) ?: return

            // Preselect the first segment when it links to the current module
            if ((data as? Module)?.id == firstSegment.link) {
                binding.firstOption.isChecked = true
            } else {
                binding.secondOption.isChecked = true
            }

            // Attached after the preselection, so this listener reacts only to later changes; any
            // checked id other than firstOption's counts as the second segment.
            binding.group.setOnCheckedChangeListener { _, checkedId ->
                onSegmentChecked(data, firstSegment, secondSegment, checkedId)
            }

            binding.firstOption.text = firstSegment.title
            binding.secondOption.text = secondSegment.title
        }

        private fun onSegmentChecked(
            data: SegmentControlData,
            firstSegment: Segment,
            secondSegment: Segment,
            checkedId: Int
        ) {
            if (checkedId == binding.firstOption.id) {
                notifySegmentSelected(data, firstSegment)
            } else {
                notifySegmentSelected(data, secondSegment)
            }
        }

        private fun notifySegmentSelected(data: SegmentControlData, segment: Segment) {
            val currentId = (data as? Module)?.id
            // Does nothing when the segment points to the current module: with module id "news"
            // and links "news" and "sport", picking the first does nothing while picking the
            // second tracks and navigates. If data is not a Module, currentId is null and any
            // non-null link passes.
            if (currentId != segment.link) {
                val segmentedLink = data.segmentedLinkModule
                TrackingSync.instance.track(TrackingReportJob(segment.title))

                val event = NavigationRouter.toNavigationEvent(segmentedLink)
                // Nothing is sent if the router yields no event or no callback was given.
                event?.let { onItemSelected?.invoke(it) }
            }
        }

        override fun bindData(data: Any) {
            bindSegments(data as SegmentControlData)
        }
    }


}
