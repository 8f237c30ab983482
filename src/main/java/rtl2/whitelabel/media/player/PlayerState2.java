/*
 * Five player states, with initial buffering kept apart from later buffering.
 */
package rtl2.whitelabel.media.player;

public enum PlayerState2 {
	INITIAL_BUFFERING,
	BUFFERING,
	READY,
	IDLE,
	ENDED

}
