/*
 * Holds drawable resource ids as public static int fields that other code passes to resource
 * lookups. Three series of fields carry hard-coded integer literals. The named fields copy values
 * from the generated R.drawable class when this class is first initialized, in declaration order.
 * None of the fields is final, so a read returns the field's current value and any code may
 * reassign one.
 */
package app.resources;

import rtl2.whitelabel.R;

/**
 * Resource id constants.
 */

public abstract class DrawableIds {

    /**
     * Literal ids from drawableA to drawableZ, in strictly ascending order. Each is fixed in
     * source rather than read from R.
     */
    public static int drawableA = 2131231106;
    public static int drawableB = 2131231108;
    public static int drawableC = 2131231116;
    public static int drawableD = 2131231117;
    public static int drawableE = 2131231119;
    public static int drawableF = 2131231120;
    public static int drawableG = 2131231122;
    public static int drawableH = 2131231123;
    public static int drawableI = 2131231133;
    public static int drawableJ = 2131231134;
    public static int drawableK = 2131231157;
    public static int drawableL = 2131231158;
    public static int drawableM = 2131231226;
    public static int drawableN = 2131231235;
    public static int drawableO = 2131231236;
    public static int drawableP = 2131231237;
    public static int drawableQ = 2131231238;
    public static int drawableR = 2131231239;
    public static int drawableS = 2131231240;
    public static int drawableT = 2131231241;
    public static int drawableU = 2131231242;
    public static int drawableV = 2131231243;
    public static int drawableW = 2131231244;
    public static int drawableX = 2131231245;
    public static int drawableY = 2131231246;
    public static int drawableZ = 2131231247;
    /**
     * A second literal series, also strictly ascending. Its largest value, drawableLowerZ, is one
     * below drawableA, so this series sits wholly below the uppercase one.
     */
    public static int drawableLowerA = 2131230849;
    public static int drawableLowerB = 2131230851;
    public static int drawableLowerC = 2131230852;
    public static int drawableLowerD = 2131230853;
    public static int drawableLowerE = 2131230856;
    public static int drawableLowerF = 2131230883;
    public static int drawableLowerG = 2131230886;
    public static int drawableLowerH = 2131230889;
    public static int drawableLowerI = 2131230902;
    public static int drawableLowerJ = 2131230925;
    public static int drawableLowerK = 2131230954;
    public static int drawableLowerL = 2131231070;
    public static int drawableLowerM = 2131231075;
    public static int drawableLowerN = 2131231076;
    public static int drawableLowerO = 2131231078;
    public static int drawableLowerP = 2131231079;
    public static int drawableLowerQ = 2131231080;
    public static int drawableLowerR = 2131231090;
    public static int drawableLowerS = 2131231096;
    public static int drawableLowerT = 2131231098;
    public static int drawableLowerU = 2131231099;
    public static int drawableLowerV = 2131231101;
    public static int drawableLowerW = 2131231102;
    public static int drawableLowerX = 2131231103;
    public static int drawableLowerY = 2131231104;
    public static int drawableLowerZ = 2131231105;
    /**
     * A third literal series with a 0 suffix, strictly ascending from drawableLowerA0. Its
     * smallest value is one above drawableZ, so the three series do not overlap and no two literal
     * fields in this class share a value.
     */
    public static int drawableLowerA0 = 2131231248;
    public static int drawableLowerB0 = 2131231256;
    public static int drawableLowerC0 = 2131231257;
    public static int drawableLowerD0 = 2131231259;
    public static int drawableLowerE0 = 2131231260;
    public static int drawableLowerF0 = 2131231261;
    public static int drawableLowerG0 = 2131231269;
    public static int drawableLowerH0 = 2131231270;
    public static int drawableLowerI0 = 2131231274;
    public static int drawableLowerJ0 = 2131231275;
    public static int drawableLowerK0 = 2131231283;
    public static int drawableLowerL0 = 2131231293;
    public static int drawableLowerM0 = 2131231294;
    public static int drawableLowerN0 = 2131231295;
    public static int drawableLowerO0 = 2131231296;
    public static int drawableLowerP0 = 2131231300;
    public static int drawableLowerQ0 = 2131231301;
    public static int drawableLowerR0 = 2131231302;
    public static int drawableLowerS0 = 2131231307;

