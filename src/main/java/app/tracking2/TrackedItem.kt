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
            // The id and content type are copied here and fix the item's identity, which equals
            // and hashCode rely on.
            return TrackedItem(
                provider.getParamItemId(),
                provider.getParamContentType(),
                provider
            )
        }
    }

    // Values are copied from the provider when the item is created
    private var accountName: String? = provider.getParamAccountName()
    private var date: String? = provider.getParamDate()
    private var time: String? = provider.getParamTime()
    private var title: String? = provider.getParamTitle()
    private var topic: String? = provider.getParamTopic()

    override fun getParamItemId(): String {
        return id
    }

    override fun getParamContentType(): String {
        return type
    }

    override fun getParamTopic(): String? {
        return topic
    }

    /**
     * Always false, whatever the wrapped provider reports.
     */
    override fun getParamIsFromTeaserRow(): Boolean {
        return false
    }

    override fun getParamDate(): String? {
        return date
    }

    override fun getParamAccountName(): String? {
        return accountName
    }

    override fun getParamTitle(): String? {
        return title
    }

    override fun getParamTime(): String? {
        return time
    }

    /**
     * Only id and type are compared. Two items with the same pair are equal even if their title,
     * date or provider differ.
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
     * Hashes the same two fields as equals, so set lookups stay consistent.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrackedItem(id=$id, type=$type, trackParamsProvider=$provider)"
    }
}
