package app.clips;

import java.util.HashMap;

/**
 * In-memory read-state storage keyed by id.
 */
public final class ReadStateStore {

    public static final ReadStateStore INSTANCE = new ReadStateStore();

    /**
     * Static and unsynchronized, so every caller shares one map and concurrent access is not
     * guarded.
     */
    private static final HashMap<Integer, Boolean> states = new HashMap<>();

    private ReadStateStore() {}

    /**
     * Clears all cached read states.
     */
    public static void clear() {
        // Afterwards every id reads as unread.
        states.clear();
    }

    /**
     * Marks the entry identified by the given id as unread.
     */
    public static void markUnread(int index) {
        states.put(index, Boolean.FALSE);
    }

    /**
     * Marks the entry identified by the given id as read.
     */
    public static void markRead(int index) {
        states.put(index, Boolean.TRUE);
    }

    /**
     * Returns {@code true} if the entry identified by the given id was marked as read.
     */
    public static boolean isRead(int index) {
        Boolean state = states.get(index);
        // Unknown ids read as unread, so isRead cannot tell markUnread apart from never marked.
        return state != null ? state : false;
    }
}
