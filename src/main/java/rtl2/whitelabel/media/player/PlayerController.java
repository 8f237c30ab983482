package rtl2.whitelabel.media.player;

/**
 * State is read through getPlayerState and changed only through the void calls below.
 */
public interface PlayerController {

	PlayerState getPlayerState();

	void selectTracks(long[] positionsMs, boolean[] states);

	void start();

	void pause();

	void play();

	void release();

}
