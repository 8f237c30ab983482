/*
 * Keeps app state across launches in three stores: the default SharedPreferences, an encrypted
 * SecurePrefManager store, and a separate "campaign_prefs" file. Plain values are read and written
 * directly. Maps, lists and models are turned into JSON strings with CoreController.gsonInstance,
 * so updating a collection is a read-modify-write: a getter parses a fresh copy, the caller
 * changes it, and a setter writes the whole JSON back. Writes use apply(), which updates the
 * in-memory preferences at once and saves to disk in the background. Each store is looked up from
 * applicationContext on every access, so that context must be ready before any member is used.
 */
package rtl2.whitelabel.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.prashantsolanki.secureprefmanager.SecurePrefManager
import rtl2.whitelabel.core.CoreController
import rtl2.whitelabel.core.config.ConfigModel
import rtl2.whitelabel.core.config.splashcampaigns.CampaignModel
import rtl2.whitelabel.core.feed.data.EPGABTest
import rtl2.whitelabel.core.pushsettings.data.PushSound
import rtl2.whitelabel.core.sockets.models.ChatAction
import rtl2.whitelabel.core.sockets.models.MessageModel
import rtl2.whitelabel.core.user.UserRepository
import rtl2.whitelabel.core.user.data.UserModel
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

object PreferencesManager {

    /**
     * Built from applicationContext on first access and reused after that; Kotlin's by lazy makes
     * that first creation synchronized by default.
     */
    val targetPrefsManager: TargetPrefs by lazy { TargetPrefs(applicationContext) }

    /**
     * These key strings are the names stored on devices, so changing a value makes data already
     * saved under it unreachable. Constant names do not always match their values; for example,
     * LATEST_SUBSCRIPTION_DATE_KEY stores under last_subscription_date_key.
     */
    private const val LATEST_SUBSCRIPTION_DATE_KEY = "last_subscription_date_key"
    private const val LAST_SUBSCRIPTION_UPDATE_KEY = "last_subscription_update_key"
    private const val SUBSCRIPTION_EXPERIMENT_VERSION = "subscription_experiment_version"
    private const val EPG_AB_TEST = "epg_ab_test"
    private const val SUBSCRIPTION_TRIAL_END_NOTIFICATION_TIME = "subscription_trial_end_notification_time"

    private const val AD_OPTIN_SHOWN = "ad_optIn"
    private const val AD_OPTIN_VALUE = "ad_optIn_value"

    private const val AD_INFO = "ad_info"
    private const val TRACKING_ENABLED = "tracking_enabled"

    private const val GA_ID_KEY = "ga_id_key"
    private const val CONSENT_SHOWN_KEY = "consent_tool_shown_key"
    private const val CONSENT_RESET_3020 = "installed_3020_key"
    private const val CONSENT_TCSTRING_KEY = "consent_tcstring_key"

    private const val LAST_PUSH_SETTINGS_ENABLED_STATE_TRACKED = "last_push_settings_enabled_state_tracked"
    private const val LAST_PUSH_FORCED = "last_push_forced"

    private const val LAST_LEGAL_DOCUMENTS_CHECK = "last_legal_documents_check"

    private const val LOGIN_DATA = "login_data"

    private const val PUSH_SETTINGS_ALL_SWITCH_KEY = "push_settings_all_switch"

    private const val PREV_PUSH_ID_KEY = "prev_push_id_key"
    private const val PREV_PUSH_TAG_KEY = "prev_push_tag_key"
    private const val PREV_CHANNEL_ID_KEY = "prev_channel_id_key"

    private const val CHAT_BLOCKED_USERS = "chat_blocked_users"
    private const val TOP_FLOP_SCORE_SEND_KEY = "top_flop_score_send_key"

    private const val CONFIG = "config"

    private const val CAMPAIGN_PREFS = "campaign_prefs"

    private const val TRACKED_INSTALL_KEY = "tracked_install_key"
    private const val TUTORIAL_COMPLETED = "tutorial_completed_key"

    private const val PREFS_VERSION_KEY = "prefs_version"

