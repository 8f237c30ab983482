/*
 * Top-level accessors that read the shared Gson instance, the features config and the application
 * context straight from CoreController, so callers need not reach into that object.
 */
@file:JvmName("CoreFunctions")

package rtl2.whitelabel.core

import android.content.Context
import config.FeaturesConfig
import com.google.gson.Gson

/**
 * Function forms of the values in CoreControllerKt, for Kotlin callers that call them.
 */
fun getGson(): Gson = CoreController.gsonInstance

fun getFeaturesConfig(): FeaturesConfig = CoreController.featuresConfig

/**
 * The application given to CoreController.init.
 */
val coreApplication: Context
    get() = CoreController.context
