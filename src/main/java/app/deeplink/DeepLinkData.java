package app.deeplink;

/**
 * Plain holder; either field may be null, and notification links leave action unset.
 */
public class DeepLinkData {
  public String action;
  public String dataString;

  /**
   * The link itself: the data URI of a VIEW intent or the "deeplink" extra of a notification.
   */
  public String getDeeplinkUrl() {
    return dataString;
  }
}
