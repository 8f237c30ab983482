/*
 * Kinds of horizontal list. Teaser PERSON maps to ACTOR, FEED and VIDEO map to their namesakes,
 * and no teaser type maps to PODCAST.
 */
package app.feed

import rtl2.whitelabel.core.start.data.FeedTeaserRow

enum class ListType {
	PODCAST,
	VIDEO,
	ACTOR,
	FEED;

	companion object {
		fun fromTeaserType(teaserType: FeedTeaserRow.TeaserType): ListType {
			return when (teaserType) {
				FeedTeaserRow.TeaserType.PERSON -> ACTOR
				FeedTeaserRow.TeaserType.FEED -> FEED
				FeedTeaserRow.TeaserType.VIDEO -> VIDEO
			}
		}
	}
}
