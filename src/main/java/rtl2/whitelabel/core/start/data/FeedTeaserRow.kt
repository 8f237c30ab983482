/*
 * Describes one feed row as read through Gson and turns its raw teasers into a flat list of Teaser
 * objects. The row type sets the list's shape: all matching teasers for a multi row, only the
 * first for a single row, one ad placeholder for an ad row, and an empty list when the type is
 * null. For multi and single rows, itemType, taken from the first teaser, decides whether entries,
 * persons or videos are used. Both computed properties are rebuilt on every read, so they follow
 * later changes to the mutable fields.
 */
package rtl2.whitelabel.core.start.data

import com.google.gson.annotations.SerializedName

import rtl2.whitelabel.core.clips.data.Clip
import rtl2.whitelabel.core.feed.data.FeedDataItem
import rtl2.whitelabel.core.feed.data.innernewsitem.Person

data class FeedTeaserRow(
        var type: Type?,
        var title: String?,
        var adZone: String?,
        var adType: String?,
        var teasers: List<FeedTeaserItem>?,
        var more: More?,
        var params: Params?,
        @SerializedName("hide_feed_item_type")
        var hideTag : Int? = 1,
        @SerializedName("hide_date")
        var hideDate : Int? = 0,
) {

    /**
     * The date shows only when hideDate is exactly 0, so null or any other number hides it.
     */
    fun showDate() : Boolean { return this.hideDate == 0}

    /**
     * Same rule for the type tag, whose Kotlin default of 1 keeps it hidden unless set to 0.
     */
    fun showTag() : Boolean { return this.hideTag == 0}

    /**
     * When type is null, items returns an empty list.
     */
    enum class Type {
        @SerializedName("multiTeaser") MULTI_TYPE,
        @SerializedName("singleFeedItem") SINGLE_TYPE,
        @SerializedName("adPlaceholder") AD_PLACEHOLDER
    }

    enum class TeaserType {
        FEED, PERSON, VIDEO
    }

    /**
     * Returns null for a null receiver, otherwise a new list of mapped items that passed the
     * filter, so the mapper's !! cannot fail.
     */
    private fun <T, R> Collection<T>?.filterTeasersAndMapToType(
        filter: (T) -> Boolean,
        mapper: (T) -> R
    ): MutableList<R>? {
        return this?.asSequence()?.filter(filter)?.map(mapper)?.toMutableList()
    }

    // The first teaser decides the row's item type; a video wins over a person, a feed entry over a person.
    val itemType: TeaserType get() {
        // With no teasers or an empty list, the row stays FEED.
        var itemTeaser : TeaserType = TeaserType.FEED
        teasers?.let { teaser ->
            teaser.getOrNull(0).let {
                itemTeaser = if( it?.person != null) { TeaserType.PERSON }
                else itemTeaser
                itemTeaser = if( it?.entry != null ) { TeaserType.FEED }
                else itemTeaser
                itemTeaser = if( it?.video != null ) { TeaserType.VIDEO }
                else itemTeaser

            }
        }
        return itemTeaser
    }


    val items: List<Teaser>? get() =
        when (type) {
            Type.MULTI_TYPE -> {
                 when(itemType){
                    TeaserType.FEED -> {
                        // Teasers of other kinds are dropped, so [video, entry, video] gives two
                        // videos.
                        teasers.filterTeasersAndMapToType({ it.entry != null }, { it.entry!! })
                    }
                    TeaserType.PERSON -> {
                        // Persons come back sorted by name in a new mutable list.
                        teasers.filterTeasersAndMapToType({ it.person != null }, { it.person!! })
                            ?.sortedBy { it.name }?.toMutableList()
                    }
                    TeaserType.VIDEO -> {
                        teasers.filterTeasersAndMapToType({ it.video != null }, { it.video!! })
                    }
                }
            }
            Type.SINGLE_TYPE -> {
                ArrayList<Teaser>().also {
                    // Since itemType comes from this same teaser, the matching field is set unless
                    // the teaser holds none, and then the list stays empty.
                    teasers?.firstOrNull()?.also { item ->
                        when(itemType) {
                            TeaserType.PERSON -> { item.person?.let { person -> it.add(person)} }
                            TeaserType.FEED -> { item.entry?.let { entry -> it.add(entry)} }
                            TeaserType.VIDEO -> { item.video?.let { video -> it.add(video)} }
                        }
                    }
                }
            }
            null -> {
                ArrayList<Teaser>()
            }
            Type.AD_PLACEHOLDER -> {
                // Ad rows use no teasers; the row's zone and type become one placeholder.
                ArrayList<Teaser>().also { it.add(PlaceHolder(adZone, adType)) }
            }
        }
}
