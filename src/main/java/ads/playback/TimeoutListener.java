/*
 * Single-method callback interface; implementers react when timeout() is called.
 */
package ads.playback;

public interface TimeoutListener {

	void timeout();
}
