package rtl2.whitelabel.media.player;

/**
 * State is read through getPlaybackInfo and changed only through the void calls below.
 */
public interface PlayerController {

	PlayerState getPlaybackInfo();

	void selectTracks(long[] positionsMs, boolean[] states);

	void prepare();

	void pause();

	void play();

	void release();

}
