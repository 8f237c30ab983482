package chat.listeners

/**
 * Marks a view model whose feed items [FeedItemUpdater] keeps up to date.
 */
interface Registrable
