/*
 * Single-getter contract; the boxed Integer lets a missing id be null.
 */
package rtl2.whitelabel.core.interactive.actions;

/**
 * A model that has a numeric id (null when the server sent none).
 */
public interface ModelIdentifier {
    Integer getId();
}
