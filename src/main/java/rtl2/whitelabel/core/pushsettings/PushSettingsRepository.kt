/*
 * Builds the push-notification settings model and keeps topic subscriptions in step with stored
 * per-topic switches. getPushSettings merges the push config module, the people feed and the
 * stored topic states into one PushSettingsModel, and masks every topic and sound by the global
 * notification state. setupPushNotifications rebuilds that model, then subscribes each topic whose
 * stored switch is on, plus all person topics when the all-actors preference is checked. Every
 * subscribe or unsubscribe goes through toggleTopicSubscription, which updates both the
 * subscription service and the stored state. Both services are created lazily on first use.
 */
package rtl2.whitelabel.core.pushsettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rtl2.whitelabel.core.common.GenericResponse
import rtl2.whitelabel.core.common.SuccessResponse
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.config.ModuleTypes
import rtl2.whitelabel.core.config.configinnerclasses.PushConfigs
import rtl2.whitelabel.core.feed.FeedRepository
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.pushsettings.controller.TopicSubscription
import rtl2.whitelabel.core.pushsettings.data.PushSettingsModel
import rtl2.whitelabel.core.pushsettings.data.PushTopic
import rtl2.whitelabel.core.pushsettings.storage.PushSettingsInterface
import rtl2.whitelabel.core.utils.PreferencesManager

object PushSettingsRepository {

    /**
     * Created on first access, so nothing is initialised until a method below needs storage.
     */
    private val storageService: PushSettingsInterface by lazy(storageServiceInitializer)

    private val notificationsTopicSubscription: TopicSubscription by lazy(
        notificationsTopicSubscriptionInitializer
    )

    /**
     * An empty slug fits, so people without a slug are kept unless their name is empty.
     */
    private fun doesSlugFit(slug: String) = when (slug) {
        "love-island",
        "ganze-folgen" -> false
        else -> true
    }

    /**
     * Falls back to an empty PushConfigs when the module is missing, so callers never handle null.
     */
    private fun getPushConfigs(): PushConfigs =
        ConfigsRepository.getModuleByType(ModuleTypes.PUSH_SETTINGS)?.pushConfigs ?: PushConfigs()

    /**
     * The config prefix wins, then the model's prefix, then "channel_"; e.g. a config without
     * pushesPersonTopicPrefix and no model gives "channel_".
     */
    private fun getPushesPrefix(
        pushConfigs: PushConfigs? = null,
        pushSettingsModel: PushSettingsModel? = null
    ): String =
        pushConfigs?.pushesPersonTopicPrefix
            ?: pushSettingsModel?.prefix
            ?: "channel_"

    /**
     * A null people list yields an empty list; a null slug is looked up as an empty string.
     */
    private fun loadPeoplePushTopics(people: List<Person>?, pushesTopicPrefix: String): List<PushTopic> =
        mutableListOf<PushTopic>().apply {
            people?.forEach { person ->
                add(storageService.loadPushTopicForPerson(person.slug ?: "", pushesTopicPrefix))
            }
        }

    private fun loadSubPushTopics(pushConfigs: PushConfigs): List<PushTopic> =
        mutableListOf<PushTopic>().apply {
            // Only sections with showSwitch true and a non-empty pushTopic are loaded, in config
            // order.
            pushConfigs.sections
                ?.filter { it.showSwitch == true && !it.pushTopic.isNullOrEmpty() }
                ?.forEach { section ->
                    add(storageService.loadSectionPushTopic(section.id, section.pushTopic ?: ""))
                }
        }

    fun arePushNotificationsEnabled() = storageService.arePushNotificationsEnabled()

    suspend fun getPushSettings(): GenericResponse<PushSettingsModel> {
        // Any non-success response leaves people null, so listOfPeople is null and no person
        // topics are added.
        val people =
            (FeedRepository.getPeople() as? SuccessResponse<*>)?.data as? List<Person>
        val actorsList = people?.filter { !it.name.isNullOrEmpty() && doesSlugFit(it.slug ?: "") }

        val pushConfigs =  getPushConfigs()

        val pushSettingsModel = PushSettingsModel(
            title = pushConfigs.title ?: "",
            prefix = getPushesPrefix(pushConfigs),
            settingsTitle = pushConfigs.settingsTitle,
            settingsLink = pushConfigs.settingsLink,
            listOfPushTopics = mutableListOf(),
            listOfPushSections = pushConfigs.sections,
            listOfPeople = actorsList,
            controllingAllActorsSwitch = pushConfigs.sections
                ?.find { it.showControlAllSwitch() }
                ?.controllingAllActorsSwitch
        )

        // Section topics come before person topics in listOfPushTopics.
        pushSettingsModel.listOfPushTopics?.addAll(loadSubPushTopics(pushConfigs))
        pushSettingsModel.listOfPushTopics?.addAll(loadPeoplePushTopics(actorsList, pushSettingsModel.prefix ?: ""))

        val arePushNotificationEnabled = arePushNotificationsEnabled()
        // A topic stays enabled only when its stored switch and notifications are both on; e.g.
        // stored true with notifications off gives false.
        pushSettingsModel.listOfPushTopics?.forEach { pushTopic ->
            pushTopic.enabled = arePushNotificationEnabled && pushTopic.enabled
            pushTopic.notificationsEnabled = arePushNotificationEnabled

        }
        pushSettingsModel.listOfPushSections?.forEach { pushSection ->
            if (pushSection.isSoundSection) {
                pushSection.sounds?.forEach { sound -> sound.notificationsEnabled = arePushNotificationEnabled }
            }
        }
        pushSettingsModel.controllingAllActorsSwitch?.notificationsEnabled = arePushNotificationEnabled
        // The all-actors state comes from preferences, not from the storage service.
        pushSettingsModel.controllingAllActorsSwitch?.checked = PreferencesManager.pushSettingsAllActorsChecked

        return SuccessResponse(pushSettingsModel)
    }

