package ads.events;

public interface AdProvider {
	
	/**
	 * This nested enum is separate from the app.config.AdType that getAdType returns.
	 */
	public enum AdType {
		PRE_ROLL,
		MID_ROLL,
		POST_ROLL,
		VIDEO
	}
	
	app.config.AdType getAdType();
}