    /**
     * From here each field copies the R.drawable entry it names. The Java name is often camelCase
     * while the resource name uses underscores, as with answerCorrect and answer_correct. The run
     * is sorted by resource name in character order, where an underscore sorts before any
     * lowercase letter.
     */
    public static int answerCorrect = R.drawable.answer_correct;
    public static int answerIncorrect = R.drawable.answer_incorrect;
    public static int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static int backArrow = R.drawable.back_arrow;
    public static int birthday = R.drawable.birthday;
    /**
     * Some fields keep the resource's underscore name as it is, such as blank_tab here and the
     * other tab fields further down.
     */
    public static int blank_tab = R.drawable.blank_tab;
    public static int buttonBackground = R.drawable.button_background;
    public static int buttonLeftActive = R.drawable.button_left_active;
    public static int buttonLeftNeutral = R.drawable.button_left_neutral;
    public static int buttonRightActive = R.drawable.button_right_active;
    public static int buttonRightNeutral = R.drawable.button_right_neutral;
    public static int chatButtonIcon = R.drawable.chat_button_icon;
    /**
     * chat_tab comes after chatButtonIcon because that field's resource name, chat_button_icon,
     * sorts before chat_tab.
     */
    public static int chat_tab = R.drawable.chat_tab;
    public static int checkinButtonIcon = R.drawable.checkin_button_icon;
    public static int choiceDrawable = R.drawable.choice_drawable;
    public static int choiceIcon = R.drawable.choice_icon;
    public static int clips_tab = R.drawable.clips_tab;
    public static int defaultBackground = R.drawable.default_background;
    public static int defaultIcon = R.drawable.default_icon;
    public static int defaultShowTypeIcon = R.drawable.default_show_type_icon;
    public static int divider = R.drawable.divider;
    /**
     * Sorted by name, so emojiFourth is declared before emojiSecond. Declaration order here says
     * nothing about first to fourth.
     */
    public static int emojiFirst = R.drawable.emoji_first;
    public static int emojiFourth = R.drawable.emoji_fourth;
    public static int emojiSecond = R.drawable.emoji_second;
    public static int emojiThird = R.drawable.emoji_third;
    public static int facebookBackground = R.drawable.facebook_background;
    public static int facebookIcon = R.drawable.facebook_icon;
    public static int feedDivider = R.drawable.feed_divider;
    public static int headerLeftIcon = R.drawable.header_left_icon;
    public static int headerTitleBackground = R.drawable.header_title_background;
    /**
     * The off and on notification icons come before iconCollapsed because the underscore after ic
     * sorts before the o in icon_collapsed.
     */
    public static int ic_notifications_off = R.drawable.ic_notifications_off;
    public static int ic_notifications_on = R.drawable.ic_notifications_on;
    public static int iconCollapsed = R.drawable.icon_collapsed;
    public static int iconExpanded = R.drawable.icon_expanded;
    public static int imageRowBackground = R.drawable.image_row_background;
    public static int imageRowIcon = R.drawable.image_row_icon;
    public static int instagramBackground = R.drawable.instagram_background;
    public static int instagramIcon = R.drawable.instagram_icon;
    public static int listDivider = R.drawable.list_divider;
    public static int mediathek_tab = R.drawable.mediathek_tab;
    public static int mediathek_tab_no_line = R.drawable.mediathek_tab_no_line;
    public static int more_tab = R.drawable.more_tab;
    public static int notificationIcon = R.drawable.notification_icon;
    /**
     * pausechat and playchat are not adjacent, because name sorting puts personPlaceholder and the
     * plain row entries between them.
     */
    public static int pausechat = R.drawable.pausechat;
    public static int personPlaceholder = R.drawable.person_placeholder;
    public static int plainRowBackground = R.drawable.plain_row_background;
    public static int plainRowIcon = R.drawable.plain_row_icon;
    public static int playchat = R.drawable.playchat;
    public static int pollCorrectIcon = R.drawable.poll_correct_icon;
    public static int quizCorrectIcon = R.drawable.quiz_correct_icon;
    public static int quizIncorrectIcon = R.drawable.quiz_incorrect_icon;
    public static int shareIcon = R.drawable.share_icon;
    /**
     * The splash names are sorted as text, not by number, so splash_360x720 comes after
     * splash_1536x2048, and splash_1440x2880 comes before splash_1440x2960.
     */
    public static int splash_1080x1920 = R.drawable.splash_1080x1920;
    public static int splash_1125x2436 = R.drawable.splash_1125x2436;
    public static int splash_1200x1920 = R.drawable.splash_1200x1920;
    public static int splash_1440x2880 = R.drawable.splash_1440x2880;
    public static int splash_1440x2960 = R.drawable.splash_1440x2960;
    public static int splash_1536x2048 = R.drawable.splash_1536x2048;
    public static int splash_360x720 = R.drawable.splash_360x720;
    public static int splash_480x800 = R.drawable.splash_480x800;
    public static int splash_480x854 = R.drawable.splash_480x854;
    public static int splash_600x1024 = R.drawable.splash_600x1024;
    public static int splash_640x960 = R.drawable.splash_640x960;
    public static int splash_720x1280 = R.drawable.splash_720x1280;
    public static int splash_768x1280 = R.drawable.splash_768x1280;
    public static int splash_800x1280 = R.drawable.splash_800x1280;
    public static int sslIcon = R.drawable.ssl_icon;
    public static int textCollapseIcon = R.drawable.text_collapse_icon;
    public static int textExpandIcon = R.drawable.text_expand_icon;
    public static int videoBadge = R.drawable.video_badge;
    public static int videoItemBackground = R.drawable.video_item_background;
    public static int videoThumbnailPlaceholder = R.drawable.video_thumbnail_placeholder;
    public static int videos_tab_clips = R.drawable.videos_tab_clips;
    public static int voting_tab = R.drawable.voting_tab;

    /**
     * Declared last and apart from the sorted run, so it falls outside the name order above and is
     * initialized after every other field in the class.
     */
    public static int galleryButtonBackground = R.drawable.gallery_button_background;
}
