package rtl2.whitelabel.core.interactive;

/**
 * An interactive item that is open for answers until a given time.
 */
public interface InteractiveItemOpening {
    /**
     * The open_until date string, or null when the item has none.
     */
    String getOpeningTime();
}
