/*
 * Shows or hides a row's emoji reactions and restores the reaction already chosen for the item,
 * which ReactionsStore keeps by item id. bindEmojiReactions takes everything it needs from an
 * EmojiContainerProvider. findEmojiReactions picks the reaction set for a module from the current
 * config.
 */
package app.feed.emoji

import app.newsfeed.ReactionsStore
import app.util.ViewUtils
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.ConfigsRepository
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel
import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView

object EmojiReactionsHelper {

    /**
     * Binding runs in a set order: the view is shown and bound to the model first, then its stored
     * selection is restored or its styles reset, and the listener is attached last.
     */
    fun bindEmojiReactions(emojiControllerInterface: EmojiContainerProvider,
                           listener: EmojiContainerView.ReactionClickListener?) {
        val item = emojiControllerInterface.feedDataItem()
        val reactionsModel = emojiControllerInterface.emojiReactionsModel()
        val view = emojiControllerInterface.emojiContainer()
        // When disabled, the view is hidden and its existing click listener is left as it was.
        if (reactionsModel.isEnabled) {
            ViewUtils.show(view)
            view.bind(reactionsModel, item)
            // Items without an id skip the stored-selection lookup entirely.
            item.id?.let { id ->
                if (ReactionsStore.INSTANCE.hasReaction(id)) {
                    view.selectReaction(ReactionsStore.INSTANCE.getReaction(id), false)
                } else {
                    // With no stored reaction the styles are reset, so no selection from an
                    // earlier bind of this view stays visible.
                    view.resetReactionStyles()
                }
            }

            // Assigned on every enabled bind, replacing whatever listener the view held before.
            view.reactionClickListener = listener
        } else {
            ViewUtils.hide(view)
        }

    }

    /**
     * Falls back to the first module in the config that defines emojiReactions when this module
     * has none or the id matches nothing. Returns null when there is no config.
     */
    fun findEmojiReactions(moduleId: String?, configModel: ConfigModel? = ConfigsRepository.getConfig().value): EmojiReactionsModel? {
        // The default argument is read from ConfigsRepository on each call. For example, a module
        // whose emojiReactions is null, while a later module has a set, yields that later module's
        // set.
        return configModel?.getModuleById(moduleId)?.emojiReactions ?:
        configModel?.modules?.firstOrNull { it.emojiReactions != null }?.emojiReactions
    }
}