    fun getPushTopicForPerson(person: Person) =
        storageService.loadPushTopicForPerson(
            person.slug ?: "",
            getPushesPrefix(getPushConfigs())
        ).apply {
            notificationsEnabled = arePushNotificationsEnabled()
        }

    fun getTrackedPushSections() = listOf(
        "all",
        "episode_start"
    )

    /**
     * The topics the all-actors switch controls: those of the people.
     */
    private val notificationFilter: (PushTopic) -> Boolean = { it.type == PushTopic.Type.PERSON_TOPIC }

    /**
     * Runs on the IO dispatcher. The preference is always saved, but topics are only subscribed
     * when checked and notifications are on; unchecking subscribes or unsubscribes nothing here.
     */
    suspend fun setAllActorsStateChanged(checked: Boolean, pushModel: PushSettingsModel) = withContext(Dispatchers.IO) {
        PreferencesManager.pushSettingsAllActorsChecked = checked

        if (checked && arePushNotificationsEnabled())
            pushModel.listOfPushTopics?.asSequence()?.filter(notificationFilter)?.forEach { subscribeToTopic(it) }
    }

    /**
     * Re-reads each topic's stored switch instead of using the model's enabled flag, which
     * getPushSettings has already masked by the notification state.
     */
    private fun subscribeToTopics(pushSettingsModel: PushSettingsModel) {
        val pushTopics = pushSettingsModel.listOfPushTopics ?: mutableListOf()
        val peoplePrefix = getPushesPrefix(getPushConfigs())
        pushTopics.filter { !it.topic.isNullOrEmpty() }.forEach {
            val topic = it.topic ?: return@forEach
            val isTopicEnabled = when(it.type) {
                // Section ids are stored as strings and parsed here; a non-numeric id makes toInt
                // throw.
                PushTopic.Type.SECTION_TOPIC -> storageService.loadSectionPushTopic(it.id.toInt(), topic).enabled
                PushTopic.Type.PERSON_TOPIC -> storageService.loadPushTopicForPerson(it.id, peoplePrefix).enabled
            }
            if (isTopicEnabled) subscribeToTopic(it)
        }
    }

    suspend fun setupPushNotifications(): GenericResponse<Boolean> {
        // Answers false when no settings model could be built; otherwise true, even if nothing
        // gets subscribed.
        val pushModel =
            (getPushSettings() as? SuccessResponse)?.data as? PushSettingsModel
                ?: return SuccessResponse(false)
        // Re-applies the saved all-actors choice, so person topics are subscribed again on each
        // setup.
        setAllActorsStateChanged(PreferencesManager.pushSettingsAllActorsChecked, pushModel)
        if (arePushNotificationsEnabled()) subscribeToTopics(pushModel)
        return SuccessResponse(true)
    }

    fun subscribeToTopic(it: PushTopic) {
       toggleTopicSubscription(it, true)
    }

    fun unSubscribeFromTopic(it: PushTopic) {
        toggleTopicSubscription(it, false)
    }

    /**
     * A topic with a null name is ignored entirely: neither the subscription nor the stored state
     * changes. Person topics are stored under the current config prefix.
     */
    private fun toggleTopicSubscription(it: PushTopic, enabled: Boolean) {
        val topic = it.topic
        if (topic != null) {
            if (enabled) notificationsTopicSubscription.subscribeToTopic(topic)
            else notificationsTopicSubscription.unsubscribeFromTopic(topic)
            when(it.type) {
                PushTopic.Type.SECTION_TOPIC -> storageService.setSectionPushTopic(it.id.toInt(), topic, enabled)
                PushTopic.Type.PERSON_TOPIC -> storageService.setPushTopicForPerson(it.id, getPushesPrefix(getPushConfigs()), enabled)
            }
        }
    }
}