    private const val CHECKIN_INFO = "checkin_info"

    private const val NOTIFICATIONS_SET_KEY = "notifications_set_key"
    private const val PUSH_SOUND_SETTINGS_KEY = "push_sound_settings_key"

    private const val CHAT_DATA = "chat_data"

    private const val DAILY_SCORE = "daily_score"

    private const val REACTIONS = "reactions"

    private const val BRANCH_TRACKING_ENABLED = "branch_io_tracking"

    private const val VIDEO_VOTING_KEY = "video_safe_voting_key"

    private const val VOTING_DONE_KEY = "voting_done_key"

    private const val VOTE_COUNTS = "vote_counts"

    /**
     * Assignable, and also written through setLastLegalDocumentsCheck.
     */
    var lastLegalDocumentsCheck: Long
        get() = defaultPrefsManager.getLong(LAST_LEGAL_DOCUMENTS_CHECK, 0)
        /**
         * The JvmName is needed because the default setter name would clash on the JVM with the
         * explicit setLastLegalDocumentsCheck(Long) function below.
         */
        @JvmName("putLastLegalDocumentsCheck") set(value) = setLastLegalDocumentsCheck(value)

    fun isConsentResetter3020Installed(): Boolean =
        defaultPrefsManager.getBoolean(CONSENT_RESET_3020, false)

    /**
     * Reads false until a value has been written.
     */
    var pushSettingsAllActorsChecked: Boolean
        get() = defaultPrefsManager.getBoolean(PUSH_SETTINGS_ALL_SWITCH_KEY, false)
        set(enabled) {
            defaultPrefsManager.edit().putBoolean(PUSH_SETTINGS_ALL_SWITCH_KEY, enabled).apply()
        }

    /**
     * A missing key reads as true, so this alone cannot tell "never saved" from "saved as true";
     * isPushConfigSaved makes that distinction.
     */
    val notificationsSet: Boolean
        get() = defaultPrefsManager.getBoolean(NOTIFICATIONS_SET_KEY, true)

    /**
     * Checks only that the key exists, so it becomes true after setNotificationsSet runs with
     * either value.
     */
    val isPushConfigSaved: Boolean
        get() = defaultPrefsManager.contains(NOTIFICATIONS_SET_KEY)

    val isInstallTracked: Boolean
        get() = defaultPrefsManager.getBoolean(TRACKED_INSTALL_KEY, false)

    /**
     * Reads 0 until a value has been stored.
     */
    var prevPushId: Int
        get() = defaultPrefsManager.getInt(PREV_PUSH_ID_KEY, 0)
        set(value) {
            defaultPrefsManager.edit().putInt(PREV_PUSH_ID_KEY, value).apply()
        }

    /**
     * Returns "" when nothing was stored; setPrevChannelId is the only writer.
     */
    val prevChannelId: String
        get() = defaultPrefsManager.getString(PREV_CHANNEL_ID_KEY, "") ?: ""

    /**
     * Declared nullable but never returns null: both a missing and a null value give "". A null
     * tag removes the key, after which this returns "" rather than null.
     */
    var prevPushTag: String?
        get() = defaultPrefsManager.getString(PREV_PUSH_TAG_KEY, "") ?: ""
        set(value) {
            defaultPrefsManager.edit().putString(PREV_PUSH_TAG_KEY, value).apply()
        }

    val latestSubscriptionDate: Long
        get() = defaultPrefsManager.getLong(LATEST_SUBSCRIPTION_DATE_KEY, 0)

    val lastSubscriptionUpdateDay: String
        get() = defaultPrefsManager.getString(LAST_SUBSCRIPTION_UPDATE_KEY, "") ?: ""

    val subscriptionExperimentVersion: Int
        get() = defaultPrefsManager.getInt(SUBSCRIPTION_EXPERIMENT_VERSION, 0)

    fun getTCString(): String = defaultPrefsManager.getString(CONSENT_TCSTRING_KEY, "") ?: ""

