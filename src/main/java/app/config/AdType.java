package app.config;

/**
 * Advertisement types.
 */
public enum AdType {
    /**
     * name() returns these identifiers, so renaming one changes that string.
     */
    SC_AD_TYPE,
    STORE_AD_TYPE
}
