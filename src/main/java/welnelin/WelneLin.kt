/*
 * Shows one-time guided highlight prompts over particular views, built with
 * MaterialTapTargetPrompt. Each public entry point names a step and a target view, then hands off
 * to showStep. showStep checks the target, the step's saved shown flag and the session gate, in
 * that order. It then builds the prompt with per-step texts, shapes and shared styling, tracks the
 * step, shows the prompt and saves the step as shown. showCurrentStep asks FeatureStepFinder which
 * step comes next and sends it to the matching private helper.
 */
package welnelin

import android.app.Activity
import android.graphics.Color
import android.view.View
import app.config.AppConfig
import app.config.TrackingScreen
import app.config.TrackingScreen.ButtonShape
import app.feed.items2.FeatureTrackEvent
import app.newsfeed.CirclePromptBackground2 as SegmentedPromptBackground
import app.newsfeed.ResetPathRectanglePromptFocal as SegmentedPromptFocal
import app.resources.ColorIds
import app.resources.ResourceIds
import app.resources.StringIds
import app.theme2.AppFonts
import app.tracking.TrackingSync
import app.util.dpToPx
import app.util.getColor
import app.util.getString2
import rtl2.whitelabel.core.utils.PreferencesManager
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

object WelneLin {

  @JvmField
  val instance = this

  /**
   * Lazy, so dpToPx runs when the first prompt is built rather than when the object is created;
   * the sizes are in pixels.
   */
  private val primaryTextSize by lazy { dpToPx(20) }
  private val secondaryTextSize by lazy { dpToPx(14) }

  fun showPauseChat(activity: Activity) = showStep(
    step = TrackingScreen.PAUSE_CHAT,
    activity = activity,
    targetId = ResourceIds.idPauseChat
  )

  fun showSharePost(activity: Activity) = showStep(
    step = TrackingScreen.SHARE_POST,
    activity = activity,
    targetId = ResourceIds.idSharePost
  )

  fun showSubscribeToPeople(activity: Activity) = showStep(
    step = TrackingScreen.SUBSCRIBE_TO_PEOPLE,
    activity = activity,
    targetId = ResourceIds.idSubscribeToSpecificPeople
  )

  /**
   * Returns true only when a prompt was actually shown. If the id lookup finds no view, targetView
   * is used instead.
   */
  private fun showStep(step: TrackingScreen, activity: Activity, targetId: Int? = null, targetView: View? = null): Boolean {
    if ((targetId?.let { activity.findViewById<View>(it) } ?: targetView) == null) { return false }
    // The flag is saved per step name, so each step is shown at most once across launches.
    if (PreferencesManager.wasWelneLinStepShown(step.name)) { return false }

    // The session is marked as soon as the gate passes, before the prompt is built, so any later
    // step in the same session meets whatever shouldShow then decides.
    if (!WelneLinSession.INSTANCE.shouldShow()) { return false }
    WelneLinSession.INSTANCE.markShown()

    val options = MaterialTapTargetPrompt.Builder(activity)
      .apply {
        // An id takes precedence over a view when both are given; with neither, no target is set.
        targetId?.let { setTarget(it) }
          ?: targetView?.let { setTarget(it) }
      }
      .setPrimaryText(primaryText(step))
      .setSecondaryText(secondaryText(step))
      .setPromptFocal(createPromptFocal(step))
      .setPromptBackground(createPromptBackground(step))
      .let { applyStyle(it) }

    // Only push-settings steps get a state listener; every other step shows without one.
    if (step.isPushSettings) {
      options.setPromptStateChangeListener { prompt, state -> onPromptStateChanged(prompt, state) }
    }

    trackStep(step)

    options.show()
    // Saved after show(), so the shown flag is written even if the user dismisses the prompt at
    // once.
    PreferencesManager.welneLinStepShown(step.name)
    return true
  }

