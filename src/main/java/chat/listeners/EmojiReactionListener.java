package chat.listeners;

import app.navigation.NavigationEvent;
import app.ralrelia.actions.RalreLiaAction;

import rtl2.whitelabel.modules.news.feed.adapter.holders.EmojiContainerView.ReactionClickListener;

/**
 * Adds top/flop and navigation callbacks to ReactionClickListener.
 */
public interface EmojiReactionListener extends ReactionClickListener {

    void onReactionClick(RalreLiaAction item);

    void onSelectionChanged(NavigationEvent event);
}
