/*
 * Takes a snapshot of a TrackParamsProvider for tracking. create passes the item id and content
 * type to the constructor, and the other values are read from the provider when the object is
 * built. It serves all of them back through the same interface, with paramIsFromTeaserRow fixed to
 * false. Equality and hash code use only id and type, so SeeContentTracker's set treats repeated
 * views of the same content as one and tracks each only once until clear().
 */
package app.tracking2

import rtl2.whitelabel.core.tracking.TrackParamsProvider

/**
 *Provides context of one shown content, used for tracking
 */
class TrackedItem(
    private val id: String,
    private val type: String,
    private val provider: TrackParamsProvider
): TrackParamsProvider {

    companion object {
        /**
         * Create TrackedItem from params provider by copying some values
         */
        fun create(provider: TrackParamsProvider): TrackedItem {
            return TrackedItem(
                provider.paramItemId,
                provider.paramContentType,
                provider
            )
        }
    }

    // Values are copied from the provider when the item is created
    private var accountName: String? = provider.paramAccountName
    private var date: String? = provider.paramDate
    private var time: String? = provider.paramTime
    private var title: String? = provider.paramTitle
    private var topic: String? = provider.paramTopic

    override val paramItemId: String get() {
        return id
    }

    override val paramContentType: String get() {
        return type
    }

    override val paramTopic: String? get() {
        return topic
    }

    /**
     * Always false for a snapshot, whatever the source provider reports.
     */
    override val paramIsFromTeaserRow: Boolean get() {
        return false
    }

    override val paramDate: String? get() {
        return date
    }

    override val paramAccountName: String? get() {
        return accountName
    }

    override val paramTitle: String? get() {
        return title
    }

    override val paramTime: String? get() {
        return time
    }

    /**
     * Two items with the same id and type but different titles or dates are equal, so
     * SeeContentTracker skips the second one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrackedItem

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Uses the same two fields as equals, as hash-based sets require: the result is 31 *
     * id.hashCode() + type.hashCode().
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        // The provider is printed too, although it takes no part in equality.
        return "TrackedItem(id=$id, type=$type, trackParamsProvider=$provider)"
    }
}