    /**
     * Assignable, and also written through setConsentShown.
     */
    var consentShown: Boolean
        get() = defaultPrefsManager.getBoolean(CONSENT_SHOWN_KEY, false)
        /**
         * The JvmName avoids the same JVM name clash as lastLegalDocumentsCheck, here with
         * setConsentShown(Boolean).
         */
        @JvmName("putConsentShown") set(value) = setConsentShown(value)

    var tutorialCompleted: Boolean
        get() = defaultPrefsManager.getBoolean(TUTORIAL_COMPLETED, false)
        set(completed) {
            defaultPrefsManager.edit().putBoolean(TUTORIAL_COMPLETED, completed).apply()
        }

    /**
     * Returns a new map on every call, so changes stay local until they are passed to
     * saveBlockedChatUsers. The TypeToken carries the full generic type so Gson builds HashSet
     * values instead of untyped lists.
     */
    fun getBlockedUsers(): HashMap<String, HashSet<String>> {
        val blockedUsers = defaultPrefsManager.getString(CHAT_BLOCKED_USERS, null)
        return if (blockedUsers != null) {
            CoreController.gsonInstance.fromJson(
                    blockedUsers,
                    object : TypeToken<HashMap<String, HashSet<String>>>() {}.type
            )
        } else {
            HashMap()
        }
    }

    /**
     * JSON object keys are always strings, so a map {5: 2} is stored as {"5":2}; the HashMap<Long,
     * Int> TypeToken makes Gson turn keys back into Long. Returns a detached copy that
     * incrementVoteCounts and isFirstVote each re-read.
     */
    val voteCounts: HashMap<Long, Int>
        /**
         * Suppresses the lint hint to use SparseArray, because Gson needs a HashMap to parse into.
         */
        @SuppressLint("UseSparseArrays")
        get() {
            val voteCounts = defaultPrefsManager.getString(VOTE_COUNTS, null)
            return if (voteCounts == null) {
                HashMap()
            } else {
                CoreController.gsonInstance.fromJson(
                        voteCounts,
                        object : TypeToken<HashMap<Long, Int>>() {}.type
                )
            }
        }

    /**
     * Gives an empty set when nothing is stored or the session has no entry. The returned set is a
     * copy, so adding to it does not record a view; use addVideoVoteWatched for that.
     */
    fun getVotingVideosWatched(votingSessionId: Long): HashSet<String> {
        val watchedVideos = defaultPrefsManager.getString(VIDEO_VOTING_KEY, null)
        val existingSessions: HashMap<Long, HashSet<String>> =
            if (watchedVideos != null) {
                CoreController.gsonInstance.fromJson(
                        watchedVideos,
                        object : TypeToken<HashMap<Long, HashSet<String>>>() {}.type
                )
            } else {
                HashMap()
            }

        return existingSessions[votingSessionId] ?: HashSet()
    }

    /**
     * Null when the key is missing. Setting a null config stores the JSON text null, which parses
     * back to null here, while hasConfig still reports true.
     */
    val config: ConfigModel?
        get() {
            // Logs the calling thread, because each read parses the whole config JSON.
            logd("PreferencesManager -> getConfig: ${Thread.currentThread().name}")
            val configStr = defaultPrefsManager.getString(CONFIG, null)
            return configStr?.let { CoreController.gsonInstance.fromJson(it, ConfigModel::class.java) }
        }

    /**
     * Null when the key is missing or the stored string fails the isNotNullOrEmpty check;
     * otherwise the stored JSON is parsed into a PushSound.
     */
    var pushSound: PushSound?
        get() {
            return if (defaultPrefsManager.contains(PUSH_SOUND_SETTINGS_KEY)) {
                val soundString = defaultPrefsManager.getString(PUSH_SOUND_SETTINGS_KEY, "")
                if (soundString.isNotNullOrEmpty()) {
                    CoreController.gsonInstance.fromJson(soundString, PushSound::class.java)
                } else {
                    null
                }
            } else {
                null
            }
        }
        set(pushSound) {
            // Passing null to putString removes the key, so the getter's contains check then fails
            // and it returns null.
            defaultPrefsManager.edit().putString(
                    PUSH_SOUND_SETTINGS_KEY,
                    if (pushSound != null) CoreController.gsonInstance.toJson(pushSound) else null
            ).apply()
        }

