/*
 * A progress value holding a fixed current position and a duration that can be reset. equals and
 * hashCode cover both fields.
 */
package app.audio.playback;

public final class PlayProgress {
    private final long currentProgress;
    /**
     * This is the only mutable field. Changing it after the object is used as a hash key changes
     * its hash.
     */
    private long duration;

    public PlayProgress(long duration, long currentProgress) {
        this.duration = duration;
        this.currentProgress = currentProgress;
    }

    public final long getCurrentProgress() {
        return this.currentProgress;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayProgress)) {
            return false;
        }
        PlayProgress that = (PlayProgress) other;
        if (this.duration != that.duration) {
            return false;
        }
        return this.currentProgress == that.currentProgress;
    }

    @Override
    public int hashCode() {
        // Example: duration 10 and progress 4 gives 10 * 31 + 4 = 314.
        return (Long.hashCode(this.duration) * 31) + Long.hashCode(this.currentProgress);
    }

    @Override
    public String toString() {
        return "PlayProgress(duration=" + this.duration + ", currentProgress=" + this.currentProgress + ")";
    }
}
