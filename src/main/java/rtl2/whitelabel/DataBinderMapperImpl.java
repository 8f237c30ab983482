/*
 * Maps layout resource ids to data-binding classes for the androidx data binding runtime. A static
 * SparseIntArray turns each layout resource id into a small local code, and getDataBinder splits
 * those codes into groups of fifty and passes each to one of three switch methods. Each switch
 * method checks the root view's tag against the string expected for that layout and either builds
 * the matching binding over the view or throws. getLayoutId works the other way, from a tag string
 * back to the resource id, and convertBrIdToString names the two binding variable ids.
 * collectDependencies lists two further mappers from libraries.
 */
package rtl2.whitelabel;

import app.databinding.ActionPanelBinding;
import app.databinding.ArticleWebViewBindingImpl;
import app.databinding.BannerBinding;
import app.databinding.ButtonsGuidelineBindingImpl;
import app.databinding.CardBinding;
import app.databinding.CardImageBinding;
import app.databinding.CardProfileBinding;
import app.databinding.ChatListBindingImpl;
import app.databinding.ChatScreenBinding;
import app.databinding.ChatViewBindingImpl;
import app.databinding.CirclePercentBindingImpl;
import app.databinding.ConstraintContainerBinding;
import app.databinding.ConstraintLabelBinding;
import app.databinding.ContainerBindingImpl;
import app.databinding.DocumentsButtonsBinding;
import app.databinding.EmojiFeedItemBindingImpl;
import app.databinding.ExoPlayerControlsBinding;
import app.databinding.FragmentChatBinding;
import app.databinding.FragmentFeedArticleDetailsBinding;
import app.databinding.FragmentMoreMenuBinding;
import app.databinding.FragmentNewsImageDetailsBinding;
import app.databinding.FragmentNewsImageDetailsItemBinding;
import app.databinding.FragmentNewsTextImageBinding;
import app.databinding.FragmentPersonOverviewBinding;
import app.databinding.FragmentQuizBinding;
import app.databinding.FrameBindingImpl;
import app.databinding.FrameImageTextBinding;
import app.databinding.FrameTextBindingImpl;
import app.databinding.GestureImageBindingImpl;
import app.databinding.HtmlTextBindingImpl;
import app.databinding.HtmlTextDetailBinding;
import app.databinding.ImageLabelBindingImpl;
import app.databinding.ImageOnlyBindingImpl;
import app.databinding.ImageTextBindingImpl;
import app.databinding.ImageTextItemBindingImpl;
import app.databinding.ImageViewPagerBindingImpl;
import app.databinding.ImageViewBindingImpl;
import app.databinding.IncludedFrameBindingImpl;
import app.databinding.IncludedRowsBindingImpl;
import app.databinding.MoreMenuItemBindingImpl;
import app.databinding.NavigationDrawerBinding;
import app.databinding.NewsFeedBinding;
import app.databinding.NewsFragmentBindingImpl;
import app.databinding.NewsItemBinding;
import app.databinding.PagerIndicatorBindingImpl;
import app.databinding.PlayerControlsBindingImpl;
import app.databinding.PlayerLayoutBinding;
import app.databinding.ProfileBindingImpl;
import app.databinding.ProfileItemBinding;
import app.databinding.ProgressBarBindingImpl;
import app.databinding.ProgressPanelBinding;
import app.databinding.RadioPairBinding;
import app.databinding.RecyclerBindingImpl;
import app.databinding.RecyclerItemBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RecyclerRefreshBinding;
import app.databinding.RefreshRecyclerBindingImpl;
import app.databinding.RelativeItemBindingImpl;
import app.databinding.RvItemActivitiesUnreadSeparatorBinding;
import app.databinding.RvItemAdBinding;
import app.databinding.RvItemAdWithPaddingBinding;
import app.databinding.RvItemArticleDateBinding;
import app.databinding.RvItemArticleVideoBinding;
import app.databinding.RvItemChatBinding;
import app.databinding.RvItemChatEmptyActivitiesBinding;
import app.databinding.RvItemDrawerMenuBinding;
import app.databinding.RvItemEmojisContainerBinding;
import app.databinding.RvItemExtendedNewsHeadlineBinding;
import app.databinding.RvItemFeedGenericBinding;
import app.databinding.RvItemFeedPodcastBinding;
import app.databinding.RvItemNewsEpgBinding;
import app.databinding.RvItemNewsExtendedButtonBinding;
import app.databinding.RvItemNewsFeedFilterBinding;
import app.databinding.RvItemNewsFeedFilterOutBinding;
import app.databinding.RvItemNewsFeedLinkTypeBinding;
import app.databinding.RvItemNewsGalleryBinding;
import app.databinding.RvItemNewsGalleryButtonBottomBinding;
import app.databinding.RvItemNewsHeaderLayoutBinding;
import app.databinding.RvItemNewsPodcastBinding;
import app.databinding.RvItemNewsQuizResultBinding;
import app.databinding.RvItemNewsQuizTextBinding;
import app.databinding.RvItemPlaceholderBinding;
import app.databinding.RvItemPollTextBindingImpl;
import app.databinding.TextRowBindingImpl;
import app.databinding.RvItemRankingAvatarBindingImpl;
import app.databinding.RvItemRankingHeaderBinding;
import app.databinding.RvItemRankingResultBinding;
import app.databinding.RvItemRankingResultTextBinding;
import app.databinding.RvItemSocialMediaBinding;
import app.databinding.RvItemStartClipBinding;
import app.databinding.RvItemStartEpisodeBinding;
import app.databinding.RvItemStartNewsBinding;
import app.databinding.RvItemStartSocialBinding;
import app.databinding.RvItemSubscriptionBannerBinding;
import app.databinding.RvItemSubscriptionSettingsMainSectionBinding;
import app.databinding.RvItemSwipeGalleryBinding;
import app.databinding.RvItemSwiperCardBinding;
import app.databinding.RvItemSwiperCellResultBindingImpl;
import app.databinding.RvItemTeaserTitleBindingImpl;
import app.databinding.RvItemTutorialVideoPageBinding;
import app.databinding.RvItemUserScoresBinding;
import app.databinding.RvItemVoteCountBinding;
import app.databinding.RvItemVoteOptionBinding;
import app.databinding.RvItemVotingPairedCouplesViewBinding;
import app.databinding.RvItemWhoIsWhoHorizontalBinding;
import app.databinding.ScrollButtonsBindingImpl;
import app.databinding.ScrollProfileBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SwiperBinding;
import app.databinding.SwitchItemBindingImpl;
import app.databinding.SwitchRowBindingImpl;
import app.databinding.TextBindingImpl;
import app.databinding.ThemedButtonBinding;
import app.databinding.ThemedFrameBinding;
import app.databinding.ThreeTextLinearBinding;
import app.databinding.TimerBindingImpl;
import app.databinding.TimerItemBindingImpl;
import app.databinding.TwoIconBindingImpl;
import app.databinding.TwoTextBindingImpl;
import app.databinding.ViewAudioPlayerBinding;
import app.databinding.ViewAudioPlayerLayoutBinding;
import app.databinding.ViewAvatarBinding;
import app.databinding.ViewChatMenuBinding;
import app.databinding.ViewCustomHeaderBinding;
import app.databinding.ViewReactionBindingImpl;
import app.databinding.ViewVotingActorBinding;
import app.databinding.ViewVotingPairedBottomContainerBinding;
import app.databinding.ViewVotingPairedTopContainerBinding;
import app.databinding.VotingPairedBindingImpl;
import app.databinding.WebViewBinding;
import app.databinding.HeaderTextBinding;
import app.databinding.ImageCardBinding;
import app.databinding.ViewWebviewHeaderControlsBindingImpl;
import app.resources.LayoutIds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once during class or holder-class
 * initialization, so one instance behaves the same as any other. A layout is handled end to end
 * only when it appears in four places that must agree: a LAYOUT_ constant, a put into layoutCodes,
 * a case in the bind method chosen by the constant's number, and a put into
 * InnerLayoutIdLookup.sKeys whose key equals the tag string that case compares against.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local codes run without gaps from 1 to 133, and the number alone decides which bind method
   * handles a layout: 1 to 50 go to bindFirstGroup, 51 to 100 to bindSecondGroup, and 101 to 133
   * to bindThirdGroup. Renumbering a constant moves its case into another group's switch, so a
   * constant and its case must move together.
   */
  private static final int LAYOUT_ACTIVITYDOCUMENTSACCEPTANCE = 1;

  /**
   * Code 2 lands in group 0, where bindFirstGroup answers a view tagged
   * layout/activity_edit_profile_0 with a WebViewBinding.
   */
  private static final int LAYOUT_ACTIVITYEDITPROFILE = 2;

  /**
   * Code 3: bindFirstGroup builds a NavigationDrawerBinding for the tag layout/activity_main_0.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 3;

  /**
   * Code 4: bindFirstGroup builds a ProfileItemBinding for the tag layout/activity_selfiecam_0.
   */
  private static final int LAYOUT_ACTIVITYSELFIECAM = 4;

  /**
   * Code 5: bindFirstGroup builds an IncludedFrameBindingImpl for the tag
   * layout/activity_user_profile_0.
   */
  private static final int LAYOUT_ACTIVITYUSERPROFILE = 5;

  /**
   * Code 6: bindFirstGroup builds a ContainerBindingImpl for the tag layout/activity_webview_0.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 6;

  /**
   * Code 7: bindFirstGroup builds a ProgressPanelBinding for the tag layout/fragment_ads_0.
   */
  private static final int LAYOUT_FRAGMENTADS = 7;

  /**
   * Code 8: bindFirstGroup builds a FrameBindingImpl for the tag layout/fragment_blank_0.
   */
  private static final int LAYOUT_FRAGMENTBLANK = 8;

  /**
   * Code 9: bindFirstGroup builds a FragmentChatBinding for the tag layout/fragment_chat_0.
   */
  private static final int LAYOUT_FRAGMENTCHAT = 9;

  /**
   * Code 10: bindFirstGroup builds a FragmentFeedArticleDetailsBinding for the tag
   * layout/fragment_feed_article_details_0.
   */
  private static final int LAYOUT_FRAGMENTFEEDARTICLEDETAILS = 10;

  /**
   * Code 11: bindFirstGroup builds a PlayerLayoutBinding for the tag
   * layout/fragment_media_player_0.
   */
  private static final int LAYOUT_FRAGMENTMEDIAPLAYER = 11;

  /**
   * Code 12: bindFirstGroup builds a FragmentMoreMenuBinding for the tag
   * layout/fragment_more_menu_0.
   */
  private static final int LAYOUT_FRAGMENTMOREMENU = 12;

  /**
   * Code 13: bindFirstGroup builds a RecyclerRefreshBinding for the tag layout/fragment_news_0.
   */
  private static final int LAYOUT_FRAGMENTNEWS = 13;

  /**
   * Code 14: bindFirstGroup builds a FragmentNewsImageDetailsBinding for the tag
   * layout/fragment_news_image_details_0.
   */
  private static final int LAYOUT_FRAGMENTNEWSIMAGEDETAILS = 14;

  /**
   * Code 15: bindFirstGroup builds a FragmentNewsImageDetailsItemBinding for the tag
   * layout/fragment_news_image_details_item_0.
   */
  private static final int LAYOUT_FRAGMENTNEWSIMAGEDETAILSITEM = 15;

  /**
   * Code 16: bindFirstGroup builds a FragmentNewsTextImageBinding for the tag
   * layout/fragment_news_text_image_0.
   */
  private static final int LAYOUT_FRAGMENTNEWSTEXTIMAGE = 16;

  /**
   * Code 17: bindFirstGroup builds a FragmentPersonOverviewBinding for the tag
   * layout/fragment_person_overview_0.
   */
  private static final int LAYOUT_FRAGMENTPERSONOVERVIEW = 17;

  /**
   * Code 18: bindFirstGroup builds a FragmentQuizBinding for the tag layout/fragment_quiz_0.
   */
  private static final int LAYOUT_FRAGMENTQUIZ = 18;

  /**
   * Code 19: bindFirstGroup builds a RecyclerItemBinding for the tag
   * layout/fragment_subscription_settings_0.
   */
  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONSETTINGS = 19;

  /**
   * Code 20: bindFirstGroup builds a ScrollProfileBinding for the tag
   * layout/fragment_swing_o_meter_0.
   */
  private static final int LAYOUT_FRAGMENTSWINGOMETER = 20;

  /**
   * Code 21: bindFirstGroup builds a SwiperBinding for the tag layout/fragment_swiper_0.
   */
  private static final int LAYOUT_FRAGMENTSWIPER = 21;

  /**
   * Code 22: bindFirstGroup builds a ThemedButtonBinding for the tag
   * layout/fragment_user_points_0.
   */
  private static final int LAYOUT_FRAGMENTUSERPOINTS = 22;

  /**
   * Code 23: bindFirstGroup builds a ChatScreenBinding for the tag layout/fragment_user_profile_0.
   */
  private static final int LAYOUT_FRAGMENTUSERPROFILE = 23;

  /**
   * Code 24: bindFirstGroup builds a FrameTextBindingImpl for the tag
   * layout/fragment_video_module_0.
   */
  private static final int LAYOUT_FRAGMENTVIDEOMODULE = 24;

  /**
   * Code 25: bindFirstGroup builds a RefreshRecyclerBindingImpl for the tag
   * layout/fragment_videos_list_0.
   */
  private static final int LAYOUT_FRAGMENTVIDEOSLIST = 25;

  /**
   * Code 26: bindFirstGroup builds a VotingPairedBindingImpl for the tag layout/fragment_voting_0.
   */
  private static final int LAYOUT_FRAGMENTVOTING = 26;

  /**
   * Code 27: bindFirstGroup builds an ArticleWebViewBindingImpl for the tag
   * layout/fragment_webview_0.
   */
  private static final int LAYOUT_FRAGMENTWEBVIEW = 27;

  /**
   * Code 28: bindFirstGroup builds a ProfileBindingImpl for the tag layout/rv_item_activities_0.
   */
  private static final int LAYOUT_RVITEMACTIVITIES = 28;

  /**
   * Code 29: bindFirstGroup builds an RvItemActivitiesUnreadSeparatorBinding for the tag
   * layout/rv_item_activities_unread_separator_0.
   */
  private static final int LAYOUT_RVITEMACTIVITIESUNREADSEPARATOR = 29;

  /**
   * Code 30: bindFirstGroup builds an RvItemAdBinding for the tag layout/rv_item_ad_0.
   */
  private static final int LAYOUT_RVITEMAD = 30;

  /**
   * Code 31: bindFirstGroup builds an RvItemAdWithPaddingBinding for the tag
   * layout/rv_item_ad_with_padding_0.
   */
  private static final int LAYOUT_RVITEMADWITHPADDING = 31;

  /**
   * Code 32: bindFirstGroup builds an RvItemArticleDateBinding for the tag
   * layout/rv_item_article_date_0.
   */
  private static final int LAYOUT_RVITEMARTICLEDATE = 32;

  /**
   * Code 33: bindFirstGroup builds a NewsItemBinding for the tag layout/rv_item_article_header_0.
   */
  private static final int LAYOUT_RVITEMARTICLEHEADER = 33;

  /**
   * Code 34: bindFirstGroup builds an HtmlTextDetailBinding for the tag
   * layout/rv_item_article_text_0.
   */
  private static final int LAYOUT_RVITEMARTICLETEXT = 34;

  /**
   * Code 35: bindFirstGroup builds an RvItemArticleVideoBinding for the tag
   * layout/rv_item_article_video_0.
   */
  private static final int LAYOUT_RVITEMARTICLEVIDEO = 35;

  /**
   * Code 36: bindFirstGroup builds an RvItemChatBinding for the tag layout/rv_item_chat_0.
   */
  private static final int LAYOUT_RVITEMCHAT = 36;

  /**
   * Code 37: bindFirstGroup builds an RvItemChatEmptyActivitiesBinding for the tag
   * layout/rv_item_chat_empty_activities_0.
   */
  private static final int LAYOUT_RVITEMCHATEMPTYACTIVITIES = 37;

  /**
   * Code 38: bindFirstGroup builds an RvItemDrawerMenuBinding for the tag
   * layout/rv_item_drawer_menu_0.
   */
  private static final int LAYOUT_RVITEMDRAWERMENU = 38;

  /**
   * Code 39: bindFirstGroup builds an RvItemEmojisContainerBinding for the tag
   * layout/rv_item_emojis_container_0.
   */
  private static final int LAYOUT_RVITEMEMOJISCONTAINER = 39;

  /**
   * Code 40: bindFirstGroup builds an RvItemExtendedNewsHeadlineBinding for the tag
   * layout/rv_item_extended_news_headline_0.
   */
  private static final int LAYOUT_RVITEMEXTENDEDNEWSHEADLINE = 40;

  /**
   * Code 41: bindFirstGroup builds an RvItemFeedGenericBinding for the tag
   * layout/rv_item_feed_generic_0.
   */
  private static final int LAYOUT_RVITEMFEEDGENERIC = 41;

  /**
   * Code 42: bindFirstGroup builds an RvItemFeedPodcastBinding for the tag
   * layout/rv_item_feed_podcast_0.
   */
  private static final int LAYOUT_RVITEMFEEDPODCAST = 42;

  /**
   * Code 43: bindFirstGroup builds a GestureImageBindingImpl for the tag
   * layout/rv_item_filter_image_0.
   */
  private static final int LAYOUT_RVITEMFILTERIMAGE = 43;

  /**
   * Code 44: bindFirstGroup builds a TwoIconBindingImpl for the tag
   * layout/rv_item_gallery_grid_two_cols_0.
   */
  private static final int LAYOUT_RVITEMGALLERYGRIDTWOCOLS = 44;

  /**
   * Code 45: bindFirstGroup builds a ConstraintLabelBinding for the tag
   * layout/rv_item_header_view_0.
   */
  private static final int LAYOUT_RVITEMHEADERVIEW = 45;

  /**
   * Code 46: bindFirstGroup builds a RecyclerListBinding for the tag
   * layout/rv_item_horizontal_list_0.
   */
  private static final int LAYOUT_RVITEMHORIZONTALLIST = 46;

  /**
   * Code 47: bindFirstGroup builds a ConstraintContainerBinding for the tag
   * layout/rv_item_horizontal_space_0.
   */
  private static final int LAYOUT_RVITEMHORIZONTALSPACE = 47;

  /**
   * Code 48: bindFirstGroup builds a RecyclerBindingImpl for the tag
   * layout/rv_item_horizontal_video_0.
   */
  private static final int LAYOUT_RVITEMHORIZONTALVIDEO = 48;

  /**
   * Code 49: bindFirstGroup builds a TimerItemBindingImpl for the tag
   * layout/rv_item_interactive_header_0.
   */
  private static final int LAYOUT_RVITEMINTERACTIVEHEADER = 49;

  /**
   * Code 50 is the last code in group 0, since (50 - 1) / 50 = 0; bindFirstGroup builds an
   * ImageViewBindingImpl for the tag layout/rv_item_more_image_menu_0.
   */
  private static final int LAYOUT_RVITEMMOREIMAGEMENU = 50;

  /**
   * Code 51 opens group 1, since (51 - 1) / 50 = 1; bindSecondGroup builds a
   * MoreMenuItemBindingImpl for the tag layout/rv_item_more_title_menu_0.
   */
  private static final int LAYOUT_RVITEMMORETITLEMENU = 51;

  /**
   * Code 52: bindSecondGroup builds an HtmlTextBindingImpl for the tag
   * layout/rv_item_news_details_bottom_0.
   */
  private static final int LAYOUT_RVITEMNEWSDETAILSBOTTOM = 52;

  /**
   * Code 53: bindSecondGroup builds a NewsFragmentBindingImpl for the tag
   * layout/rv_item_news_details_top_0.
   */
  private static final int LAYOUT_RVITEMNEWSDETAILSTOP = 53;

  /**
   * Code 54: bindSecondGroup builds an RvItemNewsEpgBinding for the tag layout/rv_item_news_epg_0.
   */
  private static final int LAYOUT_RVITEMNEWSEPG = 54;

  /**
   * Code 55: bindSecondGroup builds an RvItemNewsExtendedButtonBinding for the tag
   * layout/rv_item_news_extended_button_0.
   */
  private static final int LAYOUT_RVITEMNEWSEXTENDEDBUTTON = 55;

  /**
   * Code 56: bindSecondGroup builds a NewsFeedBinding for the tag layout/rv_item_news_feed_0.
   */
  private static final int LAYOUT_RVITEMNEWSFEED = 56;

  /**
   * Code 57: bindSecondGroup builds an RvItemNewsFeedFilterBinding for the tag
   * layout/rv_item_news_feed_filter_0.
   */
  private static final int LAYOUT_RVITEMNEWSFEEDFILTER = 57;

  /**
   * Code 58: bindSecondGroup builds a ThemedFrameBinding for the tag
   * layout/rv_item_news_feed_filter_header_0.
   */
  private static final int LAYOUT_RVITEMNEWSFEEDFILTERHEADER = 58;

  /**
   * Code 59: bindSecondGroup builds an RvItemNewsFeedFilterOutBinding for the tag
   * layout/rv_item_news_feed_filter_out_0, the same class that LAYOUT_EMPTYITEM builds.
   */
  private static final int LAYOUT_RVITEMNEWSFEEDFILTEROUT = 59;

  /**
   * Code 60: bindSecondGroup builds an RvItemNewsFeedLinkTypeBinding for the tag
   * layout/rv_item_news_feed_link_type_0.
   */
  private static final int LAYOUT_RVITEMNEWSFEEDLINKTYPE = 60;

  /**
   * Code 61: bindSecondGroup builds an RvItemNewsGalleryBinding for the tag
   * layout/rv_item_news_gallery_0.
   */
  private static final int LAYOUT_RVITEMNEWSGALLERY = 61;

  /**
   * Code 62: bindSecondGroup builds an RvItemNewsGalleryButtonBottomBinding for the tag
   * layout/rv_item_news_gallery_button_bottom_0.
   */
  private static final int LAYOUT_RVITEMNEWSGALLERYBUTTONBOTTOM = 62;

  /**
   * Code 63: bindSecondGroup builds an RvItemNewsHeaderLayoutBinding for the tag
   * layout/rv_item_news_header_layout_0.
   */
  private static final int LAYOUT_RVITEMNEWSHEADERLAYOUT = 63;

  /**
   * Code 64: bindSecondGroup builds an RvItemNewsPodcastBinding for the tag
   * layout/rv_item_news_podcast_0.
   */
  private static final int LAYOUT_RVITEMNEWSPODCAST = 64;

  /**
   * Code 65: bindSecondGroup builds an RvItemNewsQuizResultBinding for the tag
   * layout/rv_item_news_quiz_result_0.
   */
  private static final int LAYOUT_RVITEMNEWSQUIZRESULT = 65;

  /**
   * Code 66: bindSecondGroup builds an RvItemNewsQuizTextBinding for the tag
   * layout/rv_item_news_quiz_text_0.
   */
  private static final int LAYOUT_RVITEMNEWSQUIZTEXT = 66;

  /**
   * Code 67: bindSecondGroup builds an RvItemPlaceholderBinding for the tag
   * layout/rv_item_placeholder_0.
   */
  private static final int LAYOUT_RVITEMPLACEHOLDER = 67;

  /**
   * Code 68: bindSecondGroup builds an EmojiFeedItemBindingImpl for the tag
   * layout/rv_item_podcast_layout_0.
   */
  private static final int LAYOUT_RVITEMPODCASTLAYOUT = 68;

  /**
   * Code 69: bindSecondGroup builds a RelativeItemBindingImpl for the tag
   * layout/rv_item_poll_answer_image_0.
   */
  private static final int LAYOUT_RVITEMPOLLANSWERIMAGE = 69;

  /**
   * Code 70: bindSecondGroup builds an ImageTextBindingImpl for the tag
   * layout/rv_item_poll_answer_text_0.
   */
  private static final int LAYOUT_RVITEMPOLLANSWERTEXT = 70;

  /**
   * Code 71: bindSecondGroup builds an ImageTextItemBindingImpl for the tag
   * layout/rv_item_poll_image_0.
   */
  private static final int LAYOUT_RVITEMPOLLIMAGE = 71;

  /**
   * Code 72: bindSecondGroup builds an ImageLabelBindingImpl for the tag
   * layout/rv_item_poll_question_0.
   */
  private static final int LAYOUT_RVITEMPOLLQUESTION = 72;

  /**
   * Code 73: bindSecondGroup builds an RvItemPollTextBindingImpl for the tag
   * layout/rv_item_poll_text_0.
   */
  private static final int LAYOUT_RVITEMPOLLTEXT = 73;

  /**
   * Code 74: bindSecondGroup builds a TextRowBindingImpl for the tag
   * layout/rv_item_push_settings_main_section_0.
   */
  private static final int LAYOUT_RVITEMPUSHSETTINGSMAINSECTION = 74;

  /**
   * Code 75: bindSecondGroup builds a SwitchItemBindingImpl for the tag
   * layout/rv_item_push_settings_person_0.
   */
  private static final int LAYOUT_RVITEMPUSHSETTINGSPERSON = 75;

  /**
   * Code 76: bindSecondGroup builds a SwitchRowBindingImpl for the tag
   * layout/rv_item_push_settings_section_0.
   */
  private static final int LAYOUT_RVITEMPUSHSETTINGSSECTION = 76;

  /**
   * Code 77: bindSecondGroup builds a ProgressBarBindingImpl for the tag
   * layout/rv_item_quiz_answer_0.
   */
  private static final int LAYOUT_RVITEMQUIZANSWER = 77;

  /**
   * Code 78: bindSecondGroup builds a TextBindingImpl for the tag layout/rv_item_quiz_question_0.
   */
  private static final int LAYOUT_RVITEMQUIZQUESTION = 78;

  /**
   * Code 79: bindSecondGroup builds an RvItemRankingAvatarBindingImpl for the tag
   * layout/rv_item_ranking_avatar_0.
   */
  private static final int LAYOUT_RVITEMRANKINGAVATAR = 79;

  /**
   * Code 80: bindSecondGroup builds an RvItemRankingHeaderBinding for the tag
   * layout/rv_item_ranking_header_0.
   */
  private static final int LAYOUT_RVITEMRANKINGHEADER = 80;

  /**
   * Code 81: bindSecondGroup builds an RvItemRankingResultBinding for the tag
   * layout/rv_item_ranking_result_0.
   */
  private static final int LAYOUT_RVITEMRANKINGRESULT = 81;

  /**
   * Code 82: bindSecondGroup builds an RvItemRankingResultTextBinding for the tag
   * layout/rv_item_ranking_result_text_0.
   */
  private static final int LAYOUT_RVITEMRANKINGRESULTTEXT = 82;

  /**
   * Code 83: bindSecondGroup builds a SingleTextBinding for the tag layout/rv_item_section_0.
   */
  private static final int LAYOUT_RVITEMSECTION = 83;

  /**
   * Code 84: bindSecondGroup builds a RadioPairBinding for the tag
   * layout/rv_item_segmented_control_0.
   */
  private static final int LAYOUT_RVITEMSEGMENTEDCONTROL = 84;

  /**
   * Code 85: bindSecondGroup builds an RvItemSocialMediaBinding for the tag
   * layout/rv_item_social_media_0.
   */
  private static final int LAYOUT_RVITEMSOCIALMEDIA = 85;

  /**
   * Code 86: bindSecondGroup builds an RvItemStartClipBinding for the tag
   * layout/rv_item_start_clip_0.
   */
  private static final int LAYOUT_RVITEMSTARTCLIP = 86;

  /**
   * Code 87: bindSecondGroup builds an RvItemStartEpisodeBinding for the tag
   * layout/rv_item_start_episode_0.
   */
  private static final int LAYOUT_RVITEMSTARTEPISODE = 87;

  /**
   * Code 88: bindSecondGroup builds an RvItemStartNewsBinding for the tag
   * layout/rv_item_start_news_0.
   */
  private static final int LAYOUT_RVITEMSTARTNEWS = 88;

  /**
   * Code 89: bindSecondGroup builds an RvItemStartSocialBinding for the tag
   * layout/rv_item_start_social_0.
   */
  private static final int LAYOUT_RVITEMSTARTSOCIAL = 89;

  /**
   * Code 90: bindSecondGroup builds an RvItemSubscriptionBannerBinding for the tag
   * layout/rv_item_subscription_banner_0.
   */
  private static final int LAYOUT_RVITEMSUBSCRIPTIONBANNER = 90;

  /**
   * Code 91: bindSecondGroup builds an RvItemSubscriptionSettingsMainSectionBinding for the tag
   * layout/rv_item_subscription_settings_main_section_0.
   */
  private static final int LAYOUT_RVITEMSUBSCRIPTIONSETTINGSMAINSECTION = 91;

  /**
   * Code 92: bindSecondGroup builds an RvItemSwipeGalleryBinding for the tag
   * layout/rv_item_swipe_gallery_0.
   */
  private static final int LAYOUT_RVITEMSWIPEGALLERY = 92;

  /**
   * Code 93: bindSecondGroup builds an RvItemSwiperCardBinding for the tag
   * layout/rv_item_swiper_card_0.
   */
  private static final int LAYOUT_RVITEMSWIPERCARD = 93;

  /**
   * Code 94: bindSecondGroup builds an RvItemSwiperCellResultBindingImpl for the tag
   * layout/rv_item_swiper_cell_result_0.
   */
  private static final int LAYOUT_RVITEMSWIPERCELLRESULT = 94;

  /**
   * Code 95: bindSecondGroup builds a FrameImageTextBinding for the tag
   * layout/rv_item_teaser_person_0.
   */
  private static final int LAYOUT_RVITEMTEASERPERSON = 95;

  /**
   * Code 96: bindSecondGroup builds a CardImageBinding for the tag
   * layout/rv_item_teaser_roll_clip_0.
   */
  private static final int LAYOUT_RVITEMTEASERROLLCLIP = 96;

  /**
   * Code 97: bindSecondGroup builds a CardBinding for the tag layout/rv_item_teaser_roll_news_0.
   */
  private static final int LAYOUT_RVITEMTEASERROLLNEWS = 97;

  /**
   * Code 98: bindSecondGroup builds a CardProfileBinding for the tag
   * layout/rv_item_teaser_roll_podcast_0.
   */
  private static final int LAYOUT_RVITEMTEASERROLLPODCAST = 98;

  /**
   * Code 99: bindSecondGroup builds an RvItemTeaserTitleBindingImpl for the tag
   * layout/rv_item_teaser_title_0.
   */
  private static final int LAYOUT_RVITEMTEASERTITLE = 99;

  /**
   * Code 100 is the last code in group 1, since (100 - 1) / 50 = 1; bindSecondGroup builds a
   * PagerIndicatorBindingImpl for the tag layout/rv_item_top_flop_feed_item_0.
   */
  private static final int LAYOUT_RVITEMTOPFLOPFEEDITEM = 100;

  /**
   * Code 101 opens group 2, since (101 - 1) / 50 = 2; bindThirdGroup builds a
   * PlayerControlsBindingImpl for the tag layout/rv_item_top_flop_options_item_0.
   */
  private static final int LAYOUT_RVITEMTOPFLOPOPTIONSITEM = 101;

  /**
   * Code 102: bindThirdGroup builds a TimerBindingImpl for the tag
   * layout/rv_item_top_flop_preview_image_0.
   */
  private static final int LAYOUT_RVITEMTOPFLOPPREVIEWIMAGE = 102;

  /**
   * Code 103: bindThirdGroup builds an ImageOnlyBindingImpl for the tag
   * layout/rv_item_tutorial_image_page_0.
   */
  private static final int LAYOUT_RVITEMTUTORIALIMAGEPAGE = 103;

  /**
   * Code 104: bindThirdGroup builds an RvItemTutorialVideoPageBinding for the tag
   * layout/rv_item_tutorial_video_page_0.
   */
  private static final int LAYOUT_RVITEMTUTORIALVIDEOPAGE = 104;

  /**
   * Code 105: bindThirdGroup builds an RvItemUserScoresBinding for the tag
   * layout/rv_item_user_scores_0.
   */
  private static final int LAYOUT_RVITEMUSERSCORES = 105;

  /**
   * Code 106: bindThirdGroup builds an RvItemVoteCountBinding for the tag
   * layout/rv_item_vote_count_0.
   */
  private static final int LAYOUT_RVITEMVOTECOUNT = 106;

  /**
   * Code 107: bindThirdGroup builds an RvItemVoteOptionBinding for the tag
   * layout/rv_item_vote_option_0.
   */
  private static final int LAYOUT_RVITEMVOTEOPTION = 107;

  /**
   * Code 108: bindThirdGroup builds a HeaderTextBinding for the tag layout/rv_item_vote_title_0.
   */
  private static final int LAYOUT_RVITEMVOTETITLE = 108;

  /**
   * Code 109: bindThirdGroup builds an ActionPanelBinding for the tag layout/rv_item_vote_video_0.
   */
  private static final int LAYOUT_RVITEMVOTEVIDEO = 109;

  /**
   * Code 110: bindThirdGroup builds an RvItemVotingPairedCouplesViewBinding for the tag
   * layout/rv_item_voting_paired_couples_view_0.
   */
  private static final int LAYOUT_RVITEMVOTINGPAIREDCOUPLESVIEW = 110;

  /**
   * Code 111: bindThirdGroup builds an RvItemWhoIsWhoHorizontalBinding for the tag
   * layout/rv_item_who_is_who_horizontal_0.
   */
  private static final int LAYOUT_RVITEMWHOISWHOHORIZONTAL = 111;

  /**
   * Code 112: bindThirdGroup builds a ViewAudioPlayerBinding for the tag
   * layout/view_audio_player_0.
   */
  private static final int LAYOUT_VIEWAUDIOPLAYER = 112;

  /**
   * Code 113: bindThirdGroup builds a ViewAudioPlayerLayoutBinding for the tag
   * layout/view_audio_player_layout_0.
   */
  private static final int LAYOUT_VIEWAUDIOPLAYERLAYOUT = 113;

  /**
   * Code 114: bindThirdGroup builds a ViewAvatarBinding for the tag layout/view_avatar_0.
   */
  private static final int LAYOUT_VIEWAVATAR = 114;

  /**
   * Code 115: bindThirdGroup builds a ViewChatMenuBinding for the tag layout/view_chat_menu_0.
   */
  private static final int LAYOUT_VIEWCHATMENU = 115;

  /**
   * Code 116: bindThirdGroup builds a ViewCustomHeaderBinding for the tag
   * layout/view_custom_header_0.
   */
  private static final int LAYOUT_VIEWCUSTOMHEADER = 116;

  /**
   * Code 117: bindThirdGroup builds a TwoTextBindingImpl for the tag
   * layout/view_epg_time_partial_0.
   */
  private static final int LAYOUT_VIEWEPGTIMEPARTIAL = 117;

  /**
   * Code 118: bindThirdGroup builds a CirclePercentBindingImpl for the tag
   * layout/view_horizontal_percent_0.
   */
  private static final int LAYOUT_VIEWHORIZONTALPERCENT = 118;

  /**
   * Code 119: bindThirdGroup builds an ExoPlayerControlsBinding for the tag
   * layout/view_media_player_controls_0.
   */
  private static final int LAYOUT_VIEWMEDIAPLAYERCONTROLS = 119;

  /**
   * Code 120: bindThirdGroup builds a BannerBinding for the tag layout/view_navigation_bar_item_0.
   */
  private static final int LAYOUT_VIEWNAVIGATIONBARITEM = 120;

  /**
   * Code 121: bindThirdGroup builds a ThreeTextLinearBinding for the tag
   * layout/view_power_quiz_subtitle_0.
   */
  private static final int LAYOUT_VIEWPOWERQUIZSUBTITLE = 121;

  /**
   * Code 122: bindThirdGroup builds a ViewReactionBindingImpl for the tag layout/view_reaction_0.
   */
  private static final int LAYOUT_VIEWREACTION = 122;

  /**
   * Code 123: bindThirdGroup builds an IncludedRowsBindingImpl for the tag
   * layout/view_result_ranking_0.
   */
  private static final int LAYOUT_VIEWRESULTRANKING = 123;

  /**
   * Code 124: bindThirdGroup builds a ButtonsGuidelineBindingImpl for the tag
   * layout/view_result_swiper_layout_0.
   */
  private static final int LAYOUT_VIEWRESULTSWIPERLAYOUT = 124;

  /**
   * Code 125: bindThirdGroup builds a ScrollButtonsBindingImpl for the tag
   * layout/view_subscription_0.
   */
  private static final int LAYOUT_VIEWSUBSCRIPTION = 125;

  /**
   * Code 126: bindThirdGroup builds a ChatListBindingImpl for the tag layout/view_swing_o_meter_0.
   */
  private static final int LAYOUT_VIEWSWINGOMETER = 126;

  /**
   * Code 127: bindThirdGroup builds a ViewVotingActorBinding for the tag
   * layout/view_voting_actor_0.
   */
  private static final int LAYOUT_VIEWVOTINGACTOR = 127;

  /**
   * Code 128: bindThirdGroup builds a ViewVotingPairedBottomContainerBinding for the tag
   * layout/view_voting_paired_bottom_container_0.
   */
  private static final int LAYOUT_VIEWVOTINGPAIREDBOTTOMCONTAINER = 128;

  /**
   * Code 129: bindThirdGroup builds a ViewVotingPairedTopContainerBinding for the tag
   * layout/view_voting_paired_top_container_0.
   */
  private static final int LAYOUT_VIEWVOTINGPAIREDTOPCONTAINER = 129;

  /**
   * Code 130: bindThirdGroup builds an ImageCardBinding for the tag layout/view_webview_header_0.
   */
  private static final int LAYOUT_VIEWWEBVIEWHEADER = 130;

  /**
   * Code 131: bindThirdGroup builds a ViewWebviewHeaderControlsBindingImpl for the tag
   * layout/view_webview_header_controls_0.
   */
  private static final int LAYOUT_VIEWWEBVIEWHEADERCONTROLS = 131;

  /**
   * Code 132: bindThirdGroup builds a ChatViewBindingImpl for the tag layout/chat_view_0.
   */
  private static final int LAYOUT_CHATVIEW = 132;

  /**
   * This is the highest local code. The capacities of layoutCodes and InnerLayoutIdLookup.sKeys
   * are sized to this count of 133.
   */
  private static final int LAYOUT_EMPTYITEM = 133;

  /**
   * Code 134 also lands in group 2, since (134 - 1) / 50 = 2, so bindThirdGroup holds its case.
   * That case expects the tag layout/image_view_pager_0 and builds an ImageViewPagerBindingImpl,
   * while its resource key is LayoutIds.imageViewPager.
   */
  private static final int LAYOUT_IMAGEVIEWPAGER = 134;


  /**
   * Maps each layout resource id, used as the key, to its dense local code, used as the value. A
   * resource id that was never put reads back as 0 from SparseIntArray.get. No local code is 0, so
   * getDataBinder can treat 0 as "not a layout of this module".
   */
  private static final SparseIntArray layoutCodes;
  static {
    // The initial capacity of 133 matches the number of puts below, so the array does not grow
    // while it is filled.
    layoutCodes = new SparseIntArray(133);
    // SparseIntArray.put replaces the value when a key is already present. If two LayoutIds fields
    // ever held the same resource id, only the later put would count, and the earlier layout would
    // dispatch to the later layout's case.
    layoutCodes.put(LayoutIds.activity_documents_acceptance, LAYOUT_ACTIVITYDOCUMENTSACCEPTANCE);
    layoutCodes.put(LayoutIds.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    layoutCodes.put(LayoutIds.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutCodes.put(LayoutIds.activity_selfiecam, LAYOUT_ACTIVITYSELFIECAM);
    layoutCodes.put(LayoutIds.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    layoutCodes.put(LayoutIds.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutCodes.put(LayoutIds.fragment_ads, LAYOUT_FRAGMENTADS);
    layoutCodes.put(LayoutIds.fragment_blank, LAYOUT_FRAGMENTBLANK);
    layoutCodes.put(LayoutIds.fragment_chat, LAYOUT_FRAGMENTCHAT);
    layoutCodes.put(LayoutIds.fragment_feed_article_details, LAYOUT_FRAGMENTFEEDARTICLEDETAILS);
    layoutCodes.put(LayoutIds.fragment_media_player, LAYOUT_FRAGMENTMEDIAPLAYER);
    layoutCodes.put(LayoutIds.fragment_more_menu, LAYOUT_FRAGMENTMOREMENU);
    layoutCodes.put(LayoutIds.fragment_news, LAYOUT_FRAGMENTNEWS);
    layoutCodes.put(LayoutIds.fragment_news_image_details, LAYOUT_FRAGMENTNEWSIMAGEDETAILS);
    layoutCodes.put(LayoutIds.fragment_news_image_details_item, LAYOUT_FRAGMENTNEWSIMAGEDETAILSITEM);
    layoutCodes.put(LayoutIds.fragment_news_text_image, LAYOUT_FRAGMENTNEWSTEXTIMAGE);
    layoutCodes.put(LayoutIds.fragment_person_overview, LAYOUT_FRAGMENTPERSONOVERVIEW);
    layoutCodes.put(LayoutIds.fragment_quiz, LAYOUT_FRAGMENTQUIZ);
    layoutCodes.put(LayoutIds.fragment_subscription_settings, LAYOUT_FRAGMENTSUBSCRIPTIONSETTINGS);
    layoutCodes.put(LayoutIds.fragment_swing_o_meter, LAYOUT_FRAGMENTSWINGOMETER);
    layoutCodes.put(LayoutIds.fragment_swiper, LAYOUT_FRAGMENTSWIPER);
    layoutCodes.put(LayoutIds.fragment_user_points, LAYOUT_FRAGMENTUSERPOINTS);
    layoutCodes.put(LayoutIds.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    layoutCodes.put(LayoutIds.fragment_video_module, LAYOUT_FRAGMENTVIDEOMODULE);
    layoutCodes.put(LayoutIds.fragment_videos_list, LAYOUT_FRAGMENTVIDEOSLIST);
    layoutCodes.put(LayoutIds.fragment_voting, LAYOUT_FRAGMENTVOTING);
    layoutCodes.put(LayoutIds.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    layoutCodes.put(LayoutIds.rv_item_activities, LAYOUT_RVITEMACTIVITIES);
    layoutCodes.put(LayoutIds.rv_item_activities_unread_separator, LAYOUT_RVITEMACTIVITIESUNREADSEPARATOR);
    layoutCodes.put(LayoutIds.rv_item_ad, LAYOUT_RVITEMAD);
    layoutCodes.put(LayoutIds.rv_item_ad_with_padding, LAYOUT_RVITEMADWITHPADDING);
    layoutCodes.put(LayoutIds.rv_item_article_date, LAYOUT_RVITEMARTICLEDATE);
    layoutCodes.put(LayoutIds.rv_item_article_header, LAYOUT_RVITEMARTICLEHEADER);
    layoutCodes.put(LayoutIds.rv_item_article_text, LAYOUT_RVITEMARTICLETEXT);
    layoutCodes.put(LayoutIds.rv_item_article_video, LAYOUT_RVITEMARTICLEVIDEO);
    layoutCodes.put(LayoutIds.rv_item_chat, LAYOUT_RVITEMCHAT);
    layoutCodes.put(LayoutIds.rv_item_chat_empty_activities, LAYOUT_RVITEMCHATEMPTYACTIVITIES);
    layoutCodes.put(LayoutIds.rv_item_drawer_menu, LAYOUT_RVITEMDRAWERMENU);
    layoutCodes.put(LayoutIds.rv_item_emojis_container, LAYOUT_RVITEMEMOJISCONTAINER);
    layoutCodes.put(LayoutIds.rv_item_extended_news_headline, LAYOUT_RVITEMEXTENDEDNEWSHEADLINE);
    layoutCodes.put(LayoutIds.rv_item_feed_generic, LAYOUT_RVITEMFEEDGENERIC);
    layoutCodes.put(LayoutIds.rv_item_feed_podcast, LAYOUT_RVITEMFEEDPODCAST);
    layoutCodes.put(LayoutIds.rv_item_filter_image, LAYOUT_RVITEMFILTERIMAGE);
    layoutCodes.put(LayoutIds.rv_item_gallery_grid_two_cols, LAYOUT_RVITEMGALLERYGRIDTWOCOLS);
    layoutCodes.put(LayoutIds.rv_item_header_view, LAYOUT_RVITEMHEADERVIEW);
    layoutCodes.put(LayoutIds.rv_item_horizontal_list, LAYOUT_RVITEMHORIZONTALLIST);
    layoutCodes.put(LayoutIds.rv_item_horizontal_space, LAYOUT_RVITEMHORIZONTALSPACE);
    layoutCodes.put(LayoutIds.rv_item_horizontal_video, LAYOUT_RVITEMHORIZONTALVIDEO);
    layoutCodes.put(LayoutIds.rv_item_interactive_header, LAYOUT_RVITEMINTERACTIVEHEADER);
    layoutCodes.put(LayoutIds.rv_item_more_image_menu, LAYOUT_RVITEMMOREIMAGEMENU);
    layoutCodes.put(LayoutIds.rv_item_more_title_menu, LAYOUT_RVITEMMORETITLEMENU);
    layoutCodes.put(LayoutIds.rv_item_news_details_bottom, LAYOUT_RVITEMNEWSDETAILSBOTTOM);
    layoutCodes.put(LayoutIds.rv_item_news_details_top, LAYOUT_RVITEMNEWSDETAILSTOP);
    layoutCodes.put(LayoutIds.rv_item_news_epg, LAYOUT_RVITEMNEWSEPG);
    layoutCodes.put(LayoutIds.rv_item_news_extended_button, LAYOUT_RVITEMNEWSEXTENDEDBUTTON);
    layoutCodes.put(LayoutIds.rv_item_news_feed, LAYOUT_RVITEMNEWSFEED);
    layoutCodes.put(LayoutIds.rv_item_news_feed_filter, LAYOUT_RVITEMNEWSFEEDFILTER);
    layoutCodes.put(LayoutIds.rv_item_news_feed_filter_header, LAYOUT_RVITEMNEWSFEEDFILTERHEADER);
    layoutCodes.put(LayoutIds.rv_item_news_feed_filter_out, LAYOUT_RVITEMNEWSFEEDFILTEROUT);
    layoutCodes.put(LayoutIds.rv_item_news_feed_link_type, LAYOUT_RVITEMNEWSFEEDLINKTYPE);
    layoutCodes.put(LayoutIds.rv_item_news_gallery, LAYOUT_RVITEMNEWSGALLERY);
    layoutCodes.put(LayoutIds.rv_item_news_gallery_button_bottom, LAYOUT_RVITEMNEWSGALLERYBUTTONBOTTOM);
    layoutCodes.put(LayoutIds.rv_item_news_header_layout, LAYOUT_RVITEMNEWSHEADERLAYOUT);
    layoutCodes.put(LayoutIds.rv_item_news_podcast, LAYOUT_RVITEMNEWSPODCAST);
    layoutCodes.put(LayoutIds.rv_item_news_quiz_result, LAYOUT_RVITEMNEWSQUIZRESULT);
    layoutCodes.put(LayoutIds.rv_item_news_quiz_text, LAYOUT_RVITEMNEWSQUIZTEXT);
    layoutCodes.put(LayoutIds.rv_item_placeholder, LAYOUT_RVITEMPLACEHOLDER);
    layoutCodes.put(LayoutIds.rv_item_podcast_layout, LAYOUT_RVITEMPODCASTLAYOUT);
    layoutCodes.put(LayoutIds.rv_item_poll_answer_image, LAYOUT_RVITEMPOLLANSWERIMAGE);
    layoutCodes.put(LayoutIds.rv_item_poll_answer_text, LAYOUT_RVITEMPOLLANSWERTEXT);
    layoutCodes.put(LayoutIds.rv_item_poll_image, LAYOUT_RVITEMPOLLIMAGE);
    layoutCodes.put(LayoutIds.rv_item_poll_question, LAYOUT_RVITEMPOLLQUESTION);
    layoutCodes.put(LayoutIds.rv_item_poll_text, LAYOUT_RVITEMPOLLTEXT);
    layoutCodes.put(LayoutIds.rv_item_push_settings_main_section, LAYOUT_RVITEMPUSHSETTINGSMAINSECTION);
    layoutCodes.put(LayoutIds.rv_item_push_settings_person, LAYOUT_RVITEMPUSHSETTINGSPERSON);
    layoutCodes.put(LayoutIds.rv_item_push_settings_section, LAYOUT_RVITEMPUSHSETTINGSSECTION);
    layoutCodes.put(LayoutIds.rv_item_quiz_answer, LAYOUT_RVITEMQUIZANSWER);
    layoutCodes.put(LayoutIds.rv_item_quiz_question, LAYOUT_RVITEMQUIZQUESTION);
    layoutCodes.put(LayoutIds.rv_item_ranking_avatar, LAYOUT_RVITEMRANKINGAVATAR);
    layoutCodes.put(LayoutIds.rv_item_ranking_header, LAYOUT_RVITEMRANKINGHEADER);
    layoutCodes.put(LayoutIds.rv_item_ranking_result, LAYOUT_RVITEMRANKINGRESULT);
    layoutCodes.put(LayoutIds.rv_item_ranking_result_text, LAYOUT_RVITEMRANKINGRESULTTEXT);
    layoutCodes.put(LayoutIds.rv_item_section, LAYOUT_RVITEMSECTION);
    layoutCodes.put(LayoutIds.rv_item_segmented_control, LAYOUT_RVITEMSEGMENTEDCONTROL);
    layoutCodes.put(LayoutIds.rv_item_social_media, LAYOUT_RVITEMSOCIALMEDIA);
    layoutCodes.put(LayoutIds.rv_item_start_clip, LAYOUT_RVITEMSTARTCLIP);
    layoutCodes.put(LayoutIds.rv_item_start_episode, LAYOUT_RVITEMSTARTEPISODE);
    layoutCodes.put(LayoutIds.rv_item_start_news, LAYOUT_RVITEMSTARTNEWS);
    layoutCodes.put(LayoutIds.rv_item_start_social, LAYOUT_RVITEMSTARTSOCIAL);
    layoutCodes.put(LayoutIds.rv_item_subscription_banner, LAYOUT_RVITEMSUBSCRIPTIONBANNER);
    layoutCodes.put(LayoutIds.rv_item_subscription_settings_main_section, LAYOUT_RVITEMSUBSCRIPTIONSETTINGSMAINSECTION);
    layoutCodes.put(LayoutIds.rv_item_swipe_gallery, LAYOUT_RVITEMSWIPEGALLERY);
    layoutCodes.put(LayoutIds.rv_item_swiper_card, LAYOUT_RVITEMSWIPERCARD);
    layoutCodes.put(LayoutIds.rv_item_swiper_cell_result, LAYOUT_RVITEMSWIPERCELLRESULT);
    layoutCodes.put(LayoutIds.rv_item_teaser_person, LAYOUT_RVITEMTEASERPERSON);
    layoutCodes.put(LayoutIds.rv_item_teaser_roll_clip, LAYOUT_RVITEMTEASERROLLCLIP);
    layoutCodes.put(LayoutIds.rv_item_teaser_roll_news, LAYOUT_RVITEMTEASERROLLNEWS);
    layoutCodes.put(LayoutIds.rv_item_teaser_roll_podcast, LAYOUT_RVITEMTEASERROLLPODCAST);
    layoutCodes.put(LayoutIds.rv_item_teaser_title, LAYOUT_RVITEMTEASERTITLE);
    layoutCodes.put(LayoutIds.rv_item_top_flop_feed_item, LAYOUT_RVITEMTOPFLOPFEEDITEM);
    layoutCodes.put(LayoutIds.rv_item_top_flop_options_item, LAYOUT_RVITEMTOPFLOPOPTIONSITEM);
    layoutCodes.put(LayoutIds.rv_item_top_flop_preview_image, LAYOUT_RVITEMTOPFLOPPREVIEWIMAGE);
    layoutCodes.put(LayoutIds.rv_item_tutorial_image_page, LAYOUT_RVITEMTUTORIALIMAGEPAGE);
    layoutCodes.put(LayoutIds.rv_item_tutorial_video_page, LAYOUT_RVITEMTUTORIALVIDEOPAGE);
    layoutCodes.put(LayoutIds.rv_item_user_scores, LAYOUT_RVITEMUSERSCORES);
    layoutCodes.put(LayoutIds.rv_item_vote_count, LAYOUT_RVITEMVOTECOUNT);
    layoutCodes.put(LayoutIds.rv_item_vote_option, LAYOUT_RVITEMVOTEOPTION);
    layoutCodes.put(LayoutIds.rv_item_vote_title, LAYOUT_RVITEMVOTETITLE);
    layoutCodes.put(LayoutIds.rv_item_vote_video, LAYOUT_RVITEMVOTEVIDEO);
    layoutCodes.put(LayoutIds.rv_item_voting_paired_couples_view, LAYOUT_RVITEMVOTINGPAIREDCOUPLESVIEW);
    layoutCodes.put(LayoutIds.rv_item_who_is_who_horizontal, LAYOUT_RVITEMWHOISWHOHORIZONTAL);
    layoutCodes.put(LayoutIds.view_audio_player, LAYOUT_VIEWAUDIOPLAYER);
    layoutCodes.put(LayoutIds.view_audio_player_layout, LAYOUT_VIEWAUDIOPLAYERLAYOUT);
    layoutCodes.put(LayoutIds.view_avatar, LAYOUT_VIEWAVATAR);
    layoutCodes.put(LayoutIds.view_chat_menu, LAYOUT_VIEWCHATMENU);
    layoutCodes.put(LayoutIds.view_custom_header, LAYOUT_VIEWCUSTOMHEADER);
    layoutCodes.put(LayoutIds.view_epg_time_partial, LAYOUT_VIEWEPGTIMEPARTIAL);
    layoutCodes.put(LayoutIds.view_horizontal_percent, LAYOUT_VIEWHORIZONTALPERCENT);
    layoutCodes.put(LayoutIds.view_media_player_controls, LAYOUT_VIEWMEDIAPLAYERCONTROLS);
    layoutCodes.put(LayoutIds.view_navigation_bar_item, LAYOUT_VIEWNAVIGATIONBARITEM);
    layoutCodes.put(LayoutIds.view_power_quiz_subtitle, LAYOUT_VIEWPOWERQUIZSUBTITLE);
    layoutCodes.put(LayoutIds.view_reaction, LAYOUT_VIEWREACTION);
    layoutCodes.put(LayoutIds.view_result_ranking, LAYOUT_VIEWRESULTRANKING);
    layoutCodes.put(LayoutIds.view_result_swiper_layout, LAYOUT_VIEWRESULTSWIPERLAYOUT);
    layoutCodes.put(LayoutIds.view_subscription, LAYOUT_VIEWSUBSCRIPTION);
    layoutCodes.put(LayoutIds.view_swing_o_meter, LAYOUT_VIEWSWINGOMETER);
    layoutCodes.put(LayoutIds.view_voting_actor, LAYOUT_VIEWVOTINGACTOR);
    layoutCodes.put(LayoutIds.view_voting_paired_bottom_container, LAYOUT_VIEWVOTINGPAIREDBOTTOMCONTAINER);
    layoutCodes.put(LayoutIds.view_voting_paired_top_container, LAYOUT_VIEWVOTINGPAIREDTOPCONTAINER);
    layoutCodes.put(LayoutIds.view_webview_header, LAYOUT_VIEWWEBVIEWHEADER);
    layoutCodes.put(LayoutIds.view_webview_header_controls, LAYOUT_VIEWWEBVIEWHEADERCONTROLS);
    layoutCodes.put(LayoutIds.chat_view, LAYOUT_CHATVIEW);
    layoutCodes.put(LayoutIds.empty_item, LAYOUT_EMPTYITEM);
    // The resource key here is the camel-case field LayoutIds.imageViewPager. The matching tag
    // string in bindThirdGroup and in InnerLayoutIdLookup uses the underscore name
    // image_view_pager, so all three must be changed together.
    layoutCodes.put(LayoutIds.imageViewPager, LAYOUT_IMAGEVIEWPAGER);
  }

  /**
   * Returns the mappers of the two libraries whose layouts this module may also inflate. Returning
   * them lets the data binding runtime ask those mappers about layout ids that this class answers
   * with null.
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call and sized for exactly the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Adds the mapper from the androidx base adapters package, which resolves binding ids defined
    // by that library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Adds the mapper from the carbon library's own generated package.
    result.add(new carbon.DataBinderMapperImpl());
    return result;
  }

  /**
   * Creates the binding for a single root view. The resource id is first translated to a local
   * code; a code of 0 means the id is unknown here, and the method returns null. A known code with
   * an untagged view throws a RuntimeException. Otherwise the code's group picks a bind method,
   * which either returns a new binding or throws IllegalArgumentException when the tag does not
   * match. Example: for LayoutIds.fragment_quiz the code is 18, the group is (18 - 1) / 50 = 0,
   * and a view tagged layout/fragment_quiz_0 yields a FragmentQuizBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense local code from 1 to 133 that the switches below
    // use.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // The test is "greater than zero" rather than "not zero" because every code put into
    // layoutCodes is 1 or more.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other modules'
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // local ids start at 1 and are dispatched in groups of 50
      int grp = (localizedLayoutId - 1)/50;
      // Worked numbers: code 50 gives (50 - 1) / 50 = 0, code 51 gives 50 / 50 = 1, and the last
      // code, 133, gives 132 / 50 = 2. A code of 151 or more would give group 3, which has no
      // branch here, so the call would fall through to the final return null.
      if (grp == 0) return bindFirstGroup(component, view, localizedLayoutId, tag);
      // Group 1 holds codes 51 to 100. For example, code 73 gives (73 - 1) / 50 = 1.
      if (grp == 1) return bindSecondGroup(component, view, localizedLayoutId, tag);
      // Group 2 holds codes 101 to 150. For example, code 134 gives 133 / 50 = 2.
      if (grp == 2) return bindThirdGroup(component, view, localizedLayoutId, tag);
    }
    // Reached for an unknown resource id, or for a code whose group has no branch above.
    return null;
  }

  /**
   * Handles codes 1 to 50. Each case compares the tag with String.equals called on the literal, so
   * a tag that is not a String never matches, and that case throws. The error message appends the
   * tag through string concatenation, so it shows the tag's toString value.
   */
  private final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Every code from 1 to 50 has a case below, and each case returns or throws. For any code that
    // getDataBinder routes here, the switch therefore decides the outcome.
    switch (localizedLayoutId) {
      // The expected tag is the layout name between "layout/" and "_0". InnerLayoutIdLookup maps
      // the same string back to this layout, so the two strings must stay identical.
      case  LAYOUT_ACTIVITYDOCUMENTSACCEPTANCE: {
        if ("layout/activity_documents_acceptance_0".equals(tag)) {
          return new DocumentsButtonsBinding(component, view);
        }
        // The exception names the layout this case expects, not the layout the view came from. A
        // mismatch here means the view was inflated from something other than
        // activity_documents_acceptance while the caller passed this layout's id.
        throw new IllegalArgumentException("The tag for activity_documents_acceptance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new NavigationDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELFIECAM: {
        if ("layout/activity_selfiecam_0".equals(tag)) {
          return new ProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_selfiecam is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERPROFILE: {
        if ("layout/activity_user_profile_0".equals(tag)) {
          return new IncludedFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          // activity_webview builds a ContainerBindingImpl. The binding class chosen in each case
          // is fixed here and does not follow the layout's name.
          return new ContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADS: {
        if ("layout/fragment_ads_0".equals(tag)) {
          return new ProgressPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ads is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLANK: {
        if ("layout/fragment_blank_0".equals(tag)) {
          return new FrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHAT: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new FragmentChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDARTICLEDETAILS: {
        if ("layout/fragment_feed_article_details_0".equals(tag)) {
          return new FragmentFeedArticleDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_article_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIAPLAYER: {
        if ("layout/fragment_media_player_0".equals(tag)) {
          return new PlayerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOREMENU: {
        if ("layout/fragment_more_menu_0".equals(tag)) {
          return new FragmentMoreMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWS: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new RecyclerRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSIMAGEDETAILS: {
        if ("layout/fragment_news_image_details_0".equals(tag)) {
          return new FragmentNewsImageDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_image_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSIMAGEDETAILSITEM: {
        if ("layout/fragment_news_image_details_item_0".equals(tag)) {
          return new FragmentNewsImageDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_image_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSTEXTIMAGE: {
        if ("layout/fragment_news_text_image_0".equals(tag)) {
          return new FragmentNewsTextImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_text_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONOVERVIEW: {
        if ("layout/fragment_person_overview_0".equals(tag)) {
          return new FragmentPersonOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUIZ: {
        if ("layout/fragment_quiz_0".equals(tag)) {
          return new FragmentQuizBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONSETTINGS: {
        if ("layout/fragment_subscription_settings_0".equals(tag)) {
          return new RecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSWINGOMETER: {
        if ("layout/fragment_swing_o_meter_0".equals(tag)) {
          return new ScrollProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_swing_o_meter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSWIPER: {
        if ("layout/fragment_swiper_0".equals(tag)) {
          return new SwiperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_swiper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPOINTS: {
        if ("layout/fragment_user_points_0".equals(tag)) {
          return new ThemedButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_points is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPROFILE: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new ChatScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOMODULE: {
        if ("layout/fragment_video_module_0".equals(tag)) {
          return new FrameTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_module is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOSLIST: {
        if ("layout/fragment_videos_list_0".equals(tag)) {
          return new RefreshRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_videos_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOTING: {
        if ("layout/fragment_voting_0".equals(tag)) {
          return new VotingPairedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new ArticleWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMACTIVITIES: {
        if ("layout/rv_item_activities_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_activities is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMACTIVITIESUNREADSEPARATOR: {
        if ("layout/rv_item_activities_unread_separator_0".equals(tag)) {
          return new RvItemActivitiesUnreadSeparatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_activities_unread_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMAD: {
        if ("layout/rv_item_ad_0".equals(tag)) {
          return new RvItemAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMADWITHPADDING: {
        if ("layout/rv_item_ad_with_padding_0".equals(tag)) {
          return new RvItemAdWithPaddingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_ad_with_padding is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMARTICLEDATE: {
        if ("layout/rv_item_article_date_0".equals(tag)) {
          return new RvItemArticleDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_article_date is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMARTICLEHEADER: {
        if ("layout/rv_item_article_header_0".equals(tag)) {
          return new NewsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_article_header is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMARTICLETEXT: {
        if ("layout/rv_item_article_text_0".equals(tag)) {
          return new HtmlTextDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_article_text is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMARTICLEVIDEO: {
        if ("layout/rv_item_article_video_0".equals(tag)) {
          return new RvItemArticleVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_article_video is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMCHAT: {
        if ("layout/rv_item_chat_0".equals(tag)) {
          return new RvItemChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMCHATEMPTYACTIVITIES: {
        if ("layout/rv_item_chat_empty_activities_0".equals(tag)) {
          return new RvItemChatEmptyActivitiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_chat_empty_activities is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMDRAWERMENU: {
        if ("layout/rv_item_drawer_menu_0".equals(tag)) {
          return new RvItemDrawerMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_drawer_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMEMOJISCONTAINER: {
        if ("layout/rv_item_emojis_container_0".equals(tag)) {
          return new RvItemEmojisContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_emojis_container is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMEXTENDEDNEWSHEADLINE: {
        if ("layout/rv_item_extended_news_headline_0".equals(tag)) {
          return new RvItemExtendedNewsHeadlineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_extended_news_headline is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMFEEDGENERIC: {
        if ("layout/rv_item_feed_generic_0".equals(tag)) {
          return new RvItemFeedGenericBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_feed_generic is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMFEEDPODCAST: {
        if ("layout/rv_item_feed_podcast_0".equals(tag)) {
          return new RvItemFeedPodcastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_feed_podcast is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMFILTERIMAGE: {
        if ("layout/rv_item_filter_image_0".equals(tag)) {
          return new GestureImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_filter_image is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMGALLERYGRIDTWOCOLS: {
        if ("layout/rv_item_gallery_grid_two_cols_0".equals(tag)) {
          return new TwoIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_gallery_grid_two_cols is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMHEADERVIEW: {
        if ("layout/rv_item_header_view_0".equals(tag)) {
          return new ConstraintLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_header_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMHORIZONTALLIST: {
        if ("layout/rv_item_horizontal_list_0".equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_horizontal_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMHORIZONTALSPACE: {
        if ("layout/rv_item_horizontal_space_0".equals(tag)) {
          return new ConstraintContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_horizontal_space is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMHORIZONTALVIDEO: {
        if ("layout/rv_item_horizontal_video_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_horizontal_video is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMINTERACTIVEHEADER: {
        if ("layout/rv_item_interactive_header_0".equals(tag)) {
          return new TimerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_interactive_header is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMMOREIMAGEMENU: {
        if ("layout/rv_item_more_image_menu_0".equals(tag)) {
          return new ImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_more_image_menu is invalid. Received: " + tag);
      }
    }
    // Java requires a return after a switch on an int that has no default case. The cases above
    // cover every code from 1 to 50, so getDataBinder never reaches this line through
    // bindFirstGroup.
    return null;
  }

  /**
   * Handles codes 51 to 100, with the same tag comparison and the same exception format as
   * bindFirstGroup.
   */
  private final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Every code from 51 to 100 has a case below, and each case either returns a binding or
    // throws.
    switch (localizedLayoutId) {
      case  LAYOUT_RVITEMMORETITLEMENU: {
        if ("layout/rv_item_more_title_menu_0".equals(tag)) {
          return new MoreMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_more_title_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSDETAILSBOTTOM: {
        if ("layout/rv_item_news_details_bottom_0".equals(tag)) {
          return new HtmlTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_details_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSDETAILSTOP: {
        if ("layout/rv_item_news_details_top_0".equals(tag)) {
          return new NewsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_details_top is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSEPG: {
        if ("layout/rv_item_news_epg_0".equals(tag)) {
          return new RvItemNewsEpgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_epg is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSEXTENDEDBUTTON: {
        if ("layout/rv_item_news_extended_button_0".equals(tag)) {
          return new RvItemNewsExtendedButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_extended_button is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSFEED: {
        if ("layout/rv_item_news_feed_0".equals(tag)) {
          return new NewsFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSFEEDFILTER: {
        if ("layout/rv_item_news_feed_filter_0".equals(tag)) {
          return new RvItemNewsFeedFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_feed_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSFEEDFILTERHEADER: {
        if ("layout/rv_item_news_feed_filter_header_0".equals(tag)) {
          return new ThemedFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_feed_filter_header is invalid. Received: " + tag);
      }
      // This case builds the same binding class as LAYOUT_EMPTYITEM, but it accepts only the tag
      // layout/rv_item_news_feed_filter_out_0.
      case  LAYOUT_RVITEMNEWSFEEDFILTEROUT: {
        if ("layout/rv_item_news_feed_filter_out_0".equals(tag)) {
          return new RvItemNewsFeedFilterOutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_feed_filter_out is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSFEEDLINKTYPE: {
        if ("layout/rv_item_news_feed_link_type_0".equals(tag)) {
          return new RvItemNewsFeedLinkTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_feed_link_type is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSGALLERY: {
        if ("layout/rv_item_news_gallery_0".equals(tag)) {
          return new RvItemNewsGalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSGALLERYBUTTONBOTTOM: {
        if ("layout/rv_item_news_gallery_button_bottom_0".equals(tag)) {
          return new RvItemNewsGalleryButtonBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_gallery_button_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSHEADERLAYOUT: {
        if ("layout/rv_item_news_header_layout_0".equals(tag)) {
          return new RvItemNewsHeaderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSPODCAST: {
        if ("layout/rv_item_news_podcast_0".equals(tag)) {
          return new RvItemNewsPodcastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_podcast is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSQUIZRESULT: {
        if ("layout/rv_item_news_quiz_result_0".equals(tag)) {
          return new RvItemNewsQuizResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_quiz_result is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMNEWSQUIZTEXT: {
        if ("layout/rv_item_news_quiz_text_0".equals(tag)) {
          return new RvItemNewsQuizTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_news_quiz_text is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPLACEHOLDER: {
        if ("layout/rv_item_placeholder_0".equals(tag)) {
          return new RvItemPlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPODCASTLAYOUT: {
        if ("layout/rv_item_podcast_layout_0".equals(tag)) {
          return new EmojiFeedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_podcast_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPOLLANSWERIMAGE: {
        if ("layout/rv_item_poll_answer_image_0".equals(tag)) {
          return new RelativeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_poll_answer_image is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPOLLANSWERTEXT: {
        if ("layout/rv_item_poll_answer_text_0".equals(tag)) {
          return new ImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_poll_answer_text is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPOLLIMAGE: {
        if ("layout/rv_item_poll_image_0".equals(tag)) {
          return new ImageTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_poll_image is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPOLLQUESTION: {
        if ("layout/rv_item_poll_question_0".equals(tag)) {
          return new ImageLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_poll_question is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPOLLTEXT: {
        if ("layout/rv_item_poll_text_0".equals(tag)) {
          return new RvItemPollTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_poll_text is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPUSHSETTINGSMAINSECTION: {
        if ("layout/rv_item_push_settings_main_section_0".equals(tag)) {
          return new TextRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_push_settings_main_section is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPUSHSETTINGSPERSON: {
        if ("layout/rv_item_push_settings_person_0".equals(tag)) {
          return new SwitchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_push_settings_person is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMPUSHSETTINGSSECTION: {
        if ("layout/rv_item_push_settings_section_0".equals(tag)) {
          return new SwitchRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_push_settings_section is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMQUIZANSWER: {
        if ("layout/rv_item_quiz_answer_0".equals(tag)) {
          return new ProgressBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_quiz_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMQUIZQUESTION: {
        if ("layout/rv_item_quiz_question_0".equals(tag)) {
          return new TextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_quiz_question is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMRANKINGAVATAR: {
        if ("layout/rv_item_ranking_avatar_0".equals(tag)) {
          return new RvItemRankingAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_ranking_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMRANKINGHEADER: {
        if ("layout/rv_item_ranking_header_0".equals(tag)) {
          return new RvItemRankingHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_ranking_header is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMRANKINGRESULT: {
        if ("layout/rv_item_ranking_result_0".equals(tag)) {
          return new RvItemRankingResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_ranking_result is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMRANKINGRESULTTEXT: {
        if ("layout/rv_item_ranking_result_text_0".equals(tag)) {
          return new RvItemRankingResultTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_ranking_result_text is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSECTION: {
        if ("layout/rv_item_section_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_section is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSEGMENTEDCONTROL: {
        if ("layout/rv_item_segmented_control_0".equals(tag)) {
          return new RadioPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_segmented_control is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSOCIALMEDIA: {
        if ("layout/rv_item_social_media_0".equals(tag)) {
          return new RvItemSocialMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_social_media is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSTARTCLIP: {
        if ("layout/rv_item_start_clip_0".equals(tag)) {
          return new RvItemStartClipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_start_clip is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSTARTEPISODE: {
        if ("layout/rv_item_start_episode_0".equals(tag)) {
          return new RvItemStartEpisodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_start_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSTARTNEWS: {
        if ("layout/rv_item_start_news_0".equals(tag)) {
          return new RvItemStartNewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_start_news is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSTARTSOCIAL: {
        if ("layout/rv_item_start_social_0".equals(tag)) {
          return new RvItemStartSocialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_start_social is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSUBSCRIPTIONBANNER: {
        if ("layout/rv_item_subscription_banner_0".equals(tag)) {
          return new RvItemSubscriptionBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_subscription_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSUBSCRIPTIONSETTINGSMAINSECTION: {
        if ("layout/rv_item_subscription_settings_main_section_0".equals(tag)) {
          return new RvItemSubscriptionSettingsMainSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_subscription_settings_main_section is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSWIPEGALLERY: {
        if ("layout/rv_item_swipe_gallery_0".equals(tag)) {
          return new RvItemSwipeGalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_swipe_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSWIPERCARD: {
        if ("layout/rv_item_swiper_card_0".equals(tag)) {
          return new RvItemSwiperCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_swiper_card is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMSWIPERCELLRESULT: {
        if ("layout/rv_item_swiper_cell_result_0".equals(tag)) {
          return new RvItemSwiperCellResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_swiper_cell_result is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMTEASERPERSON: {
        if ("layout/rv_item_teaser_person_0".equals(tag)) {
          return new FrameImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_teaser_person is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMTEASERROLLCLIP: {
        if ("layout/rv_item_teaser_roll_clip_0".equals(tag)) {
          return new CardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_teaser_roll_clip is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMTEASERROLLNEWS: {
        if ("layout/rv_item_teaser_roll_news_0".equals(tag)) {
          return new CardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_teaser_roll_news is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMTEASERROLLPODCAST: {
        if ("layout/rv_item_teaser_roll_podcast_0".equals(tag)) {
          return new CardProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_teaser_roll_podcast is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMTEASERTITLE: {
        if ("layout/rv_item_teaser_title_0".equals(tag)) {
          return new RvItemTeaserTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_teaser_title is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMTOPFLOPFEEDITEM: {
        if ("layout/rv_item_top_flop_feed_item_0".equals(tag)) {
          return new PagerIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_top_flop_feed_item is invalid. Received: " + tag);
      }
    }
    // Needed for the same compile-time reason as the final return in bindFirstGroup; the cases
    // above cover every code from 51 to 100.
    return null;
  }

  /**
   * Handles local codes 101 to 133, from LAYOUT_RVITEMTOPFLOPOPTIONSITEM to
   * LAYOUT_EMPTYITEM. Each case constructs a new binding over the given view once
   * its tag matches.
   */
  private final ViewDataBinding bindThirdGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Besides codes 101 to 133, this switch also holds the case for code 134, since getDataBinder
    // sends every code up to 150 here.
    switch (localizedLayoutId) {
      // The first case in this group is code 101, the lowest code that (code - 1) / 50 maps to
      // group 2.
      case  LAYOUT_RVITEMTOPFLOPOPTIONSITEM: {
        if ("layout/rv_item_top_flop_options_item_0".equals(tag)) {
          return new PlayerControlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_top_flop_options_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMTOPFLOPPREVIEWIMAGE: {
        if ("layout/rv_item_top_flop_preview_image_0".equals(tag)) {
          return new TimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_top_flop_preview_image is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMTUTORIALIMAGEPAGE: {
        if ("layout/rv_item_tutorial_image_page_0".equals(tag)) {
          return new ImageOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_tutorial_image_page is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMTUTORIALVIDEOPAGE: {
        if ("layout/rv_item_tutorial_video_page_0".equals(tag)) {
          return new RvItemTutorialVideoPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_tutorial_video_page is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMUSERSCORES: {
        if ("layout/rv_item_user_scores_0".equals(tag)) {
          return new RvItemUserScoresBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_user_scores is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMVOTECOUNT: {
        if ("layout/rv_item_vote_count_0".equals(tag)) {
          return new RvItemVoteCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_vote_count is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMVOTEOPTION: {
        if ("layout/rv_item_vote_option_0".equals(tag)) {
          return new RvItemVoteOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_vote_option is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMVOTETITLE: {
        if ("layout/rv_item_vote_title_0".equals(tag)) {
          return new HeaderTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_vote_title is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMVOTEVIDEO: {
        if ("layout/rv_item_vote_video_0".equals(tag)) {
          return new ActionPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_vote_video is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMVOTINGPAIREDCOUPLESVIEW: {
        if ("layout/rv_item_voting_paired_couples_view_0".equals(tag)) {
          return new RvItemVotingPairedCouplesViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_voting_paired_couples_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMWHOISWHOHORIZONTAL: {
        if ("layout/rv_item_who_is_who_horizontal_0".equals(tag)) {
          return new RvItemWhoIsWhoHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_who_is_who_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAUDIOPLAYER: {
        if ("layout/view_audio_player_0".equals(tag)) {
          return new ViewAudioPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_audio_player is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAUDIOPLAYERLAYOUT: {
        if ("layout/view_audio_player_layout_0".equals(tag)) {
          return new ViewAudioPlayerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_audio_player_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWAVATAR: {
        if ("layout/view_avatar_0".equals(tag)) {
          return new ViewAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHATMENU: {
        if ("layout/view_chat_menu_0".equals(tag)) {
          return new ViewChatMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMHEADER: {
        if ("layout/view_custom_header_0".equals(tag)) {
          return new ViewCustomHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEPGTIMEPARTIAL: {
        if ("layout/view_epg_time_partial_0".equals(tag)) {
          return new TwoTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_epg_time_partial is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHORIZONTALPERCENT: {
        if ("layout/view_horizontal_percent_0".equals(tag)) {
          return new CirclePercentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_horizontal_percent is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMEDIAPLAYERCONTROLS: {
        if ("layout/view_media_player_controls_0".equals(tag)) {
          return new ExoPlayerControlsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_media_player_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNAVIGATIONBARITEM: {
        if ("layout/view_navigation_bar_item_0".equals(tag)) {
          return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_navigation_bar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOWERQUIZSUBTITLE: {
        if ("layout/view_power_quiz_subtitle_0".equals(tag)) {
          return new ThreeTextLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_power_quiz_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREACTION: {
        if ("layout/view_reaction_0".equals(tag)) {
          return new ViewReactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_reaction is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRESULTRANKING: {
        if ("layout/view_result_ranking_0".equals(tag)) {
          return new IncludedRowsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_result_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRESULTSWIPERLAYOUT: {
        if ("layout/view_result_swiper_layout_0".equals(tag)) {
          return new ButtonsGuidelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_result_swiper_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBSCRIPTION: {
        if ("layout/view_subscription_0".equals(tag)) {
          return new ScrollButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSWINGOMETER: {
        if ("layout/view_swing_o_meter_0".equals(tag)) {
          return new ChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_swing_o_meter is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVOTINGACTOR: {
        if ("layout/view_voting_actor_0".equals(tag)) {
          return new ViewVotingActorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_voting_actor is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVOTINGPAIREDBOTTOMCONTAINER: {
        if ("layout/view_voting_paired_bottom_container_0".equals(tag)) {
          return new ViewVotingPairedBottomContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_voting_paired_bottom_container is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVOTINGPAIREDTOPCONTAINER: {
        if ("layout/view_voting_paired_top_container_0".equals(tag)) {
          return new ViewVotingPairedTopContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_voting_paired_top_container is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEBVIEWHEADER: {
        if ("layout/view_webview_header_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_webview_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEBVIEWHEADERCONTROLS: {
        if ("layout/view_webview_header_controls_0".equals(tag)) {
          return new ViewWebviewHeaderControlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_webview_header_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATVIEW: {
        if ("layout/chat_view_0".equals(tag)) {
          return new ChatViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_view is invalid. Received: " + tag);
      }
      // This case builds an RvItemNewsFeedFilterOutBinding, the same class as the
      // rv_item_news_feed_filter_out case. It requires its own tag, layout/empty_item_0, so the
      // two layouts cannot stand in for each other.
      case  LAYOUT_EMPTYITEM: {
        if ("layout/empty_item_0".equals(tag)) {
          return new RvItemNewsFeedFilterOutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_item is invalid. Received: " + tag);
      }
      // Code 134 is handled here even though it lies above LAYOUT_EMPTYITEM, because group
      // selection depends only on the number.
      case  LAYOUT_IMAGEVIEWPAGER: {
        if ("layout/image_view_pager_0".equals(tag)) {
          return new ImageViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_view_pager is invalid. Received: " + tag);
      }
    }
    // This line is reached only for a code between 101 and 150 that has no case above. Codes 134
    // to 150 are routed here as well, so a new constant in that span needs a case in this switch.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. It returns null when views is null or
   * empty. For a layout id known to layoutCodes, it throws a RuntimeException when the first view
   * has no tag. In every other case it returns null, so no layout in this class gets a binding
   * from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The length check comes before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup uses the same table as the single-view getDataBinder, so a code of 0 again means
    // the layout is not one of this module's.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other entries in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view is tagged.
    return null;
  }

  /**
   * Turns a view tag such as layout/fragment_quiz_0 back into the LayoutIds resource id. A null
   * tag or an unknown tag returns 0. That 0 is also the value layoutCodes gives for unknown ids,
   * so passing the result to getDataBinder yields null rather than a binding.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check is needed because the call below would otherwise pass a null key to the map.
    // HashMap would accept it and find nothing, but this check returns 0 without touching the
    // holder class.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first use of InnerLayoutIdLookup, so the JVM runs its static block
    // before this lookup, and runs it only once.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer result is unboxed only after the null test, which keeps an unknown tag from
    // causing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id: 0 gives "_all", 1 gives "data", and any other id
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Declared abstract and static only as a holder, so it can never be instantiated. Its table is
   * built when convertBrIdToString first reads sKeys.
   */
  private abstract static class InnerBrLookup {
    /**
     * Sized for the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all".
      sKeys.put(0, "_all");
      // Id 1 is named "data", the only other binding variable id this mapper names.
      sKeys.put(1, "data");
    }
  }

  /**
   * A holder whose map is built when getLayoutId first reads it, not when DataBinderMapperImpl
   * itself is loaded. Each key is the tag string that one case in the bind methods accepts. Each
   * value is the same LayoutIds field that layoutCodes uses as a key, so a tag round-trips: tag to
   * resource id here, then resource id to local code in layoutCodes.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 133 up to a table of 256 slots. At the default load factor of
     * 0.75 the resize threshold is 192, so the 133 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(133);

    static {
      // HashMap.put replaces the value for a repeated key, so if two lines used the same tag, only
      // the later layout id would be returned for it. Every key below is a different string.
      sKeys.put("layout/activity_documents_acceptance_0", LayoutIds.activity_documents_acceptance);
      sKeys.put("layout/activity_edit_profile_0", LayoutIds.activity_edit_profile);
      sKeys.put("layout/activity_main_0", LayoutIds.activity_main);
      sKeys.put("layout/activity_selfiecam_0", LayoutIds.activity_selfiecam);
      sKeys.put("layout/activity_user_profile_0", LayoutIds.activity_user_profile);
      sKeys.put("layout/activity_webview_0", LayoutIds.activity_webview);
      sKeys.put("layout/fragment_ads_0", LayoutIds.fragment_ads);
      sKeys.put("layout/fragment_blank_0", LayoutIds.fragment_blank);
      sKeys.put("layout/fragment_chat_0", LayoutIds.fragment_chat);
      sKeys.put("layout/fragment_feed_article_details_0", LayoutIds.fragment_feed_article_details);
      sKeys.put("layout/fragment_media_player_0", LayoutIds.fragment_media_player);
      sKeys.put("layout/fragment_more_menu_0", LayoutIds.fragment_more_menu);
      sKeys.put("layout/fragment_news_0", LayoutIds.fragment_news);
      sKeys.put("layout/fragment_news_image_details_0", LayoutIds.fragment_news_image_details);
      sKeys.put("layout/fragment_news_image_details_item_0", LayoutIds.fragment_news_image_details_item);
      sKeys.put("layout/fragment_news_text_image_0", LayoutIds.fragment_news_text_image);
      sKeys.put("layout/fragment_person_overview_0", LayoutIds.fragment_person_overview);
      sKeys.put("layout/fragment_quiz_0", LayoutIds.fragment_quiz);
      sKeys.put("layout/fragment_subscription_settings_0", LayoutIds.fragment_subscription_settings);
      sKeys.put("layout/fragment_swing_o_meter_0", LayoutIds.fragment_swing_o_meter);
      sKeys.put("layout/fragment_swiper_0", LayoutIds.fragment_swiper);
      sKeys.put("layout/fragment_user_points_0", LayoutIds.fragment_user_points);
      sKeys.put("layout/fragment_user_profile_0", LayoutIds.fragment_user_profile);
      sKeys.put("layout/fragment_video_module_0", LayoutIds.fragment_video_module);
      sKeys.put("layout/fragment_videos_list_0", LayoutIds.fragment_videos_list);
      sKeys.put("layout/fragment_voting_0", LayoutIds.fragment_voting);
      sKeys.put("layout/fragment_webview_0", LayoutIds.fragment_webview);
      sKeys.put("layout/rv_item_activities_0", LayoutIds.rv_item_activities);
      sKeys.put("layout/rv_item_activities_unread_separator_0", LayoutIds.rv_item_activities_unread_separator);
      sKeys.put("layout/rv_item_ad_0", LayoutIds.rv_item_ad);
      sKeys.put("layout/rv_item_ad_with_padding_0", LayoutIds.rv_item_ad_with_padding);
      sKeys.put("layout/rv_item_article_date_0", LayoutIds.rv_item_article_date);
      sKeys.put("layout/rv_item_article_header_0", LayoutIds.rv_item_article_header);
      sKeys.put("layout/rv_item_article_text_0", LayoutIds.rv_item_article_text);
      sKeys.put("layout/rv_item_article_video_0", LayoutIds.rv_item_article_video);
      sKeys.put("layout/rv_item_chat_0", LayoutIds.rv_item_chat);
      sKeys.put("layout/rv_item_chat_empty_activities_0", LayoutIds.rv_item_chat_empty_activities);
      sKeys.put("layout/rv_item_drawer_menu_0", LayoutIds.rv_item_drawer_menu);
      sKeys.put("layout/rv_item_emojis_container_0", LayoutIds.rv_item_emojis_container);
      sKeys.put("layout/rv_item_extended_news_headline_0", LayoutIds.rv_item_extended_news_headline);
      sKeys.put("layout/rv_item_feed_generic_0", LayoutIds.rv_item_feed_generic);
      sKeys.put("layout/rv_item_feed_podcast_0", LayoutIds.rv_item_feed_podcast);
      sKeys.put("layout/rv_item_filter_image_0", LayoutIds.rv_item_filter_image);
      sKeys.put("layout/rv_item_gallery_grid_two_cols_0", LayoutIds.rv_item_gallery_grid_two_cols);
      sKeys.put("layout/rv_item_header_view_0", LayoutIds.rv_item_header_view);
      sKeys.put("layout/rv_item_horizontal_list_0", LayoutIds.rv_item_horizontal_list);
      sKeys.put("layout/rv_item_horizontal_space_0", LayoutIds.rv_item_horizontal_space);
      sKeys.put("layout/rv_item_horizontal_video_0", LayoutIds.rv_item_horizontal_video);
      sKeys.put("layout/rv_item_interactive_header_0", LayoutIds.rv_item_interactive_header);
      sKeys.put("layout/rv_item_more_image_menu_0", LayoutIds.rv_item_more_image_menu);
      sKeys.put("layout/rv_item_more_title_menu_0", LayoutIds.rv_item_more_title_menu);
      sKeys.put("layout/rv_item_news_details_bottom_0", LayoutIds.rv_item_news_details_bottom);
      sKeys.put("layout/rv_item_news_details_top_0", LayoutIds.rv_item_news_details_top);
      sKeys.put("layout/rv_item_news_epg_0", LayoutIds.rv_item_news_epg);
      sKeys.put("layout/rv_item_news_extended_button_0", LayoutIds.rv_item_news_extended_button);
      sKeys.put("layout/rv_item_news_feed_0", LayoutIds.rv_item_news_feed);
      sKeys.put("layout/rv_item_news_feed_filter_0", LayoutIds.rv_item_news_feed_filter);
      sKeys.put("layout/rv_item_news_feed_filter_header_0", LayoutIds.rv_item_news_feed_filter_header);
      sKeys.put("layout/rv_item_news_feed_filter_out_0", LayoutIds.rv_item_news_feed_filter_out);
      sKeys.put("layout/rv_item_news_feed_link_type_0", LayoutIds.rv_item_news_feed_link_type);
      sKeys.put("layout/rv_item_news_gallery_0", LayoutIds.rv_item_news_gallery);
      sKeys.put("layout/rv_item_news_gallery_button_bottom_0", LayoutIds.rv_item_news_gallery_button_bottom);
      sKeys.put("layout/rv_item_news_header_layout_0", LayoutIds.rv_item_news_header_layout);
      sKeys.put("layout/rv_item_news_podcast_0", LayoutIds.rv_item_news_podcast);
      sKeys.put("layout/rv_item_news_quiz_result_0", LayoutIds.rv_item_news_quiz_result);
      sKeys.put("layout/rv_item_news_quiz_text_0", LayoutIds.rv_item_news_quiz_text);
      sKeys.put("layout/rv_item_placeholder_0", LayoutIds.rv_item_placeholder);
      sKeys.put("layout/rv_item_podcast_layout_0", LayoutIds.rv_item_podcast_layout);
      sKeys.put("layout/rv_item_poll_answer_image_0", LayoutIds.rv_item_poll_answer_image);
      sKeys.put("layout/rv_item_poll_answer_text_0", LayoutIds.rv_item_poll_answer_text);
      sKeys.put("layout/rv_item_poll_image_0", LayoutIds.rv_item_poll_image);
      sKeys.put("layout/rv_item_poll_question_0", LayoutIds.rv_item_poll_question);
      sKeys.put("layout/rv_item_poll_text_0", LayoutIds.rv_item_poll_text);
      sKeys.put("layout/rv_item_push_settings_main_section_0", LayoutIds.rv_item_push_settings_main_section);
      sKeys.put("layout/rv_item_push_settings_person_0", LayoutIds.rv_item_push_settings_person);
      sKeys.put("layout/rv_item_push_settings_section_0", LayoutIds.rv_item_push_settings_section);
      sKeys.put("layout/rv_item_quiz_answer_0", LayoutIds.rv_item_quiz_answer);
      sKeys.put("layout/rv_item_quiz_question_0", LayoutIds.rv_item_quiz_question);
      sKeys.put("layout/rv_item_ranking_avatar_0", LayoutIds.rv_item_ranking_avatar);
      sKeys.put("layout/rv_item_ranking_header_0", LayoutIds.rv_item_ranking_header);
      sKeys.put("layout/rv_item_ranking_result_0", LayoutIds.rv_item_ranking_result);
      sKeys.put("layout/rv_item_ranking_result_text_0", LayoutIds.rv_item_ranking_result_text);
      sKeys.put("layout/rv_item_section_0", LayoutIds.rv_item_section);
      sKeys.put("layout/rv_item_segmented_control_0", LayoutIds.rv_item_segmented_control);
      sKeys.put("layout/rv_item_social_media_0", LayoutIds.rv_item_social_media);
      sKeys.put("layout/rv_item_start_clip_0", LayoutIds.rv_item_start_clip);
      sKeys.put("layout/rv_item_start_episode_0", LayoutIds.rv_item_start_episode);
      sKeys.put("layout/rv_item_start_news_0", LayoutIds.rv_item_start_news);
      sKeys.put("layout/rv_item_start_social_0", LayoutIds.rv_item_start_social);
      sKeys.put("layout/rv_item_subscription_banner_0", LayoutIds.rv_item_subscription_banner);
      sKeys.put("layout/rv_item_subscription_settings_main_section_0", LayoutIds.rv_item_subscription_settings_main_section);
      sKeys.put("layout/rv_item_swipe_gallery_0", LayoutIds.rv_item_swipe_gallery);
      sKeys.put("layout/rv_item_swiper_card_0", LayoutIds.rv_item_swiper_card);
      sKeys.put("layout/rv_item_swiper_cell_result_0", LayoutIds.rv_item_swiper_cell_result);
      sKeys.put("layout/rv_item_teaser_person_0", LayoutIds.rv_item_teaser_person);
      sKeys.put("layout/rv_item_teaser_roll_clip_0", LayoutIds.rv_item_teaser_roll_clip);
      sKeys.put("layout/rv_item_teaser_roll_news_0", LayoutIds.rv_item_teaser_roll_news);
      sKeys.put("layout/rv_item_teaser_roll_podcast_0", LayoutIds.rv_item_teaser_roll_podcast);
      sKeys.put("layout/rv_item_teaser_title_0", LayoutIds.rv_item_teaser_title);
      sKeys.put("layout/rv_item_top_flop_feed_item_0", LayoutIds.rv_item_top_flop_feed_item);
      sKeys.put("layout/rv_item_top_flop_options_item_0", LayoutIds.rv_item_top_flop_options_item);
      sKeys.put("layout/rv_item_top_flop_preview_image_0", LayoutIds.rv_item_top_flop_preview_image);
      sKeys.put("layout/rv_item_tutorial_image_page_0", LayoutIds.rv_item_tutorial_image_page);
      sKeys.put("layout/rv_item_tutorial_video_page_0", LayoutIds.rv_item_tutorial_video_page);
      sKeys.put("layout/rv_item_user_scores_0", LayoutIds.rv_item_user_scores);
      sKeys.put("layout/rv_item_vote_count_0", LayoutIds.rv_item_vote_count);
      sKeys.put("layout/rv_item_vote_option_0", LayoutIds.rv_item_vote_option);
      sKeys.put("layout/rv_item_vote_title_0", LayoutIds.rv_item_vote_title);
      sKeys.put("layout/rv_item_vote_video_0", LayoutIds.rv_item_vote_video);
      sKeys.put("layout/rv_item_voting_paired_couples_view_0", LayoutIds.rv_item_voting_paired_couples_view);
      sKeys.put("layout/rv_item_who_is_who_horizontal_0", LayoutIds.rv_item_who_is_who_horizontal);
      sKeys.put("layout/view_audio_player_0", LayoutIds.view_audio_player);
      sKeys.put("layout/view_audio_player_layout_0", LayoutIds.view_audio_player_layout);
      sKeys.put("layout/view_avatar_0", LayoutIds.view_avatar);
      sKeys.put("layout/view_chat_menu_0", LayoutIds.view_chat_menu);
      sKeys.put("layout/view_custom_header_0", LayoutIds.view_custom_header);
      sKeys.put("layout/view_epg_time_partial_0", LayoutIds.view_epg_time_partial);
      sKeys.put("layout/view_horizontal_percent_0", LayoutIds.view_horizontal_percent);
      sKeys.put("layout/view_media_player_controls_0", LayoutIds.view_media_player_controls);
      sKeys.put("layout/view_navigation_bar_item_0", LayoutIds.view_navigation_bar_item);
      sKeys.put("layout/view_power_quiz_subtitle_0", LayoutIds.view_power_quiz_subtitle);
      sKeys.put("layout/view_reaction_0", LayoutIds.view_reaction);
      sKeys.put("layout/view_result_ranking_0", LayoutIds.view_result_ranking);
      sKeys.put("layout/view_result_swiper_layout_0", LayoutIds.view_result_swiper_layout);
      sKeys.put("layout/view_subscription_0", LayoutIds.view_subscription);
      sKeys.put("layout/view_swing_o_meter_0", LayoutIds.view_swing_o_meter);
      sKeys.put("layout/view_voting_actor_0", LayoutIds.view_voting_actor);
      sKeys.put("layout/view_voting_paired_bottom_container_0", LayoutIds.view_voting_paired_bottom_container);
      sKeys.put("layout/view_voting_paired_top_container_0", LayoutIds.view_voting_paired_top_container);
      sKeys.put("layout/view_webview_header_0", LayoutIds.view_webview_header);
      sKeys.put("layout/view_webview_header_controls_0", LayoutIds.view_webview_header_controls);
      sKeys.put("layout/chat_view_0", LayoutIds.chat_view);
      // empty_item has its own tag and its own resource id here, even though its bind case builds
      // the same class as rv_item_news_feed_filter_out.
      sKeys.put("layout/empty_item_0", LayoutIds.empty_item);
      // The key uses the underscore form image_view_pager while the value is the camel-case field
      // LayoutIds.imageViewPager. This is the one entry where the tag name and the field name
      // differ.
      sKeys.put("layout/image_view_pager_0", LayoutIds.imageViewPager);
    }
  }
}
