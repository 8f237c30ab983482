/*
 * Stand-in for the card stack view library (com.yuyakaido.android.cardstackview), which the
 * registry does not serve. Only what the swiper screen uses: an ArrayAdapter of cards of which
 * the top one is shown, swipes made in code (swipe with the caller's animation) or by dragging
 * the top card, and one CardEventListener that hears of drags, swipes, clicks and returns.
 */
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.yuyakaido.android.cardstackview.internal.CardContainerView;

public class CardStackView extends FrameLayout {

    public interface CardEventListener {
        void onCardDragging(float percentX, float percentY);

        void onCardSwiped(SwipeDirection direction);

        /**
         * Never called here, since this stub has no reverse(); in the library, reverse() brings
         * the last swiped card back and then calls it.
         */
        void onCardReversed();

        void onCardMovedToOrigin();

        void onCardClicked(int index);
    }

    /** Share of the view's width a card must be dragged past to be swiped when let go. */
    private static final float SWIPE_THRESHOLD = 0.75f;
    private static final float MAX_DRAG_ROTATION = 20f;
    private static final long SETTLE_DURATION = 300L;

    private final CardContainerView topContainer;
    private final int touchSlop;
    private ArrayAdapter<?> adapter;
    private CardEventListener cardEventListener;
    private int topIndex;
    private boolean animating;
    private float downX;
    private float downY;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            loadTopCard();
        }

        @Override
        public void onInvalidated() {
            loadTopCard();
        }
    };

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        topContainer = new CardContainerView(context);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topContainer.setVisibility(GONE);
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        topIndex = 0;
        loadTopCard();
    }

    public ArrayAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCardEventListener(CardEventListener listener) {
        cardEventListener = listener;
    }

    /** The container of the card on top; a swipe animation moves this view. */
    public CardContainerView getTopView() {
        return topContainer;
    }

    /** Adapter position of the card on top; equals the adapter's count once all are swiped. */
    public int getTopIndex() {
        return topIndex;
    }

    /**
     * Swipes the top card away with the given animation (whose targets are the top view). When it
     * ends, the top index moves on, the listener hears of the swipe and the next card is shown.
     */
    public void swipe(final SwipeDirection direction, AnimatorSet animator) {
        if (animating || !hasTopCard()) {
            return;
        }
        animating = true;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                animating = false;
                topIndex++;
                if (cardEventListener != null) {
                    cardEventListener.onCardSwiped(direction);
                }
                loadTopCard();
            }
        });
        animator.start();
    }

    /**
     * Called each time a card comes to the top, with the top container and that card's adapter
     * position. The stand-in draws no tint of its own; subclasses color the card here.
     */
    protected void tintChildViews(CardContainerView topCardContainerView, int type) {
    }

    private boolean hasTopCard() {
        return adapter != null && topIndex < adapter.getCount();
    }

    /**
     * Builds and shows only the top card; the library also lays out the cards beneath it.
     */
    private void loadTopCard() {
        ViewGroup content = topContainer.getContentContainer();
        content.removeAllViews();
        topContainer.setTranslationX(0f);
        topContainer.setTranslationY(0f);
        topContainer.setRotation(0f);
        if (!hasTopCard()) {
            topContainer.setVisibility(GONE);
            return;
        }
        topContainer.setVisibility(VISIBLE);
        // An adapter may attach its card to the parent itself; a view it returns is only added
        // when it did not.
        View card = adapter.getView(topIndex, null, content);
        if (card != null && card.getParent() == null && content.getChildCount() == 0) {
            content.addView(card);
        }
        tintChildViews(topContainer, topIndex);
    }

    private float percentX() {
        return getWidth() == 0 ? 0f : Math.max(-1f, Math.min(1f, topContainer.getTranslationX() / getWidth()));
    }

    private float percentY() {
        return getHeight() == 0 ? 0f : Math.max(-1f, Math.min(1f, topContainer.getTranslationY() / getHeight()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (animating || !hasTopCard()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                topContainer.setTranslationX(ev.getRawX() - downX);
                topContainer.setTranslationY(ev.getRawY() - downY);
                topContainer.setRotation(MAX_DRAG_ROTATION * percentX());
                if (cardEventListener != null) {
                    cardEventListener.onCardDragging(percentX(), percentY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                float percentX = percentX();
                if (Math.abs(percentX) >= SWIPE_THRESHOLD) {
                    // A drag here only ever swipes Left or Right, while the library can also swipe
                    // Top and Bottom.
                    SwipeDirection direction = percentX > 0 ? SwipeDirection.Right : SwipeDirection.Left;
                    AnimatorSet away = new AnimatorSet();
                    away.playTogether(ObjectAnimator.ofFloat(topContainer, "translationX",
                            topContainer.getTranslationX(), Math.signum(percentX) * 2f * getWidth()));
                    away.setDuration(SETTLE_DURATION);
                    swipe(direction, away);
                } else if (Math.abs(ev.getRawX() - downX) <= touchSlop && Math.abs(ev.getRawY() - downY) <= touchSlop) {
                    moveToOrigin(false);
                    if (cardEventListener != null) {
                        cardEventListener.onCardClicked(topIndex);
                    }
                } else {
                    moveToOrigin(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveToOrigin(true);
                return true;
            default:
                return false;
        }
    }

    private void moveToOrigin(final boolean notify) {
        AnimatorSet back = new AnimatorSet();
        back.playTogether(
                ObjectAnimator.ofFloat(topContainer, "translationX", topContainer.getTranslationX(), 0f),
                ObjectAnimator.ofFloat(topContainer, "translationY", topContainer.getTranslationY(), 0f),
                ObjectAnimator.ofFloat(topContainer, "rotation", topContainer.getRotation(), 0f));
        back.setDuration(SETTLE_DURATION);
        back.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (notify && cardEventListener != null) {
                    cardEventListener.onCardMovedToOrigin();
                }
            }
        });
        back.start();
    }
}