  private fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
    // Only state value 3 enables PushWelneLin; every other state change is ignored.
    if (state == 3) {
      PushWelneLin.INSTANCE.enable()
    }
  }

  fun showCurrentStep(activity: Activity): Boolean {
    // Any step other than these four, including SHARE_POST, SUBSCRIBE_TO_PEOPLE, PAUSE_CHAT or a
    // non-matching result, returns false without showing anything.
    return when (FeatureStepFinder().findNextStep()) {
      TrackingScreen.SHARED_START_SCREEN -> showSharedStartScreen(activity)
      TrackingScreen.CREATE_PROFILE -> showCreateProfile(activity)
      TrackingScreen.PUSH_SETTINGS -> showPushSettings(activity)
      TrackingScreen.PERSON_FILTER -> showPersonFilter(activity)
      else -> false
    }
  }

  private fun showPersonFilter(activity: Activity) = showStep(
    step = TrackingScreen.PERSON_FILTER,
    activity = activity,
    targetId = ResourceIds.idPersonFilter
  )

  private fun showCreateProfile(activity: Activity) = showStep(
    step = TrackingScreen.CREATE_PROFILE,
    activity = activity,
    targetId = ResourceIds.idMyProfile
  )

  /**
   * With ads enabled, the prompt targets the channel view by id. Otherwise it targets the
   * push-settings item inside the drawer list.
   */
  private fun showPushSettings(activity: Activity) = if (AppConfig.INSTANCE.isAdsEnabled) {
    showStep(
      step = TrackingScreen.PUSH_SETTINGS,
      activity = activity,
      targetId = ResourceIds.idGoToChannel
    )
  } else {
    val drawer = activity.findViewById<View>(ResourceIds.idDrawerList)
    // If the drawer or the item is missing, menuItem is null and showStep returns false.
    val menuItem = drawer?.findViewById<View>(ResourceIds.idPushSettings)
    showStep(
      step = TrackingScreen.PUSH_SETTINGS,
      activity = activity,
      targetView = menuItem
    )
  }

  private fun showSharedStartScreen(activity: Activity) = showStep(
    step = TrackingScreen.SHARED_START_SCREEN,
    activity = activity,
    targetId = ResourceIds.idSharedStartScreenTarget
  )

  private fun createPromptBackground(step: TrackingScreen): PromptBackground {
    // The shape picks the background. For example, SHARE_POST maps to CIRCLE and gets a
    // CirclePromptBackground.
    return when (backgroundShapeFor(step)) {
      ButtonShape.RECTANGLE -> RectanglePromptBackground()
      ButtonShape.SEGMENTED_CONTROL -> SegmentedPromptBackground()
      else -> CirclePromptBackground()
    }
  }

  /**
   * Only SHARED_START_SCREEN uses the segmented-control shape.
   */
  private fun backgroundShapeFor(step: TrackingScreen): ButtonShape = when (step) {
    TrackingScreen.SHARED_START_SCREEN -> ButtonShape.SEGMENTED_CONTROL
    else -> ButtonShape.CIRCLE
  }

  private fun createPromptFocal(step: TrackingScreen): PromptFocal {
    return when (focalShapeFor(step)) {
      ButtonShape.RECTANGLE -> RectanglePromptFocal()
      ButtonShape.SEGMENTED_CONTROL -> SegmentedPromptFocal()
      else -> CirclePromptFocal()
    }
  }

  /**
   * This mirrors backgroundShapeFor, so the focal shape and the background shape stay matched for
   * each step.
   */
  private fun focalShapeFor(step: TrackingScreen): ButtonShape = when (step) {
    TrackingScreen.SHARED_START_SCREEN -> ButtonShape.SEGMENTED_CONTROL
    else -> ButtonShape.CIRCLE
  }

  /**
   * There is no else branch, so every TrackingScreen value must be listed; the chosen id is
   * resolved to text through getString2.
   */
  private fun secondaryText(step: TrackingScreen): String = when (step) {
    TrackingScreen.SHARED_START_SCREEN -> StringIds.welneLinSharedStartScreenText
    TrackingScreen.CREATE_PROFILE -> StringIds.welneLinCreateProfileText
    TrackingScreen.PUSH_SETTINGS -> StringIds.welneLinPushSettingsText
    TrackingScreen.PERSON_FILTER -> StringIds.welneLinPersonFilterText
    TrackingScreen.SHARE_POST -> StringIds.welneLinSharePostText
    TrackingScreen.SUBSCRIBE_TO_PEOPLE -> StringIds.welneLinSubscribeToPeopleText
    TrackingScreen.PAUSE_CHAT -> StringIds.welneLinPauseChatText
  }.let(::getString2)

  private fun primaryText(step: TrackingScreen): String = when (step) {
    TrackingScreen.SHARED_START_SCREEN -> StringIds.welneLinSharedStartScreenTitle
    TrackingScreen.CREATE_PROFILE -> StringIds.welneLinCreateProfileTitle
    TrackingScreen.PUSH_SETTINGS -> StringIds.welneLinPushSettingsTitle
    TrackingScreen.PERSON_FILTER -> StringIds.welneLinPersonFilterTitle
    TrackingScreen.SHARE_POST -> StringIds.welneLinSharePostTitle
    TrackingScreen.SUBSCRIBE_TO_PEOPLE -> StringIds.welneLinSubscribeToPeopleTitle
    TrackingScreen.PAUSE_CHAT -> StringIds.welneLinPauseChatTitle
  }.let(::getString2)

  private fun trackStep(step: TrackingScreen) {
    // Runs before show(), so the event is sent whenever a prompt is about to appear.
    TrackingSync.track(FeatureTrackEvent(step.trackingName))
  }

  /**
   * Changes the given builder in place and returns that same builder, so it can end the chain in
   * showStep's let. Ignoring the status bar lets the prompt draw over it.
   */
  private fun applyStyle(builder: MaterialTapTargetPrompt.Builder): MaterialTapTargetPrompt.Builder {
    builder
      .setPrimaryTextSize(primaryTextSize)
      .setSecondaryTextSize(secondaryTextSize)
      .setSecondaryTextColour(Color.WHITE)
      .setSecondaryTextTypeface(AppFonts.secondaryFont)
      .setPrimaryTextTypeface(AppFonts.primaryFont)
      .setIgnoreStatusBar(true)
      .setFocalColour(getColor(ColorIds.welneLinFocalColor))
      .setBackgroundColour(getColor(ColorIds.welneLinBackgroundColor))
    return builder
  }

}
