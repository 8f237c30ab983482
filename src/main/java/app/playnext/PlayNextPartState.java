/*
 * PlayNextState carrying which part is selected and whether the user switched to it. It is
 * immutable, and its equality and hash cover both fields, so two states with the same index but a
 * different switch flag are not equal.
 */
package app.playnext;

public final class PlayNextPartState implements PlayNextState {
    private final int selectedPartIndex;
    private final boolean userSwitched;

    public PlayNextPartState(int selectedPartIndex, boolean userSwitched) {
        this.selectedPartIndex = selectedPartIndex;
        this.userSwitched = userSwitched;
    }

    public final int getSelectedPartIndex() {
        return this.selectedPartIndex;
    }

    public final boolean getUserSwitched() {
        return this.userSwitched;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayNextPartState)) {
            return false;
        }
        PlayNextPartState that = (PlayNextPartState) other;
        if (this.selectedPartIndex != that.selectedPartIndex) {
            return false;
        }
        return this.userSwitched == that.userSwitched;
    }

    @Override
    public int hashCode() {
        // Example: index 2 with userSwitched true hashes to 2 * 31 + 1 = 63.
        return (Integer.hashCode(this.selectedPartIndex) * 31) + (this.userSwitched ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PlayNextPartState(selectedPartIndex=" + this.selectedPartIndex + ", userSwitched=" + this.userSwitched + ")";
    }
}
