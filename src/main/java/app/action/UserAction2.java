package app.action;

/**
 * Enumeration of user-triggered actions.
 */

public enum UserAction2 {
    /**
     * ordinal() follows declaration order, so reordering changes the ordinals.
     */
    ON_USER_ACTION,
    ON_WEB_REFRESH_ACTION,
    ON_WEB_BACK_ACTION,
    ON_CLOSE_ACTION,
    ON_RIGHT_SIDE_ACTION;
}
