/*
 * Exposes R.id view ids as static fields, so code can look views up by these names. Every field
 * keeps the exact name of its R.id entry, which is why snake_case and camelCase names sit side by
 * side. The values are read at run time from R, because the fields are not final.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * View id constants read by the hand-kept bindings, set from R.
 */
public abstract class Ids {

    /**
     * An id finds a view only inside a tree whose layout declares it, and findViewById returns the
     * first match. The result for an id used in several layouts therefore depends on which root is
     * searched.
     */
    public static int news_item_footer = R.id.news_item_footer;
    public static int media_container = R.id.media_container;
    public static int news_image = R.id.news_image;
    public static int news_themed_image = R.id.news_themed_image;
    public static int swing_o_meter = R.id.swing_o_meter;
    public static int swiper_result = R.id.swiper_result;
    public static int ranking_result = R.id.ranking_result;
    /**
     * title_text and titleText, like subtitle_text and subtitleText, are different ids, so
     * swapping them finds a different view or none.
     */
    public static int title_text = R.id.title_text;
    public static int subtitle_text = R.id.subtitle_text;
    public static int text_container = R.id.text_container;
    public static int info_text = R.id.info_text;
    public static int date_text = R.id.date_text;
    public static int emoji_container = R.id.emoji_container;
    public static int answer_text = R.id.answer_text;
    public static int body_text = R.id.body_text;
    public static int img_avatar = R.id.img_avatar;
    public static int inner_player_view = R.id.inner_player_view;
    public static int newsImageDetailsFragmentContainer = R.id.newsImageDetailsFragmentContainer;
    /**
     * player_container, player_view and inner_player_view are three distinct ids, each matched
     * exactly.
     */
    public static int player_container = R.id.player_container;
    public static int player_view = R.id.player_view;
    public static int tv_gender_title = R.id.tv_gender_title;
    public static int appBar = R.id.appBar;
    public static int emptyText = R.id.emptyText;
    public static int firstAvatar = R.id.firstAvatar;
    public static int firstPercent = R.id.firstPercent;
    public static int footerView = R.id.footerView;
    public static int frameContainer = R.id.frameContainer;
    public static int headerView = R.id.headerView;
    public static int iconImage = R.id.iconImage;
    public static int imageTextIcon = R.id.imageTextIcon;
    public static int imageTextSubtitle = R.id.imageTextSubtitle;
    public static int imageTextTitle = R.id.imageTextTitle;
    public static int imageViewIcon = R.id.imageViewIcon;
    public static int listRecycler = R.id.listRecycler;
    public static int listRefresh = R.id.listRefresh;
    public static int logoImage = R.id.logoImage;
    public static int pageIndicator = R.id.pageIndicator;
    public static int pagerHeader = R.id.pagerHeader;
    public static int progressBar = R.id.progressBar;
    public static int recyclerView = R.id.recyclerView;
    public static int secondAvatar = R.id.secondAvatar;
    public static int secondPercent = R.id.secondPercent;
    public static int subtitleText = R.id.subtitleText;
    public static int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static int switchRowContainer = R.id.switchRowContainer;
    public static int switchRowDivider = R.id.switchRowDivider;
    public static int switchRowSubtitle = R.id.switchRowSubtitle;
    public static int switchRowTitle = R.id.switchRowTitle;
    public static int switchRowToggle = R.id.switchRowToggle;
    public static int titleText = R.id.titleText;
    /**
     * Ids.toolbar is a view id, while ColorIds.toolbar holds the R.color id of the same name, so
     * the two ints are not interchangeable.
     */
    public static int toolbar = R.id.toolbar;
    public static int viewPager = R.id.viewPager;
    public static int tvActorFeedHeadline = R.id.tvActorFeedHeadline;
    public static int notificationsView = R.id.notificationsView;
}
