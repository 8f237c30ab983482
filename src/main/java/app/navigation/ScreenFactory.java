/*
 * getInstance goes through the FactoryHolder singleton, which returns a new DefaultScreenFactory
 * on every call; that factory's createScreen returns a new DefaultNavigation.
 */
package app.navigation;

public interface ScreenFactory {

    FactoryHolder HOLDER = FactoryHolder.INSTANCE;

    static ScreenFactory getInstance() {
        return HOLDER.create();
    }

    NavigationStrategy createScreen();

    final class FactoryHolder {

        static final FactoryHolder INSTANCE = new FactoryHolder();

        private FactoryHolder() {
        }

        public final ScreenFactory create() {
            return new DefaultScreenFactory();
        }
    }
}
