/*
 * Holds the drawable id of the video poster, not a loaded bitmap.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class BitmapIds {

    public static int videoPoster = R.drawable.video_poster;

}
