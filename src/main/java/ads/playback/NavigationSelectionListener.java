/*
 * Callback contract: implementers receive the position of the selected navigation item.
 */
package ads.playback;

/**
 * Single-method callback for the navigation bar: the item at a position was selected.
 */
public interface NavigationSelectionListener {

	void selectPosition(int pos);
}
