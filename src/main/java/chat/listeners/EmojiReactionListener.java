/*
 * Extends ReactionClickListener with callbacks for a TopOrFlopAction reaction click and a
 * NavigationEvent selection change.
 */
package chat.listeners;

import app.navigation.NavigationEvent;
import app.toporflop.actions.TopOrFlopAction;

import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView.ReactionClickListener;

public interface EmojiReactionListener extends ReactionClickListener {

    void onReactionClick(TopOrFlopAction item);

    void onSelectionChanged(NavigationEvent event);
}
