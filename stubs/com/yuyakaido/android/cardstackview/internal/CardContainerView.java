/*
 * Stand-in for the card stack view library (com.yuyakaido.android.cardstackview), which the
 * registry does not serve: the container of the top card. The adapter's card view is put into
 * its content container; CardStackView moves the whole container while it is dragged or swiped.
 */
package com.yuyakaido.android.cardstackview.internal;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CardContainerView extends FrameLayout {

    private final FrameLayout contentContainer;

    public CardContainerView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }
}
