/*
 * Describes one voting as Gson fills it, with the @SerializedName keys mapping server fields onto
 * properties. The millisecond getters parse their date string as UTC on every read and fall back
 * to the current time when it is null. Integer flags from the server become booleans by comparing
 * against 1.
 */
package rtl2.whitelabel.core.voting.data

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import rtl2.whitelabel.core.Cache
import rtl2.whitelabel.core.utils.DateUtils

class VotingModel {

    var id: Long = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("name")
    var alternativeVotingTitle: String? = null

    @SerializedName("hide_time")
    var hideTimeOfInactiveStateTitle: Int = 0

    @SerializedName("start_date")
    var startDate: String? = null

    @SerializedName("end_date")
    var endDate: String? = null

    @SerializedName("created_at")
    var createdDate: String? = null

    @SerializedName("sponsor_banner")
    var sponsorBanner: VotingBanner?  = null

    @SerializedName("config")
    var votingSectionsConfig : VotingSectionConfig? = null

    /**
     * This is the number of votes the user will receive. Not how many votes an option has.
     */
    @SerializedName("votes")
    var numberOfVotes:Int = 0

    @SerializedName("type_id")
    var votingType: Type? = null

    var question: String? = null

    /**
     * Backend is using the integer 1 for 'true' or 0 for 'false'
     */
    private var grouped:Int = 0

    /** Indicates which specific team the question belongs to. If 0, all teams will have access. */
    var team: Int? = null

    var options: List<VotingOption>? = null

    private var overtime: Long = 0

    var enableChooseVideoButton = false

    /**
     * A null endDate yields the current time instead of a parsed date.
     */
    val endTimeInMillis: Long
        get() = endDate?.let {
            DateUtils.parseDateAsUTC(it).millis
        } ?: System.currentTimeMillis()

    /**
     * overtime is held in seconds; e.g. 90 with TimeUnit.MILLISECONDS returns 90000.
     */
    fun getOvertime(timeUnit: TimeUnit): Long {
        return timeUnit.convert(overtime, TimeUnit.SECONDS)
    }

    val startTimeInMillis: Long
        get() = startDate?.let {
            DateUtils.parseDateAsUTC(it).millis
        } ?: System.currentTimeMillis()

    val createdTimeInMillis: Long
        get() = createdDate?.let {
            DateUtils.parseDateAsUTC(it).millis
        } ?: System.currentTimeMillis()

    fun hideVotingInactiveTime(): Boolean = hideTimeOfInactiveStateTitle == 1

    /**
     * True if either the grouped flag is 1 or the type is IMAGE_GROUPED.
     */
    fun isGrouped() = grouped == 1 || votingType == Type.IMAGE_GROUPED

    fun isPairedVoting() : Boolean = votingType == Type.PAIRED

    /**
     * Decided by the first option alone; null or empty options give false.
     */
    fun isVideoVoting(): Boolean = options?.getOrNull(0)?.video != null

    fun isVotingAvailable(): Boolean {
        val now: Long = DateTime.now(DateTimeZone.UTC).millis
        val start: Long = startTimeInMillis
        val end: Long = endTimeInMillis
        val selectedTeamId: Int = Cache.selectedTeamId
        // Passes when the cached selection is -1, the team matches it, or team is 0; a null team
        // fails unless the selection is -1.
        val isSelectedTeamOptedForInTeamBasedVoting = 
            selectedTeamId == -1 || team == selectedTeamId || team == 0

        // Voting opens strictly after the start time and closes at the end time.
        return (start + 1) <= now && now < end
                && !options.isNullOrEmpty()
                && isSelectedTeamOptedForInTeamBasedVoting
    }

    /**
     * Counts only groups 1 and 2, so options in any other group are ignored; e.g. three in group 1
     * and two in group 2 give 2, and null options give 0.
     */
    fun numberOfPairsPossible() : Int {
        val countLeftColumn = options?.count { it.group == 1 }
        val countRightColumn = options?.count { it.group == 2 }

        return min(countLeftColumn ?: 0, countRightColumn ?: 0)
    }

    /**
     * Gson maps the type_id values "1" to "4" onto these constants.
     */
    enum class Type {
        @SerializedName("1") IMAGE,
        @SerializedName("2") IMAGE_GROUPED,
        @SerializedName("3") VIDEO,
        @SerializedName("4") PAIRED
    }
}
