/*
 * Builds the two proxy-tracking payloads for an event. createTrackModel fills a TrackModel from
 * the feature-config version, a random UUID, the setup properties and the event's category.
 * createTrackObject wraps that model with the event's parameters and metrics.
 */
package app.tracking3

import app.feed.items2.TrackingEvent
import app.tracking.TrackingSetupProperties
import rtl2.whitelabel.core.featuresConfig
import rtl2.whitelabel.core.tracking.proxy.data.TrackModel
import rtl2.whitelabel.core.tracking.proxy.data.TrackObject
import java.util.UUID

internal object TrackingFactory {

  fun createTrackModel(action: TrackingEvent, setupProperties: TrackingSetupProperties): TrackModel {
    val schemaVersion = featuresConfig.version.toString()
    // A new random id is made on every call, so the same event tracked twice gets two ids.
    val eventId = UUID.randomUUID().toString()
    val trackingId = setupProperties.gaTrackingId
    val appVersion = action.category
    val appName = setupProperties.applicationId
    val appSchema = "(not set)"
    return TrackModel(schemaVersion, eventId, trackingId, appVersion, appName, appSchema)
  }

  fun createTrackObject(action: TrackingEvent, trackModel: TrackModel): TrackObject {
    val params = HashMap<Int, String>().apply {
      action.params.entries.forEach {
        // Keys come from each pair's first element, so the outer map keys are dropped; pairs
        // sharing a first value keep only the last one iterated.
        put(it.value.first, it.value.second)
      }
    }
    val metrics = HashMap<Int, String>().apply {
      action.numericParams.entries.forEach {
        // Values pass through Float, so 3 becomes "3.0" and 16777217 becomes "1.6777216E7".
        put(it.key, it.value.toFloat().toString())
      }
    }
    return TrackObject(trackModel, params, metrics)
  }

}
