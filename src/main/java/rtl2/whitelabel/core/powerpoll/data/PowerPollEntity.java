/*
 * Room row for one answered power poll question, holding the feed item, the poll id and the chosen
 * option; it also serves as the UserResponseAction for that feed item.
 * PowerPollRepository.postAnswer fills the three ids through the setters, inserts the row and
 * reuses it for the vote, and loadHistory reads the rows back by feed id.
 */
package rtl2.whitelabel.core.powerpoll.data;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import rtl2.whitelabel.core.interactive.DataSource;
import rtl2.whitelabel.core.interactive.actions.UserActionType;
import rtl2.whitelabel.core.interactive.actions.UserResponseAction;

/**
 * The option the user chose for one question of a power poll; one row per answered question.
 */
@Keep
@Entity(tableName = PowerPollEntity.TABLE_NAME)
public class PowerPollEntity implements UserResponseAction {
    public static final String TABLE_NAME = "PowerPollHistory";

    /**
     * Left at 0 before insert so Room assigns the next id, which also orders the DAO's results.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "feed_id")
    private int feedId;

    @ColumnInfo(name = "poll_id")
    private int pollId;

    @ColumnInfo(name = "poll_answered_option_id")
    private int pollAnsweredOptionId;

    /**
     * Not a column, so it is null on rows read from the database until set.
     */
    @Ignore
    private DataSource dataSource;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public int getPollId() {
        return pollId;
    }

    public void setPollId(int pollId) {
        this.pollId = pollId;
    }

    public int getPollAnsweredOptionId() {
        return pollAnsweredOptionId;
    }

    public void setPollAnsweredOptionId(int pollAnsweredOptionId) {
        this.pollAnsweredOptionId = pollAnsweredOptionId;
    }

    @Override
    public int getActionId() {
        // The action id is the feed item, so every answer of one power poll shares it.
        return feedId;
    }

    @Override
    public UserActionType getType() {
        return UserActionType.POWER_POLL;
    }

    @Override
    public int getUserResponseActionId() {
        return pollAnsweredOptionId;
    }

    @Override
    public DataSource getDataSource() {
        return dataSource;
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
