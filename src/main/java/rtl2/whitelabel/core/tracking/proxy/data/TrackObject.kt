/*
 * Pairs one event with optional integer-keyed dimension and metric maps, either of which may be
 * null.
 */
package rtl2.whitelabel.core.tracking.proxy.data

import androidx.annotation.Keep

@Keep
internal data class TrackObject(val trackModel: TrackModel, val dimensions: HashMap<Int, String>?, val metrics: HashMap<Int, String>?)
