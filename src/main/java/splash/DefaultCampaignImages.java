/*
 * Default StorageManager. Both background getters return the same drawable, and getSplashImages
 * delegates to getCampaignImages, which subclasses can override.
 */
package splash;

import java.util.ArrayList;

import app.resources.DrawableIds;
import rtl2.whitelabel.core.config.splashcampaigns.CampaignImage;
import storage.StorageManager;

/**
 * Base image set: the default background and no splash images of its own; a subclass adds its
 * splash images to the list from getCampaignImages.
 */
public class DefaultCampaignImages implements StorageManager {

    public ArrayList<CampaignImage> getCampaignImages() {
        // A new list is built on every call, so callers may add to it without changing later
        // results.
        return new ArrayList<>();
    }

    @Override
    public int getBackgroundResource() {
        return DrawableIds.defaultBackground;
    }

    @Override
    public int getBackgroundImage() {
        return DrawableIds.defaultBackground;
    }

    @Override
    public ArrayList<CampaignImage> getSplashImages() {
        return getCampaignImages();
    }
}