    var EPGAB: EPGABTest
        get() {
            // The default NONE.name covers a missing key; the elvis below only covers getString's
            // nullable platform type.
            val item = defaultPrefsManager.getString(EPG_AB_TEST, EPGABTest.NONE.name)
            // valueOf throws IllegalArgumentException if the stored text matches no EPGABTest
            // constant, for example after a constant is renamed.
            return EPGABTest.valueOf(item ?: EPGABTest.NONE.name)
        }
        set(choice) {
            defaultPrefsManager.edit().putString(EPG_AB_TEST, choice.name).apply()
        }

    /**
     * This value and the other ad and tracking flags live in the SecurePrefManager store, not the
     * default preferences, and read false until they are set.
     */
    var adOptInShown: Boolean
        get() {
            return securePrefs.get(AD_OPTIN_SHOWN).defaultValue(false).go()
        }
        set(value) {
            securePrefs.set(AD_OPTIN_SHOWN).value(value).go()
        }

    var adOptInValue: Boolean
        get() {
            return securePrefs.get(AD_OPTIN_VALUE).defaultValue(false).go()
        }
        set(value) {
            securePrefs.set(AD_OPTIN_VALUE).value(value).go()
        }

    var adInfo: AdUtils.AdInfo
        get() {
            // A missing entry reads as "", which the isEmpty check turns into a fresh default
            // AdInfo rather than a Gson parse.
            val infoJson = securePrefs.get(AD_INFO).defaultValue("").go()
            return if (TextUtils.isEmpty(infoJson)) {
                AdUtils.AdInfo()
            } else CoreController.gsonInstance.fromJson(infoJson, AdUtils.AdInfo::class.java)
        }
        set(info) {
            // Serializes the whole AdInfo each time, so a partial update needs a get, a change and
            // then a set.
            securePrefs.set(AD_INFO).value(CoreController.gsonInstance.toJson(info)).go()
        }


    var isTrackingEnabled: Boolean
        get() {
            return securePrefs.get(TRACKING_ENABLED).defaultValue(false).go()
        }
        set(enabled) {
            securePrefs.set(TRACKING_ENABLED).value(enabled).go()
        }


    /**
     * Unlike most flags here, this one reads true before anything is stored.
     */
    var lastPushSettingsEnabledStateTracked: Boolean
        get() = defaultPrefsManager.getBoolean(LAST_PUSH_SETTINGS_ENABLED_STATE_TRACKED, true)
        set(enabled) {
            defaultPrefsManager.edit().putBoolean(LAST_PUSH_SETTINGS_ENABLED_STATE_TRACKED, enabled).apply()
        }

    var lastPushForced: String
        get() = defaultPrefsManager.getString(LAST_PUSH_FORCED, "") ?: ""
        set(value) {
            defaultPrefsManager.edit().putString(LAST_PUSH_FORCED, value).apply()
        }

    /**
     * Only the default "" from a missing entry gives the local model returned by
     * setRealUser(false) on a new UserModel; any other stored text is parsed, and parsing fails on
     * invalid JSON.
     */
    fun getLoginDataFromPrefs(): UserModel {
        logd("PreferencesManager -> getLogin: ${Thread.currentThread().name}")
        val loginJson = securePrefs.get(LOGIN_DATA).defaultValue("").go()
        return if ("" == loginJson) {
            UserModel().setRealUser(false)
        } else {
            CoreController.gsonInstance.fromJson(loginJson, UserModel::class.java)
        }
    }

    /**
     * Stores the raw string as given. It must be valid UserModel JSON, because getLoginDataFromPrefs
     * parses it with Gson.
     */
    fun saveLoginDataToPrefs(loginData: String) {
        logd("PreferencesManager -> saveLogin: ${Thread.currentThread().name}")
        securePrefs.set(LOGIN_DATA).value(loginData).go()
    }

