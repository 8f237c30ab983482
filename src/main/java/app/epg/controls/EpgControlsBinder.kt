/*
 * Binds one EPG data record onto caller-supplied controls and uses the record's show type to
 * decide which of three areas is visible: the countdown labels, the chat/check-in button and the
 * ad view. bind is the only public entry point. It runs the label, chat and ad binders in that
 * order, and each one sets visibility and either sets or clears its own click listener. The same
 * listener serves both chat navigation and ad clicks. Clicks either record a tracking event and
 * navigate to the chat module, or open the ad link through LinkOpener. The object holds no state
 * between calls.
 */
package app.epg.controls

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.feed.items2.ChatTrackingEvent
import app.feed.items2.CheckinTrackingEvent
import app.navigation.NavigationEvent
import app.navigation.PageType
import app.navigation.ScreenName
import app.resources.ResIds
import app.tracking.TrackingSync
import app.util.getString
import app.webview.LinkOpener
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.epg.data.EPGData
import rtl2.whitelabel.core.epg.data.EPGShowType
import rtl2.whitelabel.utils.ViewUtils

object EpgControlsBinder {

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    private fun formatTwoDigits(num: Int): String {
        return if (num < 10) "0$num" else num.toString()
    }

    private fun bindAdClick(epgControls: EpgControls, epgType: EPGShowType, adLink: String,
                            adClickListener: ((NavigationEvent) -> Unit)?) {
        // The ad shows for both SHOW_AD and SHOW_EPG, so in EPG mode the countdown and the ad
        // appear together.
        val isAdMode = epgType == EPGShowType.SHOW_AD || epgType == EPGShowType.SHOW_EPG
        ViewUtils.setVisibleIf(isAdMode, epgControls.adView)
        if (isAdMode) {
            epgControls.adView.setOnClickListener { openAdUrl(adLink, adClickListener, it) }
        } else {
            // Clearing the listener in every other mode stops a hidden ad view from still opening
            // the link.
            epgControls.adView.setOnClickListener(null)
        }
    }

    private fun openAdUrl(adLink: String, adClickListener: ((NavigationEvent) -> Unit)?, view: View) {
        // Wraps the possibly null listener in AdClickCallback, so LinkOpener always receives a
        // function; any NavigationEvent it reports reaches the listener only when one is set.
        LinkOpener.openUrl(adLink, callback = AdClickCallback(adClickListener))
    }

    private fun bindChatButton(chatButton: Button, epgType: EPGShowType,
                               navigationCallback: ((NavigationEvent) -> Unit)?) {
        val type = epgType
        // Chat and check-in share one button; only its label and the tracking event differ.
        val isChatMode = type == EPGShowType.SHOW_CHAT_BUTTON
                || type == EPGShowType.SHOW_CHECKIN_BUTTON
        ViewUtils.setVisibleIf(isChatMode, chatButton)
        if (isChatMode) {
            val isCheckinMode = type == EPGShowType.SHOW_CHECKIN_BUTTON
            chatButton.setText(getString(if (isCheckinMode) ResIds.checkinButtonLabel else ResIds.chatButtonLabel))
            // isCheckinMode is captured at bind time, so a click reports the mode the button had
            // when it was last bound.
            chatButton.setOnClickListener { onChatButtonClicked(isCheckinMode, navigationCallback, it) }
        } else {
            chatButton.setOnClickListener(null)
        }
    }

    private fun onChatButtonClicked(isCheckinMode: Boolean,
                                    navigationCallback: ((NavigationEvent) -> Unit)?, view: View) {
        if (!isCheckinMode) {
            TrackingSync.track(ChatTrackingEvent())
        } else {
            TrackingSync.track(CheckinTrackingEvent())
        }
        // Both modes navigate to the MAIN screen's CHAT page with the configured CHAT module; with
        // no callback, the click is tracked but nothing navigates.
        navigationCallback?.invoke(NavigationEvent(ScreenName.MAIN, PageType.CHAT,
                ConfigsRepository.getModuleByType(ModuleTypes.CHAT)))
    }

    private fun bindEpgLabels(epgControls: EpgControls, epgType: EPGShowType, epgData: EPGData) {
        val isEpg = epgType == EPGShowType.SHOW_EPG
        ViewUtils.setVisibleIf(isEpg, epgControls.epgView)
        // Labels are rewritten only in EPG mode; otherwise the view is hidden and keeps its old
        // text.
        if (isEpg) {
            val nextEpisodeTime = epgData.nextEpisodeTime
            // A missing next-episode time shows as "00" hours and "00" minutes instead of leaving
            // earlier values.
            setHoursText(epgControls.hoursView, nextEpisodeTime?.hours ?: 0)
            setMinutesText(epgControls.minutesView, nextEpisodeTime?.minutes ?: 0)
            epgControls.firstLabelView.setText(ResIds.epgFirstLabel)
            epgControls.secondLabelView.setText(ResIds.epgSecondLabel)
        }
    }

    private fun setHoursText(hoursView: TextView, hours: Int) {
        hoursView.text = formatTwoDigits(hours)
    }

    private fun setMinutesText(minutesView: TextView, minutes: Int) {
        minutesView.text = formatTwoDigits(minutes)
    }

    fun bind(epgControls: EpgControls, epgData: EPGData, adLink: String,
             adClickListener: ((NavigationEvent) -> Unit)?) {
        val epgType = epgData.type
        bindEpgLabels(epgControls, epgType, epgData)
        // The chat button gets adClickListener as its navigation callback, so one listener handles
        // both ad and chat navigation.
        bindChatButton(epgControls.chatButton, epgType, adClickListener)
        bindAdClick(epgControls, epgType, adLink, adClickListener)
    }

    /**
     * bind sets the visibility of adView, epgView and chatButton on every call, and writes the
     * four text views only in EPG mode.
     */
    interface EpgControls {
        val adView: View
        val epgView: View
        val hoursView: TextView
        val minutesView: TextView
        val firstLabelView: TextView
        val secondLabelView: TextView
        val chatButton: Button
    }

    /**
     * Adapts the nullable listener to a plain Function1; invoking it forwards the event when a
     * listener exists and otherwise does nothing.
     */
    private class AdClickCallback(private val callback: ((NavigationEvent) -> Unit)?) : Function1<NavigationEvent, Unit> {

        override fun invoke(event: NavigationEvent): Unit {
            callback?.invoke(event)
            return Unit
        }
    }
}
