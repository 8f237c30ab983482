/*
 * Implementers supply only the three abstract getters. Each default method is an alias that
 * forwards to one of them, so overriding a getter also changes its aliases.
 */
package storage;

import java.util.ArrayList;

import rtl2.whitelabel.core.config.splashcampaigns.CampaignImage;

/**
 * The app's image set: the screen background and the splash images by screen size.
 */
public interface StorageManager {

    int getBackgroundResource();

    int getBackgroundImage();

    ArrayList<CampaignImage> getSplashImages();

    default int backgroundResource() {
        return getBackgroundResource();
    }

    default int backgroundResId() {
        return getBackgroundResource();
    }

    default int backgroundImage() {
        return getBackgroundImage();
    }
}
