/*
 * Forwards seek-bar drags to the audio dispatcher as seek positions.
 */
package app.feed.recycler;

import app.audio.playback.PlayProgress;

import android.widget.SeekBar;

import rtl2.whitelabel.media.audio.AudioPlayerDispatcher;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    SeekBarProgressListener() {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user are sent, so programmatic progress updates do not loop
        // back into a seek. Duration is set to 0 because only the position is carried.
        if (fromUser) {
            AudioPlayerDispatcher.INSTANCE.dispatchSeekProgress(new PlayProgress(0L, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
