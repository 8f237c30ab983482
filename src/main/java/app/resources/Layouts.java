/*
 * Layout ids for LayoutInflater. Field names need not match file names: themedImageText is
 * rv_item_news_feed_filter_header and avatarView is view_avatar.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */
public abstract class Layouts {

    public static int avatarView = R.layout.view_avatar;
    public static int swing_o_meter_view = R.layout.view_swing_o_meter;
    public static int bulletItem = R.layout.bullet_point_item;
    public static int themedImageText = R.layout.rv_item_news_feed_filter_header;
    public static int emptyItem = R.layout.empty_item;
    public static int simple_fragment_layout = R.layout.simple_fragment_layout;
}
