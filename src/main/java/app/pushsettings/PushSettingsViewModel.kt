/*
 * Holds push-notification settings for a screen and exposes them through three live data streams:
 * the full settings model, a per-person enabled flag and the chosen push sound. Loading reads
 * settings from PushSettingsRepository, publishes the model, then publishes the stored sound with
 * the global notification flag copied in. Toggle methods subscribe or unsubscribe topics through
 * the repository, patch the matching topic in the cached model in place, and send tracking events
 * whose counts come from that cached model. A MediaPlayer field lets the previous sound preview be
 * released before the next one starts.
 */
package app.pushsettings

import android.media.MediaPlayer
import app.feed.items2.PeopleCountEvent
import app.feed.items2.PushSettingsTrackEvent
import app.feed.items2.PushSoundEvent
import app.feed.items2.PushTopicTrackEvent
import app.navigation.NavigationEvent
import app.notification.SoundResolver
import app.tracking.TrackingSync
import app.util.getAppController
import app.util.launchSafely
import app.util.log.AppUtils
import rtl2.whitelabel.BaseViewModel
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.pushsettings.PushSettingsRepository
import rtl2.whitelabel.core.pushsettings.data.PushSettingsModel
import rtl2.whitelabel.core.pushsettings.data.PushSound
import rtl2.whitelabel.core.pushsettings.data.PushTopic
import rtl2.whitelabel.core.pushsettings.storage.PushSettingsStorage
import rtl2.whitelabel.core.utils.PreferencesManager

class PushSettingsViewModel : BaseViewModel() {

    /**
     * Set only by loadPushSettings. setAllPeopleEnabled, updateTopicSubscription and
     * countMatchingTopics read its current value, so before the first successful load they skip
     * work or count zero.
     */
    val pushSettingsLiveData = AppUtils.newLiveData<PushSettingsModel>()
    val personNotificationsLiveData = AppUtils.newLiveData<Pair<Person, Boolean>>()
    val pushSoundLiveData = AppUtils.newLiveData<PushSound>()

    /**
     * Holds the latest sound preview; updatePushSound releases it before creating a new player.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Fetches the person's topic again from the repository and republishes that person's state.
     */
    fun refreshPersonTopic(person: Person) {
        launchSafely {
            val pushTopic = PushSettingsRepository.getPushTopicForPerson(person)
            postPersonState(person, pushTopic)
        }
    }

    private suspend fun gatherTopic(pushSettings: PushSettingsModel, topic: String, label: String) {
        pushSettings.listOfPushTopics
            ?.filter { it.type != PushTopic.Type.PERSON_TOPIC }
            ?.firstOrNull { it.topic == topic }
    }

    private suspend fun gatherPersonTopics(pushSettings: PushSettingsModel) {
        pushSettings.listOfPushTopics?.filter { it.type == PushTopic.Type.PERSON_TOPIC }
    }

    /**
     * A person counts as enabled only when both flags are set. For example, a topic with enabled
     * true and notificationsEnabled false posts (person, false).
     */
    private fun postPersonState(person: Person, topic: PushTopic) {
        personNotificationsLiveData.emitLD(
            Pair(person, topic.notificationsEnabled && topic.enabled)
        )
    }

    fun loadPushSettings() {
        launchSafely {
            (PushSettingsRepository.getPushSettings() as? SuccessResponse)?.data?.let {
                gatherTopic(it, "all", "push subscription highlights")
                gatherTopic(it, "episode_start", "push subscription episode start")
                gatherPersonTopics(it)

                pushSettingsLiveData.emitLD(it)

                val globalNotificationsEnabled = PushSettingsRepository.arePushNotificationsEnabled()

                // Uses a default PushSound when none is stored, then writes the current global
                // notification flag onto whichever sound object is emitted.
                pushSoundLiveData.emitLD(
                    (PreferencesManager.pushSound ?: PushSound())
                        .also {
                            it.notificationsEnabled = globalNotificationsEnabled
                        }
                )
            }
        }
    }

    /**
     * Flips the topic to the opposite of its current enabled value. It then fetches the topic
     * again, so the posted state comes from the repository after the change and not from the
     * object read before it.
     */
    fun togglePersonNotifications(person: Person, currentNavigationEvent: NavigationEvent) {
        launchSafely {
            loadPushSettings()

            val pushTopic = PushSettingsRepository.getPushTopicForPerson(person)
            updateTopicSubscription(pushTopic, !pushTopic.enabled, currentNavigationEvent)

            val newTopic = PushSettingsRepository.getPushTopicForPerson(person)
            postPersonState(person, newTopic)
        }
    }

    fun toggleTopic(
        pushTopic: PushTopic,
        enabled: Boolean,
        currentNavigationEvent: NavigationEvent
    ) {
        launchSafely {
            updateTopicSubscription(pushTopic, enabled, currentNavigationEvent)
        }
    }

