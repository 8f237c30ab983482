/*
 * Stand-in for the secure preferences library's set-up call (see SecurePrefManager). The stand-in
 * needs no set-up: initialize() only records the chosen options.
 */
package com.prashantsolanki.secureprefmanager;

import android.content.Context;

public final class SecurePrefManagerInit {

    private SecurePrefManagerInit() {
    }

    public static final class Initializer {
        private final Context context;
        private boolean useEncryption;

        public Initializer(Context context) {
            this.context = context;
        }

        public Initializer useEncryption(boolean useEncryption) {
            // Stored but never read, so values are kept unencrypted whatever is chosen; the
            // library encrypts them when this is true.
            this.useEncryption = useEncryption;
            return this;
        }

        public void initialize() {
            SecurePrefManager.with(context);
        }
    }
}
