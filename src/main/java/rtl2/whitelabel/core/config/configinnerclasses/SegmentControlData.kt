/*
 * Lets a config module offer segments and a linked module, with showSegmentedControl deciding
 * whether they appear.
 */
package rtl2.whitelabel.core.config.configinnerclasses

/**
 * A module that can show a segmented control linking to other modules.
 */
interface SegmentControlData {
    val segmentedControlData: List<Segment>?
    val segmentedLinkModule: Module?
    fun showSegmentedControl(): Boolean
}