    /**
     * The tracked count is the size of the cached people list, or 0 when nothing is loaded. The
     * repository call and the reload run only once a model is cached.
     */
    fun setAllPeopleEnabled(enabled: Boolean) {
        launchSafely {
            TrackingSync.track(PeopleCountEvent(enabled, pushSettingsLiveData.getValue()?.listOfPeople?.size ?: 0))

            pushSettingsLiveData.getValue()?.let {
                PushSettingsRepository.setAllActorsStateChanged(enabled, it)
                loadPushSettings()
            }
        }
    }

    /**
     * With enabled false, the stored sound is cleared and a default PushSound is emitted, while
     * the tracking event still gets the passed sound. The preview plays only when enabled is true
     * and the resolver returns a URI.
     */
    fun updatePushSound(pushSound: PushSound, enabled: Boolean) {
        val soundToSet = if (enabled) pushSound else null

        soundToSet?.let {
            SoundResolver.getSoundUri(it, getAppController())?.let { uri ->
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer.create(getAppController(), uri)
                mediaPlayer?.start()
            }
        }

        postSoundEvent(pushSound, enabled)

        launchSafely {
            PreferencesManager.pushSound = soundToSet
            pushSoundLiveData.emitLD(soundToSet ?: PushSound())
        }
    }

    /**
     * Finds the topic in the cached model by id and sets its enabled flag in place without
     * emitting the model again. The change is tracked last.
     */
    private suspend fun updateTopicSubscription(
        pushTopic: PushTopic,
        enabled: Boolean,
        currentNavigationEvent: NavigationEvent
    ) {
        if (enabled) {
            PushSettingsRepository.subscribeToTopic(pushTopic)
        } else {
            PushSettingsRepository.unSubscribeFromTopic(pushTopic)
            if (pushTopic.type == PushTopic.Type.PERSON_TOPIC) {
                // Turning off a person topic also marks all actors off. If no model is cached, the
                // method returns here and skips both the cache update and the tracking.
                PushSettingsRepository.setAllActorsStateChanged(false, pushSettingsLiveData.value ?: return)
            }
        }

        pushSettingsLiveData.getValue()?.let { pushSettings ->
            pushSettings.listOfPushTopics?.find { it.id == pushTopic.id }?.enabled = enabled
        }

        postTopicEvent(pushTopic, enabled, currentNavigationEvent)
    }

    private fun postSoundEvent(pushSound: PushSound, enabled: Boolean) {
        TrackingSync.track(PushSoundEvent(pushSound, enabled))
    }

    /**
     * Only person topics, and section topics whose topic string is in the repository's tracked
     * list, are tracked. Each of them sends two events with the same slug: the topic string for
     * sections, otherwise the id, or an empty string when that is null.
     */
    private fun postTopicEvent(pushTopic: PushTopic, enabled: Boolean, currentNavigationEvent: NavigationEvent) {
        if (pushTopic.type == PushTopic.Type.PERSON_TOPIC || (pushTopic.type == PushTopic.Type.SECTION_TOPIC && PushSettingsRepository.getTrackedPushSections().contains(pushTopic.topic)) ) {

            TrackingSync.track(
                PushTopicTrackEvent(
                    slug = if (pushTopic.type == PushTopic.Type.SECTION_TOPIC) pushTopic.topic.orEmpty() else pushTopic.id ?: "",
                    subscribed = enabled,
                    currentNavigationEvent = currentNavigationEvent,
                    showPushTopics = PushSettingsStorage.arePushNotificationsEnabled(),
                    storyboardContext = false,
                    type = pushTopic.type
                )
            )
            // topicPosition counts enabled person topics, and topicActivationState counts all
            // person topics through the default predicate.
            TrackingSync.track(
                PushSettingsTrackEvent(
                    slug = if (pushTopic.type == PushTopic.Type.SECTION_TOPIC) pushTopic.topic.orEmpty() else pushTopic.id ?: "",
                    subscriptionState = enabled,
                    storyboardContext = false,
                    type = pushTopic.type,
                    topicPosition = countMatchingTopics { it.type == PushTopic.Type.PERSON_TOPIC && it.enabled },
                    topicActivationState = countMatchingTopics()
                )
            )
        }
    }

    /**
     * Returns 0 when no settings are cached or the topic list is null. For example, three person
     * topics with two of them enabled give 2 with the enabled filter and 3 with the default.
     */
    private fun countMatchingTopics(predicate: (PushTopic) -> Boolean = { it.type == PushTopic.Type.PERSON_TOPIC }): Int =
        pushSettingsLiveData.value
            ?.listOfPushTopics
            ?.count(predicate)
            ?: 0
}
