/*
 * Turns one PushSettingsModel into the flat row list of the push settings screen. buildItems walks
 * the model's sections, sounds and people in a fixed order. It hands each piece, with the matching
 * caller-supplied toggle listener, to a private create method that wraps it in a data holder and a
 * RecyclerItem. Topics are looked up by id in listOfPushTopics. No state is kept between calls, so
 * each call returns a new list.
 */
package app.pushsettings2

import rtl2.whitelabel.common.recyclerv2.PairItemDelegate
import rtl2.whitelabel.common.recyclerv2.RecyclerItem
import rtl2.whitelabel.core.config.configinnerclasses.ControlSwitch
import rtl2.whitelabel.core.config.configinnerclasses.PushSection
import rtl2.whitelabel.core.feed.data.innernewsitem.Person
import rtl2.whitelabel.core.pushsettings.data.PushSettingsModel
import rtl2.whitelabel.core.pushsettings.data.PushSound
import rtl2.whitelabel.core.pushsettings.data.PushTopic
import rtl2.whitelabel.core.utils.PreferencesManager

object PushItemFactory {
    /**
     * A null title becomes empty text. checked and notificationsEnabled are copied over as they
     * stand, and function receives the new switch state.
     */
    private fun createControlSwitchItem(cs: ControlSwitch, function: ((Boolean) -> Unit)?) =
        ActorsSwitchAdapter(
            ActorsSwitchData(cs.title ?: "", cs.checked, cs.notificationsEnabled, function)
        )

    private fun createPushModuleItem(model: PushSettingsModel): RecyclerItem =
        PushModuleItem(model)

    private fun createTopicItem(
        person: Person,
        topic: PushTopic?,
        listener: ((PushTopic, Boolean) -> Unit)?
    ) =
        PushTopicItem(
            PersonPushSettings(
                person = person,
                topic = topic,
                listener = listener
            )
        )

    private fun createSectionItem(
        section: PushSection,
        topic: PushTopic?,
        listener: ((PushTopic, Boolean) -> Unit)?
    ) =
        PushSectionItem(
            PushSectionSettingsData(
                topic = topic,
                section = section,
                listener = listener
            )
        )

    /**
     * The row starts checked when the id of PreferencesManager.pushSound equals this sound's id,
     * so the stored choice is read when the list is built, not when the row is bound.
     */
    private fun createSoundItem(sound: PushSound, listener: ((PushSound, Boolean) -> Unit)?): RecyclerItem =
        PushSoundItem(
            PushSoundSettingsData(sound = sound, switchEnabled = PreferencesManager.pushSound?.id == sound.id, listener = listener)
        )

    /**
     * The result is ordered as follows: the header row, then each section followed by its sound
     * rows when it is a sound section, then the optional all-actors switch and one row per person,
     * and finally a PairItemDelegate. The all-actors switch and the person rows appear only when
     * listOfPeople is non-empty. With null or empty lists the result still holds two items, the
     * header and the final one.
     */
    fun buildItems(
        pushSettingsModule: PushSettingsModel,
        topicToggleListener: ((PushTopic, Boolean) -> Unit)?,
        soundToggleListener: ((PushSound, Boolean) -> Unit)?,
        allActorsToggleListener: ((Boolean) -> Unit)?
    ): List<RecyclerItem> {
        val items = mutableListOf<RecyclerItem>()
        items.add(createPushModuleItem(pushSettingsModule))

        // Section ids are compared as strings, so a section with id 7 matches a topic whose id is
        // "7".
        pushSettingsModule.listOfPushSections?.forEach { section ->
            // a section without a matching topic still gets an empty one
            val topic: PushTopic = pushSettingsModule.listOfPushTopics?.firstOrNull { topic ->
                topic.id == section.id.toString()
            } ?: PushTopic()

            items.add(createSectionItem(section, topic, topicToggleListener))

            if (section.isSoundSection) {
                section.sounds?.forEach {
                    items.add(createSoundItem(it, soundToggleListener))
                }
            }
        }

        if (pushSettingsModule.listOfPeople?.isNotEmpty() == true) {
            pushSettingsModule.controllingAllActorsSwitch?.let {
                items.add(createControlSwitchItem(it, allActorsToggleListener))
            }
            // People are matched to topics by slug. Unlike sections, a person with no matching
            // topic gets a null topic, and that row then reports no toggles.
            pushSettingsModule.listOfPeople?.forEach { actor ->
                items.add(createTopicItem(
                    actor,
                    pushSettingsModule.listOfPushTopics?.firstOrNull { it.id == actor.slug },
                    topicToggleListener
                ))
            }
        }
        items.add(PairItemDelegate(10))
        return items
    }
}
