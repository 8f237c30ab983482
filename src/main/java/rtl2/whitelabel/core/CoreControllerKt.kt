/*
 * Top-level shortcuts to CoreController's values. featuresConfig and gson throw if they are read
 * before CoreController.init runs.
 */
@file:JvmName("CoreControllerKt")

package rtl2.whitelabel.core

import config.FeaturesConfig
import com.google.gson.Gson

val featuresConfig: FeaturesConfig
    get() = CoreController.featuresConfig
val gson: Gson
    get() = CoreController.gsonInstance

val teamsHash get() = CoreController.teamsHash
