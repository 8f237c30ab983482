/*
 * Stand-in for the card stack view library (com.yuyakaido.android.cardstackview), which the
 * registry does not serve: the two directions the swiper screen swipes its cards to.
 */
package com.yuyakaido.android.cardstackview;

/**
 * The library's enum also has Top and Bottom.
 */
public enum SwipeDirection {
    Left,
    Right
}
