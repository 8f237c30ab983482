/*
 * Yes-or-no capability checks plus one marker position; a player asks about each capability
 * separately, and the interface keeps no state.
 */
package rtl2.whitelabel.core.feed.data.innernewsitem;

/**
 * What the player may do with a video: ads, scoring, seeking, sharing, the age rating badge and
 * the position of a marker (-1 for none).
 */
public interface VideoController {
    boolean areAdsEnabled();

    boolean isScoringEnabled();

    boolean isSeekingEnabled();

    boolean isSharingVideoEnabled();

    boolean showAgeRating();

    long getMarkerPositionInMs();

    boolean buildShareBody();
}
