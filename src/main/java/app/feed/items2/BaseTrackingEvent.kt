/*
 * Common base for the tracking events: it holds three parameter maps (named pairs of an integer
 * and a string, free string values, and floats keyed by integer) that subclasses fill through
 * chainable setters, each returning this. Construction first adds login state, team id and user
 * status, so every subclass starts with those three pairs and its own init runs afterwards.
 * Writing a name that is already present replaces the earlier value, so a subclass can override a
 * default. The event name is read from the subclass's key on each access.
 */
package app.feed.items2

import android.util.Pair
import app.tracking2.NavigationEvent
import rtl2.whitelabel.core.Cache
import rtl2.whitelabel.core.user.UserRepository
import app.tracking3.BranchTracker
import app.tracking3.FirebaseTracker
import app.tracking3.GoogleAnalyticsTracker
import app.tracking3.ProxyTracker

abstract class BaseTrackingEvent : TrackingEvent {
    override val wrappedClasses: List<Class<*>>?
        get() = null

    override val name: String
        get() = key.eventName

    override val params: MutableMap<String, Pair<Int, String>> = HashMap()
    override val stringParams: MutableMap<String, String> = HashMap()
    override val numericParams: MutableMap<Int, Float> = HashMap()

    init {
        addLoginState()
        addTeamId()
        addUserStatus()
    }

    private fun addLoginState() {
        addPairParam("logged_in", 30, if (UserRepository.isUserLoggedIn()) "1" else "0")
    }

    private fun addTeamId() {
        // A team id of -1 is sent as 0; e.g. -1 gives "0", 7 gives "7".
        val teamId = if (Cache.selectedTeamId != -1) Cache.selectedTeamId else 0
        addPairParam("team_id", 31, teamId.toString())
    }

    private fun addUserStatus() {
        // Reads the shared UserStatus value at construction, so a later change affects only events
        // created afterwards.
        addPairParam("user_status", 42, UserStatus.status)
    }

    fun setAccountName(accountName: String): TrackingEvent {
        addPairParam("account_name", 2, accountName)
        return this
    }

    fun addStringParam(name: String, value: String): TrackingEvent {
        stringParams[name] = value
        return this
    }

    fun setContentType(contentType: String): TrackingEvent {
        addPairParam("content type", 4, contentType)
        return this
    }

    fun setDate(date: String): TrackingEvent {
        addPairParam("date", 6, date)
        return this
    }

    fun setItemId(id: String): TrackingEvent {
        addPairParam("Item_id", 1, id)
        return this
    }

    open fun addNumericParam(i: Int, f: Float): TrackingEvent {
        numericParams[i] = f
        return this
    }

    open fun addPairParam(name: String, i: Int, value: String): TrackingEvent {
        params[name] = Pair(i, value)
        return this
    }

    fun setScreenName(screenName: String? = null, navigationEvent: NavigationEvent? = null): TrackingEvent {
        // An explicit screen name wins, else the navigation event's screen name, else an empty
        // string.
        addPairParam("screen_name", 3, screenName ?: navigationEvent?.screenName.orEmpty())
        return this
    }

    fun setTime(time: String): TrackingEvent {
        addPairParam("time", 7, time)
        return this
    }

    fun setTitle(title: String): TrackingEvent {
        addPairParam("title", 5, title)
        return this
    }

    fun setUrl(url: String): TrackingEvent {
        addPairParam("url", 8, url)
        return this
    }

    /**
     * Trackers that receive the event by default.
     */
    protected fun getDefaultClasses(): List<Class<*>> {
        // A new list is built on each call, so a caller may change it without affecting other
        // events.
        val list = ArrayList<Class<*>>()
        list.add(GoogleAnalyticsTracker::class.java)
        list.add(FirebaseTracker::class.java)
        list.add(BranchTracker::class.java)
        list.add(ProxyTracker::class.java)
        return list
    }
}
