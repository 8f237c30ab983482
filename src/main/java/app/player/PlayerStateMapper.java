/*
 * Translates integer player states into PlayerState2 values and holds a static session flag that
 * only its setter writes.
 */
package app.player;

import rtl2.whitelabel.media.player.PlayerState2;

public final class PlayerStateMapper {
    private static boolean sessionFlag;
    public static final PlayerStateMapper instance = new PlayerStateMapper();

    private PlayerStateMapper() {
    }

    /**
     * Maps 1 to IDLE, 2 to BUFFERING, 3 to READY and 4 to ENDED; any other number, such as 0 or 5,
     * falls back to IDLE.
     */
    public static PlayerState2 mapState(int playerState) {
        if (playerState == 1) {
            return PlayerState2.IDLE;
        }
        if (playerState == 2) {
            return PlayerState2.BUFFERING;
        }
        if (playerState == 3) {
            return PlayerState2.READY;
        }
        return playerState != 4 ? PlayerState2.IDLE : PlayerState2.ENDED;
    }

    public static void setSessionFlag(boolean enabled) {
        sessionFlag = enabled;
    }
}
