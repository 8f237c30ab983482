/*
 * Three ad playback event constants: start of playing, end of playing, and ad not available.
 */
package ads.events;

public enum AdEvent2 {
	START_PLAYING,
	END_PLAYING,
	AD_NOT_AVAILABLE
}
