package app.navigation;

public final class DefaultScreenFactory implements ScreenFactory {

    /**
     * Package-private, so outside code obtains instances through ScreenFactory.HOLDER.create().
     */
    DefaultScreenFactory() {}

    /**
     * Creates the default navigation strategy.
     *
     * @return The default navigation strategy.
     */
    @Override
    public NavigationStrategy createScreen() {
        // A new DefaultNavigation is created on every call.
        return new DefaultNavigation();
    }
}
