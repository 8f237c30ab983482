package app.deeplink;

/**
 * Plain holder; either field may be null, and notification links leave action unset.
 */
public class DeepLinkData {
  public String action;
  public String dataString;
}
