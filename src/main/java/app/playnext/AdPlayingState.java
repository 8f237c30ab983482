/*
 * PlayNextState marker for ad playback that compares by identity and prints its name.
 */
package app.playnext;

public final class AdPlayingState implements PlayNextState {
    public AdPlayingState() {
    }

    @Override
    public String toString() {
        return "AdPlayingState()";
    }
}
