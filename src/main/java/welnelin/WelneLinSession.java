package welnelin;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rtl2.whitelabel.core.config.ConfigModel;
import rtl2.whitelabel.core.config.ConfigsRepository;
import rtl2.whitelabel.core.config.configinnerclasses.Defaults;

/**
 * Session manager for tracking if user has been in app for 10 seconds
 * and correct timing for feature discovery feature.
 */
public final class WelneLinSession {

    /**
     * All state is static, so every reference shares it. The private constructor makes INSTANCE
     * the only object.
     */
    public static final WelneLinSession INSTANCE = new WelneLinSession();

    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10);
    /**
     * A value of 0 means no session has started, and shouldShow then skips the time check.
     */
    private static long sessionStartMillis = 0;
    // 0 = nothing shown yet, 1 = shown
    private static AtomicInteger discoveryState = new AtomicInteger(0);
    private static boolean sessionActive = false;

    private WelneLinSession() {
        // Private constructor to prevent instantiation
    }

    /**
     * Returns true if feature discovery is enabled in the config, nothing has been shown yet
     * and, once a session has started, more than ten seconds have passed since its start.
     */
    public boolean shouldShow() {
        ConfigModel appConfig = ConfigsRepository.INSTANCE.getConfig().getValue();

        if (appConfig == null) {
            return false;
        }

        Defaults defaults = appConfig.getDefaults();
        if (defaults == null || defaults.getWelneLin() == false) {
            return false;
        }

        boolean isInitialState = discoveryState.get() == 0;

        // Before startSession, only the config and the shown state matter, so discovery may show
        // at once.
        if (sessionStartMillis == 0L) {
            return isInitialState;
        }

        // The comparison is strictly greater than 10 000 ms, so at exactly 10 s this still returns
        // false.
        boolean timePassed = System.currentTimeMillis() - sessionStartMillis > timeoutMillis;
        return timePassed && isInitialState;
    }

    /**
     * Resets the session to initial state.
     */
    public void reset() {
        sessionStartMillis = 0;
        sessionActive = false;
        discoveryState.set(0);
    }

    /**
     * Marks the discovery as shown.
     */
    public void markShown() {
        discoveryState.set(1);
    }

    /**
     * Starts a new session if not already active.
     */
    public void startSession() {
        // Repeated calls keep the first start time. Only reset allows a new start time.
        if (!sessionActive) {
            sessionStartMillis = System.currentTimeMillis();
        }

        sessionActive = true;
    }
}
