package poll.items;

import rtl2.whitelabel.core.feed.data.innernewsitem.PollOption;

/**
 * Listener interface for handling poll option selections.
 */
public interface PollOptionListener {
    /**
     * Called when a poll option is selected.
     *
     * @param option The selected poll option
     */
    void onOptionSelected(PollOption option);
}
