/*
 * Factory lambdas returning the push storage object and the topic subscription object; both are
 * Kotlin objects, so every call hands back the same instance.
 */
package rtl2.whitelabel.core.pushsettings

import rtl2.whitelabel.core.pushsettings.controller.MobileServicesTopicSubscription
import rtl2.whitelabel.core.pushsettings.controller.TopicSubscription
import rtl2.whitelabel.core.pushsettings.storage.PushSettingsInterface
import rtl2.whitelabel.core.pushsettings.storage.PushSettingsStorage

val storageServiceInitializer: () -> PushSettingsInterface = { PushSettingsStorage }

val notificationsTopicSubscriptionInitializer: () -> TopicSubscription = { MobileServicesTopicSubscription }
