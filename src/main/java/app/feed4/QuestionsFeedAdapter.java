/*
 * Base adapter that writes a new question title, image and format into each poll item it holds and
 * redraws those rows. updateQuestions walks getItems() with a running index and calls
 * notifyItemChanged with the item's data as payload.
 */
package app.feed4;

import kotlin.collections.CollectionsKt;

import app.feed.poll.FeedPollItem;

import rtl2.whitelabel.common.recyclerv2.ItemAdapter;
import rtl2.whitelabel.common.recyclerv2.RecyclerItem;
import rtl2.whitelabel.core.feed.data.FeedDataItem;

public abstract class QuestionsFeedAdapter extends ItemAdapter {

  public final void updateQuestions(final String title, final String questionImage, final String questionsFormat) {

    int index=0;

    for (final Object element: this.getItems( )) {

      int nextIndex = index + 1;
      // Overflow guard from Kotlin's indexed loop: it throws once the int index wraps negative.
      if (index < 0) {

        CollectionsKt.throwIndexOverflow();
      }

      final RecyclerItem item = (RecyclerItem) element;
      if( item instanceof FeedPollItem){

        ((FeedDataItem)((FeedPollItem)item).getData()).setTitle(title);
        ((FeedDataItem)((FeedPollItem)item).getData()).setQuestionImage(questionImage);
        ((FeedDataItem)((FeedPollItem)item).getData()).setQuestionsFormat(questionsFormat);
        // Passing the data as payload lets bound views apply a partial update instead of a full
        // rebind.
        notifyItemChanged(index, ((FeedPollItem)item).getData());
      }
      index = nextIndex;
    }
  }

}
