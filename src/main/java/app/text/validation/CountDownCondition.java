package app.text.validation;

import app.util.log.AppLog;

import kotlin.jvm.functions.Function1;

public final class CountDownCondition extends Middleware {

    private final boolean enabled;
    private final Integer seconds;
    private final Function1 countDownCallback;

    /**
     * Creates a countdown condition.
     *
     * @param enabled           Indicates whether countdown functionality is enabled.
     * @param seconds           Optional countdown duration in seconds.
     * @param countDownCallback Callback handed to the middleware.
     */
    public CountDownCondition(boolean enabled, Integer seconds, Function1 countDownCallback) {
        super(countDownCallback);
        this.enabled = enabled;
        this.seconds = seconds;
        this.countDownCallback = countDownCallback;
    }

    /**
     * When the countdown is enabled or a positive duration is set, invokes the callback
     * with the duration and returns false; otherwise runs the next middleware.
     *
     * @return False if the countdown applies, otherwise the result of the next middleware.
     */
    @Override
    public boolean isValid() {
        // Either condition applies. Enabled alone is enough even with null seconds, and then the
        // callback receives null.
        boolean valid = this.enabled || (this.seconds != null && this.seconds > 0);

        AppLog.debugWithThrowable("CHAT COUNT DOWN Condition: " + valid + " enabled: " + this.enabled + " seconds: " + this.seconds);

        if (valid) {
            // The callback used is the one passed to the super constructor.
            Function1 callback = this.getCallback();
            if (callback != null) {
                callback.invoke(this.seconds);
            }
            // Returning false stops the chain; later middleware does not run.
            return false;
        } else {
            return this.runNext();
        }
    }
}
