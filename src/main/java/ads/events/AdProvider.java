package ads.events;

import adtype.AdKind;

public interface AdProvider {
	
	/**
	 * This nested enum is separate from the AdKind type that getAdType returns.
	 */
	public enum AdType {
		PRE_ROLL,
		MID_ROLL,
		POST_ROLL,
		VIDEO
	}
	
	AdKind getAdType();
}