    /**
     * Reads true until it is switched off.
     */
    var branchTrackingEnabled: Boolean
        get() = defaultPrefsManager.getBoolean(BRANCH_TRACKING_ENABLED, true)
        set(enabled) {
            defaultPrefsManager.edit().putBoolean(BRANCH_TRACKING_ENABLED, enabled).apply()
        }

    /**
     * Stored in its own preferences file, under a key equal to the file name. Returns null when
     * the key is missing or its value is null.
     */
    var campaign: CampaignModel?
        get() {
            val prefs: SharedPreferences = applicationContext.getSharedPreferences(
                    CAMPAIGN_PREFS, Context.MODE_PRIVATE
            )
            if (prefs.contains(
                            CAMPAIGN_PREFS
                    )
            ) {
                val campaignPref = prefs.getString(
                        CAMPAIGN_PREFS, null
                ) ?: return null
                return CoreController.gsonInstance.fromJson(campaignPref, CampaignModel::class.java)
            }
            return null
        }
        set(campaign) {
            val prefs: SharedPreferences = applicationContext.getSharedPreferences(
                    CAMPAIGN_PREFS, Context.MODE_PRIVATE
            )
            // The clear and the put are two separate editors. Their apply() calls are queued in
            // order, so the file ends up holding only the new campaign.
            prefs.edit().clear().apply()
            // A null campaign is stored as the JSON text null, which the getter parses back to
            // null.
            prefs.edit().putString(CAMPAIGN_PREFS, CoreController.gsonInstance.toJson(campaign)).apply()
        }

