/*
 * Adds an extension on BaseFragment that wires a person's notification toggle view to the push and
 * filter view models. It tints the view, loads the settings, makes clicks toggle the person's
 * notifications, and swaps the icon when personNotificationsLiveData emits. Each filter change
 * sets the view's visibility again and refreshes the person topic. When the view is visible, it
 * shows a subscribe prompt one second later.
 */
package velvino

import android.view.View
import android.widget.ImageView
import app.feed.persons.PersonFilterViewModel
import app.pushsettings.PushSettingsViewModel
import app.resources.BaseFragment
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.theme2.ViewTints
import app.util.getSettings
import app.util.log.AppLog
import welnelin.WelneLin
import rtl2.whitelabel.core.feed.data.innernewsitem.Person

fun BaseFragment.handlePushSettings(
    pushViewModel: PushSettingsViewModel,
    filterViewModel: PersonFilterViewModel,
    filter: Person,
    notificationsView: View
) {
    ViewTints.applyBackgroundTint(notificationsView, getSettings().primaryTint())

    pushViewModel.run {
        loadPushSettings()

        notificationsView.let { view ->
            view.setOnClickListener {
                togglePersonNotifications(filter, navigationEvent)
            }

            // Only the slug "love-island" hides the toggle. Any other slug shows it.
            view.visibility = if (filter.slug != "love-island") View.VISIBLE else View.GONE

            personNotificationsLiveData.observe(viewLifecycleOwner) {
                // Only the second value of the emitted pair chooses the icon: true gives the "on"
                // drawable. A missing icon view is skipped through the safe call.
                val notificationIconResId = if (it.second) DrawableIds.ic_notifications_on else DrawableIds.ic_notifications_off
                view.findViewById<ImageView>(ResourceIds.notifications_icon)?.setImageResource(notificationIconResId)
            }

        }
    }

    filterViewModel.getFilterLiveData().observe(viewLifecycleOwner) {
        // A null filter also shows the view, because null is not equal to "love-island".
        notificationsView.visibility = if (it?.slug != "love-island") View.VISIBLE else View.GONE
        it?.let { person -> pushViewModel.refreshPersonTopic(person) }

        // The visibility is checked when the delayed task is posted, not when it runs. If the
        // fragment has no activity by then, nothing is shown.
        if (notificationsView.visibility == View.VISIBLE) notificationsView.postDelayed({
            try {
                activity?.let { activity ->
                    WelneLin.instance.showSubscribeToPeople(activity)
                }
            } catch (e: Throwable) {
                // Any throwable from the prompt is logged here and does not reach the caller.
                AppLog.errorWithThrowable("Exception thrown: ", e)
            }
        }, 1000L)
    }
}
