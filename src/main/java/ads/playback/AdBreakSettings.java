/*
 * Mutable holder with public fields and no behaviour: an enabled flag, a Module, an int priority
 * and a completion action.
 */
package ads.playback;

import rtl2.whitelabel.core.config.configinnerclasses.Module;
import rtl2.whitelabel.utils.SelfDestructingAction;

public class AdBreakSettings {
	public
	boolean enabled;
	public Module module;
	public int priority;
	public SelfDestructingAction completionAction;

}
