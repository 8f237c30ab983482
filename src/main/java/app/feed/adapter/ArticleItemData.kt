/*
 * Holds a feed button's label, target URL and optional navigation callback.
 */
package app.feed.adapter

import app.navigation.NavigationEvent

data class ArticleItemData(val buttonLabel: String?, val buttonUrl:String?, val navEventListener: ((NavigationEvent) -> Unit)?)
