/*
 * Exposes one process-wide text value through the singleton instance; it starts empty.
 */
package app.adplayer;

public final class TextStore {
    public static final TextStore instance = new TextStore();
    private static String text = "";

    private TextStore() {
    }

    public final String getText() {
        return text;
    }
}
