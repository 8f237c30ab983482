/*
 * A shared item implements this contract. Module and feed item ids default to null, so only shares
 * that open a particular target need to override them.
 */
package rtl2.whitelabel.core.branchio.data;

/**
 * What a share carries: the canonical id and URL of the shared thing, the message text and, for
 * the share link, the feed item and module it opens.
 */
public interface IShareData {

    String getCanonicalId();

    String getCanonicalUrl();

    String getMessageBody();

    /** Whether the message text is built around the app name, rather than sent as it is. */
    Boolean buildMessageBody();

    default String getModuleId() {
        return null;
    }

    default String getFeedItemId() {
        return null;
    }
}
