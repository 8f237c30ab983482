/*
 * Single-getter contract that gives tracking events a screen name.
 */
package app.tracking2;

/**
 * A place in the app that tracking events name by its screen name.
 */
public interface NavigationEvent {
    String getScreenName();
}
