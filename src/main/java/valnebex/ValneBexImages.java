/*
 * Supplies the splash campaign images. It takes the list from DefaultCampaignImages and appends
 * fourteen more entries, each pairing a size with the drawable whose name carries that size.
 */
package valnebex;

import java.util.ArrayList;

import app.resources.DrawableIds;

import rtl2.whitelabel.core.config.splashcampaigns.CampaignImage;

import splash.DefaultCampaignImages;

public final class ValneBexImages extends DefaultCampaignImages {

    @Override
    public ArrayList getCampaignImages() {
        // The parent's entries stay first, and the new ones follow in the order listed, ascending
        // by the first number and then by the second.
        ArrayList images = super.getCampaignImages();

        // The two numbers repeat the size in the drawable's name, for example 360 and 720 for
        // splash_360x720.
        images.add(new CampaignImage(360, 720, DrawableIds.splash_360x720));
        images.add(new CampaignImage(480, 800, DrawableIds.splash_480x800));
        images.add(new CampaignImage(480, 854, DrawableIds.splash_480x854));
        images.add(new CampaignImage(600, 1024, DrawableIds.splash_600x1024));
        images.add(new CampaignImage(640, 960, DrawableIds.splash_640x960));
        images.add(new CampaignImage(720, 1280, DrawableIds.splash_720x1280));
        images.add(new CampaignImage(768, 1280, DrawableIds.splash_768x1280));
        images.add(new CampaignImage(800, 1280, DrawableIds.splash_800x1280));
        images.add(new CampaignImage(1080, 1920, DrawableIds.splash_1080x1920));
        images.add(new CampaignImage(1125, 2436, DrawableIds.splash_1125x2436));
        images.add(new CampaignImage(1200, 1920, DrawableIds.splash_1200x1920));
        images.add(new CampaignImage(1440, 2880, DrawableIds.splash_1440x2880));
        images.add(new CampaignImage(1440, 2960, DrawableIds.splash_1440x2960));
        images.add(new CampaignImage(1536, 2048, DrawableIds.splash_1536x2048));

        return images;
    }

}
