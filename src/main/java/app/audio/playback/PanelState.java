/*
 * Two-value enum telling a collapsed panel from an expanded one.
 */
package app.audio.playback;

public enum PanelState {
    COLLAPSED,
    EXPANDED
}