    /**
     * Empties the whole campaign file, so the getter then returns null.
     */
    fun clearCampaign() {
        applicationContext.getSharedPreferences(CAMPAIGN_PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }

    /**
     * Looked up on each access rather than cached; the platform keeps one instance per file, so
     * repeated calls return the same object.
     */
    internal val defaultPrefsManager: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    /**
     * Builds a new SecurePrefManager handle on every use; each get or set chain runs only when its
     * go() is called.
     */
    internal val securePrefs: SecurePrefManager
        get() = SecurePrefManager.with(applicationContext)

    /**
     * Returns the caller's defaultVersion until savePrefsVersion has stored a value.
     */
    fun getPrefsVersion(defaultVersion: Int): Int {
        return defaultPrefsManager.getInt(PREFS_VERSION_KEY, defaultVersion)
    }

    fun savePrefsVersion(version: Int) {
        defaultPrefsManager.edit().putInt(PREFS_VERSION_KEY, version).apply()
    }

    /**
     * Joins the parts with no separator: user "u1" and episode "e9" give "u1checkin_infoe9".
     * Including the user id keeps check-ins apart when the signed-in user changes.
     */
    private fun buildKeyForCheckin(currentUserId: String, episodeId: String): String {
        return currentUserId + CHECKIN_INFO + episodeId
    }

    /**
     * False until saveTopOrFlopScoreSendForFeedItem has run for the same id; the flag is kept in
     * the secure store.
     */
    fun isTopOrFlopScoreSendForFeedItem(feedDataItemId: Int): Boolean {
        return securePrefs.get(getTopOrFlopScoreSendKey(feedDataItemId)).defaultValue(false)
                .go()
    }

    private fun getTopOrFlopScoreSendKey(feedDataItemId: Int): String {
        // Feed item 42 gives the key "42_top_flop_score_send_key".
        return feedDataItemId.toString() + "_" + TOP_FLOP_SCORE_SEND_KEY
    }

    /**
     * Returns a new mutable list on each access, or an empty ArrayList when nothing is saved. The
     * message methods below change this copy and then write it back through saveMessages.
     */
    private val savedMessages: MutableList<MessageModel>
        get() {
            var savedMessages: MutableList<MessageModel> = ArrayList()
            val savedMessagesJson = defaultPrefsManager.getString(CHAT_DATA, null)
            if (savedMessagesJson != null) {
                savedMessages = CoreController.gsonInstance.fromJson(
                        savedMessagesJson,
                        object : TypeToken<ArrayList<MessageModel>>() {
                        }.type
                )
            }
            return savedMessages
        }

    /**
     * Maps a user id to a date string. Each read is a fresh copy that putDailyScore changes and
     * writes back.
     */
    val dailyScores: HashMap<String, String>
        get() {
            val scores = defaultPrefsManager.getString(DAILY_SCORE, null)
            return if (scores == null) {
                HashMap()
            } else {
                CoreController.gsonInstance.fromJson(
                        scores,
                        object : TypeToken<HashMap<String, String>>() {}.type
                )
            }
        }

    /**
     * Returns a detached copy; after changing it, callers must pass the whole map to setReactions
     * to keep the change.
     */
    val reactions: HashMap<Int, Int>
        @SuppressLint("UseSparseArrays")
        get() {
            val reactions = defaultPrefsManager.getString(REACTIONS, null)
            return if (reactions == null) {
                HashMap()
            } else {
                CoreController.gsonInstance.fromJson(
                        reactions,
                        object : TypeToken<HashMap<Int, Int>>() {}.type
                )
            }
        }

    var subscriptionTrialEndNotificationTime: Long
        get() = defaultPrefsManager.getLong(SUBSCRIPTION_TRIAL_END_NOTIFICATION_TIME, 0L)
        set(value) {
            defaultPrefsManager.edit().putLong(SUBSCRIPTION_TRIAL_END_NOTIFICATION_TIME, value).apply()
        }

    /**
     * The step name itself is the preference key, so it shares the default store with every other
     * key and must not equal any of the constants above.
     */
    fun welneLinStepShown(stepName: String) {
        defaultPrefsManager.edit().putBoolean(stepName, true).apply()
    }

    fun wasWelneLinStepShown(stepName: String): Boolean {
        return defaultPrefsManager.getBoolean(stepName, false)
    }

    /**
     * Like the tutorial steps, the raw deeplink string is the key; the result is false until
     * setDeeplink stores true for it.
     */
    fun isDeeplinkOpened(branchDeeplink: String): Boolean {
        return defaultPrefsManager.getBoolean(branchDeeplink, false)
    }

    /**
     * True until incrementVoteCounts has recorded the session, because it checks for the key and
     * ignores the count.
     */
    fun isFirstVote(votingSession: Long?): Boolean {
        return !voteCounts.containsKey(votingSession)
    }

    /**
     * Only one session id is kept: after saveVotingDone(7), isVotingDone(7) is true and
     * isVotingDone(8) is false. Before any save the stored value reads as -1.
     */
    fun isVotingDone(sessionId: Long): Boolean {
        return defaultPrefsManager.getLong(VOTING_DONE_KEY, -1) == sessionId
    }

    fun saveVotingDone(sessionId: Long) {
        defaultPrefsManager.edit().putLong(VOTING_DONE_KEY, sessionId).apply()
    }

    fun setDeeplink(
            branchDeeplink: String,
            opened: Boolean
    ) {
        defaultPrefsManager.edit().putBoolean(branchDeeplink, opened).apply()
    }

    fun setConsentResetter3020Installed(value: Boolean) {
        defaultPrefsManager.edit().putBoolean(CONSENT_RESET_3020, value).apply()
    }

    /**
     * Writing either value creates the key, which also makes isPushConfigSaved true.
     */
    fun setNotificationsSet(enabled: Boolean) {
        defaultPrefsManager.edit().putBoolean(NOTIFICATIONS_SET_KEY, enabled).apply()
    }

    fun setLastLegalDocumentsCheck(value: Long) {
        defaultPrefsManager.edit().putLong(LAST_LEGAL_DOCUMENTS_CHECK, value).apply()
    }

    fun setTrackedInstall(tracked: Boolean) {
        defaultPrefsManager.edit().putBoolean(TRACKED_INSTALL_KEY, tracked).apply()
    }

    fun setPrevChannelId(value: String) {
        defaultPrefsManager.edit().putString(PREV_CHANNEL_ID_KEY, value).apply()
    }

    /**
     * Replaces any earlier date for that user: with {"u1":"d1"}, putDailyScore("u1", "d2") stores
     * {"u1":"d2"}.
     */
    fun putDailyScore(userId: String, date: String) {
        val dailyScores = dailyScores
        dailyScores[userId] = date
        setDailyScores(dailyScores)
    }

    private fun setDailyScores(scores: HashMap<String, String>) {
        defaultPrefsManager.edit().putString(DAILY_SCORE, CoreController.gsonInstance.toJson(scores)).apply()
    }

    private fun setVoteCounts(voteCounts: HashMap<Long, Int>) {
        defaultPrefsManager.edit().putString(VOTE_COUNTS, CoreController.gsonInstance.toJson(voteCounts)).apply()
    }

    /**
     * Replaces the whole stored map, so any entry missing from the argument is dropped.
     */
    fun setReactions(reactions: HashMap<Int, Int>) {
        defaultPrefsManager.edit().putString(REACTIONS, CoreController.gsonInstance.toJson(reactions)).apply()
    }

    fun setLatestSubscriptionDate(value: Long) {
        defaultPrefsManager.edit().putLong(LATEST_SUBSCRIPTION_DATE_KEY, value).apply()
    }

    fun setSubscriptionExperimentVersion(value: Int) {
        defaultPrefsManager.edit().putInt(SUBSCRIPTION_EXPERIMENT_VERSION, value).apply()
    }

    fun setLastSubscriptionUpdateDay(value: String) {
        defaultPrefsManager.edit().putString(LAST_SUBSCRIPTION_UPDATE_KEY, value).apply()
    }

    fun setConsentShown(enabled: Boolean) {
        defaultPrefsManager.edit().putBoolean(CONSENT_SHOWN_KEY, enabled).apply()
    }

    fun setTCString(value: String) {
        defaultPrefsManager.edit().putString(CONSENT_TCSTRING_KEY, value).apply()
    }

    /**
     * Drops saved messages that are no longer in the chat history and copies the saved
     * like/report state onto the matching history messages.
     */
    fun removeOutOfDateMessages(chatHistory: List<MessageModel>) {
        // Each MessageModel is matched by equals via indexOf. Matching history messages are
        // changed in place, so the caller's objects receive the saved flags. The loop runs over
        // this local copy, so the storage rewrite done by removeMessage does not disturb it.
        val savedMessages = savedMessages
        // Returns early when nothing is saved, so the history is left unchanged.
        if (savedMessages.isEmpty()) {
            return
        }
        for (savedMessage in savedMessages) {
            val historyIndex = chatHistory
                    .indexOf(savedMessage)
            // Each removal re-reads and rewrites the stored list, so removing n messages costs n
            // full writes.
            if (historyIndex == -1) {
                removeMessage(savedMessage)
                continue
            }
            val historyMessage = chatHistory[historyIndex]
            historyMessage.isLiked = savedMessage.isLiked
            historyMessage.isReported = savedMessage.isReported
        }
    }

    /**
     * Messages are matched by equals. An already saved message gets only the flag for this action:
     * LIKE copies isLiked, and every other action copies isReported. A new message is appended
     * whole. In both cases the full list is then rewritten.
     */
    fun saveMessage(
            messageModel: MessageModel,
            chatAction: ChatAction
    ) {
        logd("PreferencesManager -> saveMessages: ${Thread.currentThread().name}")
        val messages: MutableList<MessageModel> = savedMessages
        if (messages.contains(messageModel)) {
            val modelInSavedMessages = messages[messages
                    .indexOf(messageModel)]
            when (chatAction) {
                ChatAction.LIKE -> modelInSavedMessages.isLiked = messageModel.isLiked
                else -> modelInSavedMessages.isReported = messageModel.isReported
            }
        } else {
            messages.add(messageModel)
        }

        saveMessages(messages)
    }

    /**
     * Removes the first equal element only, and writes to storage only when something was removed.
     */
    fun removeMessage(messageModel: MessageModel) {
        val messages = savedMessages
        val isRemoved = messages.remove(messageModel)
        if (isRemoved) {
            saveMessages(messages)
        }
    }

    /**
     * Overwrites the whole stored map, so callers should pass the result of getBlockedUsers after
     * changing it.
     */
    fun saveBlockedChatUsers(blockedUsers: HashMap<String, HashSet<String>>) {
        defaultPrefsManager.edit().putString(CHAT_BLOCKED_USERS, CoreController.gsonInstance.toJson(blockedUsers)).apply()
    }

    /**
     * Parses the same JSON as getVotingVideosWatched, adds the video to its session and writes
     * everything back. A duplicate id has no effect because sessions hold sets: session 3 holding
     * {"a"} plus "b" becomes {"a","b"}, and adding "a" again changes nothing.
     */
    fun addVideoVoteWatched(
            votingSessionId: Long,
            videoId: String
    ) {
        val watchedVideos = defaultPrefsManager.getString(VIDEO_VOTING_KEY, null)
        val existingSessions: HashMap<Long, HashSet<String>> =
                if (watchedVideos != null) {
                    CoreController.gsonInstance.fromJson(
                            watchedVideos,
                            object : TypeToken<HashMap<Long, HashSet<String>>>() {}.type
                    )
                } else {
                    HashMap()
                }
        if (existingSessions.containsKey(votingSessionId)) {
            // The safe call is needed because Map.get is typed as nullable even right after
            // containsKey.
            existingSessions[votingSessionId]?.add(videoId)
        } else {
            existingSessions[votingSessionId] = hashSetOf(videoId)
        }
        defaultPrefsManager.edit().putString(
                VIDEO_VOTING_KEY,
                CoreController.gsonInstance.toJson(existingSessions)
        ).apply()
    }

    /**
     * A missing session starts at 1, and a stored count of 2 becomes 3; a stored null value also
     * becomes 1. The whole map is then written back.
     */
    fun incrementVoteCounts(votingSession: Long) {
        val voteCounts = voteCounts
        if (voteCounts.containsKey(votingSession)) {
            val voteCount = voteCounts[votingSession]
            voteCounts[votingSession] = if (voteCount != null) 1 + voteCount else 1
        } else {
            voteCounts[votingSession] = 1
        }
        setVoteCounts(voteCounts)
    }

    /**
     * Checks only that the key exists, so it is true even when a null config was stored and the
     * config getter returns null.
     */
    fun hasConfig(): Boolean {
        return defaultPrefsManager.contains(CONFIG)
    }

    fun setConfig(configModel: ConfigModel?) {
        logd("PreferencesManager -> setConfig: ${Thread.currentThread().name}")
        defaultPrefsManager.edit().putString(CONFIG, CoreController.gsonInstance.toJson(configModel)).apply()
    }

    /**
     * Replaces the whole stored list with the given messages.
     */
    private fun saveMessages(messageModels: List<MessageModel>) {
        defaultPrefsManager.edit().putString(CHAT_DATA, CoreController.gsonInstance.toJson(messageModels)).apply()
    }

    fun saveTopOrFlopScoreSendForFeedItem(feedDataItemId: Int) {
        securePrefs.set(getTopOrFlopScoreSendKey(feedDataItemId)).value(true).go()
    }

    /**
     * False when there is no current user id, since TextUtils.isEmpty treats null and "" as empty.
     * Otherwise the per-user key is read from the secure store and defaults to false.
     */
    fun isUserCheckedInForEpisode(episodeId: String): Boolean {
        val currentUserId = UserRepository.getUserId()
        return !TextUtils.isEmpty(currentUserId) && securePrefs.get(
                buildKeyForCheckin(currentUserId, episodeId)
        ).defaultValue(false).go()
    }

    /**
     * Does nothing when there is no current user id, so a check-in made while signed out is not
     * recorded.
     */
    fun setUserCheckedInForEpisode(episodeId: String) {
        val currentUserId = UserRepository.getUserId()
        if (!TextUtils.isEmpty(currentUserId)) {
            securePrefs.set(
                    buildKeyForCheckin(
                            currentUserId,
                            episodeId
                    )
            ).value(true).go()
        }
    }
}
