/*
 * Shared contract for stored answers of every interactive kind: the ids and the type come from the
 * stored model, and a display DataSource is attached to it later.
 */
package rtl2.whitelabel.core.interactive.actions;

import rtl2.whitelabel.core.interactive.DataSource;

/**
 * A stored answer of the user to an interactive item.
 */
public interface UserResponseAction {
    /**
     * The id of the answered item (feed item, quiz, poll, ...).
     */
    int getActionId();

    UserActionType getType();

    /**
     * The id of the answer the user gave.
     */
    int getUserResponseActionId();

    DataSource getDataSource();

    /**
     * Implementations here keep the data source out of the database, so a reloaded row has none
     * until it is set again.
     */
    void setDataSource(DataSource dataSource);
}
